/*
 * Connects MineFragment's layout views to its fields and sends each clickable view's taps to
 * MineFragment.onClick. The constructor looks up every view in source by id through the
 * required-view lookups, which fail if an id is absent from the layout. Each clickable view is
 * kept in a field so that unbind can detach its listener and clear the fragment's fields. unbind
 * may run only once per binding, because a second call throws.
 */
package com.lantavio.tender.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lantavio.tender.R;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null to detect that the bindings were
     * already cleared.
     */
    private MineFragment target;

    /**
     * These view references exist only so that unbind can remove the click listeners it attached.
     */
    private View viewMyPositionTv;
    private View viewQuitLoginBack;
    private View viewCleanCacheRes;
    private View viewGuaranteeOrder;
    private View viewMyrefund;
    private View viewMyOn;
    private View viewAddressManagement;
    private View viewMyVip;
    private View viewMySettings;
    private View viewMyInvoice;
    private View viewOpinionBack;

    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        View view;
        target.smartrefresh = Utils.findRequiredViewAsType(source, R.id.smartrefresh, "field 'smartrefresh'", SmartRefreshLayout.class);
        target.cacheTv = Utils.findRequiredViewAsType(source, R.id.cacheTv, "field 'cacheTv'", TextView.class);
        // myPositionTv is both a field and a click source, so a single lookup serves both: it is
        // cast to TextView for the field and given a listener.
        view = Utils.findRequiredView(source, R.id.myPositionTv, "field 'myPositionTv' and method 'onClick'");
        target.myPositionTv = Utils.castView(view, R.id.myPositionTv, "field 'myPositionTv'", TextView.class);
        viewMyPositionTv = view;
        // Taps pass through ButterKnife's debouncing listener before reaching onClick; this is
        // separate from the ClickUtil throttle inside onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // myHeaderImg is only bound as a field and gets no click listener.
        target.myHeaderImg = Utils.findRequiredViewAsType(source, R.id.myHeaderImg, "field 'myHeaderImg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.quitLoginBack, "method 'onClick'");
        viewQuitLoginBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.cleanCacheRes, "method 'onClick'");
        viewCleanCacheRes = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_GuaranteeOrder, "method 'onClick'");
        viewGuaranteeOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvMyrefund, "method 'onClick'");
        viewMyrefund = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvMyOn, "method 'onClick'");
        viewMyOn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvAddressManagement, "method 'onClick'");
        viewAddressManagement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvMyVip, "method 'onClick'");
        viewMyVip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // tvMySettings still forwards taps to onClick, where only the click throttle is touched.
        view = Utils.findRequiredView(source, R.id.tvMySettings, "method 'onClick'");
        viewMySettings = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvMyInvoice, "method 'onClick'");
        viewMyInvoice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvOpinionBack, "method 'onClick'");
        viewOpinionBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        MineFragment target = this.target;
        // target is cleared before any other work, so a repeated unbind fails fast with
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the fragment's view fields are null, so fragment code that touches them
        // later must not assume they are set.
        target.smartrefresh = null;
        target.cacheTv = null;
        target.myPositionTv = null;
        target.myHeaderImg = null;

        // Detaching each listener drops the view's reference to the listener, and so to the
        // fragment it captured as target.
        viewMyPositionTv.setOnClickListener(null);
        viewMyPositionTv = null;
        viewQuitLoginBack.setOnClickListener(null);
        viewQuitLoginBack = null;
        viewCleanCacheRes.setOnClickListener(null);
        viewCleanCacheRes = null;
        viewGuaranteeOrder.setOnClickListener(null);
        viewGuaranteeOrder = null;
        viewMyrefund.setOnClickListener(null);
        viewMyrefund = null;
        viewMyOn.setOnClickListener(null);
        viewMyOn = null;
        viewAddressManagement.setOnClickListener(null);
        viewAddressManagement = null;
        viewMyVip.setOnClickListener(null);
        viewMyVip = null;
        viewMySettings.setOnClickListener(null);
        viewMySettings = null;
        viewMyInvoice.setOnClickListener(null);
        viewMyInvoice = null;
        viewOpinionBack.setOnClickListener(null);
        viewOpinionBack = null;
    }
}
