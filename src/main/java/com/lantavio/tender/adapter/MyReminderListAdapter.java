/*
 * Binds each message record's title, add time and content to three text views in its row.
 */
package com.lantavio.tender.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantavio.tender.R;
import com.lantavio.tender.bean.MyMessageListBean;

import java.util.List;

public class MyReminderListAdapter extends BaseQuickAdapter<MyMessageListBean.DataBean.RecordsBean, BaseViewHolder> {
    public MyReminderListAdapter(int layoutResId, List<MyMessageListBean.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyMessageListBean.DataBean.RecordsBean item) {
        // A null item leaves the row as it was; each field is otherwise passed straight to setText
        // without its own null check.
        if (item != null) {
            helper.setText(R.id.tv_MyProject_Name, item.title);
            helper.setText(R.id.tv_NewAddTime, item.addTime);
            helper.setText(R.id.tv_owner, item.content);
        }
    }
}
