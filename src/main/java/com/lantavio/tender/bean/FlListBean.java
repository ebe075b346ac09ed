/*
 * Wraps code, message and reqUrl around a list of DataBean nodes. Each node carries id, pid and
 * name, plus int fields type, tier and isDel. Object-typed fields such as children accept any
 * parsed value or null.
 */
package com.lantavio.tender.bean;

import java.util.List;

public class FlListBean {

    public int code;
    public String message;
    public Object reqUrl;
    public List<DataBean> data;

    public static class DataBean {
        public String id;
        public String pid;
        public String name;
        public Object code;
        public int type;
        public int tier;
        public Object params;
        public int isDel;
        public Object addUserId;
        public Object addTime;
        public Object updateUserId;
        public Object updateTime;
        public Object children;
    }
}
