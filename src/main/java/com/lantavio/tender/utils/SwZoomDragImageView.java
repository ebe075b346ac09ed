/*
 * Keeps one Matrix as the image's only placement. fit resets it to a centred, fitted scale
 * whenever the drawable or the view size changes. Pinch and double tap scale it through zoomBy,
 * drags translate it, and those changes end in keepInView, which pulls the image back into view
 * and applies the matrix. mZoom tracks zoom relative to the fitted scale, so 1 means fitted. Every
 * touch event goes to both detectors in turn, and the view consumes them all.
 */
package com.lantavio.tender.utils;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image that opens fitted to the view, zooms with two fingers (1x to 4x) or a double tap, and
 * drags while zoomed. A single tap reaches the click listener.
 */
public class SwZoomDragImageView extends ImageView {
    private static final float MAX_ZOOM = 4f;
    private final Matrix mMatrix = new Matrix();
    private final RectF mRect = new RectF();
    /**
     * Zoom relative to the fitted scale; zoomBy keeps it between 1 and MAX_ZOOM, and fit resets it
     * to 1.
     */
    private float mZoom = 1f;
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;

    public SwZoomDragImageView(Context context) {
        this(context, null);
    }

    public SwZoomDragImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The scale factor is relative to the previous event, so zoomBy multiplies it into
                // mZoom; the pinch focus stays put on screen.
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Waits until a double tap is ruled out, so the first tap of a double tap never
                // fires a click.
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Double tap toggles: while zoomed it goes back to fitted; at 1x it asks zoomBy
                // for 2x around the tap point.
                if (mZoom > 1f) {
                    fit();
                } else {
                    zoomBy(2f, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (mZoom > 1f) {
                    // The scroll distances run opposite to the finger (previous minus current),
                    // hence the negation. At 1x drags are ignored and the image stays fitted.
                    mMatrix.postTranslate(-dx, -dy);
                    keepInView();
                }
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Centres the whole image in the view at 1x. */
    private void fit() {
        Drawable drawable = getDrawable();
        // Called from ImageView's constructor too, before this class's fields exist.
        if (mMatrix == null || drawable == null || getWidth() == 0 || getHeight() == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        float dw = drawable.getIntrinsicWidth();
        float dh = drawable.getIntrinsicHeight();
        // The smaller ratio makes the whole image fit. For example, a 1000x500 image in a 500x500
        // view takes min(0.5, 1) = 0.5, giving 500x250, then a top offset of (500 - 250) / 2 = 125
        // centres it.
        float scale = Math.min(getWidth() / dw, getHeight() / dh);
        mMatrix.setScale(scale, scale);
        mMatrix.postTranslate((getWidth() - dw * scale) / 2, (getHeight() - dh * scale) / 2);
        mZoom = 1f;
        setImageMatrix(mMatrix);
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        // Clamps the wanted zoom and turns it back into the factor actually applied. At mZoom 3, a
        // pinch of 2 asks for 6, is held at 4, and the matrix is scaled by 4/3.
        float zoom = Math.max(1f, Math.min(MAX_ZOOM, mZoom * factor));
        factor = zoom / mZoom;
        mZoom = zoom;
        mMatrix.postScale(factor, factor, focusX, focusY);
        keepInView();
    }

    /** Leaves no gap at an edge the image could fill; centres a side smaller than the view. */
    private void keepInView() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        mRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        mMatrix.mapRect(mRect);
        float dx = 0;
        float dy = 0;
        // Per axis: a side no larger than the view is centred. A larger side with a gap on the
        // left is shifted so its left edge meets 0; one with a gap on the right is shifted to meet
        // the right edge.
        if (mRect.width() <= getWidth()) {
            dx = (getWidth() - mRect.width()) / 2 - mRect.left;
        } else if (mRect.left > 0) {
            dx = -mRect.left;
        } else if (mRect.right < getWidth()) {
            dx = getWidth() - mRect.right;
        }
        if (mRect.height() <= getHeight()) {
            dy = (getHeight() - mRect.height()) / 2 - mRect.top;
        } else if (mRect.top > 0) {
            dy = -mRect.top;
        } else if (mRect.bottom < getHeight()) {
            dy = getHeight() - mRect.bottom;
        }
        mMatrix.postTranslate(dx, dy);
        setImageMatrix(mMatrix);
    }
}
