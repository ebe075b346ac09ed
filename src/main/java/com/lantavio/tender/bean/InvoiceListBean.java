/*
 * Plain data holder for an invoice list reply, with public fields only and no parsing, checks or
 * defaults, so every value stays as the reply gave it.
 */
package com.lantavio.tender.bean;

import java.util.List;

/**
 * Paged reply: data.records holds the invoice rows.
 */
public class InvoiceListBean {

    /**
     * Null when the reply has no data; getData returns it unchanged.
     */
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public List<RecordsBean> records;

        public static class RecordsBean {
            public String id;
            public String projectName;
            public String entName;
            public String entCode;
            public String invType;
            /**
             * Kept as text, so it is never parsed or rounded here.
             */
            public String invAmount;
            public String payType;
            /**
             * "0", "1" or "2", see InvoiceListAdapter.
             */
            public String status;
        }
    }
}
