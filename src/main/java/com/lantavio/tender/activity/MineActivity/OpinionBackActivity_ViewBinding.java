/*
 * Binds OpinionBackActivity's five view fields from its layout and sends clicks on the submit view
 * to the activity's onClick, with unbind reversing both. The submit view is also kept in its own
 * field, so unbind can clear its listener after the activity's reference is nulled. unbind throws
 * if it is called a second time.
 */
package com.lantavio.tender.activity.MineActivity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lantavio.tender.R;
import com.lantavio.tender.utils.ZTTitleBar;

public class OpinionBackActivity_ViewBinding implements Unbinder {
  private OpinionBackActivity target;

  private View view2131297496;

  public OpinionBackActivity_ViewBinding(OpinionBackActivity target) {
    // Uses the decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public OpinionBackActivity_ViewBinding(final OpinionBackActivity target, View source) {
    this.target = target;

    View view;
    target.opinionBackPad = Utils.findRequiredViewAsType(source, R.id.opinionBackPad, "field 'opinionBackPad'", FrameLayout.class);
    target.opinionBackTitleBar = Utils.findRequiredViewAsType(source, R.id.opinionBackTitleBar, "field 'opinionBackTitleBar'", ZTTitleBar.class);
    target.opinionBackEt = Utils.findRequiredViewAsType(source, R.id.opinionBackEt, "field 'opinionBackEt'", EditText.class);
    target.opinionBackTvSize = Utils.findRequiredViewAsType(source, R.id.opinionBackTvSize, "field 'opinionBackTvSize'", TextView.class);
    // Required lookup throws if tv_tj is absent or is not a TextView; the same view then gets the
    // click listener.
    view = Utils.findRequiredView(source, R.id.tv_tj, "field 'tv_tj' and method 'onClick'");
    target.tv_tj = Utils.castView(view, R.id.tv_tj, "field 'tv_tj'", TextView.class);
    view2131297496 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OpinionBackActivity target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.opinionBackPad = null;
    target.opinionBackTitleBar = null;
    target.opinionBackEt = null;
    target.opinionBackTvSize = null;
    target.tv_tj = null;

    view2131297496.setOnClickListener(null);
    view2131297496 = null;
  }
}
