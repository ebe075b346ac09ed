/*
 * Gson holder for a list of companies, each given by id and corpName.
 */
package com.lantavio.tender.bean;

import java.util.List;

public class CompanyNameListBean {

    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        public String id;
        public String corpName;
    }
}
