/*
 * Lets the user open a VIP membership for 1 to 12 months and then confirm the payment. Every
 * change of month count, whether from the tier images or the plus and minus buttons, goes through
 * getVIPAmount. It records the count, fetches the price and then reloads the user profile.
 * Confirming either launches a WeChat mini program with an order id made on the device, or asks
 * the server for an aliPay order and opens its payinfo in a web page. Three seconds later a dialog
 * appears, and either of its buttons queries the payment state. A paid result posts an OpenVipBean
 * event and closes the screen.
 */
package com.lantavio.tender.activity.MineActivity;

import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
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
import com.lantavio.tender.activity.HomeFeatures.GetSerachVipActivity;
import com.lantavio.tender.base.BaseActivity;
import com.lantavio.tender.bean.OpenVipBean;
import com.lantavio.tender.bean.PersonalInformationBean;
import com.lantavio.tender.bean.VipAmountBean;
import com.lantavio.tender.bean.VipOfZfbBean;
import com.lantavio.tender.network.HttpManager;
import com.lantavio.tender.network.subscriber.DialogObserver;
import com.lantavio.tender.utils.ClickUtil;
import com.lantavio.tender.utils.JumpUtils;
import com.lantavio.tender.utils.StringUtils;
import com.lantavio.tender.utils.UIManager;
import com.lantavio.tender.utils.UserConfig;
import com.lantavio.tender.utils.ZTTitleBar;

import java.security.SecureRandom;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 *  Vip会员开通
 * **/
