/*
 * Wires ChargeCalculationActivity's eighteen bound fields to the views of its layout and routes
 * clicks on tv_calculate to onClick; unbind reverses both. The activity reads these fields from
 * initViews onward, so they would be null there if binding had not yet run. After unbind, every
 * field is null.
 */
package com.lantavio.tender.activity.HomeFeatures;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lantavio.tender.R;
import com.lantavio.tender.utils.ZTTitleBar;

/**
 * Binds the view fields of ChargeCalculationActivity and forwards the tv_calculate click to
 * its onClick.
 */
public class ChargeCalculationActivity_ViewBinding implements Unbinder {
  private ChargeCalculationActivity target;

  /**
   * The calculate button has no field in the activity; this reference exists so that unbind can
   * detach its listener.
   */
  private View viewCalculate;

  public ChargeCalculationActivity_ViewBinding(ChargeCalculationActivity target) {
    // Looks views up from the activity window's decor view when no root is given.
    this(target, target.getWindow().getDecorView());
  }

  public ChargeCalculationActivity_ViewBinding(final ChargeCalculationActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted field description when the id is missing from the layout
    // or the view has another type, so a layout change shows up at bind time rather than as a
    // later null.
    target.ChargeCalculationTopPad = Utils.findRequiredViewAsType(source, R.id.ChargeCalculationTopPad, "field 'ChargeCalculationTopPad'", FrameLayout.class);
    target.ChargeCalculationTitleBar = Utils.findRequiredViewAsType(source, R.id.ChargeCalculationTitleBar, "field 'ChargeCalculationTitleBar'", ZTTitleBar.class);
    target.sp_ChargeType = Utils.findRequiredViewAsType(source, R.id.sp_ChargeType, "field 'sp_ChargeType'", Spinner.class);
    target.tv_amountName = Utils.findRequiredViewAsType(source, R.id.tv_amountName, "field 'tv_amountName'", TextView.class);
    target.ed_amount = Utils.findRequiredViewAsType(source, R.id.ed_amount, "field 'ed_amount'", EditText.class);
    target.li_coefficient = Utils.findRequiredViewAsType(source, R.id.li_coefficient, "field 'li_coefficient'", LinearLayout.class);
    target.tv_coefficientName = Utils.findRequiredViewAsType(source, R.id.tv_coefficientName, "field 'tv_coefficientName'", TextView.class);
    target.ed_coefficient = Utils.findRequiredViewAsType(source, R.id.ed_coefficient, "field 'ed_coefficient'", EditText.class);
    target.li_fuza = Utils.findRequiredViewAsType(source, R.id.li_fuza, "field 'li_fuza'", LinearLayout.class);
    target.ed_fuza = Utils.findRequiredViewAsType(source, R.id.ed_fuza, "field 'ed_fuza'", EditText.class);
    target.li_fujia = Utils.findRequiredViewAsType(source, R.id.li_fujia, "field 'li_fujia'", LinearLayout.class);
    target.ed_fujia = Utils.findRequiredViewAsType(source, R.id.ed_fujia, "field 'ed_fujia'", EditText.class);
    target.li_height = Utils.findRequiredViewAsType(source, R.id.li_height, "field 'li_height'", LinearLayout.class);
    target.ed_height = Utils.findRequiredViewAsType(source, R.id.ed_height, "field 'ed_height'", EditText.class);
    target.li_zhaobiaoType = Utils.findRequiredViewAsType(source, R.id.li_zhaobiaoType, "field 'li_zhaobiaoType'", LinearLayout.class);
    target.sp_zhaobiaoType = Utils.findRequiredViewAsType(source, R.id.sp_zhaobiaoType, "field 'sp_zhaobiaoType'", Spinner.class);
    target.ed_discount = Utils.findRequiredViewAsType(source, R.id.ed_discount, "field 'ed_discount'", EditText.class);
    target.tv_ChargeResult = Utils.findRequiredViewAsType(source, R.id.tv_ChargeResult, "field 'tv_ChargeResult'", TextView.class);
    // Only a method is bound to tv_calculate, so the view is fetched without a cast.
    view = Utils.findRequiredView(source, R.id.tv_calculate, "method 'onClick'");
    viewCalculate = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // dispatched; onClick then applies its own ClickUtil check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChargeCalculationActivity target = this.target;
    // Unbinding twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the view hierarchy.
    target.ChargeCalculationTopPad = null;
    target.ChargeCalculationTitleBar = null;
    target.sp_ChargeType = null;
    target.tv_amountName = null;
    target.ed_amount = null;
    target.li_coefficient = null;
    target.tv_coefficientName = null;
    target.ed_coefficient = null;
    target.li_fuza = null;
    target.ed_fuza = null;
    target.li_fujia = null;
    target.ed_fujia = null;
    target.li_height = null;
    target.ed_height = null;
    target.li_zhaobiaoType = null;
    target.sp_zhaobiaoType = null;
    target.ed_discount = null;
    target.tv_ChargeResult = null;

    // Detaching the listener drops the anonymous class's reference to the activity.
    viewCalculate.setOnClickListener(null);
    viewCalculate = null;
  }
}
