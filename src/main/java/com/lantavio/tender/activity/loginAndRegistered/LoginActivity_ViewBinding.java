/*
 * Connects LoginActivity to its layout. The constructor looks up each required view under a root
 * view and stores it in the activity's fields. For eight of those views it also attaches a click
 * listener that forwards to target.onViewClicked. Views that get a listener are also kept in this
 * object's own View fields, because unbind must detach those listeners after the activity's fields
 * are cleared, and ima_wxLogin has no activity field at all. unbind is meant to run once; after
 * it, every bound activity field is null.
 */
package com.lantavio.tender.activity.loginAndRegistered;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lantavio.tender.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind. A null value marks the bindings as cleared and makes a second unbind
     * throw.
     */
    private LoginActivity target;

    /**
     * One field per view that received a click listener, so unbind can remove each listener.
     * Nothing else in this class reads them.
     */
    private View view7f0904dc;
    private View view7f09049c;
    private View view7f090464;
    private View view7f0904ad;
    private View view7f09048f;
    private View view7f090472;
    private View view7f0904b0;
    private View view7f090210;

    /**
     * Uses the window's decor view as the search root, so the views are only found once the
     * activity's content view has been set; otherwise the first required lookup fails.
     */
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each Utils.findRequiredView call throws IllegalStateException, quoting its description
     * string, when the id is missing under source. castView throws when the view is not of the
     * requested class. A layout that lacks any of these ids, or changes their view types,
     * therefore fails here rather than later on a null field.
     */
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_verification_code, "field 'btVerificationCode' and method 'onViewClicked'");
        target.btVerificationCode = Utils.castView(view, R.id.tv_verification_code, "field 'btVerificationCode'", Button.class);
        view7f0904dc = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still
        // pending, so rapid taps reach onViewClicked once. Every listener passes the clicked view
        // along so the activity can tell the views apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etVerificationPwd = Utils.findRequiredViewAsType(source, R.id.et_verification_pwd, "field 'etVerificationPwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
        target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
        view7f09049c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_account_pwd_login, "field 'tvPwdLogin' and method 'onViewClicked'");
        target.tvPwdLogin = Utils.castView(view, R.id.tv_account_pwd_login, "field 'tvPwdLogin'", TextView.class);
        view7f090464 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_msg_code_login, "field 'tvCodeLogin' and method 'onViewClicked'");
        target.tvCodeLogin = Utils.castView(view, R.id.tv_msg_code_login, "field 'tvCodeLogin'", TextView.class);
        view7f0904ad = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd' and method 'onViewClicked'");
        target.tvForgetPwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
        view7f09048f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_close_hide_pwd, "field 'tvCloseHidePwd' and method 'onViewClicked'");
        target.tvCloseHidePwd = Utils.castView(view, R.id.tv_close_hide_pwd, "field 'tvCloseHidePwd'", ImageView.class);
        view7f090472 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound as a plain View with no cast, so any view type with this id satisfies the lookup.
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        view = Utils.findRequiredView(source, R.id.tv_new_user_regist, "field 'tvNewUserRegist' and method 'onViewClicked'");
        target.tvNewUserRegist = Utils.castView(view, R.id.tv_new_user_regist, "field 'tvNewUserRegist'", TextView.class);
        view7f0904b0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tvAccord and tvUser are only stored and get no listener, so clicks on them never reach
        // onViewClicked through this binding.
        target.tvAccord = Utils.findRequiredViewAsType(source, R.id.tv_Accord, "field 'tvAccord'", TextView.class);
        target.tvUser = Utils.findRequiredViewAsType(source, R.id.tvUser, "field 'tvUser'", TextView.class);
        // Listener only: the activity has no field for this view, which is why view7f090210 is the
        // sole reference unbind can use to detach it.
        view = Utils.findRequiredView(source, R.id.ima_wxLogin, "method 'onViewClicked'");
        view7f090210 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying target to a local and nulling the field first means a repeated call hits the
        // IllegalStateException before touching any view.
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhone = null;
        target.btVerificationCode = null;
        target.etVerificationPwd = null;
        target.tvLogin = null;
        target.tvPwdLogin = null;
        target.tvCodeLogin = null;
        target.tvForgetPwd = null;
        target.tvCloseHidePwd = null;
        target.view = null;
        target.tvNewUserRegist = null;
        target.tvAccord = null;
        target.tvUser = null;

        // Listeners are removed after the activity fields are nulled, which works because these
        // are separate references kept by this object.
        view7f0904dc.setOnClickListener(null);
        view7f0904dc = null;
        view7f09049c.setOnClickListener(null);
        view7f09049c = null;
        view7f090464.setOnClickListener(null);
        view7f090464 = null;
        view7f0904ad.setOnClickListener(null);
        view7f0904ad = null;
        view7f09048f.setOnClickListener(null);
        view7f09048f = null;
        view7f090472.setOnClickListener(null);
        view7f090472 = null;
        view7f0904b0.setOnClickListener(null);
        view7f0904b0 = null;
        view7f090210.setOnClickListener(null);
        view7f090210 = null;
    }
}
