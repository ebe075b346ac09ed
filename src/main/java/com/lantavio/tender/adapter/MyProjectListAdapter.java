/*
 * Shows one project record per row: review status, name, add time, estimated amount, area, owner
 * and tender agent. A missing owner or agent name is shown as 无.
 */
package com.lantavio.tender.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantavio.tender.R;
import com.lantavio.tender.bean.MyProjectBean;
import com.lantavio.tender.utils.StringUtils;

import java.util.List;

public class MyProjectListAdapter extends BaseQuickAdapter<MyProjectBean.DataBean.RecordsBean, BaseViewHolder> {
    public MyProjectListAdapter(int layoutResId, List<MyProjectBean.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyProjectBean.DataBean.RecordsBean item) {
        if (item != null) {
            TextView projectStatus= helper.getView(R.id.tv_MyProjectReviewStatus);
            TextView projectAmount= helper.getView(R.id.tv_MyProjectAmount);
            // Status 1, 2 and 3 map to pending, approved and rejected texts, each with its own
            // colour; any other value leaves the status view untouched, so a recycled row keeps
            // the earlier text.
            int reviewStatus = item.status;
            if (reviewStatus == 1) {
                projectStatus.setText("待审核");
                projectStatus.setTextColor(Color.parseColor("#999999"));
            }else if (reviewStatus == 2) {
                projectStatus.setText("审核通过");
                projectStatus.setTextColor(Color.parseColor("#66FA3A"));
            }else if (reviewStatus == 3) {
                projectStatus.setText("审核不通过");
                projectStatus.setTextColor(Color.parseColor("#F02B2B"));
            }
            helper.setText(R.id.tv_MyProject_Name, item.name);
            helper.setText(R.id.tv_NewAddTime, item.addTime);
            // The amount is joined to the currency sign by string concatenation, with no
            // formatting beyond the value's own string form.
            helper.setText(R.id.tv_MyProjectAmount, "￥"+item.estimateAmount);
            projectAmount.setTextColor(Color.parseColor("#F02B2B"));
            // An absent area name skips the write, so the introduction view keeps whatever it last
            // showed.
            if (StringUtils.isNotNull(item.areaName)) {
                helper.setText(R.id.tv_MyProjectIntroduction, item.areaName);
            }
            // Owner and agent lines are written in both branches, falling back to 无, so they never
            // carry over text from a recycled row.
            if (StringUtils.isNotNull(item.tendereeName)) {
                helper.setText(R.id.tv_owner, "业主: "+item.tendereeName);
            }else {
                helper.setText(R.id.tv_owner, "业主: "+"无");
            }
            if (StringUtils.isNotNull(item.managerName)) {
                helper.setText(R.id.tv_TenderAgent, "招标代理: "+item.managerName);
            }else {
                helper.setText(R.id.tv_TenderAgent, "招标代理: "+"无");
            }
        }
    }
}
