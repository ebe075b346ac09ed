/*
 * Shows a plain list of strings, one label per row in the addendum name view; a null entry leaves
 * a recycled row's earlier text.
 */
package com.lantavio.tender.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantavio.tender.R;

import java.util.List;

public class DarkLabeListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public DarkLabeListAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);

    }
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        if (item!=null){
            helper.setText(R.id.tv_Addendum_Name,item);
        }
    }
}
