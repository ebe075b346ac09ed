/*
 * Binds WXLoginBindTelActivity's five view fields and routes taps on the code button and on
 * tv_regist to onViewClicked, which dispatches on the view id. tv_regist has no field; only its
 * view is kept, so its listener can be removed later. The one-argument constructor uses the
 * activity's window decor view as the search root. unbind nulls every field and detaches both
 * click listeners, and a second call throws IllegalStateException.
 */
package com.lantavio.tender.activity.HomeFeatures;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lantavio.tender.R;
import com.lantavio.tender.utils.ZTTitleBar;

public class WXLoginBindTelActivity_ViewBinding implements Unbinder {
  private WXLoginBindTelActivity target;

  /**
   * This view and the next one are each held so that unbind can detach the listener from the view
   * that received it.
   */
  private View view7f0904dc;

  private View view7f0904c4;

  public WXLoginBindTelActivity_ViewBinding(WXLoginBindTelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WXLoginBindTelActivity_ViewBinding(final WXLoginBindTelActivity target, View source) {
    this.target = target;

    View view;
    target.WXLoginBindTelTopPad = Utils.findRequiredViewAsType(source, R.id.WXLoginBindTelTopPad, "field 'WXLoginBindTelTopPad'", FrameLayout.class);
    target.WXLoginBindTelTitleBar = Utils.findRequiredViewAsType(source, R.id.WXLoginBindTelTitleBar, "field 'WXLoginBindTelTitleBar'", ZTTitleBar.class);
    // The same view object becomes both the btVerificationCode field and a click source. castView
    // checks that it really is a Button.
    view = Utils.findRequiredView(source, R.id.tv_verification_code, "field 'btVerificationCode' and method 'onViewClicked'");
    target.btVerificationCode = Utils.castView(view, R.id.tv_verification_code, "field 'btVerificationCode'", Button.class);
    view7f0904dc = view;
    // Debouncing drops rapid repeat taps before they reach onViewClicked, which then applies its
    // own ClickUtil check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etVerification = Utils.findRequiredViewAsType(source, R.id.et_verification, "field 'etVerification'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // tv_regist is looked up only for its click, but as a required view it still fails binding if
    // absent from the layout.
    view = Utils.findRequiredView(source, R.id.tv_regist, "method 'onViewClicked'");
    view7f0904c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WXLoginBindTelActivity target = this.target;
    // target becomes null on the first unbind, so this check rejects every later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.WXLoginBindTelTopPad = null;
    target.WXLoginBindTelTitleBar = null;
    target.btVerificationCode = null;
    target.etVerification = null;
    target.etPhone = null;

    // Clearing the listeners stops late taps from calling onViewClicked on an activity whose
    // fields are already null.
    view7f0904dc.setOnClickListener(null);
    view7f0904dc = null;
    view7f0904c4.setOnClickListener(null);
    view7f0904c4 = null;
  }
}
