/*
 * Lists files by name. In each row, the name view and a delete icon are registered as child
 * clicks. The hosting screen can then tell a tap on the name from a tap on the delete icon by view
 * id and row position.
 */
package com.lantavio.tender.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantavio.tender.R;
import com.lantavio.tender.bean.CompayListBean;
import com.lantavio.tender.utils.StringUtils;

import java.util.List;

public class GetTaskNameListAdapter extends BaseQuickAdapter<CompayListBean.DataBean.RecordsBean, BaseViewHolder> {
    public GetTaskNameListAdapter(int layoutResId, List<CompayListBean.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, CompayListBean.DataBean.RecordsBean item) {
        if (item!=null){
            helper.addOnClickListener(R.id.tv_Addendum_Name);
            helper.addOnClickListener(R.id.im_deleteName);

            TextView tv_Addendum_Name=  helper.getView(R.id.tv_Addendum_Name);

            if(!StringUtils.isNotNull(item.fileName)){
            }else {
                helper.setText(R.id.tv_Addendum_Name,item.fileName);
            }
        }
    }
}
