/*
 * Connects TenderWritingActivity's fields to the views in its layout and routes taps on tv_phone
 * to the activity's onClick. The one-argument constructor searches the activity's window decor
 * view, and the two-argument form takes any root view. unbind clears the fields and detaches the
 * listener, and it may run only once per binding.
 */
package com.lantavio.tender.activity.HomeFeatures;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lantavio.tender.R;
import com.lantavio.tender.utils.ZTTitleBar;

public class TenderWritingActivity_ViewBinding implements Unbinder {
  private TenderWritingActivity target;

  /**
   * This view is kept so that unbind can remove the click listener from the same view it was set
   * on.
   */
  private View view7f0904b8;

  public TenderWritingActivity_ViewBinding(TenderWritingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TenderWritingActivity_ViewBinding(final TenderWritingActivity target, View source) {
    this.target = target;

    View view;
    // These lookups fail if the id is absent or the view has another type. The layout must
    // therefore contain each view with a matching class.
    target.ProjectSignTopPad = Utils.findRequiredViewAsType(source, R.id.ProjectSignTopPad, "field 'ProjectSignTopPad'", FrameLayout.class);
    target.ProjectSignTitleBar = Utils.findRequiredViewAsType(source, R.id.ProjectSignTitleBar, "field 'ProjectSignTitleBar'", ZTTitleBar.class);
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tv_phone' and method 'onClick'");
    target.tv_phone = Utils.castView(view, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    view7f0904b8 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before it forwards a tap to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TenderWritingActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ProjectSignTopPad = null;
    target.ProjectSignTitleBar = null;
    target.tv_phone = null;

    view7f0904b8.setOnClickListener(null);
    view7f0904b8 = null;
  }
}
