/*
 * Looks up five views of SerachCompanyActivity's layout and stores them in the activity's fields,
 * then nulls those fields again on unbind, following Butter Knife's Unbinder contract. The
 * one-argument constructor searches the window's decor view, so the content view must already be
 * set. Each lookup fails with an exception if the id is absent or the view has another type.
 */
package com.lantavio.tender.activity.HomeFeatures;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lantavio.tender.R;
import com.lantavio.tender.utils.ZTTitleBar;

public class SerachCompanyActivity_ViewBinding implements Unbinder {
    private SerachCompanyActivity target;

    public SerachCompanyActivity_ViewBinding(SerachCompanyActivity target) {
        // Delegates with the decor view as the search root, so this constructor only finds views
        // after setContentView has run.
        this(target, target.getWindow().getDecorView());
    }

    public SerachCompanyActivity_ViewBinding(SerachCompanyActivity target, View source) {
        this.target = target;

        target.SerachCompanyTopPad = Utils.findRequiredViewAsType(source, R.id.SerachCompanyTopPad, "field 'SerachCompanyTopPad'", FrameLayout.class);
        target.SerachCompanyTitleBar = Utils.findRequiredViewAsType(source, R.id.SerachCompanyTitleBar, "field 'SerachCompanyTitleBar'", ZTTitleBar.class);
        target.recyc_CompanyNameList = Utils.findRequiredViewAsType(source, R.id.recyc_CompanyNameList, "field 'recyc_CompanyNameList'", RecyclerView.class);
        target.ed_CompanyName = Utils.findRequiredViewAsType(source, R.id.ed_CompanyName, "field 'ed_CompanyName'", EditText.class);
        // The field name and the layout id differ here: mSmartRefresh takes whatever
        // SmartRefreshLayout carries the id materialsDetailsRefresh.
        target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.materialsDetailsRefresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        SerachCompanyActivity target = this.target;
        // Unbinding is one-shot: target is cleared below, so a second call reaches this throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.SerachCompanyTopPad = null;
        target.SerachCompanyTitleBar = null;
        target.recyc_CompanyNameList = null;
        target.ed_CompanyName = null;
        target.mSmartRefresh = null;
    }
}
