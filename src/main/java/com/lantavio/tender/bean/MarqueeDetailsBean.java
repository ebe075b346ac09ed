package com.lantavio.tender.bean;

public class MarqueeDetailsBean {

    public DataBean data;

    public static class DataBean {
        /**
         * "1" toast, "2" web page, "3" big picture, "4" mark id; actionParam is the value for it.
         */
        public String actionId;
        public String actionParam;
    }
}
