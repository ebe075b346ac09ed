/*
 * Plain holder with public fields and no logic: a list of document types, each with its own list
 * of uploaded files.
 */
package com.lantavio.tender.bean;

import java.util.List;

/**
 * The user's document types, each with its uploaded documents.
 */
public class MyProfileListBean {

    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        public String id;
        public String typeName;
        /**
         * Null unless the reply supplies it; no empty list is made here.
         */
        public List<UserDocInfosBean> userDocInfos;

        public static class UserDocInfosBean {
            public String id;
            public String fileId;
            public String fileName;
            public String downloadUrl;
        }
    }
}
