/*
 * Assigns ViewShareholdersActivity's three view fields from its layout; no click handlers are
 * wired here. The one-argument constructor uses the activity's window decor view as the search
 * root. unbind sets the fields back to null and may be called only once.
 */
package com.lantavio.tender.activity.HomeFeatures;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantavio.tender.R;
import com.lantavio.tender.utils.ZTTitleBar;

public class ViewShareholdersActivity_ViewBinding implements Unbinder {
  private ViewShareholdersActivity target;

  public ViewShareholdersActivity_ViewBinding(ViewShareholdersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ViewShareholdersActivity_ViewBinding(ViewShareholdersActivity target, View source) {
    this.target = target;

    // Each required lookup fails if the id is missing or the view is not of the given class. The
    // shareholder layout therefore has to provide all three views.
    target.ViewShareholdersTopPad = Utils.findRequiredViewAsType(source, R.id.ViewShareholdersTopPad, "field 'ViewShareholdersTopPad'", FrameLayout.class);
    target.ViewShareholdersTitleBar = Utils.findRequiredViewAsType(source, R.id.ViewShareholdersTitleBar, "field 'ViewShareholdersTitleBar'", ZTTitleBar.class);
    target.recyc_name = Utils.findRequiredViewAsType(source, R.id.recyc_name, "field 'recyc_name'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ViewShareholdersActivity target = this.target;
    // A repeat call throws, because target was already cleared by the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ViewShareholdersTopPad = null;
    target.ViewShareholdersTitleBar = null;
    target.recyc_name = null;
  }
}
