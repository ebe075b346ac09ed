/*
 * Wires FillReasonReturnActivity to its layout. Three views are only looked up into fields, while
 * tv_submit is stored as a field and also given a listener that calls onViewClicked; unbind
 * reverses both.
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

/**
 * Fills FillReasonReturnActivity's view fields and routes tv_submit clicks to onViewClicked.
 */
public class FillReasonReturnActivity_ViewBinding implements Unbinder {
  private FillReasonReturnActivity target;

  /**
   * Kept so unbind can detach the click listener after the activity's own tv_submit field has been
   * nulled.
   */
  private View viewTvSubmit;

  public FillReasonReturnActivity_ViewBinding(FillReasonReturnActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FillReasonReturnActivity_ViewBinding(final FillReasonReturnActivity target, View source) {
    this.target = target;

    View view;
    target.FillReasonReturnTopPad = Utils.findRequiredViewAsType(source, R.id.FillReasonReturnTopPad, "field 'FillReasonReturnTopPad'", FrameLayout.class);
    target.FillReasonReturnTitleBar = Utils.findRequiredViewAsType(source, R.id.FillReasonReturnTitleBar, "field 'FillReasonReturnTitleBar'", ZTTitleBar.class);
    target.et_reason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'et_reason'", EditText.class);
    // One lookup serves both the field and the listener; castView then checks it is a TextView and
    // throws naming the field if not.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onViewClicked'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    viewTvSubmit = view;
    // The listener captures target, so it must be detached in unbind to stop the view referring to
    // the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FillReasonReturnActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.FillReasonReturnTopPad = null;
    target.FillReasonReturnTitleBar = null;
    target.et_reason = null;
    target.tv_submit = null;

    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
  }
}
