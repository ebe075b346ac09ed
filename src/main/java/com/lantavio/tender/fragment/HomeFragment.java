/*
 * Runs the home tab. At startup it pads the top container below the status bar, then requests the
 * banner list and the notice list from HttpManager. The banner list fills the RoundBanner carousel
 * and, while MainActivity is in the foreground, opens one popup dialog per popup entry. The notice
 * list fills the MarqueeView ticker. Taps on a carousel image, a ticker line or a popup image
 * fetch that item's details and dispatch on its actionId to a toast, an H5 page, a large picture
 * or jumpActivity, which maps a text key to a screen or an H5 URL. The fixed shortcut views bound
 * by ButterKnife go straight to their targets through onClick. mImgBannerList is the shared state
 * that links carousel positions to the banner ids used for detail lookups.
 */
package com.lantavio.tender.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.sunfusheng.marqueeview.MarqueeView;
import com.lantavio.tender.R;
import com.lantavio.tender.RuntimeHelper;
import com.lantavio.tender.activity.HomeFeatures.BIMproductionActivity;
import com.lantavio.tender.activity.HomeFeatures.CAHandlingActivity;
import com.lantavio.tender.activity.HomeFeatures.CalculationActivity;
import com.lantavio.tender.activity.HomeFeatures.ChargeCalculationActivity;
import com.lantavio.tender.activity.HomeFeatures.CheckEnterpriseAndroidActivity;
import com.lantavio.tender.activity.HomeFeatures.ContractTemplateActivity;
import com.lantavio.tender.activity.HomeFeatures.DarkLabelActivity;
import com.lantavio.tender.activity.HomeFeatures.GuaranteeActivity;
import com.lantavio.tender.activity.HomeFeatures.IndustryNewsActivity;
import com.lantavio.tender.activity.HomeFeatures.InvoicingListActivity;
import com.lantavio.tender.activity.HomeFeatures.LawsRegulationsActivity;
import com.lantavio.tender.activity.HomeFeatures.MyProfileActivity;
import com.lantavio.tender.activity.HomeFeatures.MyProjectActivity;
import com.lantavio.tender.activity.HomeFeatures.MyReminderActivity;
import com.lantavio.tender.activity.HomeFeatures.QualificationActivity;
import com.lantavio.tender.activity.HomeFeatures.SignReviewProjectActivity;
import com.lantavio.tender.activity.HomeFeatures.TenderDocumentActivity;
import com.lantavio.tender.activity.HomeFeatures.TenderPurchaseActivity;
import com.lantavio.tender.activity.HomeFeatures.TenderWritingActivity;
import com.lantavio.tender.activity.MainActivity;
import com.lantavio.tender.activity.MineActivity.MyVIPActivity;
import com.lantavio.tender.base.BaseFragment;
import com.lantavio.tender.bean.BannerImgDetailsBean;
import com.lantavio.tender.bean.HomeBannerListBean;
import com.lantavio.tender.bean.MarqueeDetailsBean;
import com.lantavio.tender.bean.NoticesListBean;
import com.lantavio.tender.bean.SetTab;
import com.lantavio.tender.customview.RoundedImageView;
import com.lantavio.tender.customview.round_banner.ImageLoaderInterface;
import com.lantavio.tender.customview.round_banner.OnBannerListener;
import com.lantavio.tender.customview.round_banner.RoundBanner;
import com.lantavio.tender.network.Api;
import com.lantavio.tender.network.HttpManager;
import com.lantavio.tender.network.subscriber.DialogObserver;
import com.lantavio.tender.utils.AppActivityManager;
import com.lantavio.tender.utils.ClickUtil;
import com.lantavio.tender.utils.JumpUtils;
import com.lantavio.tender.utils.UIManager;
import com.lantavio.tender.utils.UserConfig;
import com.lantavio.tender.utils.glide.GlideUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * BaseFragment calls the overridden hooks setContentView, initArguments, initCircle and
 * getEventinfo, and initCircle is the one that starts work here. Only the banner response writes
 * the two lists below: mImgBannerList holds the carousel entries in display order and mImgPopList
 * the popup entries.
 */
public class HomeFragment extends BaseFragment {

