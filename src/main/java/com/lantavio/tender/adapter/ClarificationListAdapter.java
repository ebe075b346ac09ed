/*
 * Lists clarification addenda with each bidder's viewed and receipt state. It shows the addendum
 * name and picks labels, colors and the action text from bidderState. Clicks on the name and on
 * the action text are registered with the adapter, so the hosting screen receives them through the
 * base adapter's child click callback.
 */
package com.lantavio.tender.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantavio.tender.R;
import com.lantavio.tender.bean.ClarificationListBean;
import com.lantavio.tender.utils.StringUtils;

import java.util.List;

public class ClarificationListAdapter extends BaseQuickAdapter<ClarificationListBean.DataBean, BaseViewHolder> {
    public ClarificationListAdapter(int layoutResId, List<ClarificationListBean.DataBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, ClarificationListBean.DataBean item) {
        if (item!=null){
            // Registering both views here lets one child-click listener on the adapter tell the
            // receipt action from a tap on the addendum name by view id.
            helper.addOnClickListener(R.id.tv_ViewReceipt_Look);
            helper.addOnClickListener(R.id.tv_Addendum_Name);
            TextView tv_ViewReceipt_State=  helper.getView(R.id.tv_ViewReceipt_State);
            TextView tv_receipt_State=  helper.getView(R.id.tv_receipt_State);
            TextView tv_ViewReceipt_Look=  helper.getView(R.id.tv_ViewReceipt_Look);

            if(!StringUtils.isNotNull(item.name)){
            }else {
                helper.setText(R.id.tv_Addendum_Name,item.name);
            }
            // States 1 and 2 show red text and the "提交回执" action, with no viewed label. State 3
            // turns both state views green and shows "查看回执". Any other value leaves the other two
            // views as they were.
            tv_ViewReceipt_State.setText("");
            int bidderState  = item.bidderState;
            if (bidderState ==1) {
                tv_receipt_State.setText("未查看");
                tv_receipt_State.setTextColor(Color.parseColor("#F02B2B"));
                tv_ViewReceipt_Look.setText("提交回执");
            }else if (bidderState ==2){
                tv_receipt_State.setText("未回执");
                tv_receipt_State.setTextColor(Color.parseColor("#F02B2B"));
                tv_ViewReceipt_Look.setText("提交回执");
            }else if (bidderState ==3){
                tv_ViewReceipt_State.setText("已查看");
                tv_ViewReceipt_State.setTextColor(Color.parseColor("#66FA3A"));
                tv_receipt_State.setText("已回执");
                tv_receipt_State.setTextColor(Color.parseColor("#66FA3A"));
                tv_ViewReceipt_Look.setText("查看回执");
            }
        }
    }
}
