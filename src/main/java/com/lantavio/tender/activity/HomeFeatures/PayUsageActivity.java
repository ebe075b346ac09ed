/*
 * Lets the user pay a project's platform usage fee by WeChat or Alipay. At setup it reads the
 * project id and token from UserConfig; requestOrderList then fetches the fee amount and the
 * user's profile in two independent requests, while two row listeners set payType and swap the
 * check icons. The confirm click needs the order data. For WeChat it also needs the profile: it
 * opens a WeChat mini program with a fresh random order id, and three seconds later a dialog asks
 * the user to confirm, after which the server is asked whether that id is paid. For Alipay the
 * server returns a payment page address, which opens in a web screen before this screen and two
 * other project screens close.
 */
package com.lantavio.tender.activity.HomeFeatures;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lantavio.tender.R;
import com.lantavio.tender.base.BaseActivity;
import com.lantavio.tender.bean.MyProjectOneBean;
import com.lantavio.tender.bean.PayUsersBean;
import com.lantavio.tender.bean.PersonalInformationBean;
import com.lantavio.tender.bean.RefreshPayUsersBean;
import com.lantavio.tender.network.HttpManager;
import com.lantavio.tender.network.subscriber.DialogObserver;
import com.lantavio.tender.utils.ClickUtil;
import com.lantavio.tender.utils.GsonUtil;
import com.lantavio.tender.utils.JumpUtils;
import com.lantavio.tender.utils.StringUtils;
import com.lantavio.tender.utils.UserConfig;
import com.lantavio.tender.utils.ZTTitleBar;

import java.security.SecureRandom;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 描述：缴纳平台使用费
 */
