// Stand-in for MarqueeView (com.sunfusheng.marqueeview.MarqueeView): a one-line text view that
// shows the items of startWithList one after another (every 3 s while attached to a window) and
// reports a tap with the position of the item being shown.
package com.sunfusheng.marqueeview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library's MarqueeView, which extends ViewFlipper and animates each change, this stub
 * is a plain TextView that swaps its text with no animation and reads none of the marquee
 * attributes (interval, animation, direction) from attrs, so those settings in layout XML have no
 * effect here.
 */
public class MarqueeView extends TextView {
    private static final long INTERVAL_MS = 3000;

    private final List<String> items = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int position;
    private OnItemClickListener onItemClickListener;

    private final Runnable flip = new Runnable() {
        @Override
        public void run() {
            if (items.size() > 1) {
                showItem((position + 1) % items.size());
                handler.postDelayed(this, INTERVAL_MS);
            }
        }
    };

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null && !items.isEmpty()) {
                    onItemClickListener.onItemClick(position, MarqueeView.this);
                }
            }
        });
    }

    public void startWithList(List<String> list) {
        handler.removeCallbacks(flip);
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        if (items.isEmpty()) {
            position = 0;
            setText("");
            return;
        }
        showItem(0);
        if (isAttachedToWindow()) {
            handler.postDelayed(flip, INTERVAL_MS);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private void showItem(int index) {
        position = index;
        setText(items.get(index));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        handler.removeCallbacks(flip);
        if (items.size() > 1) {
            handler.postDelayed(flip, INTERVAL_MS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(flip);
        super.onDetachedFromWindow();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }
}
