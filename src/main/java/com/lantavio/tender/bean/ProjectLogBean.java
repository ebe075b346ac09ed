/*
 * Plain holder for a project's event log: each entry a title and its time as text.
 */
package com.lantavio.tender.bean;

import java.util.List;

public class ProjectLogBean {

    public int code;
    public String message;
    public List<DataBean> data;

    public static class DataBean {
        public String eventTitle;
        public String addTime;
    }
}
