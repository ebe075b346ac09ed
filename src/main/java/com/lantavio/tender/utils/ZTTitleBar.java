/*
 * Builds its four children in code inside a RelativeLayout. The back arrow is pinned left, and the
 * title is centred with 64dp side margins so it clears the 48dp side buttons. The right text and
 * right image are both pinned right in the same slot. The back arrow finds the hosting Activity by
 * unwrapping ContextWrappers and finishes it. setModel recolours the bar, title, right text and
 * arrow together, and a later setTitleRightColor overrides the right text only.
 */
package com.lantavio.tender.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A screen's title bar: a back arrow on the left (finishes the activity), the title in the
 * middle, and on the right a text or an image, each with its own click listener. The right text
 * and image stay hidden until set. Model 1 is the white bar with dark text.
 */
public class ZTTitleBar extends RelativeLayout {
    private final BackView mBack;
    private final TextView mTitle;
    private final TextView mRightText;
    private final ImageView mRightImg;
    private OnClickRightListener mOnClickRightListener;

    public ZTTitleBar(Context context) {
        this(context, null);
    }

    public ZTTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 48dp matches the back arrow and right image squares, so the bar is never shorter than
        // its buttons.
        setMinimumHeight(dp(48));

        mBack = new BackView(context);
        LayoutParams backParams = new LayoutParams(dp(48), dp(48));
        backParams.addRule(ALIGN_PARENT_LEFT);
        backParams.addRule(CENTER_VERTICAL);
        addView(mBack, backParams);
        mBack.setOnClickListener(v -> {
            // getContext may wrap the activity, so findActivity unwraps it; when no activity is
            // found the tap does nothing.
            Activity activity = findActivity(getContext());
            if (activity != null) {
                activity.finish();
            }
        });

        mTitle = new TextView(context);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTitle.setSingleLine(true);
        mTitle.setEllipsize(TextUtils.TruncateAt.END);
        mTitle.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        // The margins keep a long, ellipsized title clear of the 48dp buttons on each side.
        titleParams.leftMargin = dp(64);
        titleParams.rightMargin = dp(64);
        addView(mTitle, titleParams);

        mRightText = new TextView(context);
        mRightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mRightText.setGravity(Gravity.CENTER);
        mRightText.setPadding(dp(12), 0, dp(12), 0);
        // Hidden until setTitleRight gets non-empty text; passing null or "" hides it again.
        mRightText.setVisibility(GONE);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(48));
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        addView(mRightText, rightParams);
        mRightText.setOnClickListener(v -> {
            if (mOnClickRightListener != null) {
                mOnClickRightListener.onTitleClickRight();
            }
        });

        mRightImg = new ImageView(context);
        mRightImg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        mRightImg.setPadding(dp(12), dp(12), dp(12), dp(12));
        // Hidden until setRightBg. It shares the right-hand slot with the right text, so the two
        // overlap if both are shown.
        mRightImg.setVisibility(GONE);
        LayoutParams imgParams = new LayoutParams(dp(48), dp(48));
        imgParams.addRule(ALIGN_PARENT_RIGHT);
        imgParams.addRule(CENTER_VERTICAL);
        addView(mRightImg, imgParams);

        // Applies model 1, so a bar that never gets a setModel call is white with dark text.
        setModel(1);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    /**
     * 1: white bar, dark title and arrow; any other model: clear bar, white title and arrow.
     */
    public void setModel(int model) {
        // Only 1 selects the light bar; 0, 2 or any other value gives the transparent one with
        // white text.
        int textColor = model == 1 ? Color.parseColor("#333333") : Color.WHITE;
        setBackgroundColor(model == 1 ? Color.WHITE : Color.TRANSPARENT);
        mTitle.setTextColor(textColor);
        // Overwrites any colour set through setTitleRightColor, so a later setModel call undoes
        // it.
        mRightText.setTextColor(textColor);
        mBack.setColor(textColor);
    }

    public void setBack(boolean show) {
        mBack.setVisibility(show ? VISIBLE : GONE);
    }

    public void setTitleRight(String text) {
        mRightText.setText(text);
        mRightText.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setTitleRightTextSize(float sp) {
        mRightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    /**
     * @param colorRes a colour resource, e.g. R.color.c_1F80E6
     */
    public void setTitleRightColor(int colorRes) {
        // Takes a resource id, not a colour int; Context.getColor needs API 23 or later.
        mRightText.setTextColor(getContext().getColor(colorRes));
    }

    public void setOnClickRightListener(OnClickRightListener listener) {
        mOnClickRightListener = listener;
    }

    /**
     * Shows the right image with this drawable resource.
     */
    public void setRightBg(int drawableRes) {
        mRightImg.setImageResource(drawableRes);
        mRightImg.setVisibility(VISIBLE);
    }

    public void setOnClickRightImg(View.OnClickListener listener) {
        mRightImg.setOnClickListener(listener);
    }

    private int dp(float value) {
        // Rounds to the nearest pixel: 12dp at density 2.625 is 31.5, plus 0.5 gives 32.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private static Activity findActivity(Context context) {
        // Activity is itself a ContextWrapper, so the check sits inside the loop. Unwrapping stops
        // at the first Activity, and a context that is not a wrapper ends the loop with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public interface OnClickRightListener {
        void onTitleClickRight();
    }

    /** The back arrow, drawn as a chevron. */
    private static class BackView extends View {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPath = new Path();

        BackView(Context context) {
            super(context);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            mPaint.setStrokeJoin(Paint.Join.ROUND);
            // A 2dp stroke, scaled by screen density like the layout sizes.
            mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
            setContentDescription("返回");
        }

        void setColor(int color) {
            mPaint.setColor(color);
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float w = getWidth();
            float h = getHeight();
            // The chevron reaches a fifth of the smaller side above and below the centre. In a
            // 48x48 view, size is 9.6, so the path runs from (28.8, 14.4) to (19.2, 24) to (28.8,
            // 33.6).
            float size = Math.min(w, h) / 5;
            mPath.reset();
            mPath.moveTo(w / 2 + size / 2, h / 2 - size);
            mPath.lineTo(w / 2 - size / 2, h / 2);
            mPath.lineTo(w / 2 + size / 2, h / 2 + size);
            canvas.drawPath(mPath, mPaint);
        }
    }
}
