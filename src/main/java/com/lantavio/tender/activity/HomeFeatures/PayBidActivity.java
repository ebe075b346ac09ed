/*
 * Lets the user settle the bid document fee for the current project. The payee list comes from
 * getPayee using projectID, which initViews must set before initDatas runs. Each payeeType found
 * reveals one radio button, the first visible one is checked, and checkp shows its details and
 * listens for later changes. Types 1 and 2 show a picture whose URL is fetched by fileguid; type 3
 * fills text fields. The title bar's right button starts an Alipay payment whose result comes back
 * through mHandler, and tv_Confirm_by opens a dialog that reports an offline payment for
 * biddingFileId.
 */
package com.lantavio.tender.activity.HomeFeatures;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.lantavio.tender.R;
import com.lantavio.tender.base.BaseActivity;
import com.lantavio.tender.bean.PayeeListBean;
import com.lantavio.tender.network.HttpManager;
import com.lantavio.tender.network.subscriber.DialogObserver;
import com.lantavio.tender.utils.PayResult;
import com.lantavio.tender.utils.StringUtils;
import com.lantavio.tender.utils.UserConfig;
import com.lantavio.tender.utils.ZTTitleBar;
import com.lantavio.tender.utils.glide.GlideUtils;

import java.net.URLDecoder;
import java.util.Map;

import org.json.JSONObject;

/**
 * Screen for paying the bid document fee. It lists the payee options the project offers, shows the
 * details for the chosen one, and lets the user report that the payment was made offline or pay
 * through Alipay (支付宝支付 in the title bar).
 */
public class PayBidActivity extends BaseActivity {
    /**
     * Root container; initViews pads its top by the status bar height so the title bar sits below
     * the status bar.
     */
    @BindView(R.id.PayBidopPad)
    FrameLayout PayBidopPad;
    @BindView(R.id.PayBidTitleBar)
    ZTTitleBar PayBidTitleBar;
    @BindView(R.id.opinionBackEt)
    TextView opinionBackEt;
    @BindView(R.id.tv_Confirm_by)
    TextView tv_Confirm_by;
    @BindView(R.id.radio0)
    RadioButton radio0;
    @BindView(R.id.radio1)
    RadioButton radio1;
    @BindView(R.id.radio2)
    RadioButton radio2;
    @BindView(R.id.img_qiye)
    ImageView img_qiye;
    @BindView(R.id.img_geren)
    ImageView img_geren;
    /**
     * Holds the text details (company, taxpayer code, payee, account) and is shown only for
     * payeeType "3".
     */
    @BindView(R.id.li_chone)
    LinearLayout li_chone;
    /**
     * Parent of radio0..radio2. checkp reads its checked id and later attaches the selection
     * listener to it.
     */
    @BindView(R.id.choce_payment)
    RadioGroup choce_payment;
    @BindView(R.id.ed_CompanyName)
    TextView ed_CompanyName;
    @BindView(R.id.ed_Taxpayer)
    TextView ed_Taxpayer;
    @BindView(R.id.ed_Bank)
    TextView ed_Bank;
    @BindView(R.id.ed_PayeeName)
    TextView ed_PayeeName;
    /**
     * Read from UserConfig in initViews and sent both to getPayee and to the alipay order request.
     */
    private String projectID;
    /**
     * Assigned only by PupDialog so that its button handlers can dismiss it. PupQrDialog uses its
     * own local dialog instead.
     */
    private Dialog dialog;
    /**
     * Id sent by confirmPaydBiddingFileAmount. If the starting Intent lacks the "biddingFileId"
     * extra, this stays null and is sent as null.
     */
    private String biddingFileId;

    @Override
    protected int initLayout() {
        return R.layout.activity_pay_bid;
    }

    @Override
    protected void initIntent() {
        Intent intent = getIntent();
        biddingFileId = intent.getStringExtra("biddingFileId");
    }

