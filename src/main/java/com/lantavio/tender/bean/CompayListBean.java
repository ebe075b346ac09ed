package com.lantavio.tender.bean;

import java.util.List;

/**
 * Reply of app/export/getRecordList: one page of the user's export records.
 */
public class CompayListBean {
    public int code;
    public String message;
    public DataBean data;

    public static class DataBean {
        public List<RecordsBean> records;

        public static class RecordsBean {
            public String id;
            public String fileName;
            public String filePath;
        }
    }
}
