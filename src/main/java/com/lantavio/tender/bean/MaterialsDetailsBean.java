package com.lantavio.tender.bean;

import java.util.List;

/**
 * Sign-up materials of a project: one DataBean per required material, with its uploaded files.
 */
public class MaterialsDetailsBean {

    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        public String title;
        public List<FilesBean> files;

        public static class FilesBean {
            public String id;
            public String downloadUrl;
        }
    }
}
