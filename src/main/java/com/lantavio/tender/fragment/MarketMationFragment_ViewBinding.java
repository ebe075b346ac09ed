/*
 * Connects the fragment's view fields to the views in its inflated layout, then lets them go
 * again. The constructor looks up each view by id and type, and unbind nulls the fields so the
 * fragment holds no views once its view is gone. unbind clears target first, so a second call
 * throws.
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
 * Binds the four view fields of MarketMationFragment from fragment_market_mation.
 */
public class MarketMationFragment_ViewBinding implements Unbinder {
  private MarketMationFragment target;

  public MarketMationFragment_ViewBinding(MarketMationFragment target, View source) {
    this.target = target;

    target.MarketMationTopPad = Utils.findRequiredViewAsType(source, R.id.MarketMationTopPad, "field 'MarketMationTopPad'", FrameLayout.class);
    target.MarketMationTitleBar = Utils.findRequiredViewAsType(source, R.id.MarketMationTitleBar, "field 'MarketMationTitleBar'", ZTTitleBar.class);
    target.recyc_MarketMation = Utils.findRequiredViewAsType(source, R.id.recyc_MarketMation, "field 'recyc_MarketMation'", RecyclerView.class);
    // The field mSmartRefresh comes from the id allOrderRefresh, not from an id named after it. A
    // view missing from the layout, or of another type, fails here when binding.
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.allOrderRefresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MarketMationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.MarketMationTopPad = null;
    target.MarketMationTitleBar = null;
    target.recyc_MarketMation = null;
    target.mSmartRefresh = null;
  }
}
