/*
 * Connects an InvoicingListActivity to the views in its layout. The constructor looks up four
 * views by id and stores them in the activity's fields. It then gives three more views a debounced
 * click listener that forwards to the activity's onClick. Those three views are kept in fields
 * only so unbind can detach their listeners. unbind then nulls everything and may run once; a
 * second call throws IllegalStateException.
 */
package com.lantavio.tender.activity.HomeFeatures;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lantavio.tender.R;
import com.lantavio.tender.utils.ZTTitleBar;

public class InvoicingListActivity_ViewBinding implements Unbinder {
  private InvoicingListActivity target;

  private View view7f0904cc;

  private View view7f0904f8;

  private View view7f0904cd;

  public InvoicingListActivity_ViewBinding(InvoicingListActivity target) {
    // Searches the window's decor view, so the activity's content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public InvoicingListActivity_ViewBinding(final InvoicingListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type, so a layout change surfaces here.
    target.InvoicingListTopPad = Utils.findRequiredViewAsType(source, R.id.InvoicingListTopPad, "field 'InvoicingListTopPad'", FrameLayout.class);
    target.InvoicingListTitleBar = Utils.findRequiredViewAsType(source, R.id.InvoicingListTitleBar, "field 'InvoicingListTitleBar'", ZTTitleBar.class);
    target.recyc_MyInvoiceManagement = Utils.findRequiredViewAsType(source, R.id.recyc_MyInvoiceManagement, "field 'recyc_MyInvoiceManagement'", RecyclerView.class);
    target.InvoiceManagementRefresh = Utils.findRequiredViewAsType(source, R.id.InvoiceManagementRefresh, "field 'InvoiceManagementRefresh'", SmartRefreshLayout.class);
    // All three click targets share one handler, so target.onClick has to tell them apart by the
    // view it is passed.
    view = Utils.findRequiredView(source, R.id.tv_sinn, "method 'onClick'");
    view7f0904cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_siin, "method 'onClick'");
    view7f0904f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sqfp, "method 'onClick'");
    view7f0904cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InvoicingListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.InvoicingListTopPad = null;
    target.InvoicingListTitleBar = null;
    target.recyc_MyInvoiceManagement = null;
    target.InvoiceManagementRefresh = null;

    // Each listener is removed before its view reference is dropped, because the anonymous
    // listeners hold the activity.
    view7f0904cc.setOnClickListener(null);
    view7f0904cc = null;
    view7f0904f8.setOnClickListener(null);
    view7f0904f8 = null;
    view7f0904cd.setOnClickListener(null);
    view7f0904cd = null;
  }
}
