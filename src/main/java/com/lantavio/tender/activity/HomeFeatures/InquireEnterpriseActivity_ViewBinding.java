/*
 * Butter Knife binding for InquireEnterpriseActivity. It finds the top pad, title bar, list and
 * refresh layout by id and writes them into the activity. unbind nulls those four fields and
 * refuses to run twice.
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

public class InquireEnterpriseActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value means the bindings are already
   * gone.
   */
  private InquireEnterpriseActivity target;

  public InquireEnterpriseActivity_ViewBinding(InquireEnterpriseActivity target) {
    // Uses the activity window's decor view as the view to search.
    this(target, target.getWindow().getDecorView());
  }

  public InquireEnterpriseActivity_ViewBinding(InquireEnterpriseActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view has another class. The quoted label
    // names the field in that error.
    target.InquireEnterpriseTopPad = Utils.findRequiredViewAsType(source, R.id.InquireEnterpriseTopPad, "field 'InquireEnterpriseTopPad'", FrameLayout.class);
    target.InquireEnterpriseTitleBar = Utils.findRequiredViewAsType(source, R.id.InquireEnterpriseTitleBar, "field 'InquireEnterpriseTitleBar'", ZTTitleBar.class);
    target.recyc_Materials = Utils.findRequiredViewAsType(source, R.id.recyc_Materials, "field 'recyc_Materials'", RecyclerView.class);
    target.materialsRefresh = Utils.findRequiredViewAsType(source, R.id.materialsRefresh, "field 'materialsRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    InquireEnterpriseActivity target = this.target;
    // A second call to unbind throws. The target is cleared before its fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.InquireEnterpriseTopPad = null;
    target.InquireEnterpriseTitleBar = null;
    target.recyc_Materials = null;
    target.materialsRefresh = null;
  }
}