    @Override
    protected void initViews() {
        // When getStatusBarHeight returns 0, a fixed 20 px is used instead. For example, a 72 px
        // status bar gives a 72 px top padding, and 0 gives 20.
        PayBidopPad.setPadding(0, getStatusBarHeight(this) == 0 ? 20 : getStatusBarHeight(this), 0, 0);
        PayBidTitleBar.setTitle("支付标书款");
        PayBidTitleBar.setModel(1);
        PayBidTitleBar.setBack(true);
        // The right-hand title text is the Alipay entry point; tapping it calls aliPayZFb with the
        // current projectID.
        PayBidTitleBar.setTitleRight("支付宝支付");
        PayBidTitleBar.setOnClickRightListener(new ZTTitleBar.OnClickRightListener() {
            @Override
            public void onTitleClickRight() {
                aliPayZFb();
            }
        });

        projectID = UserConfig.getInstance().getProjectID();
    }

    @Override
    protected void initDatas() {
        // The response arrives as a raw string and is parsed by Gson into PayeeListBean; the radio
        // and detail views are updated only inside this callback.
        HttpManager.getInstance().getPayee(mContext, projectID, new DialogObserver<String>(mContext, false) {
            @Override
            protected void onBaseNext(String s) {
                Gson gson = new Gson();
                PayeeListBean payeeListBean = gson.fromJson(s, PayeeListBean.class);
                // Only code 200 updates the views; any other code just shows the server message as
                // a toast.
                if (payeeListBean.code == 200) {

                    // Each entry reveals the radio for its payeeType, so duplicate types have no
                    // extra effect, and types other than "1", "2" or "3" are ignored.
                    for (int i = 0; i < payeeListBean.data.size(); i++) {
                        if (payeeListBean.data.get(i).payeeType.equals("1")) {
                            radio0.setVisibility(View.VISIBLE);
                        } else if (payeeListBean.data.get(i).payeeType.equals("2")) {
                            radio1.setVisibility(View.VISIBLE);
                        } else if (payeeListBean.data.get(i).payeeType.equals("3")) {
                            radio2.setVisibility(View.VISIBLE);
                        }
                    }
                    // The first visible radio is checked in the order radio0, radio1, radio2. For
                    // example, payees of types "3" and "2" leave radio1 checked with img_geren
                    // shown. If no radio is visible, checkp is never called and no selection
                    // listener is attached.
                    if (radio0.getVisibility() == View.VISIBLE) {
                        radio0.setChecked(true);
                        img_qiye.setVisibility(View.VISIBLE);
                        // checkp reads the checked id back from choce_payment, so it must be
                        // called after setChecked in each branch.
                        checkp(payeeListBean);

                    } else if (radio1.getVisibility() == View.VISIBLE) {
                        radio1.setChecked(true);
                        img_geren.setVisibility(View.VISIBLE);
                        checkp(payeeListBean);
                    } else if (radio2.getVisibility() == View.VISIBLE) {
                        radio2.setChecked(true);

                        li_chone.setVisibility(View.VISIBLE);
                        checkp(payeeListBean);
                    }

                } else {
                    ToastUtils.show(payeeListBean.message);
                }
            }
        });
    }

