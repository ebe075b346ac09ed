/*
 * Connects TenderDocumentActivity's three bound view fields to views found by id in a source view,
 * which by default is the window's decor view. Utils.findRequiredViewAsType fails when a view is
 * missing or has another type. unbind sets the fields back to null and can succeed only once.
 */
package com.lantavio.tender.activity.HomeFeatures;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantavio.tender.R;
import com.lantavio.tender.utils.ZTTitleBar;

public class TenderDocumentActivity_ViewBinding implements Unbinder {
  private TenderDocumentActivity target;

  public TenderDocumentActivity_ViewBinding(TenderDocumentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TenderDocumentActivity_ViewBinding(TenderDocumentActivity target, View source) {
    this.target = target;

    target.TenderDocumentTopPad = Utils.findRequiredViewAsType(source, R.id.TenderDocumentTopPad, "field 'TenderDocumentTopPad'", FrameLayout.class);
    target.TenderDocumentTitleBar = Utils.findRequiredViewAsType(source, R.id.TenderDocumentTitleBar, "field 'TenderDocumentTitleBar'", ZTTitleBar.class);
    target.recyc_QualificationFileList = Utils.findRequiredViewAsType(source, R.id.recyc_QualificationFileList, "field 'recyc_QualificationFileList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TenderDocumentActivity target = this.target;
    // A second unbind finds target already null and throws, because the first call cleared it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TenderDocumentTopPad = null;
    target.TenderDocumentTitleBar = null;
    target.recyc_QualificationFileList = null;
  }
}
