/*
 * Shows one company name per record, taking the text from accurate_entity_name with no presence
 * check. A null name therefore shows as empty text rather than a recycled row's old name.
 */
package com.lantavio.tender.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantavio.tender.R;
import com.lantavio.tender.bean.FillCompanyNameListBean;

import java.util.List;

public class FillCompanyNameListAdapter extends BaseQuickAdapter<FillCompanyNameListBean.DataBean.ListBean, BaseViewHolder> {
    public FillCompanyNameListAdapter(int layoutResId, List<FillCompanyNameListBean.DataBean.ListBean> data) {
        super(layoutResId, data);

    }
    @Override
    protected void convert(BaseViewHolder helper, FillCompanyNameListBean.DataBean.ListBean item) {
        if (item!=null){
            TextView tv_FillCompany_Name=  helper.getView(R.id.tv_FillCompany_Name);

            tv_FillCompany_Name.setText(item.accurate_entity_name);
        }
    }
}
