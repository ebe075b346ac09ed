package com.lantavio.tender.bean;

import java.util.List;

public class PayeeListBean {

    public int code;
    public String message;
    public List<DataBean> data;

    public static class DataBean {
        /**
         * "1", "2" or "3": the payee kind, see PayBidActivity.
         */
        public String payeeType;
        public String payeeName;
        public String payeeAccount;
        public String deptName;
        public String deptCode;
        /**
         * File id of the payee's picture, resolved to a URL through netUrl.
         */
        public String fileguid;
        public String remark;
    }
}
