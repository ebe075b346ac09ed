package com.lantavio.tender.bean;

public class VipAmountBean {

    public DataBean data;

    public static class DataBean {
        /**
         * Price for the asked months, kept as a string so a whole amount shows without ".0".
         */
        public String vipAmount;
    }
}
