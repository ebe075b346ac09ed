/*
 * Looks up the four views MyRefundApplicationActivity needs by id and stores them in its fields,
 * then clears those fields on unbind. The one-argument constructor searches from the window's
 * decor view, so the activity's content view must already be set.
 */
package com.lantavio.tender.activity.MineActivity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lantavio.tender.R;
import com.lantavio.tender.utils.ZTTitleBar;

public class MyRefundApplicationActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null here marks the binding as already released.
   */
  private MyRefundApplicationActivity target;

  @UiThread
  public MyRefundApplicationActivity_ViewBinding(MyRefundApplicationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyRefundApplicationActivity_ViewBinding(MyRefundApplicationActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is missing from
    // the layout or has another view type.
    target.MyRefundApplicationTopPad = Utils.findRequiredViewAsType(source, R.id.MyRefundApplicationTopPad, "field 'MyRefundApplicationTopPad'", FrameLayout.class);
    target.MyRefundApplicationTitleBar = Utils.findRequiredViewAsType(source, R.id.MyRefundApplicationTitleBar, "field 'MyRefundApplicationTitleBar'", ZTTitleBar.class);
    target.recyc_MyRefundApplicationManagement = Utils.findRequiredViewAsType(source, R.id.recyc_MyRefundApplicationManagement, "field 'recyc_MyRefundApplicationManagement'", RecyclerView.class);
    target.MyRefundApplicationRefresh = Utils.findRequiredViewAsType(source, R.id.MyRefundApplicationRefresh, "field 'MyRefundApplicationRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRefundApplicationActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.MyRefundApplicationTopPad = null;
    target.MyRefundApplicationTitleBar = null;
    target.recyc_MyRefundApplicationManagement = null;
    target.MyRefundApplicationRefresh = null;
  }
}
