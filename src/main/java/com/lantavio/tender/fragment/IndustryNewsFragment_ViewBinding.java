/*
 * Fills IndustryNewsFragment's four view fields from the inflated root, and nulls them again in
 * unbind, which throws on a second call. Each lookup throws if the id is missing or the view has
 * another type. Nulling mSmartRefresh is what makes the fragment's response callback return early
 * once the view is gone.
 */
package com.lantavio.tender.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lantavio.tender.R;
import com.lantavio.tender.utils.ZTTitleBar;

/**
 * Binds the four view fields of IndustryNewsFragment from fragment_industry_news.
 */
public class IndustryNewsFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is the already-cleared check.
   */
  private IndustryNewsFragment target;

  public IndustryNewsFragment_ViewBinding(IndustryNewsFragment target, View source) {
    this.target = target;

    target.IndustryNewsFragmentTopPad = Utils.findRequiredViewAsType(source, R.id.IndustryNewsFragmentTopPad, "field 'IndustryNewsFragmentTopPad'", FrameLayout.class);
    target.IndustryNewsFragmentTitleBar = Utils.findRequiredViewAsType(source, R.id.IndustryNewsFragmentTitleBar, "field 'IndustryNewsFragmentTitleBar'", ZTTitleBar.class);
    // The id recyc_IndustryNewsFragment differs from the field name; the quoted text only labels
    // the field in error messages.
    target.recyc_IndustryNews = Utils.findRequiredViewAsType(source, R.id.recyc_IndustryNewsFragment, "field 'recyc_IndustryNews'", RecyclerView.class);
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.allOrderRefresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    IndustryNewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.IndustryNewsFragmentTopPad = null;
    target.IndustryNewsFragmentTitleBar = null;
    target.recyc_IndustryNews = null;
    target.mSmartRefresh = null;
  }
}
