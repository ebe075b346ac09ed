/*
 * Connects ProjectFilesActivity's title bar, fee and pay-state text, pay button and the two lists
 * to views under a root view, and routes taps on tv_PayBid to the activity's onClick through a
 * debouncing listener. Every lookup is required, so a missing id or a wrong type fails during
 * construction. unbind clears every field, detaches the listener, and may run only once.
 */
package com.lantavio.tender.activity.HomeFeatures;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lantavio.tender.R;
import com.lantavio.tender.utils.ZTTitleBar;

public class ProjectFilesActivity_ViewBinding implements Unbinder {
  private ProjectFilesActivity target;

  /**
   * Held so that unbind can detach the listener from tv_PayBid.
   */
  private View view7f0903d8;

  public ProjectFilesActivity_ViewBinding(ProjectFilesActivity target) {
    // The decor view serves as root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ProjectFilesActivity_ViewBinding(final ProjectFilesActivity target, View source) {
    this.target = target;

    View view;
    target.ProjectFilesTopPad = Utils.findRequiredViewAsType(source, R.id.ProjectFilesTopPad, "field 'ProjectFilesTopPad'", FrameLayout.class);
    target.ProjectFilesTitleBar = Utils.findRequiredViewAsType(source, R.id.ProjectFilesTitleBar, "field 'ProjectFilesTitleBar'", ZTTitleBar.class);
    target.tv_BiddingFileAmount = Utils.findRequiredViewAsType(source, R.id.tv_BiddingFileAmount, "field 'tv_BiddingFileAmount'", TextView.class);
    target.tv_BiddingPayState = Utils.findRequiredViewAsType(source, R.id.tv_BiddingPayState, "field 'tv_BiddingPayState'", TextView.class);
    // Found untyped so that the same view is cast into tv_PayBid and also given the listener.
    view = Utils.findRequiredView(source, R.id.tv_PayBid, "field 'tv_PayBid' and method 'onClick'");
    target.tv_PayBid = Utils.castView(view, R.id.tv_PayBid, "field 'tv_PayBid'", TextView.class);
    view7f0903d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyc_ProjectAttachement = Utils.findRequiredViewAsType(source, R.id.recyc_ProjectAttachement, "field 'recyc_ProjectAttachement'", RecyclerView.class);
    target.recyc_Clarification = Utils.findRequiredViewAsType(source, R.id.recyc_Clarification, "field 'recyc_Clarification'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ProjectFilesActivity target = this.target;
    // Fails on a second call, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ProjectFilesTopPad = null;
    target.ProjectFilesTitleBar = null;
    target.tv_BiddingFileAmount = null;
    target.tv_BiddingPayState = null;
    target.tv_PayBid = null;
    target.recyc_ProjectAttachement = null;
    target.recyc_Clarification = null;

    view7f0903d8.setOnClickListener(null);
    view7f0903d8 = null;
  }
}
