/*
 * Holds one response envelope of code, message, reqUrl and a single DataBean with five String
 * contact fields. The getters and setters read and write the public fields directly. Both access
 * routes therefore share the same values, and neither validates input.
 */
package com.lantavio.tender.bean;

public class LinkMainBean {

    public int code;
    public String message;
    public Object reqUrl;
    /**
     * Null until assigned; getData() returns it as is, so callers must check it before reading
     * companyName or the other fields.
     */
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

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Each of the five fields is a plain String with no format check, so linkmanTel and
     * unifiedCode accept any text, empty or null.
     */
    public static class DataBean {
        public String companyName;
        public String linkmanTel;
        public String unifiedCode;
        public String remark;
        public String linkmanName;

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getLinkmanTel() {
            return linkmanTel;
        }

        public void setLinkmanTel(String linkmanTel) {
            this.linkmanTel = linkmanTel;
        }

        public String getUnifiedCode() {
            return unifiedCode;
        }

        public void setUnifiedCode(String unifiedCode) {
            this.unifiedCode = unifiedCode;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getLinkmanName() {
            return linkmanName;
        }

        public void setLinkmanName(String linkmanName) {
            this.linkmanName = linkmanName;
        }
    }
}
