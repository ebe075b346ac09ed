package com.lantavio.tender.bean;

/**
 * Reply of app/calculation/guanli, sheji, zhaobiao and jianli: one fee (万元) and the text of its
 * calculation steps. The zixun reply carries four fees and is read with ZiXunFreeBean.
 */
public class ChargeFreeBean {

    public int code;
    public String message;
    public DataBean data;

    public static class DataBean {
        public double fee;
        public String feeProcess;
    }
}
