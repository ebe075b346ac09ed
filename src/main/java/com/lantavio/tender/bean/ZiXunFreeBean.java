/*
 * Holds a response envelope of code, message, reqUrl and one DataBean. The DataBean has four
 * double values and four String fields whose names end in Process. The accessors read and write
 * the public fields directly, with no validation.
 */
package com.lantavio.tender.bean;

public class ZiXunFreeBean {

    public int code;
    public String message;
    public Object reqUrl;
    public DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getReqUrl() {
        return reqUrl;
    }

    public void setReqUrl(Object reqUrl) {
        this.reqUrl = reqUrl;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Accepts null, which leaves getData() returning null to later callers.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Primitive doubles read as 0.0 when never assigned, so 0.0 here cannot be told apart from
         * an explicit zero.
         */
        public double kxxyjbg;
        public double pgxmjys;
        public double bzxmjys;
        public double pgkxxyjbg;
        /**
         * These strings are reached only through the public fields; no getter or setter is
         * declared for them.
         */
        public String kxxyjbgProcess;
        public String pgxmjysProcess;
        public String bzxmjysProcess;
        public String pgkxxyjbgProcess;

        public double getKxxyjbg() {
            return kxxyjbg;
        }

        /**
         * Stores any double unchanged, including NaN, infinities or negative values.
         */
        public void setKxxyjbg(double kxxyjbg) {
            this.kxxyjbg = kxxyjbg;
        }

        public double getPgxmjys() {
            return pgxmjys;
        }

        public void setPgxmjys(double pgxmjys) {
            this.pgxmjys = pgxmjys;
        }

        public double getBzxmjys() {
            return bzxmjys;
        }

        public void setBzxmjys(double bzxmjys) {
            this.bzxmjys = bzxmjys;
        }

        public double getPgkxxyjbg() {
            return pgkxxyjbg;
        }

        public void setPgkxxyjbg(double pgkxxyjbg) {
            this.pgkxxyjbg = pgkxxyjbg;
        }
    }
}
