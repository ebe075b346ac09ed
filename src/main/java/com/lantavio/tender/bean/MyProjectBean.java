package com.lantavio.tender.bean;

import java.util.List;

/**
 * Paged project list: data.records holds the rows.
 */
public class MyProjectBean {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public List<RecordsBean> records;

        public static class RecordsBean {
            public String id;
            public String name;
            public String addTime;
            public String areaName;
            /**
             * Kept as a string so a whole amount shows without ".0".
             */
            public String estimateAmount;
            public String managerName;
            public String tendereeName;
            /**
             * 1 pending, 2 approved, 3 refused.
             */
            public int status;
        }
    }
}