    /**
     * Top container whose top padding initCircle sets, so that the content starts below the status
     * bar.
     */
    @BindView(R.id.m_sy_Pad)
    FrameLayout m_sy_Pad;
    /**
     * Ticker filled with notice titles by the second request in requestBannerList. Its item click
     * looks up the notice at the same position.
     */
    @BindView(R.id.tvMsg)
    MarqueeView marqueeText;
    // 首页轮播图
    List<HomeBannerListBean.DataBean> mImgBannerList = new ArrayList<>();
    // 首页弹窗
    List<HomeBannerListBean.DataBean> mImgPopList = new ArrayList<>();

    /**
     * The layout must contain every view id bound with BindView and listed in the OnClick
     * annotation below, or ButterKnife cannot bind them.
     */
    @Override
    protected int setContentView() {
        return R.layout.fragment_new_home;
    }

    /**
     * Stores the given text under the "title" argument key. initArguments is empty and nothing in
     * this class reads the arguments, so the value does not change this screen.
     */
    public static HomeFragment newInstance(String content) {
        Bundle bundle = new Bundle();
        bundle.putString("title", content);
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initArguments(Bundle arguments) {
    }

    /**
     * Setup runs in this order: status bar style, top padding, then the network requests. The
     * bound views must therefore already exist when this is called.
     */
    @Override
    protected void initCircle() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        // Padding is in pixels. A reported status bar height of 0 falls back to 20, and any other
        // value is used as is, so a height of 63 gives a top padding of 63.
        m_sy_Pad.setPadding(0, getStatusBarHeight(getActivity())==0?20:getStatusBarHeight(getActivity()), 0,0);
        // 首页轮播图
        requestBannerList();
    }

    /**
     * initBanner configures and starts this carousel once the banner response arrives. Until then
     * it has no images.
     */
    @BindView(R.id.mBanner)
    RoundBanner mBanner;