public class OpenVipActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "OpenVipActivity";
    @BindView(R.id.PayVipPad)
    FrameLayout PayVipPad;
    @BindView(R.id.PayVipTitleBar)
    ZTTitleBar PayVipTitleBar;

    @BindView(R.id.img_1y)
    ImageView img_1y; //会员档位选择
    @BindView(R.id.img_3y)
    ImageView img_3y; //会员档位选择
    @BindView(R.id.img_6y)
    ImageView img_6y; //会员档位选择
    @BindView(R.id.img_12y)
    ImageView img_12y; //会员档位选择

    @BindView(R.id.btnDecrease)
    Button btnDecrease; //开通月数 -
    @BindView(R.id.btnIncrease)
    Button btnIncrease; //开通月数 +
    @BindView(R.id.etAmount)
    TextView etAmount; //开通月数


    @BindView(R.id.tv_RecommendNow)
    TextView tv_RecommendNow; //立即推荐

    private PersonalInformationBean myPersonBean; //个人信息

    @BindView(R.id.tv_ActivationFee)
    TextView tv_ActivationFee; //开通费用

    @BindView(R.id.wxLayout)
    RelativeLayout wxLayout;
    @BindView(R.id.ivCheckedWx)
    ImageView ivCheckedWx;
    /**
     * 0 picks the WeChat branch and 1 the aliPay branch, both in onClick and in Notification. It
     * starts at 0 before either layout is tapped.
     */
    int payType = 0;

    @BindView(R.id.alipayLayout)
    RelativeLayout mAlipayLayout;
    @BindView(R.id.ivCheckedAli)
    ImageView ivCheckedAli;
    @BindView(R.id.ivAliPay)
    ImageView ivAliPay;

    /**
     * Built from the int extra "type", which defaults to 0 when absent, so it is never null. Only
     * "2" shows the recommend view, and any other value hides it.
     */
    private String type ;//2-显示立即推荐

    /**
     * Read once in initViews and placed in the mini program path when paying with WeChat.
     */
    private String token ;

    @Override
    protected void setProgress() {

    }

    @Override
    protected void initIntent() {
        type = String.valueOf(getIntent().getIntExtra("type", 0));
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_open_vip;
    }

    @Override
    protected void initViews() {
        // Pushes the content below the status bar. When the reported height is 0 it uses 20
        // instead.
        PayVipPad.setPadding(0,(getStatusBarHeight(this)==0? 20:getStatusBarHeight(this)),0,0);
        PayVipTitleBar.setTitle("开通会员");
        PayVipTitleBar.setModel(1);
        PayVipTitleBar.setBack(true);

        token = UserConfig.getInstance().getToken();

        if(StringUtils.isNotNull(type)){
            if (type.equals("2")){ //显示立即推荐
                tv_RecommendNow.setVisibility(View.VISIBLE);
            }else {
                tv_RecommendNow.setVisibility(View.GONE);
            }
        }
        // Loads the one-month price at start. This also sets viPamount to 1, so the plus and minus
        // buttons have a count to start from.
        getVIPAmount("1");

        // Tapping a payment layout only swaps the check images and sets payType. Nothing is
        // requested until confirm.
        wxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payType = 0;
                ivCheckedWx.setImageResource(R.mipmap.pay_checked_select);
                ivCheckedAli.setImageResource(R.mipmap.pay_checked_def);
            }
        });

        mAlipayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payType = 1;
                ivCheckedWx.setImageResource(R.mipmap.pay_checked_def);
                ivCheckedAli.setImageResource(R.mipmap.pay_checked_select);
            }
        });

    }

    @Override
    protected void initDatas() {
        btnDecrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keeps the count at 1 or above. At 3, minus requests 2, and at 1 it shows a toast
                // instead.
                if(viPamount>1) {
                    getVIPAmount(""+ (viPamount - 1));
                }else {
                    ToastUtils.show("月数不能再减少了哦");
                }
            }
        });
        btnIncrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Caps the count at 12. At 11, plus requests 12, and at 12 it shows a toast
                // instead.
                if(viPamount<12) {
                    getVIPAmount(""+ (viPamount + 1));
                }else {
                    ToastUtils.show("最长开通12个月哦");
                }
            }
        });
        etAmount.clearFocus();
    }

    @Override
    protected void setListeners() {
    }

    /**
     * Current month count. getVIPAmount sets it at once, before the price request returns.
     */
    private int viPamount ; //开通月数
    /**
     * Last price response. It stays null until the first price request succeeds, and confirm reads
     * data.vipAmount from it.
     */
    private VipAmountBean vipAmountBean ;
    /**
     * month must be a decimal integer string. Otherwise parseInt throws NumberFormatException
     * before the display or any request changes.
     */
    private void getVIPAmount(String month) {
        viPamount = Integer.parseInt(month);
        etAmount.setText(month);
        HttpManager.getInstance().getVipAmount(mContext, month, new DialogObserver<String>(mContext, false) {
            @Override
            protected void onBaseNext(String s) {
                vipAmountBean = new Gson().fromJson(s, VipAmountBean.class);
                tv_ActivationFee.setText("开通资费为:￥"+vipAmountBean.data.vipAmount);
                // The profile request runs inside the price callback. So myPersonBean, whose id
                // goes into the mini program path, is fetched again after each successful price
                // load.
                HttpManager.getInstance().agencyUser(mContext,new DialogObserver<String>(mContext,false) {
                    @Override
                    protected void onBaseNext(String s) {
                        myPersonBean = new Gson().fromJson(s,PersonalInformationBean.class);
                    }
                });
            }
        });
    }

    @Override
    @OnClick({R.id.img_1y, R.id.img_3y, R.id.img_6y, R.id.img_12y,R.id.tv_RecommendNow,R.id.tv_Confirm_OpenVIP})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_1y:
                img_1y.setImageResource(R.mipmap.open_vip_1_yes);
                img_3y.setImageResource(R.mipmap.open_vip_3_no);
                img_6y.setImageResource(R.mipmap.open_vip_6_no);
                img_12y.setImageResource(R.mipmap.open_vip_12_no);
                getVIPAmount("1");
                break;
            case R.id.img_3y:
                img_1y.setImageResource(R.mipmap.open_vip_1_no);
                img_3y.setImageResource(R.mipmap.open_vip_3_yes);
                img_6y.setImageResource(R.mipmap.open_vip_6_no);
                img_12y.setImageResource(R.mipmap.open_vip_12_no);
                getVIPAmount("3");
                break;
            case R.id.img_6y:
                img_1y.setImageResource(R.mipmap.open_vip_1_no);
                img_3y.setImageResource(R.mipmap.open_vip_3_no);
                img_6y.setImageResource(R.mipmap.open_vip_6_yes);
                img_12y.setImageResource(R.mipmap.open_vip_12_no);
                getVIPAmount("6");
                break;
            case R.id.img_12y:
                img_1y.setImageResource(R.mipmap.open_vip_1_no);
                img_3y.setImageResource(R.mipmap.open_vip_3_no);
                img_6y.setImageResource(R.mipmap.open_vip_6_no);
                img_12y.setImageResource(R.mipmap.open_vip_12_yes);
                getVIPAmount("12");
                break;
            case R.id.tv_RecommendNow: //立即推荐
                // Opens the recommend screen only when ClickUtil.isFastClick() returns true.
                if (ClickUtil.isFastClick()){
                    UIManager.turnToAct(mContext,GetSerachVipActivity.class);
                }
                break;

            case R.id.tv_Confirm_OpenVIP: //确认开通会员
                if (ClickUtil.isFastClick()){
                    // The amount sent to payment is the last fetched price. It is not worked out
                    // again from the month count.
                    String money = String.valueOf(vipAmountBean.data.vipAmount);
                    if (payType == 0){
                        wxPay(money);
                        // The confirmation dialog opens after a fixed 3000 ms, whatever happened
                        // in the payment app or page. Its argument tells Notification which order
                        // id to query.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                PupDeleteDialog(0);
                            }
                        },3000);
                    }else {
                        alipay(money);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                PupDeleteDialog(1);
                            }
                        },3000);
                    }
                }
                break;
        }
    }

    /**
     * chonee is the payment branch, 0 or 1. Both dialog buttons pass it on to Notification
     * unchanged.
     */
    private void PupDeleteDialog(int chonee) {
        AlertDialog.Builder dialog_bulider = new AlertDialog.Builder(mContext, R.style.dialogstyle);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.delete_adress_layout, null);

        AlertDialog dialog = dialog_bulider.create();
        //点击外部不可取消
        dialog.setCanceledOnTouchOutside(false);
        //按返回键不可取消
        dialog.setCancelable(false);
        dialog.show();
        // The custom layout is set after show, replacing the dialog's content once its window
        // exists.
        dialog.setContentView(view);

        TextView TitleText = (TextView) view.findViewById(R.id.add_and_edit_adress_title);
        TextView ClccodeText = (TextView) view.findViewById(R.id.add_and_edit_adress_close);
        TextView TrueText = (TextView) view.findViewById(R.id.add_and_edit_adress_true);

        TitleText.setText("确认支付状态!");
        TrueText.setText("支付成功");
        ClccodeText.setText("取消支付");
        // Both buttons act the same: they query the payment state and dismiss. The button labels
        // do not change the result.
        TrueText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Notification(chonee);
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        ClccodeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Notification(chonee);
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Looks up the payment state by order id. For 0 it uses the id generated in wxPay. For 1 it
     * uses the orderId returned by the aliPay prepay call. Any other value sends no request.
     */
    private void Notification(int payWay) {
        if (payWay == 0){
            HttpManager.getInstance().getPayState(mContext, wXrandom, new DialogObserver<String>(mContext, false) {
                @Override
                protected void onBaseNext(String s) {
                    try {
                        JSONObject jsonObject1 = new JSONObject(s);
                        int code = jsonObject1.getInt("code");
                        String data = jsonObject1.getString("data");

                        // A non-200 code shows the server message but does not stop there, so data
                        // is still checked below.
                        if (code != 200) {
                            ToastUtils.show(jsonObject1.getString("message"));
                        }
                        // Only the exact paid string posts the refresh event, shows success and
                        // finishes the screen. The unpaid string and any other text are just shown
                        // as a toast, and the dialog is already gone.
                        if (data.equals("未支付")) {
                            ToastUtils.show(data);
                        } else if (data.equals("已支付")) {
                            EventBus.getDefault().post(new OpenVipBean()); //刷新
                            ToastUtils.show("开通或续费会员成功");
                            OpenVipActivity.this.getActivity().finish();
                        } else {
                            ToastUtils.show(data);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }else if (payWay == 1){
            // Same handling as the WeChat branch, but it queries with the orderId from the last
            // aliPay prepay response.
            HttpManager.getInstance().getPayState(mContext, vipOfZfbBean.data.orderId, new DialogObserver<String>(mContext, false) {
                @Override
                protected void onBaseNext(String s) {
                    try {
                        JSONObject jsonObject1 = new JSONObject(s);
                        int code = jsonObject1.getInt("code");
                        String data = jsonObject1.getString("data");

                        if (code != 200) {
                            ToastUtils.show(jsonObject1.getString("message"));
                        }
                        if (data.equals("未支付")) {
                            ToastUtils.show(data);
                        } else if (data.equals("已支付")) {
                            EventBus.getDefault().post(new OpenVipBean()); //刷新
                            ToastUtils.show("开通或续费会员成功");
                            OpenVipActivity.this.getActivity().finish();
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


    /**
     * Replaced on every WeChat confirm, so Notification always queries the most recent order.
     */
    private  String wXrandom ; //记录 微信 支付订单号
    private void  wxPay(String amount){
        // A 32-character id drawn from 36 lowercase letters and digits, made on the device rather
        // than by the server.
        wXrandom = getRandomString(32);
        // Sends the payment details to the mini program through the request path, as query
        // parameters: token, user id, amount, type 2, order id, months and payType.
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
        //小程序端指定的页面,传参格式：pages/pay/pay.html?price=放入你需要传输过来的值
        //  具体传参还要看小程序端
        req.path = "bsoPay/pages/pay/pay?token=" + token + "&id=" +myPersonBean.data.id + "&amount=" + amount + "&type=2" + "&orderId=" + wXrandom + "&months=" + etAmount.getText().toString() + "&payType=wxMiniApp";
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版

        // Logs the same path with the token masked.
        Log.e(TAG, "wxPay: bsoPay/pages/pay/pay?token=***" + "&id=" +myPersonBean.data.id + "&amount=" + amount + "&type=2" + "&orderId=" + wXrandom + "&months=" + etAmount.getText().toString() + "&payType=wxMiniApp" );
        api.sendReq(req);

    }


    /**
     * Picks each of length characters evenly from 36 lowercase letters and digits using
     * SecureRandom. A length of 0 or less returns an empty string, because the loop does not run.
     */
    public  static  String getRandomString(int length) { //length表示生成字符串的长度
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
     * 支付宝
     */
    private VipOfZfbBean vipOfZfbBean ;
    /**
     * Asks the server to prepare an order for the given amount and the month count on screen, then
     * opens the returned payinfo in a web page titled for opening membership. If data or payinfo
     * is empty, no page opens, but vipOfZfbBean still keeps the response.
     */
    public void alipay(String moeny){
        HttpManager.getInstance().prePayVipOfZFB(mContext, moeny, "1", etAmount.getText().toString(), "aliPay", new DialogObserver<String>(mContext,true) {
            @Override
            protected void onBaseNext(String s) {
                vipOfZfbBean = new Gson().fromJson(s, VipOfZfbBean.class);
                if (vipOfZfbBean.data != null) {
                    if (StringUtils.isNotNull(vipOfZfbBean.data.payinfo)) {
                        JumpUtils.jumpHomeSignReviewH5(mContext, vipOfZfbBean.data.payinfo, "开通会员", false,false);
                    }
                }
            }
        });
    }
    /**
     * This screen does nothing with BaseActivity events or network changes, so these callbacks are
     * left empty.
     */
    @Override
    protected void getEventinfo(Object o) {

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
}
