/*
 * Shows the user's membership: the yearly price, the phone number on record, and start and end
 * dates for members, with buttons leading to OpenVipActivity. initViews fetches the price once and
 * fills the phone number from UserConfig. onResume fetches the user profile each time; the result
 * sets the date text, moves the two date views with pixel margins, and labels both buttons as buy
 * or renew. Both network callbacks parse the JSON string into bean classes with Gson.
 */
package com.lantavio.tender.activity.MineActivity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.lantavio.tender.R;
import com.lantavio.tender.base.BaseActivity;
import com.lantavio.tender.bean.PersonalInformationBean;
import com.lantavio.tender.bean.VipAmountBean;
import com.lantavio.tender.network.HttpManager;
import com.lantavio.tender.network.subscriber.DialogObserver;
import com.lantavio.tender.utils.ClickUtil;
import com.lantavio.tender.utils.StringUtils;
import com.lantavio.tender.utils.UIManager;
import com.lantavio.tender.utils.UserConfig;
import com.lantavio.tender.utils.ZTTitleBar;

public class MyVIPActivity extends BaseActivity {


    @BindView(R.id.MyVIPPad)
    FrameLayout MyVIPPad;
    @BindView(R.id.MyVIPTitleBar)
    ZTTitleBar MyVIPTitleBar;
    @BindView(R.id.myPositionTv)
    TextView myPositionTv;
    @BindView(R.id.tv_maturityTime)
    TextView tv_maturityTime;
    @BindView(R.id.tv_Amount)
    TextView tv_Amount;
    @BindView(R.id.tv_bottm_buy)
    TextView tv_bottm_buy;
    @BindView(R.id.tv_OpenTime)
    TextView tv_OpenTime;
    @BindView(R.id.tv_buyVIP)
    TextView tv_buyVIP;

    @Override
    protected int initLayout() {
        return R.layout.activity_my_vip;
    }

    @Override
    protected void initIntent() {

    }

    @Override
    protected void initViews() {
        // Top padding uses the status bar height, or 20 px when it reports 0.
        MyVIPPad.setPadding(0, (getStatusBarHeight(this) == 0) ? 20 : getStatusBarHeight(this), 0, 0);
        MyVIPTitleBar.setTitle("我的会员");
        MyVIPTitleBar.setModel(1);
        MyVIPTitleBar.setBack(true);

        // The price is requested once per creation, not on each resume, with the argument "12".
        getVipAmount();

        // The phone number is shown only when present; otherwise the layout's text stays.
        String phone = UserConfig.getInstance().getPhone();
        if (StringUtils.isNotNull(phone)) {
            myPositionTv.setText(phone);
        }
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the membership state is fetched again after returning from
        // OpenVipActivity.
        requestUserInfo();
    }

    private void requestUserInfo() {
        HttpManager.getInstance().agencyUser(mContext, new DialogObserver<String>(mContext, false) {
            @Override
            protected void onBaseNext(String result) {

                Gson gson = new Gson();
                PersonalInformationBean personalInformationBean = gson.fromJson(result, PersonalInformationBean.class);
                // Only code 200 updates the views. Any other code shows the server message as a
                // toast and leaves the views unchanged.
                if (personalInformationBean.code == 200) {
                    if (personalInformationBean.data != null) {

                        // The casts assume both date views sit in a RelativeLayout. The margins
                        // set below are raw pixels, not dp.
                        RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) tv_OpenTime.getLayoutParams();
                        RelativeLayout.LayoutParams layoutParams1= (RelativeLayout.LayoutParams) tv_maturityTime.getLayoutParams();

                        // isVip 1 shows the dates with small margins (45 left, 35 right) and renew
                        // labels. Any other value leaves the date texts unchanged, uses margins
                        // 163 and 173, and applies buy labels.
                        if (personalInformationBean.data.isVip == 1) {
                            tv_OpenTime.setText(personalInformationBean.data.vipStartTime);
                            tv_maturityTime.setText(personalInformationBean.data.vipEndTime);

                            layoutParams.leftMargin=45;
                            layoutParams1.rightMargin=35;

                            tv_OpenTime.setLayoutParams(layoutParams);
                            tv_maturityTime.setLayoutParams(layoutParams1);
                            tv_bottm_buy.setText("续费vip");
                            tv_buyVIP.setText("续费vip");
                        } else {

                            layoutParams.leftMargin=163;
                            layoutParams1.rightMargin=173;

                            tv_OpenTime.setLayoutParams(layoutParams);
                            tv_maturityTime.setLayoutParams(layoutParams1);

                            tv_bottm_buy.setText("购买vip");
                            tv_buyVIP.setText("购买vip");
                        }
                    } else {
                        // With no data, only the bottom button gets the buy label; tv_buyVIP keeps
                        // its current text.
                        tv_bottm_buy.setText("购买vip");
                    }
                } else {
                    ToastUtils.show(personalInformationBean.message);

                }

            }
        });

    }

    private void getVipAmount() {
        HttpManager.getInstance().getVipAmount(mContext,"12",new DialogObserver<String>(mContext, false) {
            @Override
            protected void onBaseNext(String result) {
                Gson gson = new Gson();
                VipAmountBean vipAmountBean = gson.fromJson(result, VipAmountBean.class);
                // Builds the label as the currency sign, then the vipAmount value, then the
                // per-year suffix; an amount of 198 gives ￥198/年.
                tv_Amount.setText("￥"+vipAmountBean.data.vipAmount+"/年");

            }
        });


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

    @OnClick({R.id.tv_bottm_buy, R.id.tv_buyVIP})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_bottm_buy:
            case R.id.tv_buyVIP:

                // Both buttons share this branch; navigation happens only when
                // ClickUtil.isFastClick() returns true.
                if (ClickUtil.isFastClick()) {
                    UIManager.turnToAct(getContext(), OpenVipActivity.class);
                }
                break;
        }
    }
}
