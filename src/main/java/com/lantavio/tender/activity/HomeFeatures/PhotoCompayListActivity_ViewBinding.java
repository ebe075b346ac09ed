/*
 * Binds PhotoCompayListActivity's three views and sends taps on the confirm button to its onClick.
 * The view tree defaults to the window's decor view, and each required lookup throws if its id is
 * absent. unbind clears the fields, detaches the confirm listener kept in tvConfirmView, and
 * throws IllegalStateException if called a second time.
 */
package com.lantavio.tender.activity.HomeFeatures;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lantavio.tender.R;
import com.lantavio.tender.utils.ZTTitleBar;

public class PhotoCompayListActivity_ViewBinding implements Unbinder {


    private PhotoCompayListActivity target;

    public PhotoCompayListActivity_ViewBinding(PhotoCompayListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PhotoCompayListActivity_ViewBinding(PhotoCompayListActivity target, View source) {
        this.target = target;

        target.PhotoCompayListTopPad = Utils.findRequiredViewAsType(source, R.id.PhotoCompayListTopPad, "field 'PhotoCompayListTopPad'", FrameLayout.class);
        target.PhotoCompayListTitleBar = Utils.findRequiredViewAsType(source, R.id.PhotoCompayListTitleBar, "field 'PhotoCompayListTitleBar'", ZTTitleBar.class);
        target.recyc_AnnounceList = Utils.findRequiredViewAsType(source, R.id.recyc_AnnounceList, "field 'recyc_AnnounceList'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
        tvConfirmView = view;
        // The debouncing listener forwards the tap to the activity's onClick, which checks the
        // view id itself before saving.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

    }

    @Override
    public void unbind() {
        PhotoCompayListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.PhotoCompayListTopPad = null;
        target.PhotoCompayListTitleBar = null;
        target.recyc_AnnounceList = null;
        // Removing the listener drops its reference to the captured target activity, so the button
        // no longer keeps it reachable.
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
    }

    private View tvConfirmView;
}
