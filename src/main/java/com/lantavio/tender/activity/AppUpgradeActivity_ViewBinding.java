/*
 * Connects AppUpgradeActivity's annotated fields and click handler to the views of its layout with
 * ButterKnife's helpers. The constructor looks up each required view, casts it to the field's type
 * and installs DebouncingOnClickListeners that all forward to onViewClicked. It keeps references
 * to the three clickable views so that unbind can detach their listeners and clear the activity's
 * fields.
 */
package com.lantavio.tender.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lantavio.tender.R;

public class AppUpgradeActivity_ViewBinding implements Unbinder {
    private AppUpgradeActivity target;

    private View imgCloseView;
    private View tvExitAppView;
    private View tvGoUpgradeView;

    public AppUpgradeActivity_ViewBinding(AppUpgradeActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public AppUpgradeActivity_ViewBinding(final AppUpgradeActivity target, View source) {
        this.target = target;

        View view;
        target.mTvVersionCode = Utils.findRequiredViewAsType(source, R.id.tv_version_code, "field 'mTvVersionCode'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_close, "field 'mImgClose' and method 'onViewClicked'");
        target.mImgClose = Utils.castView(view, R.id.img_close, "field 'mImgClose'", ImageView.class);
        imgCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_exit_ap, "field 'mTvExitApp' and method 'onViewClicked'");
        target.mTvExitApp = Utils.castView(view, R.id.tv_exit_ap, "field 'mTvExitApp'", TextView.class);
        tvExitAppView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The upgrade button has no field in the activity, so only its click is wired.
        view = Utils.findRequiredView(source, R.id.tv_go_upgrade, "method 'onViewClicked'");
        tvGoUpgradeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        AppUpgradeActivity target = this.target;
        // A second unbind throws instead of clearing twice. Nulling target right after the check
        // keeps that rule.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvVersionCode = null;
        target.mTvContent = null;
        target.mImgClose = null;
        target.mTvExitApp = null;

        // Listeners are removed before the references are dropped, so a later click can't reach
        // the unbound activity.
        imgCloseView.setOnClickListener(null);
        imgCloseView = null;
        tvExitAppView.setOnClickListener(null);
        tvExitAppView = null;
        tvGoUpgradeView.setOnClickListener(null);
        tvGoUpgradeView = null;
    }
}
