/*
 * Shows one industry news item: the id passed in the intent is sent to industryInfomation, and the
 * response fills the title, time, area and rich-text body. A field that is missing from the
 * response leaves the layout's own text in place. A non-200 code only shows the server's message
 * as a toast.
 */
package com.lantavio.tender.activity.HomeFeatures;

import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xrichtext.XRichText;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.lantavio.tender.R;
import com.lantavio.tender.base.BaseActivity;
import com.lantavio.tender.bean.IndustryDetailsBean;
import com.lantavio.tender.network.HttpManager;
import com.lantavio.tender.network.subscriber.DialogObserver;
import com.lantavio.tender.utils.StringUtils;
import com.lantavio.tender.utils.ZTTitleBar;

import java.util.List;

public class IndustryDetailsActivity extends BaseActivity {
    @BindView(R.id.IndustryNewsDetailsTopPad)
    FrameLayout IndustryNewsDetailsTopPad;
    @BindView(R.id.IndustryNewsDetailsTitleBar)
    ZTTitleBar IndustryNewsDetailsTitleBar;
    @BindView(R.id.tv_NewsTitle)
    TextView tv_NewsTitle;
    @BindView(R.id.tv_NewsTime)
    TextView tv_NewsTime;
    @BindView(R.id.tv_Newsarea)
    TextView tv_Newsarea;
    @BindView(R.id.richText)
    XRichText richText;
    /**
     * Read from the "id" intent extra and sent unchanged in the detail request; without that extra
     * it stays null.
     */
    private String id;

    @Override
    protected void setListeners() {

    }

    @Override
    protected void initIntent() {
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_industry_details;
    }



    @Override
    protected void initViews() {
        // Same status bar padding as the other screens: a reported height of 0 falls back to 20
        // px.
        IndustryNewsDetailsTopPad.setPadding(0, getStatusBarHeight(getActivity())==0?20:getStatusBarHeight(getActivity()), 0, 0);
        IndustryNewsDetailsTitleBar.setTitle("资讯详情");
        IndustryNewsDetailsTitleBar.setModel(1);
        IndustryNewsDetailsTitleBar.setBack(true);
    }

    @Override
    protected void initDatas() {
        // Sends the id set in initIntent; the handler below fills the views once the response
        // arrives.
        HttpManager.getInstance().industryInfomation(mContext, id, new DialogObserver<String>(mContext,false) {
            @Override
            protected void onBaseNext(String s) {
                IndustryDetailsBean bean = new Gson().fromJson(s, IndustryDetailsBean.class);
                // Each field is checked with StringUtils.isNotNull before it is set, so an absent
                // value does not overwrite what the layout shows.
                if (bean.code == 200) {
                    if (StringUtils.isNotNull(bean.data.title)){
                        tv_NewsTitle.setText(bean.data.title);
                    }
                    if (StringUtils.isNotNull(bean.data.addTime)){
                        tv_NewsTime.setText(bean.data.addTime);
                    }
                    if (StringUtils.isNotNull(bean.data.content)){
                        richText.callback(new XRichText.Callback() {
                            @Override
                            public boolean onLinkClick(String url) {
                                return false;
                            }

                            @Override
                            public void onImageClick(List<String> images, int position) {

                            }

                            @Override
                            public void onFix(XRichText.ImageHolder holder) {
                                // Images cycle through three alignments by position: positions 0,
                                // 1, 2, 3 get LEFT, CENTER, RIGHT, LEFT. Every image is then sized
                                // to 550 by 400, whatever its own size.
                                if (holder.getPosition()%3==0){
                                    holder.setStyle(XRichText.Style.LEFT);
                                }else if (holder.getPosition()%3==1){
                                    holder.setStyle(XRichText.Style.CENTER);
                                }else {
                                    holder.setStyle(XRichText.Style.RIGHT);
                                }
                                holder.setWidth(550);
                                holder.setHeight(400);
                            }
                        }).text(bean.data.content);
                    }
                    if (StringUtils.isNotNull(bean.data.areaName)){
                        tv_Newsarea.setText(bean.data.areaName);
                    }
                } else {
                    // On a non-200 code no view is filled; only the server message is shown.
                    ToastUtils.show(bean.message);
                }
            }
        });
    }

    @Override
    protected void getEventinfo(Object message) {

    }

    @Override
    protected void onWifiChangeTo4G() {

    }

    @Override
    protected void onNotNetwork() {

    }

    @Override
    protected void on4GChangeToWifi() {

    }

    @Override
    protected void setProgress() {

    }
}
