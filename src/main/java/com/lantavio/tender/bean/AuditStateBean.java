package com.lantavio.tender.bean;

public class AuditStateBean {

    public int code;
    public String message;
    public DataBean data;

    public static class DataBean {
        /**
         * 1 to 4; 4 means refused, with the reason in auditRefuseReason.
         */
        public int auditState;
        public String auditRefuseReason;
    }
}
