/*
 * Connects RegistActivity to its layout. The constructor finds each required view under a root,
 * assigns the eight annotated fields, and gives five views a click listener that forwards to
 * target.onViewClicked. Views with listeners are also held in this object's own View fields, which
 * are the only references to tv_agreement and tv_Accord. This lets unbind detach every listener
 * after clearing the activity's fields. unbind may run once; a second call throws.
 */
package com.lantavio.tender.activity.loginAndRegistered;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lantavio.tender.R;

public class RegistActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null here means the bindings are gone.
     */
    private RegistActivity target;

    /**
     * Each of these holds a view that got a listener, kept only so unbind can remove it.
     */
    private View view7f0904c4;
    private View view7f0904dc;
    private View view7f090465;
    private View view7f0903f5;
    private View view7f090469;

    /**
     * Searches the window's decor view, so the content view must already be set or the first
     * required lookup throws.
     */
    public RegistActivity_ViewBinding(RegistActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * A missing id, or a view of the wrong class, throws IllegalStateException naming the field or
     * method from the description string, so the layout must keep all these ids with these types.
     */
    public RegistActivity_ViewBinding(final RegistActivity target, View source) {
        this.target = target;

        View view;
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_verification_code, "field 'btVerificationCode' and method 'onViewClicked'");
        target.btVerificationCode = Utils.castView(view, R.id.tv_verification_code, "field 'btVerificationCode'", Button.class);
        view7f0904dc = view;
        // Each listener forwards the clicked view to the single onViewClicked, which tells the
        // views apart by id. The debouncing listener drops a repeat click that arrives before the
        // previous one is handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etVerification = Utils.findRequiredViewAsType(source, R.id.et_verification, "field 'etVerification'", EditText.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
        target.etPwdConfirm = Utils.findRequiredViewAsType(source, R.id.et_pwd_confirm, "field 'etPwdConfirm'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_regist, "field 'tvRegist' and method 'onViewClicked'");
        target.tvRegist = Utils.castView(view, R.id.tv_regist, "field 'tvRegist'", TextView.class);
        view7f0904c4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbAgreement'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.tv_back_login, "field 'tvBackLogin' and method 'onViewClicked'");
        target.tvBackLogin = Utils.castView(view, R.id.tv_back_login, "field 'tvBackLogin'", TextView.class);
        view7f090469 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tv_agreement and tv_Accord get listeners but no activity field, so these View fields are
        // their only references.
        view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'");
        view7f090465 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_Accord, "method 'onViewClicked'");
        view7f0903f5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        RegistActivity target = this.target;
        // Nulling target before anything else makes a repeated unbind fail at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhone = null;
        target.btVerificationCode = null;
        target.etVerification = null;
        target.etPwd = null;
        target.etPwdConfirm = null;
        target.tvRegist = null;
        target.cbAgreement = null;
        target.tvBackLogin = null;

        // Each stored view has its listener removed and its reference dropped, so this object
        // keeps none of the activity's views once unbinding finishes.
        view7f0904dc.setOnClickListener(null);
        view7f0904dc = null;
        view7f0904c4.setOnClickListener(null);
        view7f0904c4 = null;
        view7f090469.setOnClickListener(null);
        view7f090469 = null;
        view7f090465.setOnClickListener(null);
        view7f090465 = null;
        view7f0903f5.setOnClickListener(null);
        view7f0903f5 = null;
    }
}
