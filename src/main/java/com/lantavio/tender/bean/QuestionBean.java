package com.lantavio.tender.bean;

/**
 * One challenge (question) of a project.
 */
public class QuestionBean {

    public int code;
    public String message;
    public DataBean data;

    public static class DataBean {
        public String id;
        public String title;
        /**
         * File id of the attached picture; attachementUrl is its download URL.
         */
        public String attachement;
        public String attachementUrl;
        public String auditOpinion;
        /**
         * "2" = returned, the form can be edited and sent again.
         */
        public String status;
    }
}
