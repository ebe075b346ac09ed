/*
 * Connects TenderPurchaseActivity's three bound view fields to views found by id in a source view,
 * which by default is the window's decor view. Utils.findRequiredViewAsType fails on a missing or
 * mistyped view. unbind sets the fields back to null and can succeed only once.
 */
package com.lantavio.tender.activity.HomeFeatures;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantavio.tender.R;
import com.lantavio.tender.utils.ZTTitleBar;

public class TenderPurchaseActivity_ViewBinding implements Unbinder {
  private TenderPurchaseActivity target;

  public TenderPurchaseActivity_ViewBinding(TenderPurchaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TenderPurchaseActivity_ViewBinding(TenderPurchaseActivity target, View source) {
    this.target = target;

    target.ProjectSignTopPad = Utils.findRequiredViewAsType(source, R.id.ProjectSignTopPad, "field 'ProjectSignTopPad'", FrameLayout.class);
    target.ProjectSignTitleBar = Utils.findRequiredViewAsType(source, R.id.ProjectSignTitleBar, "field 'ProjectSignTitleBar'", ZTTitleBar.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
  }

  @Override
  public void unbind() {
    TenderPurchaseActivity target = this.target;
    // A second unbind finds target already null and throws, because the first call cleared it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ProjectSignTopPad = null;
    target.ProjectSignTitleBar = null;
    target.tv_phone = null;
  }
}
