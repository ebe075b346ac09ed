/*
 * Both image kinds come in one list, and callers separate them by imgType.
 */
package com.lantavio.tender.bean;

import java.util.List;

public class HomeBannerListBean {

    public List<DataBean> data;

    public static class DataBean {
        public String id;
        public String url;
        /**
         * "0" carousel image, "1" pop-up image.
         */
        public String imgType;
    }
}
