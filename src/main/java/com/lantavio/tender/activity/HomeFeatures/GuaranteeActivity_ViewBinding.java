/*
 * Connects GuaranteeActivity's bound view fields to the views in its layout and clears them again.
 * The one-argument constructor searches the window's decor view. The two-argument constructor
 * looks up each id in the given source and throws if a view is missing or of the wrong type.
 * unbind sets every field back to null and may run only once per binding.
 */
package com.lantavio.tender.activity.HomeFeatures;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lantavio.tender.R;
import com.lantavio.tender.utils.ZTTitleBar;

public class GuaranteeActivity_ViewBinding implements Unbinder {
  private GuaranteeActivity target;

  public GuaranteeActivity_ViewBinding(GuaranteeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GuaranteeActivity_ViewBinding(GuaranteeActivity target, View source) {
    this.target = target;

    target.GuaranteeTopPad = Utils.findRequiredViewAsType(source, R.id.GuaranteeTopPad, "field 'GuaranteeTopPad'", FrameLayout.class);
    target.GuaranteeTitleBar = Utils.findRequiredViewAsType(source, R.id.GuaranteeTitleBar, "field 'GuaranteeTitleBar'", ZTTitleBar.class);
    target.recyc_MyProject = Utils.findRequiredViewAsType(source, R.id.recyc_MyProject, "field 'recyc_MyProject'", RecyclerView.class);
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.allOrderRefresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
    target.et_search_Project = Utils.findRequiredViewAsType(source, R.id.et_search_Project, "field 'et_search_Project'", EditText.class);
    target.re_SearchItem = Utils.findRequiredViewAsType(source, R.id.re_SearchItem, "field 're_SearchItem'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    GuaranteeActivity target = this.target;
    // A second unbind finds target already cleared and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so this binding keeps no reference to the activity
    // afterwards.
    this.target = null;

    target.GuaranteeTopPad = null;
    target.GuaranteeTitleBar = null;
    target.recyc_MyProject = null;
    target.mSmartRefresh = null;
    target.et_search_Project = null;
    target.re_SearchItem = null;
  }
}
