/*
 * Plain holder for a list of notices, each an id and title.
 */
package com.lantavio.tender.bean;

import java.util.List;

public class NoticesListBean {

    public List<DataBean> data;

    public static class DataBean {
        public String id;
        public String title;
    }
}
