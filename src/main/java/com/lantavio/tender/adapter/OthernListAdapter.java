/*
 * Shows each attachment's fileName and registers the name view for child clicks, so taps on it
 * reach any item-child click listener set on this adapter.
 */
package com.lantavio.tender.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantavio.tender.R;
import com.lantavio.tender.bean.OtherListBean;
import com.lantavio.tender.utils.StringUtils;

import java.util.List;

public class OthernListAdapter extends BaseQuickAdapter<OtherListBean.DataBean, BaseViewHolder> {
    public OthernListAdapter(int layoutResId, List<OtherListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OtherListBean.DataBean item) {
        if (item != null) {
            // Registration comes before the name check, so the name view takes clicks even when
            // fileName is absent and no text is set.
            helper.addOnClickListener(R.id.tv_Addendum_Name);
            if (StringUtils.isNotNull(item.fileName)) {
                helper.setText(R.id.tv_Addendum_Name, item.fileName);
            }
        }
    }
}