    /**
     * Shows the details for whichever radio is currently checked, using the same branches as the
     * listener it attaches at the end. Each branch hides the two views that belong to the other
     * payee types.
     */
    private void checkp(PayeeListBean payeeListBean) {
        int checkedRadioButtonId = choce_payment.getCheckedRadioButtonId();
        if (checkedRadioButtonId == radio0.getId()) {
            for (int i = 0; i < payeeListBean.data.size(); i++) {
                if (payeeListBean.data.get(i).payeeType.equals("1")) {
                    img_qiye.setVisibility(View.VISIBLE);
                    img_geren.setVisibility(View.GONE);
                    li_chone.setVisibility(View.GONE);
                    // netUrl looks up the entry's fileguid, and the "data" field of the reply is
                    // loaded into img_qiye without caching. If several entries share type "1", one
                    // request goes out for each, and whichever reply finishes last decides the
                    // picture.
                    HttpManager.getInstance().netUrl(mContext, payeeListBean.data.get(i).fileguid, new DialogObserver<String>(mContext, false) {
                        @Override
                        protected void onBaseNext(String s) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                if (jsonObject.getInt("code") == 200) {
                                    String msg = jsonObject.getString("message");

                                    String data = jsonObject.getString("data");

                                    GlideUtils.getInstance().loadNoCacheImage(mContext, data, img_qiye);
                                } else {
                                    ToastUtils.show(jsonObject.getString("message"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });
                }
            }

        } else if (checkedRadioButtonId == radio1.getId()) {
            for (int i = 0; i < payeeListBean.data.size(); i++) {
                if (payeeListBean.data.get(i).payeeType.equals("2")) {
                    img_geren.setVisibility(View.VISIBLE);
                    img_qiye.setVisibility(View.GONE);
                    li_chone.setVisibility(View.GONE);

                    HttpManager.getInstance().netUrl(mContext, payeeListBean.data.get(i).fileguid, new DialogObserver<String>(mContext, false) {
                        @Override
                        protected void onBaseNext(String s) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                if (jsonObject.getInt("code") == 200) {
                                    String msg = jsonObject.getString("message");

                                    String data = jsonObject.getString("data");

                                    GlideUtils.getInstance().loadNoCacheImage(mContext, data, img_geren);
                                } else {
                                    ToastUtils.show(jsonObject.getString("message"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });
                }
            }

        } else if (checkedRadioButtonId == radio2.getId()) {
            for (int i = 0; i < payeeListBean.data.size(); i++) {
                if (payeeListBean.data.get(i).payeeType.equals("3")) {
                    li_chone.setVisibility(View.VISIBLE);
                    img_qiye.setVisibility(View.GONE);
                    img_geren.setVisibility(View.GONE);
                    // deptName, deptCode, payeeName and payeeAccount fill the company, taxpayer,
                    // payee and bank fields. If several type "3" entries exist, the last one in
                    // the list wins.
                    ed_CompanyName.setText(payeeListBean.data.get(i).deptName);
                    ed_Taxpayer.setText(payeeListBean.data.get(i).deptCode);
                    ed_PayeeName.setText(payeeListBean.data.get(i).payeeName);
                    ed_Bank.setText(payeeListBean.data.get(i).payeeAccount);

                    // The remark overwrites opinionBackEt only when StringUtils.isNotNull accepts
                    // it; otherwise the text shown before is kept.
                    if (StringUtils.isNotNull(payeeListBean.data.get(i).remark)) {
                        opinionBackEt.setText(payeeListBean.data.get(i).remark);
                    }
                }
            }
        }

        // The listener is attached after the initial setChecked in initDatas, so that first check
        // does not fire it and send a second image request. Each later switch to radio0 or radio1
        // fetches the image URL again.
        choce_payment.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == radio0.getId()) {
                    for (int i = 0; i < payeeListBean.data.size(); i++) {
                        if (payeeListBean.data.get(i).payeeType.equals("1")) {
                            img_qiye.setVisibility(View.VISIBLE);
                            img_geren.setVisibility(View.GONE);
                            li_chone.setVisibility(View.GONE);
                            HttpManager.getInstance().netUrl(mContext, payeeListBean.data.get(i).fileguid, new DialogObserver<String>(mContext, false) {
                                @Override
                                protected void onBaseNext(String s) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(s);
                                        if (jsonObject.getInt("code") == 200) {
                                            String msg = jsonObject.getString("message");

                                            String data = jsonObject.getString("data");

                                            GlideUtils.getInstance().loadNoCacheImage(mContext, data, img_qiye);
                                        } else {
                                            ToastUtils.show(jsonObject.getString("message"));
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            });
                        }
                    }

                } else if (checkedId == radio1.getId()) {
                    for (int i = 0; i < payeeListBean.data.size(); i++) {
                        if (payeeListBean.data.get(i).payeeType.equals("2")) {
                            img_geren.setVisibility(View.VISIBLE);
                            img_qiye.setVisibility(View.GONE);
                            li_chone.setVisibility(View.GONE);

                            HttpManager.getInstance().netUrl(mContext, payeeListBean.data.get(i).fileguid, new DialogObserver<String>(mContext, false) {
                                @Override
                                protected void onBaseNext(String s) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(s);
                                        if (jsonObject.getInt("code") == 200) {
                                            String msg = jsonObject.getString("message");

                                            String data = jsonObject.getString("data");

                                            GlideUtils.getInstance().loadNoCacheImage(mContext, data, img_geren);
                                        } else {
                                            ToastUtils.show(jsonObject.getString("message"));
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            });
                        }
                    }

                } else if (checkedId == radio2.getId()) {
                    for (int i = 0; i < payeeListBean.data.size(); i++) {
                        if (payeeListBean.data.get(i).payeeType.equals("3")) {
                            li_chone.setVisibility(View.VISIBLE);
                            img_qiye.setVisibility(View.GONE);
                            img_geren.setVisibility(View.GONE);
                            ed_CompanyName.setText(payeeListBean.data.get(i).deptName);
                            ed_Taxpayer.setText(payeeListBean.data.get(i).deptCode);
                            ed_PayeeName.setText(payeeListBean.data.get(i).payeeName);
                            ed_Bank.setText(payeeListBean.data.get(i).payeeAccount);

                            if (StringUtils.isNotNull(payeeListBean.data.get(i).remark)) {
                                opinionBackEt.setText(payeeListBean.data.get(i).remark);
                            }
                        }
                    }

                }
            }
        });
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void setProgress() {
        // Tapping the confirm button only opens the offline-payment dialog; the server is
        // contacted only if the user confirms there.
        tv_Confirm_by.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PupQrDialog();
            }
        });
    }

    /**
     * Asks the server for an Alipay order string for projectID and hands it to the Alipay SDK.
     * Nothing happens when the reply's "data" field fails StringUtils.isNotNull.
     */
    private void aliPayZFb() {
        HttpManager.getInstance().alipay(mContext, projectID, new DialogObserver<String>(mContext, false) {
            @Override
            protected void onBaseNext(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getInt("code") == 200) {

                        String data = jsonObject.getString("data");
                        if (StringUtils.isNotNull(data)) {

                            Runnable payRunnable = new Runnable() {

                                @Override
                                public void run() {
                                    // PayTask.payV2 blocks until the Alipay flow ends, so it runs
                                    // on a new thread. The second argument true lets the SDK show
                                    // its own loading indicator.
                                    PayTask alipay = new PayTask(PayBidActivity.this);
                                    Map<String, String> result = alipay.payV2(data, true);
                                    Message msg = new Message();
                                    msg.what = SDK_PAY_FLAG;
                                    msg.obj = result;
                                    // The result map cannot be shown from this worker thread, so
                                    // it is posted to mHandler, which handles it on the thread
                                    // that created the activity.
                                    mHandler.sendMessage(msg);
                                }
                            };

                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        }
                    } else {
                        ToastUtils.show(jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }


    private String encode(final String data) throws Exception {
        return URLDecoder.decode(data, "utf-8");
    }

    public static final String APPID = "YOUR_ALIPAY_APP_ID";
    public static final String RSA2_PRIVATE = "YOUR_RSA2_PRIVATE_KEY";
    public static final String RSA_PRIVATE = "";
    /**
     * Message code linking the payment thread's Message to the single case handled in mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    public static final String PID = "YOUR_ALIPAY_PID"; //签约合作者身份ID
    public static final String TARGET_ID = "asd123"; //商户网站订单系统中唯一订单号


    /**
     * Created when the activity is constructed, so it handles its messages on the main thread.
     * Messages with any other what value are ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    //将支付结果封装到了PayResult对象里
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String result = payResult.getResult();

                    //获取支付状态
                    String resultStatus = payResult.getResultStatus();
                    Log.e(TAG, "支付宝支付结果: " + resultStatus + "返回信息:" + result);

                    //判断官方给出的支付状态是否成功
                    if (TextUtils.equals(resultStatus, "9000")) {

                        ToastUtils.show("支付成功");

                    } else {
                        ToastUtils.show("支付失败");
                    }
                    break;

            }
        }
    };

    private static final String TAG = "PayBidActivity";

    /**
     * Confirmation dialog for an offline payment; choosing 完成,提醒代理 sends
     * confirmPaydBiddingFileAmount for biddingFileId.
     */
    private void PupQrDialog() {
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(getActivity(), R.style.dialogstyle);
        final View v = LayoutInflater.from(getContext()).inflate(R.layout.pop_announ, null);
        final AlertDialog dialog = builder.create();
        //点击外部可关闭
        dialog.setCanceledOnTouchOutside(true);

        // The content view is set after show() because an AlertDialog builds its own layout when
        // first shown, which would replace content set earlier.
        dialog.show();
        dialog.setContentView(v);
        TextView tv_open = v.findViewById(R.id.tv_open);
        TextView tv_content = v.findViewById(R.id.tv_content);
        TextView tv_goto_close = v.findViewById(R.id.tv_goto_close);
        TextView tv_goto_open = v.findViewById(R.id.tv_goto_open);

        tv_open.setText("已支付标书款");
        tv_open.setTextSize(15);
        tv_goto_open.setText("完成,提醒代理");
        tv_goto_close.setText("取消");
        // The leading spaces in the message text indent it inside the dialog.
        tv_content.setText("            是否已完成线下付款? ");

        tv_goto_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the request is sent, so failures are reported
                // only by toast.
                if (dialog != null) {
                    dialog.dismiss();
                }

                HttpManager.getInstance().confirmPaydBiddingFileAmount(mContext, biddingFileId, new DialogObserver<String>(mContext, true) {
                    @Override
                    protected void onBaseNext(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getInt("code") == 200) {
                                String message = jsonObject.getString("message");

                                // On code 200 a fixed success toast is shown and the server's
                                // message is not displayed.
                                ToastUtils.show("提醒成功");
                            } else {
                                ToastUtils.show(jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });

        tv_goto_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });


    }

    /**
     * Same reminder request as PupQrDialog, built with the framework AlertDialog and the
     * delete_adress_layout view. The dialog is stored in the dialog field, not a local.
     */
    private void PupDialog() {
        android.app.AlertDialog.Builder builder;
        builder = new android.app.AlertDialog.Builder(getContext(), R.style.dialogstyle);
        final View v = LayoutInflater.from(getContext()).inflate(R.layout.delete_adress_layout, null);
        dialog = builder.create();
        //点击外部可关闭
        dialog.setCanceledOnTouchOutside(true);

        // As in PupQrDialog, the custom view is attached after show() so the dialog's own layout
        // does not replace it.
        dialog.show();
        dialog.setContentView(v);
        TextView add_and_edit_adress_title = v.findViewById(R.id.add_and_edit_adress_title);
        TextView add_and_edit_adress_close = v.findViewById(R.id.add_and_edit_adress_close);
        TextView add_and_edit_adress_true = v.findViewById(R.id.add_and_edit_adress_true);

        add_and_edit_adress_title.setText("提醒招标代理已支付标书款?");
        add_and_edit_adress_true.setText("提醒");
        add_and_edit_adress_true.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }

                HttpManager.getInstance().confirmPaydBiddingFileAmount(mContext, biddingFileId, new DialogObserver<String>(mContext, true) {
                    @Override
                    protected void onBaseNext(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getInt("code") == 200) {
                                String message = jsonObject.getString("message");

                                ToastUtils.show("提醒成功");
                            } else {
                                // Any non-200 code shows the server's message; parse errors are
                                // only printed.
                                ToastUtils.show(jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });

        add_and_edit_adress_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }


    /**
     * Event and network-change hooks required by BaseActivity are left empty, so this screen does
     * not react to them.
     */
    @Override
    protected void getEventinfo(Object eventinfo) {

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
}
