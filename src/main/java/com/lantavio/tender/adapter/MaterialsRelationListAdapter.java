/*
 * Fills each relation row with the entity name and its check message, colouring the message
 * #F02B2B when it contains the same-shareholder phrase and black otherwise.
 */
package com.lantavio.tender.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantavio.tender.R;
import com.lantavio.tender.bean.RelationListBean;
import com.lantavio.tender.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MaterialsRelationListAdapter extends BaseQuickAdapter<RelationListBean.DataBean, BaseViewHolder> {

    private List<String> checkedNames = new ArrayList<>();
    public MaterialsRelationListAdapter(int layoutResId, List<RelationListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RelationListBean.DataBean item) {
        if (item != null) {
            // When StringUtils.isNotNull rejects the name, no text is set, so a recycled row view
            // keeps the name it showed before.
            if (StringUtils.isNotNull(item.name)) {
                helper.setText(R.id.tv_Materials_Name, item.name);
            }
            TextView tv_Ma = helper.getView(R.id.tv_Ma);
            // Colour and text are both set only when a message exists; without one, the view keeps
            // the text and colour from its previous use.
            if (StringUtils.isNotNull(item.message)) {
                if (item.message.contains("存在相同股东")) {
                    tv_Ma.setTextColor(Color.parseColor("#F02B2B"));
                }else {
                    tv_Ma.setTextColor(Color.BLACK);
                }
                helper.setText(R.id.tv_Ma, item.message);
            }
        }
    }

    /**
     * Returns the adapter's own list rather than a copy, so callers change it directly; no code in
     * this class adds names to it.
     */
    public List<String> getCheckedNames() {
        return checkedNames;
    }
}
