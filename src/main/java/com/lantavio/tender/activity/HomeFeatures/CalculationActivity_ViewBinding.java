/*
 * Connects CalculationActivity's view fields to views found under a root view and routes clicks on
 * tv_submint to onViewClicked. unbind reverses this by clearing the fields and that listener. The
 * constructor must run after the layout is in place, because each required lookup throws when its
 * id is missing or has the wrong type. Only one unbind is allowed per binding.
 */
package com.lantavio.tender.activity.HomeFeatures;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lantavio.tender.R;
import com.lantavio.tender.utils.ZTTitleBar;

public class CalculationActivity_ViewBinding implements Unbinder {
  private CalculationActivity target;

  /**
   * Keeps the submit view so unbind can remove its click listener later.
   */
  private View view7f0904d0;

  public CalculationActivity_ViewBinding(CalculationActivity target) {
    // Uses the activity window's decor view as the root for the lookups, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CalculationActivity_ViewBinding(final CalculationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view is not
    // of the expected class, so the layout must contain every one of these views.
    target.CalculationTopPad = Utils.findRequiredViewAsType(source, R.id.CalculationTopPad, "field 'CalculationTopPad'", FrameLayout.class);
    target.CalculationTitleBar = Utils.findRequiredViewAsType(source, R.id.CalculationTitleBar, "field 'CalculationTitleBar'", ZTTitleBar.class);
    target.ed_SpinnerTheir = Utils.findRequiredViewAsType(source, R.id.ed_SpinnerTheir, "field 'ed_SpinnerTheir'", Spinner.class);
    target.ed_tenderNumber = Utils.findRequiredViewAsType(source, R.id.ed_tenderNumber, "field 'ed_tenderNumber'", EditText.class);
    target.ed_maximum = Utils.findRequiredViewAsType(source, R.id.ed_maximum, "field 'ed_maximum'", EditText.class);
    target.ed_minnum = Utils.findRequiredViewAsType(source, R.id.ed_minnum, "field 'ed_minnum'", EditText.class);
    target.ed_scoreCalculation = Utils.findRequiredViewAsType(source, R.id.ed_scoreCalculation, "field 'ed_scoreCalculation'", Spinner.class);
    target.ed_greaterThan = Utils.findRequiredViewAsType(source, R.id.ed_greaterThan, "field 'ed_greaterThan'", EditText.class);
    target.ed_lessThan = Utils.findRequiredViewAsType(source, R.id.ed_lessThan, "field 'ed_lessThan'", EditText.class);
    target.ed_standard = Utils.findRequiredViewAsType(source, R.id.ed_standard, "field 'ed_standard'", EditText.class);
    target.greaterx = Utils.findRequiredViewAsType(source, R.id.greaterx, "field 'greaterx'", TextView.class);
    target.lessx = Utils.findRequiredViewAsType(source, R.id.lessx, "field 'lessx'", TextView.class);
    target.recyc_offer = Utils.findRequiredViewAsType(source, R.id.recyc_offer, "field 'recyc_offer'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_submint, "method 'onViewClicked'");
    view7f0904d0 = view;
    // DebouncingOnClickListener ignores a second click that arrives in quick succession, then
    // forwards the click to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CalculationActivity target = this.target;
    // A second unbind fails here, because the first one sets target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.CalculationTopPad = null;
    target.CalculationTitleBar = null;
    target.ed_SpinnerTheir = null;
    target.ed_tenderNumber = null;
    target.ed_maximum = null;
    target.ed_minnum = null;
    target.ed_scoreCalculation = null;
    target.ed_greaterThan = null;
    target.ed_lessThan = null;
    target.ed_standard = null;
    target.greaterx = null;
    target.lessx = null;
    target.recyc_offer = null;

    // Removing the listener stops the view from keeping the activity reachable through the
    // anonymous listener.
    view7f0904d0.setOnClickListener(null);
    view7f0904d0 = null;
  }
}
