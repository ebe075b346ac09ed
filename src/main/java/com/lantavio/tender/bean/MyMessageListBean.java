/*
 * Wraps code, message and reqUrl around one DataBean page, which holds paging counters and a list
 * of RecordsBean messages.
 */
package com.lantavio.tender.bean;

import java.util.List;

public class MyMessageListBean {

    public int code;
    public String message;
    public Object reqUrl;
    public DataBean data;

    public static class DataBean {
        /**
         * Paging counters are stored as received, and no relation between total, size, current and
         * pages is enforced here.
         */
        public int total;
        public int size;
        public int current;
        public boolean searchCount;
        public int pages;
        public List<RecordsBean> records;
        public List<?> orders;

        public static class RecordsBean {
            /**
             * Primitive long, so a missing id reads as 0, while addTime and updateTime stay
             * Strings.
             */
            public long id;
            public int isDel;
            public Object addUserId;
            public String addTime;
            public Object updateUserId;
            public String updateTime;
            public Object params;
            public Object messageType;
            public Object sendChannel;
            public String title;
            public String content;
            public Object action;
            public Object actionParam;
            public Object readTime;
        }
    }
}
