/*
 * Binds PayUsageActivity's views and routes clicks on the confirm button to its onClick. Views
 * come from the window's decor view unless a source view is given, and each lookup throws when an
 * id is missing or has the wrong type. The confirm view is kept in a field so unbind can remove
 * its listener after nulling the target's fields; a second unbind throws IllegalStateException.
 */
package com.lantavio.tender.activity.HomeFeatures;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lantavio.tender.R;
import com.lantavio.tender.utils.ZTTitleBar;

public class PayUsageActivity_ViewBinding implements Unbinder {


    private PayUsageActivity target;

    public PayUsageActivity_ViewBinding(PayUsageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PayUsageActivity_ViewBinding(PayUsageActivity target, View source) {
        this.target = target;
        target.PayUsersTopPad =Utils.findRequiredViewAsType(source,R.id.PayUsersTopPad,"field 'PayUsersTopPad'",FrameLayout.class);
        target.PayUsersTitleBar = Utils.findRequiredViewAsType(source, R.id.PayUsersTitleBar, "field 'PayUsersTitleBar'", ZTTitleBar.class);
        target.wxLayout = Utils.findRequiredViewAsType(source, R.id.wxLayout, "field 'wxLayout'", RelativeLayout.class);
        target.ivAliPay = Utils.findRequiredViewAsType(source, R.id.ivAliPay, "field 'ivAliPay'", ImageView.class);
        target.ivCheckedWx = Utils.findRequiredViewAsType(source, R.id.ivCheckedWx, "field 'ivCheckedWx'", ImageView.class);
        target.ivCheckedAli = Utils.findRequiredViewAsType(source, R.id.ivCheckedAli, "field 'ivCheckedAli'", ImageView.class);
        // The field name differs from the id here: mAlipayLayout is bound to R.id.alipayLayout.
        target.mAlipayLayout = Utils.findRequiredViewAsType(source, R.id.alipayLayout, "field 'mAlipayLayout'", RelativeLayout.class);
        target.tv_ActivationFee = Utils.findRequiredViewAsType(source,R.id.tv_ActivationFee,"field 'tv_ActivationFee'",TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.tv_Confirm_OpenVIP, "method 'onClick'");
        tvConfirmOpenVIPView = view;
        // ButterKnife's DebouncingOnClickListener drops further clicks until the next main-thread
        // loop after one has been delivered. It then forwards the view to the activity's onClick,
        // which checks the id itself.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PayUsageActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.PayUsersTopPad = null;
        target.PayUsersTitleBar = null;
        target.wxLayout = null;
        target.ivAliPay = null;
        target.ivCheckedWx = null;
        target.ivCheckedAli = null;
        target.mAlipayLayout = null;
        target.tv_ActivationFee=null;
        // Detaching the listener matters because the anonymous listener captures target; without
        // this, the button would keep the activity reachable.
        tvConfirmOpenVIPView.setOnClickListener(null);
        tvConfirmOpenVIPView = null;
    }

    private View tvConfirmOpenVIPView;
}
