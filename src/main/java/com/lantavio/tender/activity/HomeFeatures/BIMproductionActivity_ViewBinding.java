/*
 * Binds the three views of BIMproductionActivity by id and clears them again. The one-argument
 * constructor searches the window's decor view, and the other searches any root it is given.
 * unbind may run only once, because it sets target to null and a second call then throws.
 */
package com.lantavio.tender.activity.HomeFeatures;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantavio.tender.R;
import com.lantavio.tender.utils.ZTTitleBar;

public class BIMproductionActivity_ViewBinding implements Unbinder {
  private BIMproductionActivity target;

  public BIMproductionActivity_ViewBinding(BIMproductionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BIMproductionActivity_ViewBinding(BIMproductionActivity target, View source) {
    this.target = target;

    // Each lookup must find a view with that id and type; the quoted field name appears in the
    // error raised when it does not.
    target.ProjectSignTopPad = Utils.findRequiredViewAsType(source, R.id.ProjectSignTopPad, "field 'ProjectSignTopPad'", FrameLayout.class);
    target.ProjectSignTitleBar = Utils.findRequiredViewAsType(source, R.id.ProjectSignTitleBar, "field 'ProjectSignTitleBar'", ZTTitleBar.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
  }

  @Override
  public void unbind() {
    BIMproductionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target first makes a repeat unbind fail at once, and nulling the fields lets the
    // activity release its views.
    this.target = null;

    target.ProjectSignTopPad = null;
    target.ProjectSignTitleBar = null;
    target.tv_phone = null;
  }
}
