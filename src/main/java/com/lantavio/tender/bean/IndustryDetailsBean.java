/*
 * Reply for one news article: code and message at the top, with title, HTML content, area and time
 * in data.
 */
package com.lantavio.tender.bean;

public class IndustryDetailsBean {

    public int code;
    public String message;
    public DataBean data;

    public static class DataBean {
        public String title;
        /**
         * Rich text (HTML) shown by XRichText.
         */
        public String content;
        public String areaName;
        public String addTime;
    }
}
