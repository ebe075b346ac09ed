/*
 * Connects a ProjectSignActivity instance to its inflated layout. The constructor finds each
 * required view by id and writes it into the activity's package-visible fields. It gives lin_tv
 * and tv_Confirm_by listeners that forward to the activity's onClick, and it keeps those two views
 * here. unbind needs them to remove the listeners after it has nulled the activity's fields.
 */
package com.lantavio.tender.activity.HomeFeatures;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lantavio.tender.R;
import com.lantavio.tender.utils.ZTTitleBar;

/**
 * Binds ProjectSignActivity's eleven fields and routes lin_tv and tv_Confirm_by clicks to onClick.
 */
public class ProjectSignActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null here is how a second unbind call is
   * detected.
   */
  private ProjectSignActivity target;

  /**
   * Holds the lin_tv view, which has no field in the activity, so unbind can still reach it to
   * clear its listener.
   */
  private View view7f090250;

  /**
   * Holds the tv_Confirm_by view for the same reason.
   */
  private View view7f09040f;

  public ProjectSignActivity_ViewBinding(ProjectSignActivity target) {
    // Binds against the window's decor view, so ids are looked up across the whole activity
    // layout; the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ProjectSignActivity_ViewBinding(final ProjectSignActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with a message naming the field when the id is missing or the view has
    // another type, so a layout that drops one of these ids fails at bind time.
    target.ProjectSignTopPad = Utils.findRequiredViewAsType(source, R.id.ProjectSignTopPad, "field 'ProjectSignTopPad'", FrameLayout.class);
    target.ProjectSignTitleBar = Utils.findRequiredViewAsType(source, R.id.ProjectSignTitleBar, "field 'ProjectSignTitleBar'", ZTTitleBar.class);
    target.materialsDetailsRefresh = Utils.findRequiredViewAsType(source, R.id.materialsDetailsRefresh, "field 'materialsDetailsRefresh'", SmartRefreshLayout.class);
    target.recyc_MaterialsDetails = Utils.findRequiredViewAsType(source, R.id.recyc_MaterialsDetails, "field 'recyc_MaterialsDetails'", RecyclerView.class);
    target.recyc_CompanyNameList = Utils.findRequiredViewAsType(source, R.id.recyc_CompanyNameList, "field 'recyc_CompanyNameList'", RecyclerView.class);
    target.ed_NewCompany = Utils.findRequiredViewAsType(source, R.id.ed_NewCompany, "field 'ed_NewCompany'", EditText.class);
    target.ed_NewCompanycode = Utils.findRequiredViewAsType(source, R.id.ed_NewCompanycode, "field 'ed_NewCompanycode'", EditText.class);
    target.ed_Newperson = Utils.findRequiredViewAsType(source, R.id.ed_Newperson, "field 'ed_Newperson'", EditText.class);
    target.ed_Newphone = Utils.findRequiredViewAsType(source, R.id.ed_Newphone, "field 'ed_Newphone'", EditText.class);
    target.ed_NewRemarks = Utils.findRequiredViewAsType(source, R.id.ed_NewRemarks, "field 'ed_NewRemarks'", EditText.class);
    target.img_shrink = Utils.findRequiredViewAsType(source, R.id.img_shrink, "field 'img_shrink'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lin_tv, "method 'onClick'");
    view7f090250 = view;
    // The debouncing listener drops further clicks until its reset has run on the main thread, so
    // a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Confirm_by, "method 'onClick'");
    view7f09040f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProjectSignActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ProjectSignTopPad = null;
    target.ProjectSignTitleBar = null;
    target.materialsDetailsRefresh = null;
    target.recyc_MaterialsDetails = null;
    target.recyc_CompanyNameList = null;
    target.ed_NewCompany = null;
    target.ed_NewCompanycode = null;
    target.ed_Newperson = null;
    target.ed_Newphone = null;
    target.ed_NewRemarks = null;
    target.img_shrink = null;

    view7f090250.setOnClickListener(null);
    view7f090250 = null;
    view7f09040f.setOnClickListener(null);
    view7f09040f = null;
  }
}
