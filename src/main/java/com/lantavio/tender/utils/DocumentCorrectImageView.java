/*
 * Lets the user adjust a document's four corners on a photo. The corners are kept in bitmap
 * pixels. Each draw and each touch rebuilds a bitmap-to-view matrix from the drawable's intrinsic
 * size, the ImageView's image matrix and the padding. The corners are mapped to the screen to draw
 * the closed outline and dots, and a dragged finger is mapped back through the inverse. Only
 * setImageBitmap records the bitmap size; an image set any other way leaves it at 0, so nothing is
 * drawn and touches go to ImageView.
 */
package com.lantavio.tender.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Shows a photo fitted to the view with the four corners of the document on it (clockwise from
 * top-left, in the bitmap's pixels) joined by lines; a corner can be dragged to a better place.
 * getCropPoints gives the corners, in the bitmap's pixels, or null before setPoints.
 */
public class DocumentCorrectImageView extends ImageView {
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    /**
     * mToView maps bitmap pixels to view pixels, and mToBitmap is its inverse. updateMatrices
     * refreshes both together.
     */
    private final Matrix mToView = new Matrix();
    private final Matrix mToBitmap = new Matrix();
    private Point[] mPoints;
    private int mBitmapWidth;
    private int mBitmapHeight;
    /**
     * Index 0..3 of the corner being dragged, or -1 when no drag is in progress.
     */
    private int mDragging = -1;

    public DocumentCorrectImageView(Context context) {
        this(context, null);
    }

    public DocumentCorrectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        float density = getResources().getDisplayMetrics().density;
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(2 * density);
        mLinePaint.setColor(Color.parseColor("#1F80E6"));
        mPointPaint.setStyle(Paint.Style.FILL);
        mPointPaint.setColor(Color.parseColor("#1F80E6"));
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // A null bitmap sets both sizes to 0, which makes updateMatrices fail, so the outline and
        // dragging stop.
        mBitmapWidth = bm == null ? 0 : bm.getWidth();
        mBitmapHeight = bm == null ? 0 : bm.getHeight();
        super.setImageBitmap(bm);
    }

    public void setPoints(Point[] points) {
        if (points == null || points.length != 4) {
            mPoints = null;
        } else {
            mPoints = new Point[4];
            for (int i = 0; i < 4; i++) {
                // The corners are copied, so later changes to the caller's array do not move the
                // shown corners.
                mPoints[i] = new Point(points[i]);
            }
        }
        invalidate();
    }

    public Point[] getCropPoints() {
        if (mPoints == null) {
            return null;
        }
        Point[] copy = new Point[4];
        for (int i = 0; i < 4; i++) {
            copy[i] = new Point(mPoints[i]);
        }
        return copy;
    }

    /** Bitmap pixels to view pixels, through the fit the ImageView draws with. */
    private boolean updateMatrices() {
        Drawable drawable = getDrawable();
        if (drawable == null || mBitmapWidth <= 0 || mBitmapHeight <= 0) {
            return false;
        }
        // The drawable's intrinsic size can differ from the bitmap's pixel size, because a
        // BitmapDrawable scales by density. This scale first brings bitmap pixels into drawable
        // units. Example: a 1000 px wide bitmap whose drawable reports 500 gets an x scale of 0.5.
        mToView.setScale(drawable.getIntrinsicWidth() / (float) mBitmapWidth,
                drawable.getIntrinsicHeight() / (float) mBitmapHeight);
        // The image matrix holds the FIT_CENTER scale and offset, measured from the content area.
        // That is why the padding is added after it.
        mToView.postConcat(getImageMatrix());
        mToView.postTranslate(getPaddingLeft(), getPaddingTop());
        // invert fails for a singular matrix, such as a zero scale. draw and touch then treat the
        // view as having no corners.
        return mToView.invert(mToBitmap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mPoints == null || !updateMatrices()) {
            return;
        }
        float[] xy = viewPoints();
        mPath.reset();
        mPath.moveTo(xy[0], xy[1]);
        for (int i = 1; i < 4; i++) {
            mPath.lineTo(xy[2 * i], xy[2 * i + 1]);
        }
        mPath.close();
        canvas.drawPath(mPath, mLinePaint);
        // The dots are 8 dp in radius, and nearestCorner accepts touches up to 32 dp away.
        float radius = 8 * getResources().getDisplayMetrics().density;
        for (int i = 0; i < 4; i++) {
            canvas.drawCircle(xy[2 * i], xy[2 * i + 1], radius, mPointPaint);
        }
    }

    private float[] viewPoints() {
        float[] xy = new float[8];
        for (int i = 0; i < 4; i++) {
            xy[2 * i] = mPoints[i].x;
            xy[2 * i + 1] = mPoints[i].y;
        }
        // mapPoints rewrites the interleaved x,y array in place: xy[2i] is corner i's x and
        // xy[2i+1] is its y.
        mToView.mapPoints(xy);
        return xy;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mPoints == null || !updateMatrices()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDragging = nearestCorner(event.getX(), event.getY());
                // DOWN is consumed only when it lands on a corner, so the MOVE and UP events of
                // that gesture come back here. Otherwise ImageView's own handling decides.
                return mDragging >= 0 || super.onTouchEvent(event);
            case MotionEvent.ACTION_MOVE:
                if (mDragging >= 0) {
                    float[] p = {event.getX(), event.getY()};
                    mToBitmap.mapPoints(p);
                    // The finger is clamped to the bitmap and then rounded. On a 1000 px wide
                    // bitmap, x -12.4 becomes 0 and x 1003.6 becomes 1000; the width itself is
                    // allowed.
                    mPoints[mDragging].set(
                            Math.round(Math.max(0, Math.min(mBitmapWidth, p[0]))),
                            Math.round(Math.max(0, Math.min(mBitmapHeight, p[1]))));
                    invalidate();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging >= 0) {
                    // CANCEL ends a drag too, so the next DOWN always starts with no corner held.
                    mDragging = -1;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    /** The corner within 32 dp of the touch, nearest first; -1 when none. */
    private int nearestCorner(float x, float y) {
        float[] xy = viewPoints();
        float limit = 32 * getResources().getDisplayMetrics().density;
        int best = -1;
        // Starting from the square of the limit means only corners within 32 dp can win, and
        // comparing squares avoids a square root. At density 3 the limit is 96 px, or 9216
        // squared. With <= a tie goes to the later corner.
        float bestDistance = limit * limit;
        for (int i = 0; i < 4; i++) {
            float dx = xy[2 * i] - x;
            float dy = xy[2 * i + 1] - y;
            float d = dx * dx + dy * dy;
            if (d <= bestDistance) {
                bestDistance = d;
                best = i;
            }
        }
        return best;
    }
}
