package com.lantavio.tender.bean;

import java.util.List;

/**
 * Paged files of one subcategory: data.records.
 */
public class SubcateFileListBean {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public List<RecordsBean> records;

        public static class RecordsBean {
            public String fileName;
            /**
             * Download URL of the file.
             */
            public String filePath;
        }
    }
}
