/*
 * Fills the profile screen's padding, title bar, list and refresh-layout fields from a root view
 * and sets them back to null on unbind. Without an explicit root the window's decor view is
 * searched, which only works once the content view is in place.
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

public class MyProfileActivity_ViewBinding implements Unbinder {
  private MyProfileActivity target;

  public MyProfileActivity_ViewBinding(MyProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyProfileActivity_ViewBinding(MyProfileActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is not found or the view is of another type.
    target.MyProfileTopPad = Utils.findRequiredViewAsType(source, R.id.MyProfileTopPad, "field 'MyProfileTopPad'", FrameLayout.class);
    target.MyProfileTitleBar = Utils.findRequiredViewAsType(source, R.id.MyProfileTitleBar, "field 'MyProfileTitleBar'", ZTTitleBar.class);
    target.recyc_MaterialsDetails = Utils.findRequiredViewAsType(source, R.id.recyc_ProjectSign, "field 'recyc_MaterialsDetails'", RecyclerView.class);
    target.materialsDetailsRefresh = Utils.findRequiredViewAsType(source, R.id.ProjectSignRefresh, "field 'materialsDetailsRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyProfileActivity target = this.target;
    // Unbinding twice is rejected; target is cleared before the fields so any later call sees
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.MyProfileTopPad = null;
    target.MyProfileTitleBar = null;
    target.recyc_MaterialsDetails = null;
    target.materialsDetailsRefresh = null;
  }
}
