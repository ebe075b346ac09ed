/*
 * Connects PreviewProjectActivity's fields to views found under a root view and sends taps on
 * tv_PreviewSubmit to the activity's onClick. Each lookup uses Utils.findRequiredView, which fails
 * at once if an id is absent or has the wrong type, so the activity's layout must already be in
 * place. unbind reverses the work: it clears every field, detaches the click listener, and may run
 * only once.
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

public class PreviewProjectActivity_ViewBinding implements Unbinder {
  private PreviewProjectActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same view that received it.
   */
  private View view7f0903e0;

  /**
   * The window's decor view is the root, so every bound id is searched across the whole window.
   */
  public PreviewProjectActivity_ViewBinding(PreviewProjectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PreviewProjectActivity_ViewBinding(final PreviewProjectActivity target, View source) {
    this.target = target;

    View view;
    target.PreviewProjectTopPad = Utils.findRequiredViewAsType(source, R.id.PreviewProjectTopPad, "field 'PreviewProjectTopPad'", FrameLayout.class);
    target.PreviewProjectTitleBar = Utils.findRequiredViewAsType(source, R.id.PreviewProjectTitleBar, "field 'PreviewProjectTitleBar'", ZTTitleBar.class);
    target.recyc_MaterialsPreview = Utils.findRequiredViewAsType(source, R.id.recyc_MaterialsPreview, "field 'recyc_MaterialsPreview'", RecyclerView.class);
    target.tv_PreviewCompany = Utils.findRequiredViewAsType(source, R.id.tv_PreviewCompany, "field 'tv_PreviewCompany'", TextView.class);
    target.tv_PreviewCompanycode = Utils.findRequiredViewAsType(source, R.id.tv_PreviewCompanycode, "field 'tv_PreviewCompanycode'", TextView.class);
    target.tv_PreviewPerson = Utils.findRequiredViewAsType(source, R.id.tv_PreviewPerson, "field 'tv_PreviewPerson'", TextView.class);
    target.tv_PreviewPhone = Utils.findRequiredViewAsType(source, R.id.tv_PreviewPhone, "field 'tv_PreviewPhone'", TextView.class);
    target.tv_PreviewRemarks = Utils.findRequiredViewAsType(source, R.id.tv_PreviewRemarks, "field 'tv_PreviewRemarks'", TextView.class);
    target.tv_PreviewPayUsers = Utils.findRequiredViewAsType(source, R.id.tv_PreviewPayUsers, "field 'tv_PreviewPayUsers'", TextView.class);
    // Looked up untyped first so that the same view can be cast into the field and also receive
    // the listener.
    view = Utils.findRequiredView(source, R.id.tv_PreviewSubmit, "field 'tv_PreviewSubmit' and method 'onClick'");
    target.tv_PreviewSubmit = Utils.castView(view, R.id.tv_PreviewSubmit, "field 'tv_PreviewSubmit'", TextView.class);
    view7f0903e0 = view;
    // DebouncingOnClickListener filters rapid repeated taps before it calls target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PreviewProjectActivity target = this.target;
    // A second call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.PreviewProjectTopPad = null;
    target.PreviewProjectTitleBar = null;
    target.recyc_MaterialsPreview = null;
    target.tv_PreviewCompany = null;
    target.tv_PreviewCompanycode = null;
    target.tv_PreviewPerson = null;
    target.tv_PreviewPhone = null;
    target.tv_PreviewRemarks = null;
    target.tv_PreviewPayUsers = null;
    target.tv_PreviewSubmit = null;

    // Removing the listener drops the activity reference that the anonymous class captured.
    view7f0903e0.setOnClickListener(null);
    view7f0903e0 = null;
  }
}
