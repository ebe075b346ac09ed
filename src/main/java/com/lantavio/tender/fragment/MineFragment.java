/*
 * Shows the user's profile screen: the cache size, the bound phone number, and entries that open
 * other screens, log out or clear the cache. initCircle fills the cache and phone labels and sets
 * up pull-to-refresh so that a refresh recomputes the cache size. getEventinfo re-reads the phone
 * from UserConfig when an UpdateTelBean event arrives, so the label follows a rebinding made
 * elsewhere. Taps on every bound view arrive in onClick, which switches on the view id to pick an
 * action.
 */
package com.lantavio.tender.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lantavio.tender.R;
import com.lantavio.tender.activity.HomeFeatures.InvoicingListActivity;
import com.lantavio.tender.activity.HomeFeatures.WXLoginBindTelActivity;
import com.lantavio.tender.activity.MineActivity.AboutUsActivity;
import com.lantavio.tender.activity.MineActivity.MyRefundApplicationActivity;
import com.lantavio.tender.activity.MineActivity.MyVIPActivity;
import com.lantavio.tender.activity.MineActivity.OpinionBackActivity;
import com.lantavio.tender.activity.MineActivity.PersonalInformationActivity;
import com.lantavio.tender.base.BaseFragment;
import com.lantavio.tender.bean.UpdateTelBean;
import com.lantavio.tender.network.Api;
import com.lantavio.tender.network.HttpManager;
import com.lantavio.tender.network.subscriber.DialogObserver;
import com.lantavio.tender.utils.CacheUtil;
import com.lantavio.tender.utils.ClickUtil;
import com.lantavio.tender.utils.JumpUtils;
import com.lantavio.tender.utils.StringUtils;
import com.lantavio.tender.utils.UIManager;
import com.lantavio.tender.utils.UserConfig;

import org.json.JSONObject;

