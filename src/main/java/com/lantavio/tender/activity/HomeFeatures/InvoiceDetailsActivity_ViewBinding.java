/*
 * Connects InvoiceDetailsActivity's view fields to the views in its inflated layout and later
 * releases them. The one-argument constructor searches the activity window's decor view, while the
 * two-argument one accepts any root view. Either constructor assigns each of the 24 annotated
 * fields by id, with a type check. unbind is the counterpart: it sets those same fields back to
 * null so the activity no longer holds its views, and it can succeed only once per binding.
 */
package com.lantavio.tender.activity.HomeFeatures;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantavio.tender.R;
import com.lantavio.tender.utils.ZTTitleBar;

public class InvoiceDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields this binding fills; unbind sets it to null, which marks the binding
   * as cleared.
   */
  private InvoiceDetailsActivity target;

  public InvoiceDetailsActivity_ViewBinding(InvoiceDetailsActivity target) {
    // Searches the decor view, so the activity's content view must already be set when this runs,
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public InvoiceDetailsActivity_ViewBinding(InvoiceDetailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with a message naming the quoted field when the id is missing
    // from source or the view has a different class, so every id listed here must exist in the
    // layout with a matching type.
    target.InvoiceDetailsTopPad = Utils.findRequiredViewAsType(source, R.id.InvoiceDetailsTopPad, "field 'InvoiceDetailsTopPad'", FrameLayout.class);
    target.InvoiceDetailsTitleBar = Utils.findRequiredViewAsType(source, R.id.InvoiceDetailsTitleBar, "field 'InvoiceDetailsTitleBar'", ZTTitleBar.class);
    target.img_PaymentVoucher = Utils.findRequiredViewAsType(source, R.id.img_PaymentVoucher, "field 'img_PaymentVoucher'", ImageView.class);
    target.tv_projectName = Utils.findRequiredViewAsType(source, R.id.tv_projectName, "field 'tv_projectName'", TextView.class);
    target.tv_PaymentTypes = Utils.findRequiredViewAsType(source, R.id.tv_PaymentTypes, "field 'tv_PaymentTypes'", TextView.class);
    target.tv_InvoiceAmount = Utils.findRequiredViewAsType(source, R.id.tv_InvoiceAmount, "field 'tv_InvoiceAmount'", TextView.class);
    target.tv_invoiceType = Utils.findRequiredViewAsType(source, R.id.tv_invoiceType, "field 'tv_invoiceType'", TextView.class);
    target.tv_InvoiceTaiTou = Utils.findRequiredViewAsType(source, R.id.tv_InvoiceTaiTou, "field 'tv_InvoiceTaiTou'", TextView.class);
    target.tv_Taxpayer = Utils.findRequiredViewAsType(source, R.id.tv_Taxpayer, "field 'tv_Taxpayer'", TextView.class);
    target.tv_Address = Utils.findRequiredViewAsType(source, R.id.tv_Address, "field 'tv_Address'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_AccountBank = Utils.findRequiredViewAsType(source, R.id.tv_AccountBank, "field 'tv_AccountBank'", TextView.class);
    target.tv_BankAccount = Utils.findRequiredViewAsType(source, R.id.tv_BankAccount, "field 'tv_BankAccount'", TextView.class);
    target.tv_pz = Utils.findRequiredViewAsType(source, R.id.tv_pz, "field 'tv_pz'", TextView.class);
    target.Li_electronicInvoices = Utils.findRequiredViewAsType(source, R.id.Li_electronicInvoices, "field 'Li_electronicInvoices'", LinearLayout.class);
    target.tv_electronicPerson = Utils.findRequiredViewAsType(source, R.id.tv_electronicPerson, "field 'tv_electronicPerson'", TextView.class);
    target.tv_electronicNumber = Utils.findRequiredViewAsType(source, R.id.tv_electronicNumber, "field 'tv_electronicNumber'", TextView.class);
    target.tv_electronicMailbox = Utils.findRequiredViewAsType(source, R.id.tv_electronicMailbox, "field 'tv_electronicMailbox'", TextView.class);
    target.Li_VATInvoices = Utils.findRequiredViewAsType(source, R.id.Li_VATInvoices, "field 'Li_VATInvoices'", LinearLayout.class);
    target.tv_VATMethod = Utils.findRequiredViewAsType(source, R.id.tv_VATMethod, "field 'tv_VATMethod'", TextView.class);
    target.tv_VATPerson = Utils.findRequiredViewAsType(source, R.id.tv_VATPerson, "field 'tv_VATPerson'", TextView.class);
    target.tv_VATNumber = Utils.findRequiredViewAsType(source, R.id.tv_VATNumber, "field 'tv_VATNumber'", TextView.class);
    target.tv_VATmailingaddress = Utils.findRequiredViewAsType(source, R.id.tv_VATmailingaddress, "field 'tv_VATmailingaddress'", TextView.class);
    target.tv_VATDetailedaddress = Utils.findRequiredViewAsType(source, R.id.tv_VATDetailedaddress, "field 'tv_VATDetailedaddress'", TextView.class);
  }

  @Override
  public void unbind() {
    InvoiceDetailsActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding itself no longer
    // keeps the activity reachable.
    this.target = null;

    // Each field assigned in the constructor is reset to null here, in the same order; a field
    // added to one list also has to be added to the other.
    target.InvoiceDetailsTopPad = null;
    target.InvoiceDetailsTitleBar = null;
    target.img_PaymentVoucher = null;
    target.tv_projectName = null;
    target.tv_PaymentTypes = null;
    target.tv_InvoiceAmount = null;
    target.tv_invoiceType = null;
    target.tv_InvoiceTaiTou = null;
    target.tv_Taxpayer = null;
    target.tv_Address = null;
    target.tv_phone = null;
    target.tv_AccountBank = null;
    target.tv_BankAccount = null;
    target.tv_pz = null;
    target.Li_electronicInvoices = null;
    target.tv_electronicPerson = null;
    target.tv_electronicNumber = null;
    target.tv_electronicMailbox = null;
    target.Li_VATInvoices = null;
    target.tv_VATMethod = null;
    target.tv_VATPerson = null;
    target.tv_VATNumber = null;
    target.tv_VATmailingaddress = null;
    target.tv_VATDetailedaddress = null;
  }
}
