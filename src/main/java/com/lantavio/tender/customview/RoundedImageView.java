/*
 * Clips its drawing to a rounded rectangle the size of the view, rebuilding the path on every draw
 * so a change of size is followed.
 */
package com.lantavio.tender.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.ImageView;

/**
 * An image with rounded corners (8 dp), filling its view (centre crop); the banner's pages.
 */
public class RoundedImageView extends ImageView {
    private final Path mClip = new Path();
    private final RectF mRect = new RectF();
    private final float mRadius;

    public RoundedImageView(Context context) {
        super(context);
        // 8 dp in pixels, e.g. density 2.0 gives a 16 px radius.
        mRadius = 8 * getResources().getDisplayMetrics().density;
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mRect.set(0, 0, getWidth(), getHeight());
        mClip.reset();
        mClip.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
        // save and restore bracket the clip so it applies only to this view's own drawing.
        canvas.save();
        canvas.clipPath(mClip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
