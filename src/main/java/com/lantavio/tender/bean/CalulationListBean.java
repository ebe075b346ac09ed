/*
 * Wraps code, message, reqUrl and a list of DataBean rows, each holding score, quotation and name
 * as plain strings.
 */
package com.lantavio.tender.bean;

import java.util.List;

public class CalulationListBean {

    public int code;
    public String message;
    public Object reqUrl;
    public List<DataBean> data;

    public static class DataBean {
        public String score;
        public String quotation;
        public String name;
    }
}
