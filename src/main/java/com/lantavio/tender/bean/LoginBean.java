/*
 * Plain holder for a login reply nested three deep (reply, data, bidder user); each getter only
 * returns its field, so any missing level reads as null.
 */
package com.lantavio.tender.bean;

/**
 * Reply of a sign-up or login: data carries the session key and the user.
 */
public class LoginBean {

    /**
     * Not checked here, so callers must test it before reading data.
     */
    public int code;
    public String message;
    public DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public String sessionKey;
        public BidderUserBean bidderUser;

        public String getSessionKey() {
            return sessionKey;
        }

        public BidderUserBean getBidderUser() {
            return bidderUser;
        }

        public static class BidderUserBean {
            public String tel;

            public String getTel() {
                return tel;
            }
        }
    }
}
