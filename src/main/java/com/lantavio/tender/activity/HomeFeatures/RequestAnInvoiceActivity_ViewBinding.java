/*
 * Binds the invoice request form of RequestAnInvoiceActivity. Text fields, spinners, layouts and a
 * list are assigned to the activity's fields. Five views get click listeners that all call the
 * activity's single onClick. The constructor does every lookup up front, so a layout missing any
 * required id fails at bind time. unbind reverses both steps: it nulls each field and removes each
 * listener through the five view fields kept for that purpose.
 */
package com.lantavio.tender.activity.HomeFeatures;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lantavio.tender.R;
import com.lantavio.tender.utils.ZTTitleBar;

public class RequestAnInvoiceActivity_ViewBinding implements Unbinder {
  private RequestAnInvoiceActivity target;

  /**
   * Each of these five fields holds one clickable view only so unbind can remove its listener
   * later; none of them is assigned to the activity.
   */
  private View view7f0901a7;

  private View view7f0904c9;

  private View view7f09021f;

  private View view7f09045a;

  private View view7f0904d0;

  /**
   * Uses the window's decor view as the root for all lookups.
   */
  public RequestAnInvoiceActivity_ViewBinding(RequestAnInvoiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners below capture it.
   */
  public RequestAnInvoiceActivity_ViewBinding(final RequestAnInvoiceActivity target, View source) {
    this.target = target;

    target.RequestAnInvoiceTopPad = Utils.findRequiredViewAsType(source, R.id.RequestAnInvoiceTopPad, "field 'RequestAnInvoiceTopPad'", FrameLayout.class);
    target.RequestAnInvoiceTitleBar = Utils.findRequiredViewAsType(source, R.id.RequestAnInvoiceTitleBar, "field 'RequestAnInvoiceTitleBar'", ZTTitleBar.class);
    // One local is reused for each clickable view: found first, cast into the activity field if
    // one exists, remembered for unbind, then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.ed_paroject, "field 'ed_paroject' and method 'onClick'");
    target.ed_paroject = Utils.castView(view, R.id.ed_paroject, "field 'ed_paroject'", TextView.class);
    view7f0901a7 = view;
    // The debouncing listener forwards to doClick and drops clicks that come in quick succession
    // before they reach target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners pass the clicked view, so onClick has to tell them apart by its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_seleparoject, "field 'tv_seleparoject' and method 'onClick'");
    target.tv_seleparoject = Utils.castView(view, R.id.tv_seleparoject, "field 'tv_seleparoject'", TextView.class);
    view7f0904c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without listeners need only findRequiredViewAsType, which throws here if the id is
    // missing or the view has another type.
    target.Spinner_TheirProfession = Utils.findRequiredViewAsType(source, R.id.Spinner_TheirProfession, "field 'Spinner_TheirProfession'", Spinner.class);
    target.spinner_invoiceType = Utils.findRequiredViewAsType(source, R.id.spinner_invoiceType, "field 'spinner_invoiceType'", Spinner.class);
    target.ed_InvoiceAmount = Utils.findRequiredViewAsType(source, R.id.ed_InvoiceAmount, "field 'ed_InvoiceAmount'", EditText.class);
    target.ed_Invoicelook = Utils.findRequiredViewAsType(source, R.id.ed_Invoicelook, "field 'ed_Invoicelook'", EditText.class);
    target.ed_InvoiceTaxpayer = Utils.findRequiredViewAsType(source, R.id.ed_InvoiceTaxpayer, "field 'ed_InvoiceTaxpayer'", EditText.class);
    target.ed_AccountBank = Utils.findRequiredViewAsType(source, R.id.ed_AccountBank, "field 'ed_AccountBank'", EditText.class);
    target.ed_Banknumber = Utils.findRequiredViewAsType(source, R.id.ed_Banknumber, "field 'ed_Banknumber'", EditText.class);
    target.ed_Address = Utils.findRequiredViewAsType(source, R.id.ed_Address, "field 'ed_Address'", EditText.class);
    target.ed_Tel = Utils.findRequiredViewAsType(source, R.id.ed_Tel, "field 'ed_Tel'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_phtot, "field 'img_phtot' and method 'onClick'");
    target.img_phtot = Utils.castView(view, R.id.img_phtot, "field 'img_phtot'", ImageView.class);
    view7f09021f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.Lin_Electronic = Utils.findRequiredViewAsType(source, R.id.Lin_Electronic, "field 'Lin_Electronic'", LinearLayout.class);
    target.Lin_VAT = Utils.findRequiredViewAsType(source, R.id.Lin_VAT, "field 'Lin_VAT'", LinearLayout.class);
    target.tv_x_AccountBank = Utils.findRequiredViewAsType(source, R.id.tv_x_AccountBank, "field 'tv_x_AccountBank'", TextView.class);
    target.tv_x_Banknumber = Utils.findRequiredViewAsType(source, R.id.tv_x_Banknumber, "field 'tv_x_Banknumber'", TextView.class);
    target.tv_x_Address = Utils.findRequiredViewAsType(source, R.id.tv_x_Address, "field 'tv_x_Address'", TextView.class);
    target.tv_x_Tel = Utils.findRequiredViewAsType(source, R.id.tv_x_Tel, "field 'tv_x_Tel'", TextView.class);
    target.ed_Invoicemailbox = Utils.findRequiredViewAsType(source, R.id.ed_Invoicemailbox, "field 'ed_Invoicemailbox'", EditText.class);
    target.ed_ElectronicName = Utils.findRequiredViewAsType(source, R.id.ed_ElectronicName, "field 'ed_ElectronicName'", EditText.class);
    target.ed_ElectronicTel = Utils.findRequiredViewAsType(source, R.id.ed_ElectronicTel, "field 'ed_ElectronicTel'", EditText.class);
    target.ed_VATName = Utils.findRequiredViewAsType(source, R.id.ed_VATName, "field 'ed_VATName'", EditText.class);
    target.ed_VATTel = Utils.findRequiredViewAsType(source, R.id.ed_VATTel, "field 'ed_VATTel'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_VATMailing, "field 'tv_VATMailing' and method 'onClick'");
    target.tv_VATMailing = Utils.castView(view, R.id.tv_VATMailing, "field 'tv_VATMailing'", TextView.class);
    view7f09045a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ed_VATAddress = Utils.findRequiredViewAsType(source, R.id.ed_VATAddress, "field 'ed_VATAddress'", EditText.class);
    target.recyc_CompanyNameList = Utils.findRequiredViewAsType(source, R.id.recyc_CompanyNameList, "field 'recyc_CompanyNameList'", RecyclerView.class);
    // tv_submint has no field on the activity; only its listener is bound, and view7f0904d0 is the
    // sole reference kept to it.
    view = Utils.findRequiredView(source, R.id.tv_submint, "method 'onClick'");
    view7f0904d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RequestAnInvoiceActivity target = this.target;
    // Guards against unbinding twice, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Leaves the activity holding no references to views from the bound layout.
    target.RequestAnInvoiceTopPad = null;
    target.RequestAnInvoiceTitleBar = null;
    target.ed_paroject = null;
    target.tv_seleparoject = null;
    target.Spinner_TheirProfession = null;
    target.spinner_invoiceType = null;
    target.ed_InvoiceAmount = null;
    target.ed_Invoicelook = null;
    target.ed_InvoiceTaxpayer = null;
    target.ed_AccountBank = null;
    target.ed_Banknumber = null;
    target.ed_Address = null;
    target.ed_Tel = null;
    target.img_phtot = null;
    target.Lin_Electronic = null;
    target.Lin_VAT = null;
    target.tv_x_AccountBank = null;
    target.tv_x_Banknumber = null;
    target.tv_x_Address = null;
    target.tv_x_Tel = null;
    target.ed_Invoicemailbox = null;
    target.ed_ElectronicName = null;
    target.ed_ElectronicTel = null;
    target.ed_VATName = null;
    target.ed_VATTel = null;
    target.tv_VATMailing = null;
    target.ed_VATAddress = null;
    target.recyc_CompanyNameList = null;

    // Each listener is removed before its reference is dropped; otherwise the views would keep
    // listeners that capture target and still call its onClick.
    view7f0901a7.setOnClickListener(null);
    view7f0901a7 = null;
    view7f0904c9.setOnClickListener(null);
    view7f0904c9 = null;
    view7f09021f.setOnClickListener(null);
    view7f09021f = null;
    view7f09045a.setOnClickListener(null);
    view7f09045a = null;
    view7f0904d0.setOnClickListener(null);
    view7f0904d0 = null;
  }
}
