/*
 * Fills AboutUsActivity's four view fields from a layout and nulls them again in unbind, which may
 * run only once per binding.
 */
package com.lantavio.tender.activity.MineActivity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantavio.tender.R;
import com.lantavio.tender.utils.ZTTitleBar;

/**
 * Binds the four annotated views of AboutUsActivity and clears them again on unbind.
 */
public class AboutUsActivity_ViewBinding implements Unbinder {
  private AboutUsActivity target;

  public AboutUsActivity_ViewBinding(AboutUsActivity target) {
    // Looks the views up in the activity's decor view, which covers the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public AboutUsActivity_ViewBinding(AboutUsActivity target, View source) {
    this.target = target;

    // Throws with a message naming the field if the id is missing or the view is not the expected
    // type.
    target.AboutUsTopPad = Utils.findRequiredViewAsType(source, R.id.AboutUsTopPad, "field 'AboutUsTopPad'", FrameLayout.class);
    target.AboutUsTitleBar = Utils.findRequiredViewAsType(source, R.id.AboutUsTitleBar, "field 'AboutUsTitleBar'", ZTTitleBar.class);
    target.tv_appName = Utils.findRequiredViewAsType(source, R.id.tv_appName, "field 'tv_appName'", TextView.class);
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutUsActivity target = this.target;
    // A second unbind finds target already null and throws, instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.AboutUsTopPad = null;
    target.AboutUsTitleBar = null;
    target.tv_appName = null;
    target.tv_version = null;
  }
}
