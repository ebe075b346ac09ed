/*
 * Binds SignReviewProjectActivity's five views into its fields and routes clicks on re_SearchItem
 * to target.onClick, then undoes both on unbind. The clicked view has no field in the activity, so
 * this class keeps it in reSearchItemView to remove the listener later. Lookups throw if an id is
 * missing or a view has another class. Unbind is one-shot: the second call throws because target
 * has already been cleared.
 */
package com.lantavio.tender.activity.HomeFeatures;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lantavio.tender.R;
import com.lantavio.tender.utils.ZTTitleBar;

public class SignReviewProjectActivity_ViewBinding implements Unbinder {
    private SignReviewProjectActivity target;

    /**
     * Held only so unbind can detach the click listener from the same view.
     */
    private View reSearchItemView;

    public SignReviewProjectActivity_ViewBinding(SignReviewProjectActivity target) {
        // The decor view is the search root, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public SignReviewProjectActivity_ViewBinding(final SignReviewProjectActivity target, View source) {
        this.target = target;

        target.SignReviewProjectTopPad = Utils.findRequiredViewAsType(source, R.id.SignReviewProjectTopPad, "field 'SignReviewProjectTopPad'", FrameLayout.class);
        target.SignReviewProjectTitleBar = Utils.findRequiredViewAsType(source, R.id.SignReviewProjectTitleBar, "field 'SignReviewProjectTitleBar'", ZTTitleBar.class);
        target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.allOrderRefresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
        target.recyc_MyProject = Utils.findRequiredViewAsType(source, R.id.recyc_MyProject, "field 'recyc_MyProject'", RecyclerView.class);
        target.et_search_Project = Utils.findRequiredViewAsType(source, R.id.et_search_Project, "field 'et_search_Project'", EditText.class);
        View view;
        // The description names the bound method for the exception raised if re_SearchItem is
        // missing.
        view = Utils.findRequiredView(source, R.id.re_SearchItem, "method 'onClick'");
        reSearchItemView = view;
        // Butter Knife's debouncing listener drops clicks until its posted re-enable runs, so a
        // quick double tap starts one search.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SignReviewProjectActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.SignReviewProjectTopPad = null;
        target.SignReviewProjectTitleBar = null;
        target.mSmartRefresh = null;
        target.recyc_MyProject = null;
        target.et_search_Project = null;

        // Detaches the listener so the view no longer calls into the released activity.
        reSearchItemView.setOnClickListener(null);
        reSearchItemView = null;
    }
}
