/*
 * Holds a list of DataBean entries, each pairing a name with bj.
 */
package com.lantavio.tender.bean;

import java.util.List;

public class BaoJiaListBean {

    public List<DataBean> data;

    public static class DataBean {
        public String name;
        public String bj;
    }
}
