/*
 * Connects IndustryDetailsActivity's bound view fields to the views in its layout and clears them
 * again. The one-argument constructor searches the window's decor view. The two-argument
 * constructor looks up each id in the given source and throws if a view is missing or of the wrong
 * type. unbind sets every field back to null and may run only once per binding.
 */
package com.lantavio.tender.activity.HomeFeatures;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrichtext.XRichText;

import com.lantavio.tender.R;
import com.lantavio.tender.utils.ZTTitleBar;

public class IndustryDetailsActivity_ViewBinding implements Unbinder {
  private IndustryDetailsActivity target;

  public IndustryDetailsActivity_ViewBinding(IndustryDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IndustryDetailsActivity_ViewBinding(IndustryDetailsActivity target, View source) {
    this.target = target;

    target.IndustryNewsDetailsTopPad = Utils.findRequiredViewAsType(source, R.id.IndustryNewsDetailsTopPad, "field 'IndustryNewsDetailsTopPad'", FrameLayout.class);
    target.IndustryNewsDetailsTitleBar = Utils.findRequiredViewAsType(source, R.id.IndustryNewsDetailsTitleBar, "field 'IndustryNewsDetailsTitleBar'", ZTTitleBar.class);
    target.tv_NewsTitle = Utils.findRequiredViewAsType(source, R.id.tv_NewsTitle, "field 'tv_NewsTitle'", TextView.class);
    target.tv_NewsTime = Utils.findRequiredViewAsType(source, R.id.tv_NewsTime, "field 'tv_NewsTime'", TextView.class);
    target.tv_Newsarea = Utils.findRequiredViewAsType(source, R.id.tv_Newsarea, "field 'tv_Newsarea'", TextView.class);
    target.richText = Utils.findRequiredViewAsType(source, R.id.richText, "field 'richText'", XRichText.class);
  }

  @Override
  public void unbind() {
    IndustryDetailsActivity target = this.target;
    // A second unbind finds target already cleared and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so this binding keeps no reference to the activity
    // afterwards.
    this.target = null;

    target.IndustryNewsDetailsTopPad = null;
    target.IndustryNewsDetailsTitleBar = null;
    target.tv_NewsTitle = null;
    target.tv_NewsTime = null;
    target.tv_Newsarea = null;
    target.richText = null;
  }
}
