/*
 * Binds the top padding frame, title bar, list and refresh layout of SelectMyProfileActivity from
 * its layout, and nulls all four on unbind.
 */
package com.lantavio.tender.activity.HomeFeatures;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lantavio.tender.R;
import com.lantavio.tender.utils.ZTTitleBar;

public class SelectMyProfileActivity_ViewBinding implements Unbinder {
  private SelectMyProfileActivity target;

  public SelectMyProfileActivity_ViewBinding(SelectMyProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectMyProfileActivity_ViewBinding(SelectMyProfileActivity target, View source) {
    this.target = target;

    target.MyProfileTopPad = Utils.findRequiredViewAsType(source, R.id.MyProfileTopPad, "field 'MyProfileTopPad'", FrameLayout.class);
    target.MyProfileTitleBar = Utils.findRequiredViewAsType(source, R.id.MyProfileTitleBar, "field 'MyProfileTitleBar'", ZTTitleBar.class);
    // Field recyc_MaterialsDetails is filled from id recyc_ProjectSign, and
    // materialsDetailsRefresh from ProjectSignRefresh. The layout has to contain those ids with
    // those view types, or binding throws.
    target.recyc_MaterialsDetails = Utils.findRequiredViewAsType(source, R.id.recyc_ProjectSign, "field 'recyc_MaterialsDetails'", RecyclerView.class);
    target.materialsDetailsRefresh = Utils.findRequiredViewAsType(source, R.id.ProjectSignRefresh, "field 'materialsDetailsRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SelectMyProfileActivity target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.MyProfileTopPad = null;
    target.MyProfileTitleBar = null;
    target.recyc_MaterialsDetails = null;
    target.materialsDetailsRefresh = null;
  }
}