public class MineFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.smartrefresh)
    SmartRefreshLayout smartrefresh;
    /**
     * Holds the total cache size from CacheUtil, or "0 M" when StringUtils.isNotNull rejects that
     * size; cleanCacheRes also sets it to "0 M".
     */
    @BindView(R.id.cacheTv)
    TextView cacheTv;
    @BindView(R.id.myPositionTv)
    TextView myPositionTv;
    @BindView(R.id.myHeaderImg)
    ImageView myHeaderImg;
    /**
     * The title is stored under the key "title", but initArguments is empty, so nothing in this
     * class reads it back.
     */
    public static MineFragment newInstance(String title) {
        MineFragment fragment = new MineFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initCircle() {
        // With load-more off, only a pull-down refresh fires, which is why onLoadMore is left
        // empty.
        smartrefresh.setEnableLoadMore(false);


        // Any exception from computing the cache size is caught and printed, and the label keeps
        // its layout text.
        try {
            cacheTv.setText(StringUtils.isNotNull(CacheUtil.getTotalCacheSize(getContext()))?CacheUtil.getTotalCacheSize(getContext()):"0 M");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The label shows the stored number, or the placeholder literal when there is none; the
        // myPositionTv case in onClick compares the label with the same literal, so the two
        // strings must stay identical.
        String mTel = UserConfig.getInstance().getPhone();
        if(StringUtils.isNotNull(mTel)) {
            myPositionTv.setText(mTel);
        } else {
            myPositionTv.setText("去绑定手机号");
        }



        smartrefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                try {
                    cacheTv.setText(StringUtils.isNotNull(CacheUtil.getTotalCacheSize(getContext()))?CacheUtil.getTotalCacheSize(getContext()):"0 M");
                    // finishRefresh sits inside the try after setText, so if computing the cache
                    // size throws, this call is skipped.
                    smartrefresh.finishRefresh();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }


    @Override
    protected void getEventinfo(Object info) {
        // Any other event type is ignored.
        if (info instanceof UpdateTelBean) {
            String mTel = UserConfig.getInstance().getPhone();
            if(StringUtils.isNotNull(mTel)) {
                myPositionTv.setText(mTel);
            } else {
                myPositionTv.setText("去绑定手机号");
            }
        }
    }

    @Override
    protected void initArguments(Bundle bundle) {
    }

    /**
     * Every id listed here needs a matching case in the switch, or its taps fall through to
     * default and do nothing.
     */
    @OnClick({R.id.tvMyVip, R.id.tvMyrefund, R.id.tvAddressManagement, R.id.tvMySettings, R.id.tv_GuaranteeOrder, R.id.cleanCacheRes
    , R.id.tvMyOn,R.id.tvMyInvoice,R.id.tvOpinionBack,R.id.quitLoginBack, R.id.myPositionTv})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.quitLoginBack:
                // Each throttled case acts only when ClickUtil.isFastClick() returns true, so
                // repeated taps in quick succession are dropped.
                if (ClickUtil.isFastClick()) {
                    // The response is parsed as JSON. A "code" of 200 sends the user to the login
                    // screen, and any other code shows the server's "message" as a toast. Parse
                    // errors are printed and swallowed, which leaves the user on this screen.
                    HttpManager.getInstance().logout(mContext, new DialogObserver<String>(mContext,false) {
                        @Override
                        protected void onBaseNext(String json) {
                            try {
                                JSONObject jsonObject = new JSONObject(json);
                                int code = jsonObject.getInt("code");
                                if (code == 200) {
                                    JumpUtils.jumpLogin(MineFragment.this.getContext(),true,"");
                                } else {
                                    ToastUtils.show(jsonObject.getString("message"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
                break;
            case R.id.tvAddressManagement:
                if (ClickUtil.isFastClick()) {
                    UIManager.turnToAct(mContext, PersonalInformationActivity.class);
                }
                break;
            case R.id.tvMyOn:
                if (ClickUtil.isFastClick()) {
                    UIManager.turnToAct(mContext, AboutUsActivity.class);
                }
                break;
            case R.id.tvMyInvoice:
                if (ClickUtil.isFastClick()) {
                    UIManager.turnToAct(mContext, InvoicingListActivity.class);
                }
                break;
            case R.id.tvOpinionBack:
                if (ClickUtil.isFastClick()) {
                    UIManager.turnToAct(mContext, OpinionBackActivity.class);
                }
                break;
            // This case has no throttle, and it sets the label straight to "0 M" instead of
            // recomputing the size.
            case R.id.cleanCacheRes:
                CacheUtil.clearAllCache(getContext());
                cacheTv.setText("0 M");
                ToastUtils.show("缓存清理成功");
                break;
            case R.id.tvMyrefund:
                if (ClickUtil.isFastClick()) {
                        UIManager.turnToAct(mContext, MyRefundApplicationActivity.class);
                }
                break;
            case R.id.tv_GuaranteeOrder:
                if (ClickUtil.isFastClick()) {
                    // The page URL is Api.GUARANTEE_H5 with the stored phone appended directly,
                    // with no separator.
                    JumpUtils.jumpHomeSignReviewH5(mContext, Api.GUARANTEE_H5 +UserConfig.getInstance().getPhone(),"announcement_key", false, false);
                }
                break;
            case R.id.tvMyVip:
                if (ClickUtil.isFastClick()) {
                    UIManager.turnToAct(mContext, MyVIPActivity.class);
                }
                break;
            case R.id.myPositionTv:
                // The bind screen opens only while the label shows the placeholder, that is, when
                // no phone was stored. Once a number is shown, tapping does nothing. This case has
                // no throttle.
                String mTel = myPositionTv.getText().toString();
                if(mTel.equals("去绑定手机号")) {
                    startActivity(new Intent(mActivity, WXLoginBindTelActivity.class));
                }
                break;


            case R.id.tvMySettings:
                // Settings has no action yet; only the click throttle is updated
                ClickUtil.isFastClick();
                break;
            default:
                break;
        }

    }

}
