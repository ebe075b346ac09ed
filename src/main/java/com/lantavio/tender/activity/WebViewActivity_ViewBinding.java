/*
 * Fills WebViewActivity's three view fields by looking each id up in a view tree, and nulls them
 * again on unbind. BaseActivity keeps the Unbinder returned by ButterKnife.bind and calls unbind
 * from its onDestroy.
 */
package com.lantavio.tender.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantavio.tender.R;
import com.lantavio.tender.utils.ZTTitleBar;

/**
 * Binds the three view fields of WebViewActivity from activity_web_view.
 */
public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  public WebViewActivity_ViewBinding(WebViewActivity target) {
    // This form searches the window's decor view, so it only works after setContentView; otherwise
    // the required lookups fail and throw.
    this(target, target.getWindow().getDecorView());
  }

  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    target.WebViewTopPad = Utils.findRequiredViewAsType(source, R.id.WebViewTopPad, "field 'WebViewTopPad'", FrameLayout.class);
    target.WebViewTitleBar = Utils.findRequiredViewAsType(source, R.id.WebViewTitleBar, "field 'WebViewTitleBar'", ZTTitleBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    // The target is cleared on the first call, so a second unbind throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.WebViewTopPad = null;
    target.WebViewTitleBar = null;
    target.mWebView = null;
  }
}
