/*
 * Shows a company search result with its accurate_entity_name, its unified social credit code
 * after a fixed label, and a subject type label chosen from a numeric entity type code.
 */
package com.lantavio.tender.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantavio.tender.R;
import com.lantavio.tender.bean.FillCompanyNameListBean;

import java.util.List;

public class SreachCompanyNameListAdapter extends BaseQuickAdapter<FillCompanyNameListBean.DataBean.ListBean, BaseViewHolder> {
    public SreachCompanyNameListAdapter(int layoutResId, List<FillCompanyNameListBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FillCompanyNameListBean.DataBean.ListBean item) {
        if (item != null) {
            TextView tv_FillCompany_Name = helper.getView(R.id.tv_FillCompany_Name);
            TextView tv_Subject = helper.getView(R.id.tv_Subject);
            tv_FillCompany_Name.setText(item.accurate_entity_name);
            // The code is appended after the label without any check, so the label is written even
            // when the code is empty.
            helper.setText(R.id.tv_identifier, "统一社会信用代码:" + item.accurate_entity_code);
            // String.valueOf gives the text form of entityType, so a code of 3 becomes "3" and
            // selects the 党群机关 label.
            String types = String.valueOf(item.entityType);
            // Entity type codes "1" to "8" map to fixed labels. Any other code, or none, shows "未知",
            // so the view is always overwritten.
            if (types.equals("1")) {
                tv_Subject.setText("主体类型: "+"企业法人");
            }else if (types.equals("2")) {
                tv_Subject.setText("主体类型: "+"个体工商");
            }else if (types.equals("3")) {
                tv_Subject.setText("主体类型: "+"党群机关");
            }else if (types.equals("4")) {
                tv_Subject.setText("主体类型: "+"自然人");
            }else if (types.equals("5")) {
                tv_Subject.setText("主体类型: "+"社团法人");
            }else if (types.equals("6")) {
                tv_Subject.setText("主体类型: "+"车牌");
            }else if (types.equals("7")) {
                tv_Subject.setText("主体类型: "+"事业单位");
            }else if (types.equals("8")) {
                tv_Subject.setText("主体类型: "+"编办直接管理机构编制的群众团体");
            }else {
                tv_Subject.setText("主体类型: "+"未知");
            }
        }
    }
}
