/*
 * Fills ForgetPwdActivity's view fields from a root view and wires two click listeners; the
 * activity-only constructor uses the window's decor view as that root. Each lookup is required, so
 * a layout missing one of these ids fails at bind time rather than later. unbind() may be called
 * once, and it clears every field and listener.
 */
package com.lantavio.tender.activity.HomeFeatures;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lantavio.tender.R;
import com.lantavio.tender.utils.ZTTitleBar;

/**
 * Binds ForgetPwdActivity's views and routes the tv_regist and tv_verification_code clicks to its
 * onViewClicked. unbind() reverses the binding.
 */
public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  /**
   * view7f0904c4 and view7f0904dc keep the tv_regist and tv_verification_code views so that
   * unbind() can detach their listeners after the activity's own fields are nulled.
   */
  private View view7f0904c4;
  private View view7f0904dc;

  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds in field order, and both clickable views call target.onViewClicked. The debouncing
   * listener drops a repeat click that arrives before it re-enables itself.
   */
  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.ForgetPwdTopPad = Utils.findRequiredViewAsType(source, R.id.ForgetPwdTopPad, "field 'ForgetPwdTopPad'", FrameLayout.class);
    target.ForgetPwdTitleBar = Utils.findRequiredViewAsType(source, R.id.ForgetPwdTitleBar, "field 'ForgetPwdTitleBar'", ZTTitleBar.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    // The description string appears in the exception message if source has no view with this id.
    view = Utils.findRequiredView(source, R.id.tv_regist, "field 'tvRegist' and method 'onViewClicked'");
    target.tvRegist = Utils.castView(view, R.id.tv_regist, "field 'tvRegist'", TextView.class);
    view7f0904c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etVerification = Utils.findRequiredViewAsType(source, R.id.et_verification, "field 'etVerification'", EditText.class);
    target.etPwdConfirm = Utils.findRequiredViewAsType(source, R.id.et_pwd_confirm, "field 'etPwdConfirm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_verification_code, "field 'btVerificationCode' and method 'onViewClicked'");
    target.btVerificationCode = Utils.castView(view, R.id.tv_verification_code, "field 'btVerificationCode'", Button.class);
    view7f0904dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPwdActivity target = this.target;
    // A second unbind() throws here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ForgetPwdTopPad = null;
    target.ForgetPwdTitleBar = null;
    target.etPhone = null;
    target.etPwd = null;
    target.tvRegist = null;
    target.etVerification = null;
    target.etPwdConfirm = null;
    target.btVerificationCode = null;

    // Removing the listeners releases the anonymous classes' reference to target.
    view7f0904c4.setOnClickListener(null);
    view7f0904c4 = null;
    view7f0904dc.setOnClickListener(null);
    view7f0904dc = null;
  }
}
