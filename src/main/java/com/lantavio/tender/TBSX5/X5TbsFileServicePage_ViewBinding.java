/*
 * Connects X5TbsFileServicePage's three bound fields to views from its layout and clears them
 * again on unbind.
 */
package com.lantavio.tender.TBSX5;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantavio.tender.R;
import com.lantavio.tender.utils.ZTTitleBar;

/**
 * Binds the three view fields of X5TbsFileServicePage from activity_x5_tbs_file_service_page.
 */
public class X5TbsFileServicePage_ViewBinding implements Unbinder {
  private X5TbsFileServicePage target;

  public X5TbsFileServicePage_ViewBinding(X5TbsFileServicePage target) {
    // Without an explicit root, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public X5TbsFileServicePage_ViewBinding(X5TbsFileServicePage target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field if the id is absent or the view
    // is not of the stated type.
    target.X5TbsFileTopPad = Utils.findRequiredViewAsType(source, R.id.X5TbsFileTopPad, "field 'X5TbsFileTopPad'", FrameLayout.class);
    target.X5TbsFileTitleBar = Utils.findRequiredViewAsType(source, R.id.X5TbsFileTitleBar, "field 'X5TbsFileTitleBar'", ZTTitleBar.class);
    target.fl_TbsReader = Utils.findRequiredViewAsType(source, R.id.fl_TbsReader, "field 'fl_TbsReader'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    X5TbsFileServicePage target = this.target;
    // A second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.X5TbsFileTopPad = null;
    target.X5TbsFileTitleBar = null;
    target.fl_TbsReader = null;
  }
}
