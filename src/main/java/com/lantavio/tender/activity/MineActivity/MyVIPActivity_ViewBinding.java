/*
 * Binds the views of MyVIPActivity with ButterKnife. The constructor finds each required view
 * under the source view, writes it into the activity's fields, and sends clicks on the two buy
 * views to onViewClicked through a debouncing listener. unbind undoes this by clearing the fields
 * and removing both listeners, and it can succeed only once per binding.
 */
package com.lantavio.tender.activity.MineActivity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lantavio.tender.R;
import com.lantavio.tender.utils.ZTTitleBar;

public class MyVIPActivity_ViewBinding implements Unbinder {
    /**
     * Held so unbind can clear the activity's fields. unbind sets it to null, which marks this
     * binding as cleared.
     */
    private MyVIPActivity target;

    /**
     * Kept apart from the activity field so unbind can still remove the click listener after that
     * field has been set to null.
     */
    private View tvBuyVipView;
    private View tvBottmBuyView;

    /**
     * Searches from the window's decor view, so every bound id must be inside the activity's
     * content.
     */
    public MyVIPActivity_ViewBinding(MyVIPActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyVIPActivity_ViewBinding(final MyVIPActivity target, View source) {
        this.target = target;

        target.MyVIPPad = Utils.findRequiredViewAsType(source, R.id.MyVIPPad, "field 'MyVIPPad'", FrameLayout.class);
        target.MyVIPTitleBar = Utils.findRequiredViewAsType(source, R.id.MyVIPTitleBar, "field 'MyVIPTitleBar'", ZTTitleBar.class);
        target.tv_Amount = Utils.findRequiredViewAsType(source, R.id.tv_Amount, "field 'tv_Amount'", TextView.class);
        target.tv_OpenTime = Utils.findRequiredViewAsType(source, R.id.tv_OpenTime, "field 'tv_OpenTime'", TextView.class);
        target.tv_maturityTime = Utils.findRequiredViewAsType(source, R.id.tv_maturityTime, "field 'tv_maturityTime'", TextView.class);
        // findRequiredView throws if the id is missing. The description string names both the
        // field and the click method, and it is used only in that error message.
        View view = Utils.findRequiredView(source, R.id.tv_buyVIP, "field 'tv_buyVIP' and method 'onViewClicked'");
        target.tv_buyVIP = Utils.castView(view, R.id.tv_buyVIP, "field 'tv_buyVIP'", TextView.class);
        tvBuyVipView = view;
        // DebouncingOnClickListener drops rapid repeat clicks before doClick runs. Both buy views
        // go to the same activity method, which tells them apart by the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        View view1 = Utils.findRequiredView(source, R.id.tv_bottm_buy, "field 'tv_bottm_buy' and method 'onViewClicked'");
        target.tv_bottm_buy = Utils.castView(view1, R.id.tv_bottm_buy, "field 'tv_bottm_buy'", TextView.class);
        tvBottmBuyView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.myPositionTv = Utils.findRequiredViewAsType(source, R.id.myPositionTv, "field 'myPositionTv'", TextView.class);
    }

    @Override
    public void unbind() {
        MyVIPActivity target = this.target;
        // A second unbind call fails here instead of running into the view references that were
        // already set to null below.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.MyVIPPad = null;
        target.MyVIPTitleBar = null;
        target.tv_Amount = null;
        target.tv_OpenTime = null;
        target.tv_maturityTime = null;
        target.tv_buyVIP = null;
        target.tv_bottm_buy = null;
        target.myPositionTv = null;

        // Removing the listeners stops these views from holding the anonymous listeners, which
        // capture the activity.
        tvBuyVipView.setOnClickListener(null);
        tvBuyVipView = null;
        tvBottmBuyView.setOnClickListener(null);
        tvBottmBuyView = null;
    }
}
