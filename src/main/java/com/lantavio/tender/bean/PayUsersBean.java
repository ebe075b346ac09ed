package com.lantavio.tender.bean;

/**
 * Reply of getJsonObjectForPaySignupZfb: the Alipay page URL comes in message.
 */
public class PayUsersBean {

    public String message;
}
