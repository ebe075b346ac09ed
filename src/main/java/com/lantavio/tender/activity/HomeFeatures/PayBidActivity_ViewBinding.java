/*
 * Connects PayBidActivity's view fields to the views with matching ids, and releases them again.
 * The one-argument constructor uses the activity window's decor view as the search root, so the
 * layout must be set before it is built. The two-argument constructor fills fifteen fields, each
 * through Utils.findRequiredViewAsType, which throws when an id is missing or its view has another
 * type. unbind undoes this once, nulling every field the constructor set.
 */
package com.lantavio.tender.activity.HomeFeatures;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantavio.tender.R;
import com.lantavio.tender.utils.ZTTitleBar;

public class PayBidActivity_ViewBinding implements Unbinder {


    /**
     * Activity whose fields are filled; it becomes null once unbind has run, and that is how a
     * repeated unbind is detected.
     */
    private PayBidActivity target;

    public PayBidActivity_ViewBinding(PayBidActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PayBidActivity_ViewBinding(PayBidActivity target, View source) {
        this.target = target;

        // The description string appears only in the exception message when a lookup fails. The
        // four ed_ fields and opinionBackEt are bound as plain TextView, so any TextView subclass
        // at those ids, such as an EditText, is accepted.
        target.PayBidopPad = Utils.findRequiredViewAsType(source, R.id.PayBidopPad, "field 'PayBidopPad'", FrameLayout.class);
        target.PayBidTitleBar = Utils.findRequiredViewAsType(source, R.id.PayBidTitleBar, "field 'PayBidTitleBar'", ZTTitleBar.class);
        target.choce_payment = Utils.findRequiredViewAsType(source, R.id.choce_payment, "field 'choce_payment'", RadioGroup.class);
        target.radio0 = Utils.findRequiredViewAsType(source, R.id.radio0, "field 'radio0'", RadioButton.class);
        target.radio1 = Utils.findRequiredViewAsType(source, R.id.radio1, "field 'radio1'", RadioButton.class);
        target.radio2 = Utils.findRequiredViewAsType(source, R.id.radio2, "field 'radio2'", RadioButton.class);
        target.img_qiye = Utils.findRequiredViewAsType(source, R.id.img_qiye, "field 'img_qiye'", ImageView.class);
        target.img_geren = Utils.findRequiredViewAsType(source, R.id.img_geren, "field 'img_geren'", ImageView.class);
        target.li_chone =Utils.findRequiredViewAsType(source,R.id.li_chone,"field 'li_chone'", LinearLayout.class);
        target.ed_CompanyName = Utils.findRequiredViewAsType(source, R.id.ed_CompanyName, "field 'ed_CompanyName'", TextView.class);
        target.ed_Taxpayer = Utils.findRequiredViewAsType(source, R.id.ed_Taxpayer, "field 'ed_Taxpayer'", TextView.class);
        target.ed_PayeeName = Utils.findRequiredViewAsType(source, R.id.ed_PayeeName, "field 'ed_PayeeName'", TextView.class);
        target.ed_Bank = Utils.findRequiredViewAsType(source, R.id.ed_Bank, "field 'ed_Bank'", TextView.class);
        target.opinionBackEt = Utils.findRequiredViewAsType(source, R.id.opinionBackEt, "field 'opinionBackEt'", TextView.class);
        target.tv_Confirm_by = Utils.findRequiredViewAsType(source, R.id.tv_Confirm_by, "field 'tv_Confirm_by'", TextView.class);

    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field cleared before the views are released, so
        // a second call hits the null check and throws instead of clearing the fields twice.
        PayBidActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.PayBidopPad = null;
        target.PayBidTitleBar = null;
        target.choce_payment = null;
        target.radio0 = null;
        target.radio1 = null;
        target.radio2 = null;
        target.img_qiye = null;
        target.img_geren = null;
        target.li_chone = null;
        target.ed_CompanyName = null;
        target.ed_Taxpayer = null;
        target.ed_PayeeName = null;
        target.ed_Bank = null;
        target.opinionBackEt = null;
        target.tv_Confirm_by = null;



    }

}
