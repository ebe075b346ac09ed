/*
 * Gson holder for company-name search results, each with a name, a code and an entity type.
 */
package com.lantavio.tender.bean;

import java.util.List;

public class FillCompanyNameListBean {

    public DataBean data;

    public static class DataBean {
        public List<ListBean> list;

        public static class ListBean {
            /**
             * The snake_case names must stay as they are, because Gson maps fields to JSON keys by
             * name.
             */
            public String accurate_entity_name;
            public String accurate_entity_code;
            /**
             * "1" to "8", see SreachCompanyNameListAdapter.
             */
            public String entityType;
        }
    }
}
