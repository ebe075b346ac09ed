/*
 * Connects SelectProjectInvoiceActivity's four annotated view fields to their views, looked up by
 * id under the window's decor view. unbind clears them, and a second unbind throws
 * IllegalStateException.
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

public class SelectProjectInvoiceActivity_ViewBinding implements Unbinder {
  private SelectProjectInvoiceActivity target;

  public SelectProjectInvoiceActivity_ViewBinding(SelectProjectInvoiceActivity target) {
    // With no root given, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public SelectProjectInvoiceActivity_ViewBinding(SelectProjectInvoiceActivity target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is missing or the view has
    // another type.
    target.MyProjectTopPad = Utils.findRequiredViewAsType(source, R.id.MyProjectTopPad, "field 'MyProjectTopPad'", FrameLayout.class);
    target.MyProjectTitleBar = Utils.findRequiredViewAsType(source, R.id.MyProjectTitleBar, "field 'MyProjectTitleBar'", ZTTitleBar.class);
    target.recyc_MyProject = Utils.findRequiredViewAsType(source, R.id.recyc_MyProject, "field 'recyc_MyProject'", RecyclerView.class);
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.allOrderRefresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SelectProjectInvoiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    target.MyProjectTopPad = null;
    target.MyProjectTitleBar = null;
    target.recyc_MyProject = null;
    target.mSmartRefresh = null;
  }
}
