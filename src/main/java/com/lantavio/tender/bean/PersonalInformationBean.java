package com.lantavio.tender.bean;

/**
 * The logged-in bidder (getBidderUser).
 */
public class PersonalInformationBean {

    public int code;
    public String message;
    public DataBean data;

    public static class DataBean {
        public String id;
        public String deptName;
        public String deptCode;
        public String vipStartTime;
        /**
         * "yyyy-MM-dd HH:mm:ss"; empty when the user was never VIP.
         */
        public String vipEndTime;
        /**
         * 1 = VIP.
         */
        public int isVip;
    }
}
