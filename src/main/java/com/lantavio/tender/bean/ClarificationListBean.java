package com.lantavio.tender.bean;

import java.util.List;

/**
 * Reply of wx/psmf/getByProjectId/{projectId}: the project's clarification (supplement) files.
 */
public class ClarificationListBean {
    public int code;
    public String message;
    public List<DataBean> data;

    public static class DataBean {
        public String id;
        public String name;
        /**
         * Download URL of the clarification file.
         */
        public String filePath;
        /**
         * URL of the receipt image, once one is given.
         */
        public String imgUrl;
        /**
         * 1 not viewed, 2 no receipt, 3 receipt given.
         */
        public int bidderState;
    }
}
