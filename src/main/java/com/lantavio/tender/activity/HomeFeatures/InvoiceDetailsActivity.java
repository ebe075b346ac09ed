/*
 * Shows one invoice record fetched by id. The id comes from the "id" Intent extra, which
 * InvoicingListActivity sets from the tapped row. initDatas sends that id to
 * HttpManager.invoiceDetails, parses the JSON reply into InvoiceDetailsBean with Gson and fills
 * the text views from it. The invoice type decides which of two recipient blocks is visible. When
 * the record carries a fileguid, a second request turns it into an image address that Glide loads
 * into the payment voucher view; replies with a code other than 200 are shown as a toast instead.
 */
package com.lantavio.tender.activity.HomeFeatures;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.lantavio.tender.R;
import com.lantavio.tender.base.BaseActivity;
import com.lantavio.tender.bean.InvoiceDetailsBean;
import com.lantavio.tender.network.HttpManager;
import com.lantavio.tender.network.subscriber.DialogObserver;
import com.lantavio.tender.utils.StringUtils;
import com.lantavio.tender.utils.ZTTitleBar;
import com.lantavio.tender.utils.glide.GlideUtils;

import org.json.JSONObject;

public class InvoiceDetailsActivity extends BaseActivity {

    /**
     * These view fields are assigned by InvoiceDetailsActivity_ViewBinding from the layout id in
     * each annotation, so renaming one here also needs the same name in the binding class.
     */
    @BindView(R.id.InvoiceDetailsTopPad)
    FrameLayout InvoiceDetailsTopPad;
    @BindView(R.id.InvoiceDetailsTitleBar)
    ZTTitleBar InvoiceDetailsTitleBar;
    @BindView(R.id.img_PaymentVoucher)
    ImageView img_PaymentVoucher;
    @BindView(R.id.tv_projectName)
    TextView tv_projectName;
    @BindView(R.id.tv_PaymentTypes)
    TextView tv_PaymentTypes;
    @BindView(R.id.tv_InvoiceAmount)
    TextView tv_InvoiceAmount;
    @BindView(R.id.tv_invoiceType)
    TextView tv_invoiceType;
    @BindView(R.id.tv_InvoiceTaiTou)
    TextView tv_InvoiceTaiTou;
    @BindView(R.id.tv_Taxpayer)
    TextView tv_Taxpayer;
    @BindView(R.id.tv_Address)
    TextView tv_Address;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_AccountBank)
    TextView tv_AccountBank;
    @BindView(R.id.tv_BankAccount)
    TextView tv_BankAccount;
    @BindView(R.id.tv_pz)
    TextView tv_pz;
    @BindView(R.id.Li_electronicInvoices)
    LinearLayout Li_electronicInvoices;
    @BindView(R.id.tv_electronicPerson)
    TextView tv_electronicPerson;
    @BindView(R.id.tv_electronicNumber)
    TextView tv_electronicNumber;
    @BindView(R.id.tv_electronicMailbox)
    TextView tv_electronicMailbox;
    @BindView(R.id.Li_VATInvoices)
    LinearLayout Li_VATInvoices;
    @BindView(R.id.tv_VATMethod)
    TextView tv_VATMethod;
    @BindView(R.id.tv_VATPerson)
    TextView tv_VATPerson;
    @BindView(R.id.tv_VATNumber)
    TextView tv_VATNumber;
    @BindView(R.id.tv_VATmailingaddress)
    TextView tv_VATmailingaddress;
    @BindView(R.id.tv_VATDetailedaddress)
    TextView tv_VATDetailedaddress;

    /**
     * Invoice id from the launching Intent; it is null if the extra is absent and is passed
     * unchanged as the request parameter.
     */
    private String id;

    @Override
    protected int initLayout() {
        return R.layout.activity_invoice_details;
    }

    @Override
    protected void setProgress() {

    }

    @Override
    protected void onNotNetwork() {

    }

    @Override
    protected void onWifiChangeTo4G() {

    }

    @Override
    protected void on4GChangeToWifi() {

    }

    @Override
    protected void initIntent() {
        // The key "id" must match the one ClickItemOrderNum in InvoicingListActivity uses when it
        // starts this screen.
        id = getIntent().getStringExtra("id");

    }

    @Override
    protected void getEventinfo(Object obj) {

    }

    @Override
    protected void initViews() {
        // Pushes the content below the status bar: a reported height of 72 gives a top padding of
        // 72 pixels, and a reported 0 falls back to a fixed 20.
        InvoiceDetailsTopPad.setPadding(0, getStatusBarHeight(this) == 0 ? 20 : getStatusBarHeight(this), 0, 0);
        InvoiceDetailsTitleBar.setTitle("发票详情");
        InvoiceDetailsTitleBar.setModel(1);
        InvoiceDetailsTitleBar.setBack(true);
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void initDatas() {
        // Every view update happens inside this callback, so all fields keep their layout defaults
        // until the reply arrives.
        HttpManager.getInstance().invoiceDetails(mContext, id, new DialogObserver<String>(mContext, false) {
            @Override
            protected void onBaseNext(String json) {
                InvoiceDetailsBean invoiceDetailsBean = new Gson().fromJson(json, InvoiceDetailsBean.class);
                // Only code 200 fills the screen; any other code shows the server's message and
                // leaves every view as laid out.
                if (invoiceDetailsBean.code == 200) {
                    if (StringUtils.isNotNull(invoiceDetailsBean.data.projectName)) {
                        //名称
                        tv_projectName.setText(invoiceDetailsBean.data.projectName);
                    }
                    // A payType of "1" labels the fee as the platform usage fee; every other
                    // value, including a missing one because "1".equals(null) is false, shows the
                    // tender document fee label.
                    tv_PaymentTypes.setText("1".equals(invoiceDetailsBean.data.payType) ? "平台使用费" : "标书款");
                    if (StringUtils.isNotNull(invoiceDetailsBean.data.invAmount)) {
                        //发票金额
                        tv_InvoiceAmount.setText(invoiceDetailsBean.data.invAmount + "元");
                    }
                    // Type "1" shows the electronic ordinary invoice block and hides the special
                    // VAT block, and "2" does the opposite; an empty or other value leaves the
                    // type label and both blocks as the layout defines them.
                    String invType = invoiceDetailsBean.data.invType;
                    if (StringUtils.isNotNull(invType)) {
                        if (invType.equals("1")) {
                            tv_invoiceType.setText("电子增值税普通发票");
                            Li_electronicInvoices.setVisibility(View.VISIBLE);
                            Li_VATInvoices.setVisibility(View.GONE);
                        } else if (invType.equals("2")) {
                            tv_invoiceType.setText("增值税专用发票");
                            Li_VATInvoices.setVisibility(View.VISIBLE);
                            Li_electronicInvoices.setVisibility(View.GONE);
                        }
                    }

                    // The buyer company details are shown for either invoice type, and each view
                    // is written only when its field passes StringUtils.isNotNull, so a missing
                    // value keeps the layout's text.
                    if (StringUtils.isNotNull(invoiceDetailsBean.data.entName)) {
                        //发票抬头
                        tv_InvoiceTaiTou.setText(invoiceDetailsBean.data.entName);
                    }
                    if (StringUtils.isNotNull(invoiceDetailsBean.data.entCode)) {
                        //纳税人识别号
                        tv_Taxpayer.setText(invoiceDetailsBean.data.entCode);
                    }
                    if (StringUtils.isNotNull(invoiceDetailsBean.data.entAddress)) {
                        //地址
                        tv_Address.setText(invoiceDetailsBean.data.entAddress);
                    }
                    if (StringUtils.isNotNull(invoiceDetailsBean.data.entPhone)) {
                        //电话
                        tv_phone.setText(invoiceDetailsBean.data.entPhone);
                    }
                    if (StringUtils.isNotNull(invoiceDetailsBean.data.entBank)) {
                        //开户行
                        tv_AccountBank.setText(invoiceDetailsBean.data.entBank);
                    }
                    if (StringUtils.isNotNull(invoiceDetailsBean.data.entAccount)) {
                        //开户账号
                        tv_BankAccount.setText(invoiceDetailsBean.data.entAccount);
                    }
                    //电子普票-----------------------------------
                    if (StringUtils.isNotNull(invoiceDetailsBean.data.recName)) {
                        //收票人
                        tv_electronicPerson.setText(invoiceDetailsBean.data.recName);
                    }
                    // The receiver name and phone are written into both the electronic and the VAT
                    // blocks; the viewer sees only the copy in the block that invType made
                    // visible, and the email goes only to the electronic block.
                    if (StringUtils.isNotNull(invoiceDetailsBean.data.recPhone)) {
                        //手机号
                        tv_electronicNumber.setText(invoiceDetailsBean.data.recPhone);
                    }
                    if (StringUtils.isNotNull(invoiceDetailsBean.data.recEmail)) {
                        //邮箱
                        tv_electronicMailbox.setText(invoiceDetailsBean.data.recEmail);
                    }
                    //增值税-----------------------------------
                    tv_VATMethod.setText("邮寄");
                    if (StringUtils.isNotNull(invoiceDetailsBean.data.recName)) {
                        //收票人
                        tv_VATPerson.setText(invoiceDetailsBean.data.recName);
                    }
                    if (StringUtils.isNotNull(invoiceDetailsBean.data.recPhone)) {
                        //手机号
                        tv_VATNumber.setText(invoiceDetailsBean.data.recPhone);
                    }
                    // The mailing address appears only in the VAT block, whose delivery method
                    // above is always set to mail.
                    if (StringUtils.isNotNull(invoiceDetailsBean.data.recAddress)) {
                        //邮寄地址
                        tv_VATmailingaddress.setText(invoiceDetailsBean.data.recAddress);
                    }
                    // A fileguid is not itself an image address: it is sent to HttpManager.netUrl,
                    // and the voucher loads only after that second reply, so it can appear after
                    // the rest of the screen.
                    if (StringUtils.isNotNull(invoiceDetailsBean.data.fileguid)) {
                        //转账凭证
                        HttpManager.getInstance().netUrl(mContext, invoiceDetailsBean.data.fileguid, new DialogObserver<String>(mContext, false) {
                            @Override
                            protected void onBaseNext(String json) {
                                try {
                                    // This reply is read as raw JSON with code, message and data
                                    // keys rather than through a bean; code 200 means data holds
                                    // the address handed to Glide.
                                    JSONObject jsonObject = new JSONObject(json);
                                    int code = jsonObject.getInt("code");
                                    if (code == 200) {
                                        String message = jsonObject.getString("message");
                                        String data = jsonObject.getString("data");
                                        //图片
                                        GlideUtils.getInstance().loadNoCacheImage(mContext, data, img_PaymentVoucher);
                                    } else {
                                        // Other codes show the server's message as a toast and
                                        // leave the image view untouched.
                                        ToastUtils.show(jsonObject.getString("message"));
                                    }
                                } catch (Exception e) {
                                    // A malformed reply or a missing key throws JSONException,
                                    // which is only printed, so the screen stays as it is without
                                    // the voucher.
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else {
                        // With no voucher file, the voucher label and the image view are both
                        // removed from the layout instead of being left blank.
                        tv_pz.setVisibility(View.GONE);
                        img_PaymentVoucher.setVisibility(View.GONE);
                    }
                } else {
                    // A non-200 details reply shows only the server's message; neither the views
                    // nor the voucher request are touched.
                    ToastUtils.show(invoiceDetailsBean.message);
                }

            }
        });
    }
}
