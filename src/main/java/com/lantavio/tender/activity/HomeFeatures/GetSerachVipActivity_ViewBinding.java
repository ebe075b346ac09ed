/*
 * Looks up GetSerachVipActivity's header views and tv_OpenVip in a root view and assigns each to
 * the activity's fields. It keeps tv_OpenVip so that its listener can be removed later. unbind()
 * may run once; it nulls the fields and detaches that listener.
 */
package com.lantavio.tender.activity.HomeFeatures;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lantavio.tender.R;
import com.lantavio.tender.utils.ZTTitleBar;

/**
 * Fills GetSerachVipActivity's view fields and routes tv_OpenVip clicks to onViewClicked.
 */
public class GetSerachVipActivity_ViewBinding implements Unbinder {
  private GetSerachVipActivity target;

  /**
   * Held only so that unbind() can detach the click listener after target.tv_OpenVip is nulled.
   */
  private View viewTvOpenVip;

  public GetSerachVipActivity_ViewBinding(GetSerachVipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GetSerachVipActivity_ViewBinding(final GetSerachVipActivity target, View source) {
    this.target = target;

    View view;
    target.GetSerachVipTopPad = Utils.findRequiredViewAsType(source, R.id.GetSerachVipTopPad, "field 'GetSerachVipTopPad'", FrameLayout.class);
    target.GetSerachVipTitleBar = Utils.findRequiredViewAsType(source, R.id.GetSerachVipTitleBar, "field 'GetSerachVipTitleBar'", ZTTitleBar.class);
    // The same view serves as both field and click source; the description string names both in
    // the error raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_OpenVip, "field 'tv_OpenVip' and method 'onViewClicked'");
    target.tv_OpenVip = Utils.castView(view, R.id.tv_OpenVip, "field 'tv_OpenVip'", TextView.class);
    viewTvOpenVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GetSerachVipActivity target = this.target;
    // A second unbind() throws rather than touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.GetSerachVipTopPad = null;
    target.GetSerachVipTitleBar = null;
    target.tv_OpenVip = null;

    viewTvOpenVip.setOnClickListener(null);
    viewTvOpenVip = null;
  }
}
