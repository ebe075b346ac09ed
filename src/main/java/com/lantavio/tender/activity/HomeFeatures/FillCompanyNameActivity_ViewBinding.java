/*
 * Connects FillCompanyNameActivity's fields to views found by id under a root view, and routes
 * clicks on the province field and the confirm button to its onClick through debouncing listeners.
 * unbind reverses this: it nulls every bound field, detaches both click listeners, and can run
 * only once.
 */
package com.lantavio.tender.activity.HomeFeatures;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lantavio.tender.R;
import com.lantavio.tender.utils.ZTTitleBar;

public class FillCompanyNameActivity_ViewBinding implements Unbinder {
  private FillCompanyNameActivity target;

  private View view7f0904cb;

  private View view7f09040d;

  /**
   * Uses the window's decor view as the root, so each id is looked up in the whole activity
   * layout.
   */
  public FillCompanyNameActivity_ViewBinding(FillCompanyNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FillCompanyNameActivity_ViewBinding(final FillCompanyNameActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in the message.
    target.FillCompanyNameTopPad = Utils.findRequiredViewAsType(source, R.id.FillCompanyNameTopPad, "field 'FillCompanyNameTopPad'", FrameLayout.class);
    target.FillCompanyNameTitleBar = Utils.findRequiredViewAsType(source, R.id.FillCompanyNameTitleBar, "field 'FillCompanyNameTitleBar'", ZTTitleBar.class);
    target.recyc_CompanyNameList = Utils.findRequiredViewAsType(source, R.id.recyc_CompanyNameList, "field 'recyc_CompanyNameList'", RecyclerView.class);
    target.ed_CompanyName = Utils.findRequiredViewAsType(source, R.id.ed_CompanyName, "field 'ed_CompanyName'", EditText.class);
    target.ed_CompanyPosition = Utils.findRequiredViewAsType(source, R.id.ed_CompanyPosition, "field 'ed_CompanyPosition'", EditText.class);
    // The province view is both a field and a click source, so it is found once, cast, and kept in
    // view7f0904cb for unbind.
    view = Utils.findRequiredView(source, R.id.tv_shengfen, "field 'tv_shengfen' and method 'onClick'");
    target.tv_shengfen = Utils.castView(view, R.id.tv_shengfen, "field 'tv_shengfen'", TextView.class);
    view7f0904cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The confirm button has no field; it is kept only so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.tv_ConfirmFillCompanyName, "method 'onClick'");
    view7f09040d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FillCompanyNameActivity target = this.target;
    // A second call throws, since the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.FillCompanyNameTopPad = null;
    target.FillCompanyNameTitleBar = null;
    target.recyc_CompanyNameList = null;
    target.ed_CompanyName = null;
    target.ed_CompanyPosition = null;
    target.tv_shengfen = null;

    // Removing the listeners means a later tap no longer reaches the activity's onClick.
    view7f0904cb.setOnClickListener(null);
    view7f0904cb = null;
    view7f09040d.setOnClickListener(null);
    view7f09040d = null;
  }
}
