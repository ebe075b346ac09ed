/*
 * Binds MyReminderActivity's four annotated view fields by looking each id up in a root view, by
 * default the window's decor view, and casting it to the field's type. unbind clears those fields
 * and the stored target, so a second unbind call throws.
 */
package com.lantavio.tender.activity.HomeFeatures;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lantavio.tender.R;
import com.lantavio.tender.utils.ZTTitleBar;

public class MyReminderActivity_ViewBinding implements Unbinder {
  private MyReminderActivity target;

  public MyReminderActivity_ViewBinding(MyReminderActivity target) {
    // Uses the whole window as the search root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MyReminderActivity_ViewBinding(MyReminderActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type fails here, naming the field in the message.
    target.MyReminderTopPad = Utils.findRequiredViewAsType(source, R.id.MyReminderTopPad, "field 'MyReminderTopPad'", FrameLayout.class);
    target.MyReminderTitleBar = Utils.findRequiredViewAsType(source, R.id.MyReminderTitleBar, "field 'MyReminderTitleBar'", ZTTitleBar.class);
    target.recyc_MyProject = Utils.findRequiredViewAsType(source, R.id.recyc_MyProject, "field 'recyc_MyProject'", RecyclerView.class);
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.allOrderRefresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyReminderActivity target = this.target;
    // The target is cleared first so a repeat call is caught by this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.MyReminderTopPad = null;
    target.MyReminderTitleBar = null;
    target.recyc_MyProject = null;
    target.mSmartRefresh = null;
  }
}
