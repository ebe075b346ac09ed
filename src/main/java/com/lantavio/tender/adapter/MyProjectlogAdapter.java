/*
 * Lists project log events with their title and time, giving the first row's number badge a
 * different background from all later rows.
 */
package com.lantavio.tender.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantavio.tender.R;
import com.lantavio.tender.bean.ProjectLogBean;

import java.util.List;

public class MyProjectlogAdapter extends BaseQuickAdapter<ProjectLogBean.DataBean, BaseViewHolder> {

    public MyProjectlogAdapter(int layoutResId, List<ProjectLogBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProjectLogBean.DataBean item) {
        if (item != null) {
            helper.setText(R.id.tv_MyProject_Name, item.eventTitle);
            helper.setText(R.id.tv_owner, item.addTime);
            View view = helper.getView(R.id.tv_SerialNumber);
            View view2 = helper.getView(R.id.viewx);
            // Only position 0 gets textnum_bg and positions 1 and above get textnum_ebebeb_bg;
            // both branches set a background, so a recycled view is always reset.
            if (helper.getLayoutPosition() == 0) {
                view.setBackgroundResource(R.drawable.textnum_bg);
            }else {
                view.setBackgroundResource(R.drawable.textnum_ebebeb_bg);
            }
        }
    }

}
