package com.lantavio.tender.bean;

public class InvoiceDetailsBean {

    public int code;
    public String message;
    public DataBean data;

    public static class DataBean {
        public String projectName;
        public String invAmount;
        /**
         * "0" 标书款, "1" 平台使用费.
         */
        public String payType;
        /**
         * "1" electronic plain invoice, "2" special VAT invoice.
         */
        public String invType;
        public String entName;
        public String entCode;
        public String entAddress;
        public String entPhone;
        public String entBank;
        public String entAccount;
        public String recName;
        public String recPhone;
        public String recEmail;
        public String recAddress;
        /**
         * File id of the issued invoice, resolved to a URL through netUrl.
         */
        public String fileguid;
    }
}
