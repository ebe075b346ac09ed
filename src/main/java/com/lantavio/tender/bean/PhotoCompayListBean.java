package com.lantavio.tender.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Companies recognised in a photo. The list is passed on as the Serializable extra "BeanList".
 */
public class PhotoCompayListBean {

    public List<DataBean> data;

    public static class DataBean implements Serializable {
        public String name;
    }
}
