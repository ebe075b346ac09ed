/*
 * Binds ShowBigPictureActivity's spacer, title bar and zoomable image view by id from a root view,
 * which defaults to the window's decor view, and sets all three to null in unbind.
 */
package com.lantavio.tender.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantavio.tender.R;
import com.lantavio.tender.utils.SwZoomDragImageView;
import com.lantavio.tender.utils.ZTTitleBar;

public class ShowBigPictureActivity_ViewBinding implements Unbinder {
  private ShowBigPictureActivity target;

  public ShowBigPictureActivity_ViewBinding(ShowBigPictureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShowBigPictureActivity_ViewBinding(ShowBigPictureActivity target, View source) {
    this.target = target;

    target.ShowBigPictureTopPad = Utils.findRequiredViewAsType(source, R.id.ShowBigPictureTopPad, "field 'ShowBigPictureTopPad'", FrameLayout.class);
    target.ShowBigPictureTitleBar = Utils.findRequiredViewAsType(source, R.id.ShowBigPictureTitleBar, "field 'ShowBigPictureTitleBar'", ZTTitleBar.class);
    // im_phot is looked up as a SwZoomDragImageView; a missing id or another view type raises an
    // error naming field 'im_phot'.
    target.im_phot = Utils.findRequiredViewAsType(source, R.id.im_phot, "field 'im_phot'", SwZoomDragImageView.class);
  }

  @Override
  public void unbind() {
    ShowBigPictureActivity target = this.target;
    // This throws on a second call, because the first call clears target before the fields;
    // nulling the fields lets the activity release its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ShowBigPictureTopPad = null;
    target.ShowBigPictureTitleBar = null;
    target.im_phot = null;
  }
}
