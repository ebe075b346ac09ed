package com.lantavio.tender.bean;

/**
 * Reply of prePayVip: orderId for getPayState, payinfo the Alipay page URL.
 */
public class VipOfZfbBean {

    public DataBean data;

    public static class DataBean {
        public String orderId;
        public String payinfo;
    }
}
