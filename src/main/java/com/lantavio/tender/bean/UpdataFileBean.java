package com.lantavio.tender.bean;

/**
 * Reply of file/upload: data.fileId names the stored file.
 */
public class UpdataFileBean {

    public int code;
    public String message;
    public DataBean data;

    public static class DataBean {
        public String fileId;
    }
}
