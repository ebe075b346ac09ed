/*
 * Binds CAHandlingActivity's top spacer and title bar by id from a root view, which defaults to
 * the window's decor view, and sets both to null in unbind.
 */
package com.lantavio.tender.activity.HomeFeatures;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantavio.tender.R;
import com.lantavio.tender.utils.ZTTitleBar;

public class CAHandlingActivity_ViewBinding implements Unbinder {
  private CAHandlingActivity target;

  public CAHandlingActivity_ViewBinding(CAHandlingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CAHandlingActivity_ViewBinding(CAHandlingActivity target, View source) {
    this.target = target;

    // Both ids are required; the quoted field name labels the error if either view is absent or of
    // another type.
    target.CAHandlingTopPad = Utils.findRequiredViewAsType(source, R.id.CAHandlingTopPad, "field 'CAHandlingTopPad'", FrameLayout.class);
    target.CAHandlingTitleBar = Utils.findRequiredViewAsType(source, R.id.CAHandlingTitleBar, "field 'CAHandlingTitleBar'", ZTTitleBar.class);
  }

  @Override
  public void unbind() {
    CAHandlingActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.CAHandlingTopPad = null;
    target.CAHandlingTitleBar = null;
  }
}
