/*
 * Looks up the four views GetCompanyTaskListActivity declares and assigns them to its fields, then
 * nulls them again in unbind(). No click bindings are made here; the activity sets its listeners
 * itself. A missing id or a wrong view type fails during construction, and a second unbind()
 * throws IllegalStateException.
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

public class GetCompanyTaskListActivity_ViewBinding implements Unbinder {
  private GetCompanyTaskListActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set.
   */
  public GetCompanyTaskListActivity_ViewBinding(GetCompanyTaskListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GetCompanyTaskListActivity_ViewBinding(GetCompanyTaskListActivity target, View source) {
    this.target = target;

    target.GetCompanyTaskListTopPad = Utils.findRequiredViewAsType(source, R.id.GetCompanyTaskListTopPad, "field 'GetCompanyTaskListTopPad'", FrameLayout.class);
    target.GetCompanyTaskListTitleBar = Utils.findRequiredViewAsType(source, R.id.GetCompanyTaskListTitleBar, "field 'GetCompanyTaskListTitleBar'", ZTTitleBar.class);
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.GetCompanyTaskListRefresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
    target.recyc_TaskNameList = Utils.findRequiredViewAsType(source, R.id.recyc_TaskNameList, "field 'recyc_TaskNameList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GetCompanyTaskListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind() hit the check above.
    this.target = null;

    target.GetCompanyTaskListTopPad = null;
    target.GetCompanyTaskListTitleBar = null;
    target.mSmartRefresh = null;
    target.recyc_TaskNameList = null;
  }
}
