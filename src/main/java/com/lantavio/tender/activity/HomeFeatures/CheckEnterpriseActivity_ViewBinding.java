/*
 * Connects CheckEnterpriseActivity's four view fields under a root view and routes clicks on
 * tv_One_clickQuery to its onClick. The lookups throw when an id is missing or has the wrong type,
 * so the layout must already be set. unbind clears the fields and removes that listener, and only
 * one unbind is allowed.
 */
package com.lantavio.tender.activity.HomeFeatures;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lantavio.tender.R;
import com.lantavio.tender.utils.ZTTitleBar;

public class CheckEnterpriseActivity_ViewBinding implements Unbinder {
  private CheckEnterpriseActivity target;

  /**
   * Keeps the query view so its listener can be removed in unbind.
   */
  private View view7f09043a;

  public CheckEnterpriseActivity_ViewBinding(CheckEnterpriseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CheckEnterpriseActivity_ViewBinding(final CheckEnterpriseActivity target, View source) {
    this.target = target;

    View view;
    target.CheckEnterpriseTopPad = Utils.findRequiredViewAsType(source, R.id.CheckEnterpriseTopPad, "field 'CheckEnterpriseTopPad'", FrameLayout.class);
    target.CheckEnterpriseTitleBar = Utils.findRequiredViewAsType(source, R.id.CheckEnterpriseTitleBar, "field 'CheckEnterpriseTitleBar'", ZTTitleBar.class);
    target.et_search_MyExpert = Utils.findRequiredViewAsType(source, R.id.et_search_MyExpert, "field 'et_search_MyExpert'", EditText.class);
    target.mLlWebContentHome = Utils.findRequiredViewAsType(source, R.id.mLlWebContentHome, "field 'mLlWebContentHome'", LinearLayout.class);
    // This view is looked up only to take clicks and is not stored in any field of the activity.
    view = Utils.findRequiredView(source, R.id.tv_One_clickQuery, "method 'onClick'");
    view7f09043a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CheckEnterpriseActivity target = this.target;
    // target is set to null first, so calling unbind again throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.CheckEnterpriseTopPad = null;
    target.CheckEnterpriseTitleBar = null;
    target.et_search_MyExpert = null;
    target.mLlWebContentHome = null;

    // Clearing the listener drops the anonymous class's hold on the activity.
    view7f09043a.setOnClickListener(null);
    view7f09043a = null;
  }
}
