package com.lantavio.tender.bean;

/**
 * Reply of registerWechat: the bound phone and the new session key.
 */
public class WXLoginBean {

    public int code;
    public DataBean data;

    public static class DataBean {
        public String tel;
        public String sessionKey;
    }
}
