/*
 * Gson holder for a list of files, each with a title, attachment URL, time added and a status
 * string.
 */
package com.lantavio.tender.bean;

import java.util.List;

public class FileChallengeListBean {

    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        public String id;
        public String title;
        public String attachementUrl;
        /**
         * The time is kept as the string received and is not parsed.
         */
        public String addTime;
        /**
         * "0" not viewed, "1" viewed, "2" returned.
         */
        public String status;
    }
}
