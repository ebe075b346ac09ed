package com.lantavio.tender.bean;

import java.util.List;

/**
 * Shareholders of a company: data.result.items, one ItemsBean per shareholder.
 */
public class ViewShareHoldersListBean {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public ResultBean result;

        public static class ResultBean {
            public List<ItemsBean> items;

            public static class ItemsBean {
                /**
                 * Shareholder name, shown by ViewShareNameListAdapter.
                 */
                public String name;
            }
        }
    }
}
