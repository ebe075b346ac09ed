/*
 * Binds the four views ShowQianMActivity declares with @BindView, including the back text, and
 * clears them on unbind. No click listeners are wired here; the activity attaches them itself in
 * initDatas.
 */
package com.lantavio.tender.activity.HomeFeatures;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantavio.tender.R;
import com.lantavio.tender.utils.SwZoomDragImageView;
import com.lantavio.tender.utils.ZTTitleBar;

public class ShowQianMActivity_ViewBinding implements Unbinder {
    private ShowQianMActivity target;

    public ShowQianMActivity_ViewBinding(ShowQianMActivity target) {
        // Uses the decor view as the search root, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    public ShowQianMActivity_ViewBinding(ShowQianMActivity target, View source) {
        this.target = target;

        target.ShowBigPictureTopPad = Utils.findRequiredViewAsType(source, R.id.ShowBigPictureTopPad, "field 'ShowBigPictureTopPad'", FrameLayout.class);
        target.ShowBigPictureTitleBar = Utils.findRequiredViewAsType(source, R.id.ShowBigPictureTitleBar, "field 'ShowBigPictureTitleBar'", ZTTitleBar.class);
        target.im_phot = Utils.findRequiredViewAsType(source, R.id.im_phot, "field 'im_phot'", SwZoomDragImageView.class);
        // Each lookup throws if the id is missing from the layout or the view is not of the stated
        // class.
        target.tv_Back = Utils.findRequiredViewAsType(source, R.id.tv_Back, "field 'tv_Back'", TextView.class);
    }

    @Override
    public void unbind() {
        ShowQianMActivity target = this.target;
        // Guards against a second unbind, since target is nulled right after.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ShowBigPictureTopPad = null;
        target.ShowBigPictureTitleBar = null;
        target.im_phot = null;
        target.tv_Back = null;
    }
}