public class PayUsageActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.PayUsersTopPad)
    FrameLayout PayUsersTopPad;
    @BindView(R.id.PayUsersTitleBar)
    ZTTitleBar PayUsersTitleBar;

    @BindView(R.id.wxLayout)
    RelativeLayout wxLayout;
    @BindView(R.id.ivAliPay)
    ImageView ivAliPay;
    @BindView(R.id.ivCheckedWx)
    ImageView ivCheckedWx;
    @BindView(R.id.ivCheckedAli)
    ImageView ivCheckedAli;
    @BindView(R.id.alipayLayout)
    RelativeLayout mAlipayLayout;
    @BindView(R.id.tv_ActivationFee)
    TextView tv_ActivationFee;//平台使用费

    /**
     * Filled by the first request in requestOrderList; its data.platformAmount is shown on screen
     * and also passed to both payment calls.
     */
    private MyProjectOneBean myProjectOneBean;//获取订单信息
    /**
     * Order id made up for the current WeChat attempt, replaced on each confirm click;
     * Notification asks the server about this id, so wxPay must have set it before the status
     * check runs.
     */
    private String wXrandom;
    private String projectID;
    /**
     * Filled by the second request; its data.id goes into the mini program path.
     */
    private PersonalInformationBean myPersonBean;//个人信息
    private String token;
    /**
     * Selected method, changed only by the two row listeners; it starts at 0, so WeChat is used if
     * the user taps neither row.
     */
    int payType = 0;//0微信1支付宝

    @Override
    protected int initLayout() {
        return R.layout.activity_pay_usage;
    }

    @Override
    protected void setListeners() { }

    @Override
    protected void setProgress() { }

    @Override
    protected void getEventinfo(Object mInfo) { }

    @Override
    protected void on4GChangeToWifi() { }

    @Override
    protected void onWifiChangeTo4G() { }

    @Override
    protected void onNotNetwork() { }

    @Override
    protected void initIntent() { }

    @Override
    protected void initViews() {
        // Pushes the top pad down by the status bar height, falling back to 20 px when that height
        // reads as 0.
        PayUsersTopPad.setPadding(0, (getStatusBarHeight(this) == 0 ? 20 : getStatusBarHeight(this)), 0, 0);

        PayUsersTitleBar.setTitle("支付平台使用费");
        PayUsersTitleBar.setModel(1);
        PayUsersTitleBar.setBack(true);

        // Both values are read once here. requestOrderList and wxPay use these copies, so later
        // changes in UserConfig are not seen by them.
        projectID = UserConfig.getInstance().getProjectID();
        token = UserConfig.getInstance().getToken();

    }
    @Override
    protected void initDatas() {
        // The two requests run independently and may finish in either order, which is why onClick
        // checks for each result before using it.
        requestOrderList();
        wxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 0;
                ivCheckedWx.setImageResource(R.mipmap.pay_checked_select);
                ivCheckedAli.setImageResource(R.mipmap.pay_checked_def);
            }
        });
        mAlipayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 1;
                ivCheckedWx.setImageResource(R.mipmap.pay_checked_def);
                ivCheckedAli.setImageResource(R.mipmap.pay_checked_select);
            }
        });

    }

    //获取订单信息
    private void requestOrderList() {
        // On a 200 code the amount is shown in the fee label; any other code shows the server's
        // message as a toast.
        HttpManager.getInstance().getByProjectId(mContext, projectID, new DialogObserver<String>(mContext, false) {
            @Override
            protected void onBaseNext(String mInfo) {
                myProjectOneBean = GsonUtil.getBean(mInfo, MyProjectOneBean.class);
                if (myProjectOneBean.code == 200) {
                    tv_ActivationFee.setText("需缴纳平台使用费:" + myProjectOneBean.data.platformAmount + "元");
                } else {
                    ToastUtils.show(myProjectOneBean.message);
                }
            }

        });
        HttpManager.getInstance().agencyUser(mContext, new DialogObserver<String>(mContext, false) {
            @Override
            protected void onBaseNext(String mInfo) {
                // No response code is checked here; onClick only requires that data is present.
                myPersonBean = new Gson().fromJson(mInfo, PersonalInformationBean.class);
            }
        });
    }
    /**
     * Modal check shown after the WeChat hand-off. Neither tapping outside nor pressing back
     * closes it. Both buttons run the same status query for the given method before dismissing, so
     * the cancel button also asks the server.
     */
    private void PupDeleteDialog(int chonee) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.dialogstyle);
        final View deleteView = LayoutInflater.from(getContext()).inflate(R.layout.delete_adress_layout, null);
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        // setContentView comes after show() so the custom layout replaces the content the
        // AlertDialog installs when it is first shown.
        dialog.setContentView(deleteView);
        TextView tv_Title = deleteView.findViewById(R.id.add_and_edit_adress_title);
        TextView tv_close = deleteView.findViewById(R.id.add_and_edit_adress_close);
        TextView tv_true = deleteView.findViewById(R.id.add_and_edit_adress_true);
        tv_Title.setText("确认支付状态!");
        tv_true.setText("支付成功");
        tv_close.setText("取消支付");
        tv_true.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Notification(chonee);
                if (dialog != null)
                    dialog.dismiss();
            }
        });
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Notification(chonee);
                if (dialog != null)
                    dialog.dismiss();
            }
        });
    }
    /**
     * Only method 0 (WeChat) is handled; any other value does nothing. A non-200 code shows its
     * message, but the data string is still compared afterwards, and only the paid value posts
     * RefreshPayUsersBean and closes the screen. A missing code or data key throws JSONException,
     * which is caught and only printed.
     */
    private void Notification(int chonee) {
        if (chonee == 0) {
            HttpManager.getInstance().getPayState(mContext, wXrandom, new DialogObserver<String>(mContext, false) {
                @Override
                protected void onBaseNext(String mInfo) {
                    try {
                        JSONObject jsonObject = new JSONObject(mInfo);
                        int code = jsonObject.getInt("code");
                        String data = jsonObject.getString("data");
                        if (code != 200) {
                            ToastUtils.show(jsonObject.getString("message"));
                        }
                        if (data.equals("未支付")) {
                            ToastUtils.show(data);
                        } else if (data.equals("已支付")) {
                            EventBus.getDefault().post(new RefreshPayUsersBean());
                            ToastUtils.show("缴纳平台使用费成功");
                            finish();
                        } else {
                            ToastUtils.show(data);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

        }

    }

    @Override
    @OnClick({R.id.tv_Confirm_OpenVIP})
    public void onClick(View v) {
        // Proceeds only when ClickUtil.isFastClick() returns true; this check is in addition to
        // the debouncing listener set by the binding class.
        if (v.getId() == R.id.tv_Confirm_OpenVIP && ClickUtil.isFastClick()) {
            // nothing to pay until the order has arrived with its data
            if (myProjectOneBean == null || myProjectOneBean.data == null) {
                return;
            }
            if (payType == 0) {//微信
                // the mini program's path needs the user's id
                if (myPersonBean == null || myPersonBean.data == null) {
                    return;
                }
                // The WeChat result is not read here. Instead the dialog appears 3 s later so the
                // user can report back, and its status query uses the wXrandom that wxPay has just
                // set.
                wxPay(myProjectOneBean.data.platformAmount);
                // The Handler is created on the main thread during this click, so the delayed
                // dialog also runs on the main thread.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // not on a screen that was left in the meantime
                        if (!isFinishing() && !isDestroyed()) {
                            PupDeleteDialog(0);
                        }
                    }
                }, 3000);//3秒后执行Runnable中的run方法
            } else {//支付宝
                alipay(myProjectOneBean.data.platformAmount);
            }
        }
    }

    //微信支付
    private void wxPay(String platformAmount) {
        // Makes a new 32-character id for each attempt; it travels in the path as orderId and is
        // the key of the later status query.
        wXrandom = getRandomString(32);
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
        // The token, user id, amount, type=1 and the order id are joined directly into the query
        // string of the mini program path.
        req.path = "appPay/pages/pay/pay?token=" + token + "&id=" + myPersonBean.data.id + "&amount=" + platformAmount + "&type=1&orderId=" + wXrandom;                 //拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
        req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    /**
     * Picks each character independently and uniformly from the 36 lowercase letters and digits
     * using SecureRandom; for example, length 4 might give "k3x0". A length of 0 or less returns
     * an empty string.
     */
    public static String getRandomString(int length) { //length表示生成字符串的长度
        String base = "abcdefghijklmnopqrstuvwxyz0123456789";
        SecureRandom random = new SecureRandom();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(base.length());
            sb.append(base.charAt(number));
        }
        return sb.toString();
    }


    /**
     * Last Alipay reply; it is used only inside alipay's callback.
     */
    private PayUsersBean vipOfZfbBean;

    public void alipay(String platformAmount) {
        // On a non-200 code the message is an error shown to the user; on 200 the same message
        // field holds the address of the Alipay web page. A null bean, which Gson returns for an
        // empty reply, or an empty message leaves the screen open with no feedback.
        HttpManager.getInstance().getJsonObjectForPaySignupZfb(mContext, UserConfig.getInstance().getProjectID(), platformAmount, new DialogObserver<String>(mContext, true) {
            @Override
            protected void onBaseNext(String mInfo) {
                vipOfZfbBean = new Gson().fromJson(mInfo, PayUsersBean.class);
                if (vipOfZfbBean != null && vipOfZfbBean.code != 200) {
                    ToastUtils.show(vipOfZfbBean.message);
                } else if (vipOfZfbBean != null) {
                    //跳转到web界面支付宝支付
                    if (StringUtils.isNotNull(vipOfZfbBean.message)) {
                        JumpUtils.jumpHomeSignReviewH5(PayUsageActivity.this.mContext, vipOfZfbBean.message, "缴纳平台使用费",false,false);
                        // PreviewProjectActivity and ProjectSignActivity keep static references to
                        // their open instances. Closing those here, and then this screen, means
                        // none of the three stays behind the web page.
                        if (PreviewProjectActivity.mActiv!= null){
                            PreviewProjectActivity.mActiv.finish();
                        }
                        if (ProjectSignActivity.mActiv!= null){
                            ProjectSignActivity.mActiv.finish();
                        }
                        PayUsageActivity.this.finish();
                    }
                }

            }
        });
    }
}
