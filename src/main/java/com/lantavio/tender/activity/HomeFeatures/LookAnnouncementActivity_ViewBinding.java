/*
 * Looks up the announcement screen's views in a root view, stores them in the activity's fields,
 * and clears them again on unbind. The one-argument constructor uses the window's decor view as
 * the root, so the activity's content view must already be set; each binding can be unbound only
 * once.
 */
package com.lantavio.tender.activity.HomeFeatures;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrichtext.XRichText;

import com.lantavio.tender.R;
import com.lantavio.tender.utils.ZTTitleBar;

public class LookAnnouncementActivity_ViewBinding implements Unbinder {
  /**
   * Held while bound; null afterwards marks the binding as cleared.
   */
  private LookAnnouncementActivity target;

  public LookAnnouncementActivity_ViewBinding(LookAnnouncementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LookAnnouncementActivity_ViewBinding(LookAnnouncementActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has a
    // different type.
    target.LookAnnouncementTopPad = Utils.findRequiredViewAsType(source, R.id.LookAnnouncementTopPad, "field 'LookAnnouncementTopPad'", FrameLayout.class);
    target.LookAnnouncementTitleBar = Utils.findRequiredViewAsType(source, R.id.LookAnnouncementTitleBar, "field 'LookAnnouncementTitleBar'", ZTTitleBar.class);
    target.richText = Utils.findRequiredViewAsType(source, R.id.richText, "field 'richText'", XRichText.class);
    target.tv_notRelease = Utils.findRequiredViewAsType(source, R.id.tv_notRelease, "field 'tv_notRelease'", TextView.class);
    target.spinner_AnnounceType = Utils.findRequiredViewAsType(source, R.id.spinner_AnnounceType, "field 'spinner_AnnounceType'", Spinner.class);
  }

  @Override
  public void unbind() {
    LookAnnouncementActivity target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.LookAnnouncementTopPad = null;
    target.LookAnnouncementTitleBar = null;
    target.richText = null;
    target.tv_notRelease = null;
    target.spinner_AnnounceType = null;
  }
}
