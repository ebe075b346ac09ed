/*
 * Wires MyProjectActivity's six annotated fields to views found in a root view, giving the
 * activity its padding, title bar, list, refresh layout, search box and search button. The
 * one-argument form searches the window's decor view; unbind sets every field back to null and may
 * be called only once.
 */
package com.lantavio.tender.activity.HomeFeatures;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lantavio.tender.R;
import com.lantavio.tender.utils.ZTTitleBar;

public class MyProjectActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null so that a repeated call can be detected.
   */
  private MyProjectActivity target;

  public MyProjectActivity_ViewBinding(MyProjectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyProjectActivity_ViewBinding(MyProjectActivity target, View source) {
    this.target = target;

    target.MyProjectTopPad = Utils.findRequiredViewAsType(source, R.id.MyProjectTopPad, "field 'MyProjectTopPad'", FrameLayout.class);
    target.MyProjectTitleBar = Utils.findRequiredViewAsType(source, R.id.MyProjectTitleBar, "field 'MyProjectTitleBar'", ZTTitleBar.class);
    target.recyc_MyProject = Utils.findRequiredViewAsType(source, R.id.recyc_MyProject, "field 'recyc_MyProject'", RecyclerView.class);
    // The refresh field is bound through the allOrderRefresh id, whose name differs from the
    // field's name.
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.allOrderRefresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
    target.et_search_Project = Utils.findRequiredViewAsType(source, R.id.et_search_Project, "field 'et_search_Project'", EditText.class);
    target.re_SearchItem = Utils.findRequiredViewAsType(source, R.id.re_SearchItem, "field 're_SearchItem'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MyProjectActivity target = this.target;
    // Throws on a second unbind, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.MyProjectTopPad = null;
    target.MyProjectTitleBar = null;
    target.recyc_MyProject = null;
    target.mSmartRefresh = null;
    target.et_search_Project = null;
    target.re_SearchItem = null;
  }
}
