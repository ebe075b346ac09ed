/*
 * Butter Knife binding for IndustryNewsActivity. It finds four views by id in a source view,
 * checks their types and assigns them to the activity's fields. unbind clears them again.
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

public class IndustryNewsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value means unbind has already run.
   */
  private IndustryNewsActivity target;

  public IndustryNewsActivity_ViewBinding(IndustryNewsActivity target) {
    // Looks the views up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public IndustryNewsActivity_ViewBinding(IndustryNewsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong class. The
    // quoted text names the field in that error.
    target.IndustryNewsTopPad = Utils.findRequiredViewAsType(source, R.id.IndustryNewsTopPad, "field 'IndustryNewsTopPad'", FrameLayout.class);
    target.IndustryNewsTitleBar = Utils.findRequiredViewAsType(source, R.id.IndustryNewsTitleBar, "field 'IndustryNewsTitleBar'", ZTTitleBar.class);
    target.recyc_IndustryNews = Utils.findRequiredViewAsType(source, R.id.recyc_IndustryNews, "field 'recyc_IndustryNews'", RecyclerView.class);
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.allOrderRefresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    IndustryNewsActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing. The fields are nulled only
    // after target is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.IndustryNewsTopPad = null;
    target.IndustryNewsTitleBar = null;
    target.recyc_IndustryNews = null;
    target.mSmartRefresh = null;
  }
}
