package com.lantavio.tender.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantavio.tender.R;
import com.lantavio.tender.bean.SubcategoriesListBean;

import java.util.List;

/**
 * One row per subcategory of a file library. Expanding the row's file list (recyc_QualifilesList)
 * and its arrow (img_shrink) is done by the activity's item click listener.
 */
public class SubcategoriesListAdapter extends BaseQuickAdapter<SubcategoriesListBean.DataBean, BaseViewHolder> {
    public SubcategoriesListAdapter(int layoutResId, List<SubcategoriesListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubcategoriesListBean.DataBean item) {
        if (item != null) {
            helper.setText(R.id.tv_Subcategories_Name, item.categoryName);
        }
    }
}