    /**
     * 首页轮播图
     */
    private void requestBannerList() {
        // Sends two separate requests, banners first and notices second. Each callback updates
        // only its own view, and neither reads the other's results.
        HttpManager.getInstance().BannerList(mContext, new DialogObserver<String>(mContext, false) {
            @Override
            protected void onBaseNext(String data) {
                // Any exception thrown while parsing or walking the response, such as one from a
                // null data list, lands in the empty catch below. Processing stops at that point
                // and the carousel is not started.
                try {
                    HomeBannerListBean homeBannerListBean = new Gson().fromJson(data, HomeBannerListBean.class);
                    // banner_Image and emptyList are filled in step, one URL and one blank title
                    // per carousel slide. This gives initBanner two lists of the same length.
                    List<String> banner_Image = new ArrayList<>();
                    List<String> emptyList = new ArrayList<>();
                    if (homeBannerListBean.data.size() > 0) {
                        // Both lists are cleared before refilling, so a repeated response replaces
                        // the earlier entries instead of appending to them.
                        mImgBannerList.clear();
                        mImgPopList.clear();
                        for (int i = 0; i < homeBannerListBean.data.size(); i++) {
                            // Banner entries are split by imgType: "0" goes to the carousel and
                            // "1" to the popup; any other value is skipped. The carousel click
                            // uses the same position as an index into mImgBannerList, so
                            // banner_Image and mImgBannerList must stay filled in the same
                            // order.
                            if (homeBannerListBean.data.get(i).imgType.equals("0")) {
                                banner_Image.add(homeBannerListBean.data.get(i).url);
                                emptyList.add("");
                                mImgBannerList.add(homeBannerListBean.data.get(i));
                            } else if (homeBannerListBean.data.get(i).imgType.equals("1")) {
                                // A popup opens only while MainActivity is in the foreground, but
                                // the entry is recorded in mImgPopList either way. Each type "1"
                                // entry opens its own dialog, so two such entries show two
                                // dialogs.
                                if (AppActivityManager.isForeground(getContext(), MainActivity.class.getName())) {
                                    // The entry's id goes with the url so that a tap on the popup
                                    // can fetch the details of that same entry.
                                    popDialog(homeBannerListBean.data.get(i).url, homeBannerListBean.data.get(i).id);
                                }
                                mImgPopList.add(homeBannerListBean.data.get(i));
                            }
                        }
                    } else {
                        // When the server returns no entries, a single placeholder image with one
                        // blank title is shown. mImgBannerList stays empty in that case, so
                        // tapping the placeholder does nothing.
                        banner_Image.add("https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fa0.att.hudong.com%2F52%2F62%2F31300542679117141195629117826.jpg&refer=http%3A%2F%2Fa0.att.hudong.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1613735611&t=6820c191bb7a2a9491b7118d6fdc0725");
                        emptyList.add("");
                    }

                    // Called for both branches, so the carousel starts with either the server
                    // images or the single placeholder. The listener reads mImgBannerList at tap
                    // time, not at setup.
                    initBanner(mBanner, banner_Image, emptyList, new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            // Each action below runs only when ClickUtil.isFastClick() returns
                            // true. When it returns false the tap is ignored.
                            if (ClickUtil.isFastClick()) {
                                if (mImgBannerList.size() > 0) {
                                    // 查询轮播图详情
                                    HttpManager.getInstance().getBannerImgDetails(mContext, mImgBannerList.get(position).id, new DialogObserver<String>(mContext, false) {
                                        @Override
                                        protected void onBaseNext(String data) {
                                            // This parse has no try block. A details response is
                                            // acted on only when its data object is non-null, and
                                            // otherwise the tap has no effect.
                                            BannerImgDetailsBean bannerDetailsBean = new Gson().fromJson(data, BannerImgDetailsBean.class);
                                            if(bannerDetailsBean.data != null){
                                                // actionId "1" shows actionParam as a toast, "2"
                                                // opens actionParam as an H5 page, "3" shows it as a
                                                // large picture and "4" routes it through
                                                // jumpActivity. Any other id does nothing.
                                                if(bannerDetailsBean.data.actionId.equals("1")){
                                                    ToastUtils.show(bannerDetailsBean.data.actionParam);
                                                }else if(bannerDetailsBean.data.actionId.equals("2")){
                                                    JumpUtils.jumpHomeSignReviewH5(mContext, bannerDetailsBean.data.actionParam, "announcement_key", false,false);
                                                }else if(bannerDetailsBean.data.actionId.equals("3")){
                                                    // The current time in milliseconds is added as a
                                                    // query string, so pic.png becomes pic.png?<millis>
                                                    // and each open requests a distinct URL.
                                                    JumpUtils.jumpBigPictureAct(mContext, bannerDetailsBean.data.actionParam+"?"+System.currentTimeMillis(), false);
                                                }else if(bannerDetailsBean.data.actionId.equals("4")){
                                                    // For actionId "4", actionParam carries a jump key
                                                    // such as "baoming" or "MyVIPActivity", which
                                                    // jumpActivity resolves to a destination.
                                                    String markId = bannerDetailsBean.data.actionParam;
                                                    jumpActivity(markId);
                                                }
                                            }
                                        }
                                    });
                                }

                            }
                        }
                    });
                } catch (Exception e) {

                }
            }
        });
        //轮播信息
        HttpManager.getInstance().getnoticesList(mContext, new DialogObserver<String>(mContext, false) {
            @Override
            protected void onBaseNext(String data) {
                // As with banners, a parse failure or any other exception here is caught and
                // ignored, and the ticker keeps what it showed before.
                try {
                    NoticesListBean noticesListBean = new Gson().fromJson(data, NoticesListBean.class);
                    List<String> mList = new ArrayList<>();
                    // With no notices the ticker shows one fixed slogan instead. That line has no
                    // matching notice, so the click handler below skips it by testing the same
                    // condition.
                    if (noticesListBean.data != null && noticesListBean.data.size() > 0) {
                        mList.clear();
                        for (int i = 0; i < noticesListBean.data.size(); i++) {
                            // Only the titles go to the ticker. The ids stay in noticesListBean
                            // for the click lookup.
                            mList.add(noticesListBean.data.get(i).title);
                        }
                    } else {
                        mList.add("招标投标从此简单便捷");
                    }
                    // Titles are passed in server order, so a ticker position equals the index
                    // into noticesListBean.data.
                    marqueeText.startWithList(mList);
                    marqueeText.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position, TextView textView) {
                            // The listener keeps the noticesListBean of this response, so a tap
                            // looks up the notice from the same list that produced the ticker
                            // text.
                            if (noticesListBean.data != null && noticesListBean.data.size() > 0) {
                                // 查询滚动条详情
                                HttpManager.getInstance().getMarqueeDetails(mContext, noticesListBean.data.get(position).id, new DialogObserver<String>(mContext, false) {
                                    @Override
                                    protected void onBaseNext(String data) {
                                        // Marquee details carry the same actionId and actionParam
                                        // pair as banner details. A null data object means the tap
                                        // does nothing.
                                        MarqueeDetailsBean marqueeDetailsBean = new Gson().fromJson(data, MarqueeDetailsBean.class);
                                        if(marqueeDetailsBean.data != null){
                                            // Same actionId dispatch as the banner: toast, H5
                                            // page, large picture with a cache-busting timestamp,
                                            // or jumpActivity.
                                            if(marqueeDetailsBean.data.actionId.equals("1")){
                                                ToastUtils.show(marqueeDetailsBean.data.actionParam);
                                            }else if(marqueeDetailsBean.data.actionId.equals("2")){
                                                JumpUtils.jumpHomeSignReviewH5(mContext, marqueeDetailsBean.data.actionParam, "announcement_key", false,false);
                                            }else if(marqueeDetailsBean.data.actionId.equals("3")){
                                                JumpUtils.jumpBigPictureAct(mContext, marqueeDetailsBean.data.actionParam+"?"+System.currentTimeMillis(), false);
                                            }else if(marqueeDetailsBean.data.actionId.equals("4")){
                                                String markId = marqueeDetailsBean.data.actionParam;
                                                jumpActivity(markId);
                                            }
                                        }
                                    }
                                });
                            }
                        }
                    });
                } catch (Exception w) {

                }
            }
        });

    }

    /**
     * Maps a text key taken from a detail response's actionParam to a destination. Most keys open
     * a native screen through UIManager.turnToAct. Some open H5 pages whose URL carries the
     * current login token from UserConfig as sessionId, read at call time. "保函订单" opens
     * Api.GUARANTEE_H5 followed by the user's phone. An unknown key does nothing. markId must not
     * be null, because equals is called on it first.
     */
    private void jumpActivity(String markId){
        // Keys are compared exactly and case-sensitively, and the chain stops at the first match,
        // so each key leads to exactly one destination.
        if(markId.equals("baoming")){
            // 我要报名
            UIManager.turnToAct(getContext(), SignReviewProjectActivity.class);
        }else if(markId.equals("chaduishou")){
            // 我要查对手
            UIManager.turnToAct(getContext(), CheckEnterpriseAndroidActivity.class);
        }else if(markId.equals("MyVIPActivity")){
            // 升级vip
            UIManager.turnToAct(getContext(), MyVIPActivity.class);
        }else if(markId.equals("CalculationActivity")){
            // 标书费
            UIManager.turnToAct(getContext(), CalculationActivity.class);
        }else if(markId.equals("MyProjectActivity")){
            // 我的项目
            UIManager.turnToAct(getContext(), MyProjectActivity.class);
        }else if(markId.equals("MyProfileActivity")){
            // 个人中心
            UIManager.turnToAct(getContext(), MyProfileActivity.class);
        }else if(markId.equals("CAHandlingActivity")){
            //CA办理
            UIManager.turnToAct(getContext(), CAHandlingActivity.class);
        }else if(markId.equals("MyReminderActivity")){
            //提醒
            UIManager.turnToAct(getContext(), MyReminderActivity.class);
        }else if(markId.equals("审批项目")){
            //审批项目
            JumpUtils.jumpHomeSignReviewH5(mContext, "https://www.tender-portal.example/wxgzh/dists/index.html#/baList?sessionId="+ UserConfig.getInstance().getToken(), "", false, false);
        }else if(markId.equals("中标公告")){
            //中标公告
            JumpUtils.jumpHomeSignReviewH5(mContext, "https://www.tender-portal.example/wxgzh/dists/index.html#/sc/zhongbiao?sessionId="+UserConfig.getInstance().getToken(), "", false, false);
        }else if(markId.equals("招标公告")){
            //招标公告
            JumpUtils.jumpHomeSignReviewH5(mContext, "https://www.tender-portal.example/wxgzh/dists/index.html#/sc/search?sessionId="+UserConfig.getInstance().getToken(), "", false, false);
        }else if(markId.equals("GuaranteeActivity")){
            //缴纳保证金
            UIManager.turnToAct(getContext(), GuaranteeActivity.class);
        }else if(markId.equals("InvoicingListActivity")){
            //开票中心
            UIManager.turnToAct(getContext(), InvoicingListActivity.class);
        }else if(markId.equals("TenderWritingActivity")){
            //标书编写
            UIManager.turnToAct(getContext(), TenderWritingActivity.class);
        }else if(markId.equals("TenderPurchaseActivity")){
            //标书采购
            UIManager.turnToAct(getContext(), TenderPurchaseActivity.class);
        }else if(markId.equals("BIMproductionActivity")){
            //BIM制作
            UIManager.turnToAct(getContext(), BIMproductionActivity.class);
        }else if(markId.equals("DarkLabelActivity")){
            //暗标制作
            UIManager.turnToAct(getContext(), DarkLabelActivity.class);
        }else if(markId.equals("ChargeCalculationActivity")){
            //清单计价
            UIManager.turnToAct(getContext(), ChargeCalculationActivity.class);
        }else if(markId.equals("ContractTemplateActivity")){
            //招标文件
            UIManager.turnToAct(getContext(), ContractTemplateActivity.class);
        }else if(markId.equals("LawsRegulationsActivity")){
            //法律法规
            UIManager.turnToAct(getContext(), LawsRegulationsActivity.class);
        }else if(markId.equals("QualificationActivity")){
            //投标资质
            UIManager.turnToAct(getContext(), QualificationActivity.class);
        }else if(markId.equals("同类比价")){
            //同类比价
            JumpUtils.jumpHomeSignReviewH5(mContext, "https://www.tender-portal.example/wxgzh/dists/index.html#/sc/zhongbiao?sessionId="+UserConfig.getInstance().getToken(), "", false, false);
        }else if(markId.equals("保函订单")){
            //保函订单
            JumpUtils.jumpHomeSignReviewH5(mContext, Api.GUARANTEE_H5+UserConfig.getInstance().getPhone(), "announcement_key", false, false);
        }

    }

    /**
     * ButterKnife sends taps on all of the listed ids to this method. Every case repeats the
     * isFastClick gate and then opens one screen, opens one H5 page or posts one event.
     */
    @OnClick({R.id.CheckEnterprise, R.id.ed_CompanyName, R.id.m_sy_SignReview, R.id.OneClickExpert, R.id.m_sy_reminder, R.id.m_sy_calculation, R.id.m_sy_Myproject, R.id.m_sy_clarification,
            R.id.m_sy_CAprocessing, R.id.m_sy_Tenderwriting, R.id.m_sy_Checkmargin, R.id.all_TenderDocument, R.id.all_LawsRegulations, R.id.m_sy_QualificationReviewn, R.id.tv_purchase,R.id.comparison,
            R.id.m_sy_Document, R.id.tv_BIMproduction, R.id.m_sy_Dark, R.id.tv_ChargeCalculation,R.id.tv_Qualification,R.id.tv_Tenderannouncement,R.id.tv_construction,R.id.tv_Approval,R.id.tv_allqb,
            R.id.img_cds, R.id.li_1, R.id.li_2, R.id.li_3, R.id.li_4, R.id.li_5, R.id.li_6})
    public void onClick(View view) {
        // Cases either call UIManager.turnToAct with getContext() or build an Intent from
        // getActivity() and call startActivity. The Intent-built cases add no extras, and they
        // need the fragment to be attached to an activity.
        switch (view.getId()) {
            // Id names are not a reliable guide to the target. This one opens
            // IndustryNewsActivity, while the enterprise check screen is reached from the group of
            // ids further down.
            case R.id.CheckEnterprise:
                if (ClickUtil.isFastClick()) {
                    // 行业资讯
                    UIManager.turnToAct(getContext(), IndustryNewsActivity.class);
                }
                break;
            case R.id.m_sy_SignReview:
                if (ClickUtil.isFastClick()) {
                    Intent SignReviewIntent = new Intent(getActivity(), SignReviewProjectActivity.class);
                    startActivity(SignReviewIntent);
                }
                break;
            case R.id.m_sy_CAprocessing:
                if (ClickUtil.isFastClick()) {
                    Intent CAprocessing_handling = new Intent(getActivity(), CAHandlingActivity.class);
                    startActivity(CAprocessing_handling);
                }
                break;
            case R.id.m_sy_Myproject:
                if (ClickUtil.isFastClick()) {
                    Intent Myproject_Intent = new Intent(getActivity(), MyProjectActivity.class);
                    startActivity(Myproject_Intent);
                }
                break;
            case R.id.m_sy_reminder:
                if (ClickUtil.isFastClick()) {
                    Intent reminder_Intent = new Intent(getActivity(), MyReminderActivity.class);
                    startActivity(reminder_Intent);
                }
                break;
            case R.id.m_sy_clarification:
                if (ClickUtil.isFastClick()) {
                    Intent Profile_Intent = new Intent(getActivity(), MyProfileActivity.class);
                    startActivity(Profile_Intent);
                }
                break;
            case R.id.m_sy_Checkmargin:
                if (ClickUtil.isFastClick()) {
                    Intent Subscription_Intent = new Intent(getActivity(), GuaranteeActivity.class);
                    startActivity(Subscription_Intent);
                }
                break;
            case R.id.m_sy_calculation:
                if (ClickUtil.isFastClick()) {
                    //标书费计算
                    Intent calculation_Intent = new Intent(getActivity(), CalculationActivity.class);
                    startActivity(calculation_Intent);
                }
                break;
            case R.id.m_sy_QualificationReviewn:
                if (ClickUtil.isFastClick()) {
                    // 开票
                    Intent Invoicing_Intent = new Intent(getActivity(), InvoicingListActivity.class);
                    startActivity(Invoicing_Intent);
                }
                break;
            // OneClickExpert and m_sy_Tenderwriting both open TenderWritingActivity.
            case R.id.OneClickExpert:
                if (ClickUtil.isFastClick()) {
                    // 一键专家
                    Intent Oneclickexpert = new Intent(getActivity(), TenderWritingActivity.class);
                    startActivity(Oneclickexpert);
                }
                break;
            case R.id.m_sy_Tenderwriting:
                if (ClickUtil.isFastClick()) {
                    //标书编写
                    Intent Tenderwriting = new Intent(getActivity(), TenderWritingActivity.class);
                    startActivity(Tenderwriting);
                }
                break;
            case R.id.m_sy_Document:
                if (ClickUtil.isFastClick()) {
                    //标书采购
                    Intent Document = new Intent(getActivity(), TenderPurchaseActivity.class);
                    startActivity(Document);
                }
                break;
            case R.id.m_sy_Dark:
                if (ClickUtil.isFastClick()) {
                    //暗标制作
                    Intent Dark = new Intent(getActivity(), DarkLabelActivity.class);
                    startActivity(Dark);
                }
                break;
            case R.id.tv_ChargeCalculation:
                if (ClickUtil.isFastClick()) {
                    //清单
                    Intent ChargeCalculation = new Intent(getActivity(), ChargeCalculationActivity.class);
                    startActivity(ChargeCalculation);
                }
                break;
            case R.id.tv_BIMproduction:
                if (ClickUtil.isFastClick()) {
                    //BIM制作
                    Intent BIMproduction = new Intent(getActivity(), BIMproductionActivity.class);
                    startActivity(BIMproduction);
                }
                break;
            case R.id.all_LawsRegulations:
                if (ClickUtil.isFastClick()) {
                    // 法律法规
                    UIManager.turnToAct(getContext(), LawsRegulationsActivity.class);
                }
                break;
            case R.id.all_TenderDocument:
                if (ClickUtil.isFastClick()) {
                    //标书
                    UIManager.turnToAct(getContext(), TenderDocumentActivity.class);
                }
                break;
            // Eight ids share one case: the company name field, img_cds and the six li_ items all
            // open the enterprise check screen.
            case R.id.ed_CompanyName:
            case R.id.img_cds:
            case R.id.li_1:
            case R.id.li_2:
            case R.id.li_3:
            case R.id.li_4:
            case R.id.li_5:
            case R.id.li_6:
                if (ClickUtil.isFastClick()) {
                    Intent EnterpriseInfo = new Intent(getActivity(), CheckEnterpriseAndroidActivity.class);
                    startActivity(EnterpriseInfo);
                }
                break;
            // Same H5 pattern as in jumpActivity: the token is read from UserConfig at tap time
            // and appended as sessionId.
            case R.id.tv_purchase:
                if (ClickUtil.isFastClick()) {
                    //中标公告
                    JumpUtils.jumpHomeSignReviewH5(mContext, "https://www.tender-portal.example/wxgzh/dists/index.html#/sc/zhongbiao?sessionId="+UserConfig.getInstance().getToken(), "", false, false);
                }
                break;
            case R.id.tv_Approval:
                if (ClickUtil.isFastClick()) {
                    //审批项目
                    JumpUtils.jumpHomeSignReviewH5(mContext, "https://www.tender-portal.example/wxgzh/dists/index.html#/baList?sessionId="+ UserConfig.getInstance().getToken(), "", false, false);
                }
                break;
            case R.id.tv_Qualification:
                if (ClickUtil.isFastClick()) {
                    //投标资格
                    UIManager.turnToAct(getContext(), QualificationActivity.class);
                }
                break;
            case R.id.tv_Tenderannouncement:
                if (ClickUtil.isFastClick()) {
                    //招标公告
                    JumpUtils.jumpHomeSignReviewH5(mContext, "https://www.tender-portal.example/wxgzh/dists/index.html#/sc/search?sessionId="+UserConfig.getInstance().getToken(), "", false, false);
                }
                break;
            case R.id.comparison:
                if (ClickUtil.isFastClick()) {
                    //同类比价
                    JumpUtils.jumpHomeSignReviewH5(mContext, "https://www.tender-portal.example/wxgzh/dists/index.html#/sc/zhongbiao?sessionId="+UserConfig.getInstance().getToken(), "", false, false);
                }
                break;
            case R.id.tv_construction:
                // Nothing opens when RuntimeHelper.locationProvinceCityData is null. The tap is
                // then consumed with no visible effect.
                if (ClickUtil.isFastClick()) {
                    //工程建设
                    if(RuntimeHelper.locationProvinceCityData != null){
                        // The first element is appended as the area parameter without changes, so
                        // a value of X makes the URL end in &area=X. A null first element falls
                        // back to a fixed default area.
                        if(RuntimeHelper.locationProvinceCityData[0] != null){
                            JumpUtils.jumpHomeSignReviewH5(mContext, "https://www.tender-portal.example/wxgzh/dists/index.html#/njList?sessionId="+UserConfig.getInstance().getToken()+"&area="+RuntimeHelper.locationProvinceCityData[0], "", false, false);
                        }else{
                            JumpUtils.jumpHomeSignReviewH5(mContext, "https://www.tender-portal.example/wxgzh/dists/index.html#/njList?sessionId="+UserConfig.getInstance().getToken()+"&area=北京市", "", false, false);
                        }
                    }
                }
                break;
            case R.id.tv_allqb:
                if(ClickUtil.isFastClick()){
                    // Posts a new SetTab event on the default EventBus. This class does not react
                    // to it, so the result depends on whatever subscriber handles SetTab.
                    EventBus.getDefault().post(new SetTab());
                }
                break;
        }
    }


    /**
     * Required by BaseFragment. This screen ignores the data passed in.
     */
    @Override
    protected void getEventinfo(Object data) {
    }


    // 绑定图片
    private void initBanner(RoundBanner mBanner, List<String> imgUrl, List<String> titles, OnBannerListener listener) {
        // Style, loader, delay, indicator position, images, listener and titles are all set before
        // start(), which comes last so the carousel starts with every setting in place. The caller
        // supplies one title per image.
        mBanner.setBannerStyle(6);
        // A new loader is made on each call. It provides rounded slide views and loads each image
        // through Glide.
        mBanner.setImageLoader(new CustomRoundedImageLoader());
        mBanner.setDelayTime(3000);
        mBanner.setIndicatorGravity(7);
        mBanner.setImages(imgUrl);
        mBanner.setOnBannerListener(listener);
        mBanner.setBannerTitles(titles);
        mBanner.start();
    }

    /**
     * Lets RoundBanner create each slide as a RoundedImageView and fill it with Glide.
     * displayImage casts the view it receives to ImageView, which holds when that view came from
     * createImageView.
     */
    private class CustomRoundedImageLoader implements ImageLoaderInterface {
        @Override
        public void displayImage(Context context, Object path, View imageView) {
            // path is one entry of the list given to setImages, which here is a URL string.
            Glide.with(context).load(path).into((ImageView) imageView);
        }

        @Override
        public ImageView createImageView(Context context) {
            return new RoundedImageView(context);
        }
    }


    /**
     * 首页弹窗
     */
    private void popDialog(String url, final String id) {
        // Each popup keeps its own dialog and banner id: its listeners act on and dismiss that one.
        final Dialog dia = new Dialog(getActivity(), R.style.edit_AlertDialog_style);
        // The dialog layout must provide start_img and img_clear, which are looked up right after
        // setContentView.
        dia.setContentView(R.layout.activity_start_dialog);
        ImageView start_img = dia.findViewById(R.id.start_img);
        ImageView img_clear = dia.findViewById(R.id.img_clear);
        // The current time in milliseconds is appended as a query string, so each popup asks for a
        // distinct URL.
        GlideUtils.getInstance().loadNoCacheImage(getActivity(), url+"?"+System.currentTimeMillis(), start_img);
        // The dialog is shown first and sized afterwards through its window attributes.
        dia.show();
        // Tapping outside the dialog also closes it, in addition to the close icon.
        dia.setCanceledOnTouchOutside(true);
        Display d = getActivity().getWindowManager().getDefaultDisplay();
        android.view.WindowManager.LayoutParams p = dia.getWindow().getAttributes();
        // Height is 70% and width 80% of the default display in pixels, truncated to int. A 1080
        // by 1920 display gives an 864 by 1344 dialog.
        p.height = (int) (d.getHeight() * 0.7);
        p.width = (int) (d.getWidth() * 0.8);
        dia.getWindow().setAttributes(p);
        // Tapping the picture fetches the details for this popup's banner id and runs the same
        // actionId dispatch as a carousel tap.
        start_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 查询轮播图详情
                HttpManager.getInstance().getBannerImgDetails(mContext, id, new DialogObserver<String>(mContext, false) {
                    @Override
                    protected void onBaseNext(String data) {
                        BannerImgDetailsBean bannerDetailsBean = new Gson().fromJson(data, BannerImgDetailsBean.class);
                        if(bannerDetailsBean.data != null){
                            if(bannerDetailsBean.data.actionId.equals("1")){
                                ToastUtils.show(bannerDetailsBean.data.actionParam);
                            }else if(bannerDetailsBean.data.actionId.equals("2")){
                                JumpUtils.jumpHomeSignReviewH5(mContext, bannerDetailsBean.data.actionParam, "announcement_key", false,false);
                            }else if(bannerDetailsBean.data.actionId.equals("3")){
                                JumpUtils.jumpBigPictureAct(mContext, bannerDetailsBean.data.actionParam+"?"+System.currentTimeMillis(), false);
                            }else if(bannerDetailsBean.data.actionId.equals("4")){
                                String markId = bannerDetailsBean.data.actionParam;
                                jumpActivity(markId);

                            }
                            // The dialog is dismissed after the action for any actionId, including
                            // unknown ones, but only when the details had data. Otherwise it stays
                            // open.
                            if (dia != null) {
                                dia.dismiss();
                            }
                        }
                    }
                });
            }
        });
        // The close icon dismisses this dialog without sending any request.
        img_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dia != null) {
                    dia.dismiss();
                }
            }
        });
    }
}
