/*
 * Displays one refund record passed in by the list screen and offers a button to start a refund
 * request. initIntent reads the Parcelable record from the "dataBean" extra. initDatas fills the
 * labels from it and chooses the button visibility and status text from invoiceStatus and
 * refundStatus. Tapping tv_refund opens FillReasonReturnActivity with the record's orderId.
 */
package com.lantavio.tender.activity.MineActivity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lantavio.tender.R;
import com.lantavio.tender.base.BaseActivity;
import com.lantavio.tender.bean.RefundAppLicationListBean;
import com.lantavio.tender.utils.StringUtils;
import com.lantavio.tender.utils.ZTTitleBar;

public class MyRefundDetailsActivity extends BaseActivity {


    @BindView(R.id.MyRefundDetailsTopPad)
    FrameLayout MyRefundDetailsTopPad;
    @BindView(R.id.MyRefundDetailsTitleBar)
    ZTTitleBar MyRefundDetailsTitleBar;
    @BindView(R.id.tv_Invoice_Name)
    TextView tv_Invoice_Name;
    @BindView(R.id.tv_Type)
    TextView tv_Type;
    @BindView(R.id.tv_amunt)
    TextView tv_amunt;
    @BindView(R.id.tv_orid)
    TextView tv_orid;
    @BindView(R.id.tv_payTime)
    TextView tv_payTime;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.tv_reasontime)
    TextView tv_reasontime;
    @BindView(R.id.tv_reasonForRejection)
    TextView tv_reasonForRejection;
    @BindView(R.id.tv_sttett)
    TextView tv_sttett;
    @BindView(R.id.tv_refund)
    TextView tv_refund;
    @BindView(R.id.tv_requestInvoice)
    TextView tv_requestInvoice;
    /**
     * Loaded from the intent extra. initDatas and onViewClicked dereference it, so the extra must
     * be present.
     */
    private RefundAppLicationListBean.DataBean.RecordsBean dataBean;

    @Override
    protected int initLayout() {
        return R.layout.activity_my_refund_details;
    }

    @Override
    protected void initIntent() {
        dataBean = getIntent().getParcelableExtra("dataBean");
    }

    @Override
    protected void initViews() {
        // Status bar padding with a 20 px fallback, matching the list screen.
        MyRefundDetailsTopPad.setPadding(0, (getStatusBarHeight(getActivity()) == 0) ? 20 : getStatusBarHeight(getActivity()), 0, 0);
        MyRefundDetailsTitleBar.setTitle("订单详情");
        MyRefundDetailsTitleBar.setModel(1);
        MyRefundDetailsTitleBar.setBack(true);
    }

    @Override
    protected void initDatas() {

        // Each label is set only when its field passes StringUtils.isNotNull, so a missing field
        // keeps the layout's default text.
        if (StringUtils.isNotNull(dataBean.projectName)) {
            tv_Invoice_Name.setText("项目名称: "+dataBean.projectName);
        }

        if (StringUtils.isNotNull(dataBean.orderType)) {
            tv_Type.setText("订单类型: "+dataBean.orderType);
        }

        if (StringUtils.isNotNull(dataBean.orderId)) {
            tv_orid.setText("订单编号: "+dataBean.orderId);
        }

        if (StringUtils.isNotNull(dataBean.payTime)) {
            tv_payTime.setText("支付时间: "+dataBean.payTime);
        }

        if (StringUtils.isNotNull(dataBean.refundApplyTime)) {
            tv_reasontime.setText("退款申请时间: "+dataBean.refundApplyTime);
        }

        if (StringUtils.isNotNull(dataBean.refundRefuseReason)) {
            tv_reasonForRejection.setText("退款驳回原因: "+dataBean.refundRefuseReason);
        }

        // Both status fields are compared by calling equals on them, so they must be non-null.
        // Invoice status "1" shows the invoiced text and hides both buttons.
        if (dataBean.invoiceStatus.equals("1")){
            tv_requestInvoice.setVisibility(View.GONE);
            tv_refund.setVisibility(View.GONE);
            tv_state.setText("已开票");
        }else {
            tv_requestInvoice.setVisibility(View.VISIBLE);
        }



        // Runs after the invoice check and can override it. With invoiceStatus "1" and
        // refundStatus "0", tv_refund becomes visible again and tv_state switches to the
        // no-refund-applied text. Values outside "0" to "3" leave the earlier settings.
        if (dataBean.refundStatus.equals("0")){
            tv_refund.setVisibility(View.VISIBLE);
            tv_state.setText("未申请退款");
        }else if (dataBean.refundStatus.equals("1")){
            tv_refund.setVisibility(View.GONE);
            tv_state.setText("退款申请审核中");
        }else if (dataBean.refundStatus.equals("2")){
            tv_refund.setVisibility(View.GONE);
            tv_requestInvoice.setVisibility(View.GONE);
            tv_state.setText("已退款");
        } else if (dataBean.refundStatus.equals("3")){
            tv_refund.setVisibility(View.VISIBLE);
            tv_state.setText("退款申请驳回");
        }

    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void getEventinfo(Object object) {

    }

    @Override
    protected void setProgress() {

    }

    @Override
    protected void on4GChangeToWifi() {

    }

    @Override
    protected void onWifiChangeTo4G() {

    }

    @Override
    protected void onNotNetwork() {

    }

    @OnClick({R.id.tv_refund, R.id.tv_requestInvoice})
    public void onViewClicked(View view) {
        // Only tv_refund has a case; it passes the record's orderId under the "orderId" key.
        switch (view.getId()) {
            case R.id.tv_refund:
                startActivity(new Intent(getActivity(), FillReasonReturnActivity.class).putExtra("orderId", dataBean.orderId));
                break;

        }
    }
}
