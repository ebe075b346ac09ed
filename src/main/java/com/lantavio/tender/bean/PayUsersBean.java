package com.lantavio.tender.bean;

/**
 * Reply of getJsonObjectForPaySignupZfb: the Alipay page URL comes in message.
 */
public class PayUsersBean {

    public int code;
    public String message;
}
