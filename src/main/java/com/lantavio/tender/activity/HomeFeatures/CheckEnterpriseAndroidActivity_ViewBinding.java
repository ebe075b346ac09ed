/*
 * Connects CheckEnterpriseAndroidActivity's views under a root view: three plain fields and five
 * clickable views. Four of the clickable views are also stored as fields, and tv_GetTaskList only
 * takes clicks. All five clicks go to the same onClick, which receives the clicked view and must
 * tell the views apart itself. unbind nulls the seven fields, removes the five listeners, and may
 * run only once.
 */
package com.lantavio.tender.activity.HomeFeatures;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lantavio.tender.R;

public class CheckEnterpriseAndroidActivity_ViewBinding implements Unbinder {
  private CheckEnterpriseAndroidActivity target;

  /**
   * One field per clickable view is kept so unbind can detach each listener; there are five in
   * all, including tv_GetTaskList, which has no activity field.
   */
  private View view7f09017c;

  private View view7f09041f;

  private View view7f090479;

  private View view7f09004f;

  private View view7f090423;

  /**
   * Uses the decor view as the root, so the activity's content must already be set.
   */
  public CheckEnterpriseAndroidActivity_ViewBinding(CheckEnterpriseAndroidActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CheckEnterpriseAndroidActivity_ViewBinding(final CheckEnterpriseAndroidActivity target,
      View source) {
    this.target = target;

    View view;
    target.CheckEnterpriseAndroidTopPad = Utils.findRequiredViewAsType(source, R.id.CheckEnterpriseAndroidTopPad, "field 'CheckEnterpriseAndroidTopPad'", FrameLayout.class);
    target.recyc_CompanyNameList = Utils.findRequiredViewAsType(source, R.id.recyc_CompanyNameList, "field 'recyc_CompanyNameList'", RecyclerView.class);
    target.recyc_recordsList = Utils.findRequiredViewAsType(source, R.id.recyc_recordsList, "field 'recyc_recordsList'", RecyclerView.class);
    // For views that are both a field and a click target, findRequiredView fetches the view first
    // and castView then checks its type. The same View is stored as the field and given the
    // listener.
    view = Utils.findRequiredView(source, R.id.ed_CompanyName, "field 'ed_CompanyName' and method 'onClick'");
    target.ed_CompanyName = Utils.castView(view, R.id.ed_CompanyName, "field 'ed_CompanyName'", TextView.class);
    view7f09017c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Export, "field 'tv_Export' and method 'onClick'");
    target.tv_Export = Utils.castView(view, R.id.tv_Export, "field 'tv_Export'", TextView.class);
    view7f09041f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dc_menu, "field 'tv_dc_menu' and method 'onClick'");
    target.tv_dc_menu = Utils.castView(view, R.id.tv_dc_menu, "field 'tv_dc_menu'", TextView.class);
    view7f090479 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.MyExpertLibraryBack, "field 'MyExpertLibraryBack' and method 'onClick'");
    target.MyExpertLibraryBack = Utils.castView(view, R.id.MyExpertLibraryBack, "field 'MyExpertLibraryBack'", RelativeLayout.class);
    view7f09004f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_GetTaskList only takes clicks, so it is looked up without a cast and never assigned to
    // the activity.
    view = Utils.findRequiredView(source, R.id.tv_GetTaskList, "method 'onClick'");
    view7f090423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CheckEnterpriseAndroidActivity target = this.target;
    // A repeated unbind throws because target was already set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.CheckEnterpriseAndroidTopPad = null;
    target.recyc_CompanyNameList = null;
    target.recyc_recordsList = null;
    target.ed_CompanyName = null;
    target.tv_Export = null;
    target.tv_dc_menu = null;
    target.MyExpertLibraryBack = null;

    // Each of the five listeners is removed before its reference is dropped, so none of these
    // views keeps the activity reachable.
    view7f09017c.setOnClickListener(null);
    view7f09017c = null;
    view7f09041f.setOnClickListener(null);
    view7f09041f = null;
    view7f090479.setOnClickListener(null);
    view7f090479 = null;
    view7f09004f.setOnClickListener(null);
    view7f09004f = null;
    view7f090423.setOnClickListener(null);
    view7f090423 = null;
  }
}
