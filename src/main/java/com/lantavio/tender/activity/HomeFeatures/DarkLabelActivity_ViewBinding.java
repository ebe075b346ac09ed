/*
 * Connects the views of the DarkLabelActivity layout to the activity's fields and sends clicks on
 * the upload view to onViewClicked. unbind undoes both steps. The constructor looks up each view
 * by id under a root view and assigns it to the activity. It keeps the one clicked view so that
 * unbind can later detach its listener.
 */
package com.lantavio.tender.activity.HomeFeatures;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lantavio.tender.R;
import com.lantavio.tender.utils.ZTTitleBar;

public class DarkLabelActivity_ViewBinding implements Unbinder {
  private DarkLabelActivity target;

  /**
   * Kept only so that unbind can remove the click listener from the upload view.
   */
  private View view7f090456;

  public DarkLabelActivity_ViewBinding(DarkLabelActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's content
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  public DarkLabelActivity_ViewBinding(final DarkLabelActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type; the quoted
    // text names the member in that error.
    target.DarkLabelTopPad = Utils.findRequiredViewAsType(source, R.id.DarkLabelTopPad, "field 'DarkLabelTopPad'", FrameLayout.class);
    target.DarkLabelTitleBar = Utils.findRequiredViewAsType(source, R.id.DarkLabelTitleBar, "field 'DarkLabelTitleBar'", ZTTitleBar.class);
    target.tv_Announce_FileName = Utils.findRequiredViewAsType(source, R.id.tv_Announce_FileName, "field 'tv_Announce_FileName'", TextView.class);
    target.tv_Submit = Utils.findRequiredViewAsType(source, R.id.tv_Submit, "field 'tv_Submit'", TextView.class);
    target.tv_xgg = Utils.findRequiredViewAsType(source, R.id.tv_xgg, "field 'tv_xgg'", TextView.class);
    target.tv_vv = Utils.findRequiredViewAsType(source, R.id.tv_vv, "field 'tv_vv'", TextView.class);
    target.recyc_MaterialsDetails = Utils.findRequiredViewAsType(source, R.id.recyc_MaterialsDetails, "field 'recyc_MaterialsDetails'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_UploadAnnounceFile, "method 'onViewClicked'");
    view7f090456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DarkLabelActivity target = this.target;
    // A second unbind call ends here, because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.DarkLabelTopPad = null;
    target.DarkLabelTitleBar = null;
    target.tv_Announce_FileName = null;
    target.tv_Submit = null;
    target.tv_xgg = null;
    target.tv_vv = null;
    target.recyc_MaterialsDetails = null;

    // Detaching the listener drops the anonymous listener's hold on the activity.
    view7f090456.setOnClickListener(null);
    view7f090456 = null;
  }
}
