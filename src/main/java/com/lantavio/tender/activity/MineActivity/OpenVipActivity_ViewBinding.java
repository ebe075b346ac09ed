/*
 * Wires the views of OpenVipActivity's layout into the activity's fields and routes clicks from
 * six views to the activity's onClick, then undoes both in unbind. The constructor looks up each
 * required view by id inside a source view (the window's decor view when only the activity is
 * given) and casts it to the field's type. For each clickable view it also keeps its own
 * reference, so unbind can detach the listener after the activity's fields are nulled. unbind may
 * run only once, because it clears target and a second call throws.
 */
package com.lantavio.tender.activity.MineActivity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lantavio.tender.R;
import com.lantavio.tender.utils.ZTTitleBar;

public class OpenVipActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  private OpenVipActivity target;

  /**
   * This and the five fields below each hold one clickable view, including the confirm view that
   * has no activity field, so unbind can remove its listener.
   */
  private View view2131297465;

  private View view2131296377;

  private View view2131296378;

  private View view2131296379;

  private View view2131296353;

  private View view2131297496;

  /**
   * Binds against the whole window, so the activity's layout must already be set when this runs.
   */
  public OpenVipActivity_ViewBinding(OpenVipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing or the view has a different type; the description
   * string names the field or method in that error.
   */
  public OpenVipActivity_ViewBinding(final OpenVipActivity target, View source) {
    this.target = target;

    View view;
    target.PayVipPad = Utils.findRequiredViewAsType(source, R.id.PayVipPad, "field 'PayVipPad'", FrameLayout.class);
    target.PayVipTitleBar = Utils.findRequiredViewAsType(source, R.id.PayVipTitleBar, "field 'PayVipTitleBar'", ZTTitleBar.class);
    target.tv_ActivationFee = Utils.findRequiredViewAsType(source, R.id.tv_ActivationFee, "field 'tv_ActivationFee'", TextView.class);
    target.wxLayout = Utils.findRequiredViewAsType(source, R.id.wxLayout, "field 'wxLayout'", RelativeLayout.class);
    target.ivAliPay = Utils.findRequiredViewAsType(source, R.id.ivAliPay, "field 'ivAliPay'", ImageView.class);
    target.ivCheckedWx = Utils.findRequiredViewAsType(source, R.id.ivCheckedWx, "field 'ivCheckedWx'", ImageView.class);
    target.ivCheckedAli = Utils.findRequiredViewAsType(source, R.id.ivCheckedAli, "field 'ivCheckedAli'", ImageView.class);
    target.mAlipayLayout = Utils.findRequiredViewAsType(source, R.id.alipayLayout, "field 'mAlipayLayout'", RelativeLayout.class);
    // Looked up untyped first because the same view is both stored in a field and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_RecommendNow, "field 'tv_RecommendNow' and method 'onClick'");
    target.tv_RecommendNow = Utils.castView(view, R.id.tv_RecommendNow, "field 'tv_RecommendNow'", TextView.class);
    view2131297465 = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the main
    // thread, then passes the clicked view to onClick so the activity can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.etAmount, "field 'etAmount'", TextView.class);
    target.btnDecrease = Utils.findRequiredViewAsType(source, R.id.btnDecrease, "field 'btnDecrease'", Button.class);
    target.btnIncrease = Utils.findRequiredViewAsType(source, R.id.btnIncrease, "field 'btnIncrease'", Button.class);
    // The four period images share one onClick, so the activity must tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.img_1y, "field 'img_1y' and method 'onClick'");
    target.img_1y = Utils.castView(view, R.id.img_1y, "field 'img_1y'", ImageView.class);
    view2131296377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_3y, "field 'img_3y' and method 'onClick'");
    target.img_3y = Utils.castView(view, R.id.img_3y, "field 'img_3y'", ImageView.class);
    view2131296378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_6y, "field 'img_6y' and method 'onClick'");
    target.img_6y = Utils.castView(view, R.id.img_6y, "field 'img_6y'", ImageView.class);
    view2131296379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_12y, "field 'img_12y' and method 'onClick'");
    target.img_12y = Utils.castView(view, R.id.img_12y, "field 'img_12y'", ImageView.class);
    view2131296353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a listener is attached here; the activity has no field for this view, so view2131297496
    // is its only reference in this class.
    view = Utils.findRequiredView(source, R.id.tv_Confirm_OpenVIP, "method 'onClick'");
    view2131297496 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OpenVipActivity target = this.target;
    // Reading and clearing target first makes a second call fail at once instead of nulling fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.PayVipPad = null;
    target.PayVipTitleBar = null;
    target.tv_ActivationFee = null;
    target.wxLayout = null;
    target.ivAliPay = null;
    target.ivCheckedWx = null;
    target.ivCheckedAli = null;
    target.mAlipayLayout = null;
    target.tv_RecommendNow = null;
    target.etAmount = null;
    target.btnDecrease = null;
    target.btnIncrease = null;
    target.img_1y = null;
    target.img_3y = null;
    target.img_6y = null;
    target.img_12y = null;

    // Removing each listener stops the views from holding the anonymous listeners, which capture
    // the activity.
    view2131297465.setOnClickListener(null);
    view2131297465 = null;
    view2131296377.setOnClickListener(null);
    view2131296377 = null;
    view2131296378.setOnClickListener(null);
    view2131296378 = null;
    view2131296379.setOnClickListener(null);
    view2131296379 = null;
    view2131296353.setOnClickListener(null);
    view2131296353 = null;
    view2131297496.setOnClickListener(null);
    view2131297496 = null;
  }
}
