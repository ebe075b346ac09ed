/*
 * Fills each row's tv_name from a shareholder item's name; the caller chooses the row layout
 * through layoutResId.
 */
package com.lantavio.tender.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantavio.tender.R;
import com.lantavio.tender.bean.ViewShareHoldersListBean;

import java.util.List;

/**
 * Lists the shareholders of a company by name.
 */
public class ViewShareNameListAdapter extends BaseQuickAdapter<ViewShareHoldersListBean.DataBean.ResultBean.ItemsBean, BaseViewHolder> {
    public ViewShareNameListAdapter(int layoutResId, List<ViewShareHoldersListBean.DataBean.ResultBean.ItemsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ViewShareHoldersListBean.DataBean.ResultBean.ItemsBean item) {
        // A null item leaves the recycled row showing whatever text it had before.
        if (item != null) {
            helper.setText(R.id.tv_name, item.name);
        }
    }
}
