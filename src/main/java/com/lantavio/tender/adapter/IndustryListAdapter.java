/*
 * Fills one row per industry record from its title, area name and add time, with no formatting of
 * the time.
 */
package com.lantavio.tender.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantavio.tender.R;
import com.lantavio.tender.bean.IndustryListBean;
import com.lantavio.tender.utils.StringUtils;

import java.util.List;

public class IndustryListAdapter extends BaseQuickAdapter<IndustryListBean.DataBean.RecordsBean, BaseViewHolder> {
    public IndustryListAdapter(int layoutResId, List<IndustryListBean.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper,  IndustryListBean.DataBean.RecordsBean item) {
        if (item!=null){
            helper.setText(R.id.tv_MyProject_Name,item.title);
            // The area is shown only when present, else left blank. The title and time are set as
            // given.
            if (!StringUtils.isNotNull(item.areaName)) {
                // Setting an empty string here, rather than skipping, keeps a recycled row from
                // showing another record's area.
                helper.setText(R.id.tv_MyProjectIntroduction,"");

            }else {
                helper.setText(R.id.tv_MyProjectIntroduction,item.areaName);
            }
            helper.setText(R.id.tv_NewAddTime,item.addTime);
        }
    }
}
