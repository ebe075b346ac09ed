/*
 * Gson holder for one page of news rows, each giving an id, title, area and time.
 */
package com.lantavio.tender.bean;

import java.util.List;

/**
 * Paged reply: data.records holds the news rows.
 */
public class IndustryListBean {

    public DataBean data;

    /**
     * Returns null when the JSON has no data key, so callers must check it before reading records.
     */
    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public List<RecordsBean> records;

        public static class RecordsBean {
            public String id;
            public String title;
            public String areaName;
            public String addTime;
        }
    }
}
