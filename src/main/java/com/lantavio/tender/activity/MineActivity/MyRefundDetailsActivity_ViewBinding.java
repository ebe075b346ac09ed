/*
 * Keeps the activity and the two clickable views from construction until unbind. unbind nulls each
 * bound field, then detaches both click listeners. The one-argument constructor searches from the
 * window's decor view, so the content view must already be set. Each instance can be unbound once.
 */
package com.lantavio.tender.activity.MineActivity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lantavio.tender.R;
import com.lantavio.tender.utils.ZTTitleBar;

/**
 * Binds thirteen views and routes clicks on tv_requestInvoice and tv_refund to onViewClicked.
 */
public class MyRefundDetailsActivity_ViewBinding implements Unbinder {
  private MyRefundDetailsActivity target;

  /**
   * Kept only so unbind can remove the listener from tv_requestInvoice; refundClickView does the
   * same for tv_refund.
   */
  private View invoiceClickView;

  private View refundClickView;

  @UiThread
  public MyRefundDetailsActivity_ViewBinding(MyRefundDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyRefundDetailsActivity_ViewBinding(final MyRefundDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.MyRefundDetailsTopPad = Utils.findRequiredViewAsType(source, R.id.MyRefundDetailsTopPad, "field 'MyRefundDetailsTopPad'", FrameLayout.class);
    target.MyRefundDetailsTitleBar = Utils.findRequiredViewAsType(source, R.id.MyRefundDetailsTitleBar, "field 'MyRefundDetailsTitleBar'", ZTTitleBar.class);
    // Uses findRequiredView and then castView, instead of findRequiredViewAsType, to keep the
    // untyped View needed for the listener and the saved reference.
    view = Utils.findRequiredView(source, R.id.tv_requestInvoice, "field 'tv_requestInvoice' and method 'onViewClicked'");
    target.tv_requestInvoice = Utils.castView(view, R.id.tv_requestInvoice, "field 'tv_requestInvoice'", TextView.class);
    invoiceClickView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before doClick forwards the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_Invoice_Name = Utils.findRequiredViewAsType(source, R.id.tv_Invoice_Name, "field 'tv_Invoice_Name'", TextView.class);
    target.tv_amunt = Utils.findRequiredViewAsType(source, R.id.tv_amunt, "field 'tv_amunt'", TextView.class);
    target.tv_orid = Utils.findRequiredViewAsType(source, R.id.tv_orid, "field 'tv_orid'", TextView.class);
    target.tv_Type = Utils.findRequiredViewAsType(source, R.id.tv_Type, "field 'tv_Type'", TextView.class);
    target.tv_sttett = Utils.findRequiredViewAsType(source, R.id.tv_sttett, "field 'tv_sttett'", TextView.class);
    target.tv_payTime = Utils.findRequiredViewAsType(source, R.id.tv_payTime, "field 'tv_payTime'", TextView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    // Same pattern for tv_refund; both listeners call the one onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_refund, "field 'tv_refund' and method 'onViewClicked'");
    target.tv_refund = Utils.castView(view, R.id.tv_refund, "field 'tv_refund'", TextView.class);
    refundClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_reasontime = Utils.findRequiredViewAsType(source, R.id.tv_reasontime, "field 'tv_reasontime'", TextView.class);
    target.tv_reasonForRejection = Utils.findRequiredViewAsType(source, R.id.tv_reasonForRejection, "field 'tv_reasonForRejection'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRefundDetailsActivity target = this.target;
    // Throws on a second unbind, which also keeps the listener removal below from running on
    // references already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.MyRefundDetailsTopPad = null;
    target.MyRefundDetailsTitleBar = null;
    target.tv_requestInvoice = null;
    target.tv_Invoice_Name = null;
    target.tv_amunt = null;
    target.tv_orid = null;
    target.tv_Type = null;
    target.tv_sttett = null;
    target.tv_payTime = null;
    target.tv_state = null;
    target.tv_refund = null;
    target.tv_reasontime = null;
    target.tv_reasonForRejection = null;

    // Detaching the listeners drops the anonymous classes' hold on the activity, which they
    // captured as the final target.
    invoiceClickView.setOnClickListener(null);
    invoiceClickView = null;
    refundClickView.setOnClickListener(null);
    refundClickView = null;
  }
}
