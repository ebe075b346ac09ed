/*
 * Connects MyProjectDetailsActivity to its layout: it looks up each annotated view by id, stores
 * it in the matching activity field, and sends clicks on tv_Sign, tv_ConfirmFiling and
 * MyProjectDetails_announcement to the activity's onClick. The constructor does the lookups, and
 * unbind later clears the same fields and listeners so the activity no longer holds the views. The
 * clickable views are also kept in this object's own fields, because unbind must reach them to
 * remove their listeners, and two of them have no field in the activity.
 */
package com.lantavio.tender.activity.HomeFeatures;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lantavio.tender.R;
import com.lantavio.tender.utils.ZTTitleBar;

/**
 * The target is non-null between construction and unbind, and unbind uses that to detect a second
 * call.
 */
public class MyProjectDetailsActivity_ViewBinding implements Unbinder {
  private MyProjectDetailsActivity target;

  private View view7f09040c;

  private View view7f09044b;

  private View view7f090057;

  /**
   * Searches from the window's decor view, so any view in the activity's content can be found.
   */
  public MyProjectDetailsActivity_ViewBinding(MyProjectDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyProjectDetailsActivity_ViewBinding(final MyProjectDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the id is missing or the
    // view has the wrong type, so a layout change breaks here at once rather than later with a
    // null field.
    target.ProjectDetailsTopPad = Utils.findRequiredViewAsType(source, R.id.ProjectDetailsTopPad, "field 'ProjectDetailsTopPad'", FrameLayout.class);
    target.ProjectDetailsTitleBar = Utils.findRequiredViewAsType(source, R.id.ProjectDetailsTitleBar, "field 'ProjectDetailsTitleBar'", ZTTitleBar.class);
    target.MyProjectDetails_Name = Utils.findRequiredViewAsType(source, R.id.MyProjectDetails_Name, "field 'MyProjectDetails_Name'", TextView.class);
    target.MyProjectDetails_area = Utils.findRequiredViewAsType(source, R.id.MyProjectDetails_area, "field 'MyProjectDetails_area'", TextView.class);
    target.MyProjectDetails_status = Utils.findRequiredViewAsType(source, R.id.MyProjectDetails_status, "field 'MyProjectDetails_status'", TextView.class);
    target.tv_BiddingName = Utils.findRequiredViewAsType(source, R.id.tv_BiddingName, "field 'tv_BiddingName'", TextView.class);
    target.tv_managerName = Utils.findRequiredViewAsType(source, R.id.tv_managerName, "field 'tv_managerName'", TextView.class);
    target.tv_managerTel = Utils.findRequiredViewAsType(source, R.id.tv_managerTel, "field 'tv_managerTel'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_Industry = Utils.findRequiredViewAsType(source, R.id.tv_Industry, "field 'tv_Industry'", TextView.class);
    target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
    target.tv_Registration = Utils.findRequiredViewAsType(source, R.id.tv_Registration, "field 'tv_Registration'", TextView.class);
    // tv_Sign is both a field and a click target, so it is looked up once, then cast for the field
    // and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_Sign, "field 'tv_Sign' and method 'onClick'");
    target.tv_Sign = Utils.castView(view, R.id.tv_Sign, "field 'tv_Sign'", TextView.class);
    view7f09044b = view;
    // The debouncing listener drops a repeated click that arrives too soon after the last one, so
    // a quick double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_payUsers = Utils.findRequiredViewAsType(source, R.id.tv_payUsers, "field 'tv_payUsers'", TextView.class);
    target.tv_rejection = Utils.findRequiredViewAsType(source, R.id.tv_rejection, "field 'tv_rejection'", TextView.class);
    target.lin_bohui = Utils.findRequiredViewAsType(source, R.id.lin_bohui, "field 'lin_bohui'", LinearLayout.class);
    target.recyc_MyProjectdeiled = Utils.findRequiredViewAsType(source, R.id.recyc_MyProjectdeiled, "field 'recyc_MyProjectdeiled'", RecyclerView.class);
    // This view and the announcement view are only click targets with no field in the activity, so
    // this class keeps the only references to them.
    view = Utils.findRequiredView(source, R.id.tv_ConfirmFiling, "method 'onClick'");
    view7f09040c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.MyProjectDetails_announcement, "method 'onClick'");
    view7f090057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Must be called at most once: a second call throws because the target was already cleared.
   */
  @Override
  public void unbind() {
    MyProjectDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call fail at the check above.
    this.target = null;

    target.ProjectDetailsTopPad = null;
    target.ProjectDetailsTitleBar = null;
    target.MyProjectDetails_Name = null;
    target.MyProjectDetails_area = null;
    target.MyProjectDetails_status = null;
    target.tv_BiddingName = null;
    target.tv_managerName = null;
    target.tv_managerTel = null;
    target.tv_type = null;
    target.tv_Industry = null;
    target.tv_unit = null;
    target.tv_Registration = null;
    target.tv_Sign = null;
    target.tv_payUsers = null;
    target.tv_rejection = null;
    target.lin_bohui = null;
    target.recyc_MyProjectdeiled = null;

    // Removing the listeners stops the views from holding click handlers that refer back to the
    // activity.
    view7f09044b.setOnClickListener(null);
    view7f09044b = null;
    view7f09040c.setOnClickListener(null);
    view7f09040c = null;
    view7f090057.setOnClickListener(null);
    view7f090057 = null;
  }
}
