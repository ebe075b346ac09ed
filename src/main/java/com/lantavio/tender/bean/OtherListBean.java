package com.lantavio.tender.bean;

import java.util.List;

/**
 * Reply of wx/project/getProjectAttachement: the project's attachments.
 */
public class OtherListBean {
    public int code;
    public String message;
    public List<DataBean> data;

    public static class DataBean {
        public String fileName;
        /**
         * Download URL of the attachment.
         */
        public String filePath;
    }
}
