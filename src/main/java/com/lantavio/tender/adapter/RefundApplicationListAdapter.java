/*
 * Binds a refund record to a row with its project name, an order type label chosen from a code,
 * pay time, amount and a refund status label. Pay time and amount always receive text and fall
 * back to 无. Project name, order type and status are written only when present, so a reused row
 * can keep the old values of those three. A private helper selects the spinner entry whose text
 * equals a given value.
 */
package com.lantavio.tender.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantavio.tender.R;
import com.lantavio.tender.bean.RefundAppLicationListBean;
import com.lantavio.tender.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class RefundApplicationListAdapter extends BaseQuickAdapter<RefundAppLicationListBean.DataBean.RecordsBean, BaseViewHolder> {

    private ArrayList<String> allCountries = new ArrayList<>();
    public RefundApplicationListAdapter(int layoutResId, List<RefundAppLicationListBean.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RefundAppLicationListBean.DataBean.RecordsBean item) {
        if (item != null) {
            ImageView img_state = helper.getView(R.id.img_state);
            if (StringUtils.isNotNull(item.projectName)) {
                helper.setText(R.id.tv_Invoice_Name, "项目名称: "+item.projectName);
            }
            if (StringUtils.isNotNull(item.orderType)) {
                // Codes 1, 2 and 5 have their own labels; any other non-empty code, for example 3
                // or 4, is shown as 其他.
                if (item.orderType.equals("1")) {
                    helper.setText(R.id.tv_entName, "订单类型: "+"项目报名费");
                }else if (item.orderType.equals("2")) {
                    helper.setText(R.id.tv_entName, "订单类型: "+"VIP订单");
                }else if (item.orderType.equals("5")) {
                    helper.setText(R.id.tv_entName, "订单类型: "+"标书款");
                }else {
                    helper.setText(R.id.tv_entName, "订单类型: "+"其他");
                }
            }
            if (StringUtils.isNotNull(item.payTime)) {
                helper.setText(R.id.tv_payTime, "支付时间: "+item.payTime);
            }else {
                helper.setText(R.id.tv_payTime, "支付时间: "+"无");
            }
            if (StringUtils.isNotNull(item.orderAmount)) {
                // Uses the full-width currency sign followed by a colon, so an amount of 20 reads
                // ￥: 20.
                helper.setText(R.id.tv_amunt, "￥: "+item.orderAmount);
            }else {
                helper.setText(R.id.tv_amunt, "￥: "+"无");
            }
            String states = item.refundStatus;
            // Codes 0 to 3 map to not applied, under review, refunded and rejected; another code,
            // or a missing one, leaves tv_state with its earlier text.
            if (StringUtils.isNotNull(states)) {
                if (states.equals("0")) {
                    helper.setText(R.id.tv_state, "未申请");
                } else if (states.equals("1")) {
                    helper.setText(R.id.tv_state, "退款审核中");
                } else if (states.equals("2")) {
                    helper.setText(R.id.tv_state, "已退款");
                } else if (states.equals("3")) {
                    helper.setText(R.id.tv_state, "退款申请驳回");
                }
            }
        }
    }

    /**
     * Walks every adapter entry and selects the first whose toString equals value, then stops. For
     * entries A, B, C and value B, index 1 is selected with animation. If nothing matches, the
     * spinner keeps its current selection.
     */
    private void setSpinnerDefaultValue(Spinner spinner, String value) {
        SpinnerAdapter apsAdapter= spinner.getAdapter(); //得到SpinnerAdapter对象
        int k= apsAdapter.getCount();
        for(int i=0;i<k;i++){
            if(TextUtils.equals(value,apsAdapter.getItem(i).toString())){
                spinner.setSelection(i,true);// 默认选中项
                break;
            }
        }
    }

}
