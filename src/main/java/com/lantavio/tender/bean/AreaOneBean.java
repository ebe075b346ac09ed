/*
 * Gson target for a three-level area list, where each DataBean holds ChildrenBean entries and each
 * of those holds ChildrenBeanX entries; the field names must match the JSON keys. Only the top
 * level implements IPickerViewData, so a picker can take the province list directly, while the
 * lower levels are read through getName.
 */
package com.lantavio.tender.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * Province tree from getAllArea: province -> city (children) -> district (children).
 */
public class AreaOneBean {

    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements IPickerViewData {
        public String code;
        public String name;
        /**
         * Gson leaves this null when the JSON has no children key, so callers should check it
         * before walking down a level.
         */
        public List<ChildrenBean> children;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        /**
         * The picker shows the province name.
         */
        @Override
        public String getPickerViewText() {
            return name;
        }

        public static class ChildrenBean {
            public String code;
            public String name;
            public List<ChildrenBeanX> children;

            public String getName() {
                return name;
            }

            public List<ChildrenBeanX> getChildren() {
                return children;
            }
        }

        public static class ChildrenBeanX {
            /**
             * code has no getter at this level; callers read the public field.
             */
            public String code;
            public String name;

            public String getName() {
                return name;
            }
        }
    }
}
