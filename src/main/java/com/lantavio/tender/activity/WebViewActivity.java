/*
 * Shows one web page inside the app under a back-enabled title bar. BaseActivity's onCreate calls
 * initIntent first, which copies the url and title extras into fields. It then calls initViews,
 * which pads the top below the status bar, sets up the title bar and loads the page. onDestroy
 * tears the WebView down before the base class unbinds the views.
 */
package com.lantavio.tender.activity;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.lantavio.tender.R;
import com.lantavio.tender.base.BaseActivity;
import com.lantavio.tender.utils.StringUtils;
import com.lantavio.tender.utils.ZTTitleBar;

/**
 * The in-app web page that JumpUtils.jumpHomeSignReviewH5 opens: extra "url" is loaded with
 * JavaScript on, extra "title" is the title; the "announcement_key" that HomeFragment passes in
 * the title's place shows none.
 */
public class WebViewActivity extends BaseActivity {
    @BindView(R.id.WebViewTopPad)
    FrameLayout WebViewTopPad;
    @BindView(R.id.WebViewTitleBar)
    ZTTitleBar WebViewTitleBar;
    @BindView(R.id.mWebView)
    WebView mWebView;
    private String url;
    private String title;

    @Override
    protected int initLayout() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initIntent() {
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
    }

    @Override
    protected void initViews() {
        // Keeps the title bar clear of the status bar; when getStatusBarHeight finds no platform
        // dimen it returns 0, and 20 pixels are used instead.
        WebViewTopPad.setPadding(0, getStatusBarHeight(getActivity()) == 0 ? 20 : getStatusBarHeight(getActivity()), 0, 0);
        WebViewTitleBar.setTitle("announcement_key".equals(title) ? "" : title);
        WebViewTitleBar.setModel(1);
        WebViewTitleBar.setBack(true);

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        // DOM storage is on so that pages using localStorage or sessionStorage can work.
        settings.setDomStorageEnabled(true);
        // Links open inside this page rather than in an outside browser.
        mWebView.setWebViewClient(new WebViewClient());
        // When StringUtils.isNotNull rejects the url, nothing is loaded and the page stays blank
        // under its title.
        if (StringUtils.isNotNull(url)) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    protected void onDestroy() {
        // This must run before super.onDestroy, because the base class's unbind sets mWebView to
        // null.
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void setProgress() {

    }

    @Override
    protected void getEventinfo(Object info) {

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
