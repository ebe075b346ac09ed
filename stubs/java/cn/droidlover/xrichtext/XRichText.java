// Stand-in for XRichText (cn.droidlover.xrichtext.XRichText): a TextView that shows an HTML text
// (Html.fromHtml). Each <img> is offered to Callback.onFix (position, style, size), then loaded with
// Glide into its place at that size; taps on an image go to onImageClick, taps on a link to
// onLinkClick (which opens the link in a browser when it answers false).
package cn.droidlover.xrichtext;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.AlignmentSpan;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.util.ArrayList;
import java.util.List;

public class XRichText extends TextView {
    private Callback callback;

    public XRichText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XRichText callback(Callback callback) {
        this.callback = callback;
        return this;
    }

    @SuppressWarnings("deprecation")
    public XRichText text(String html) {
        final List<ImageHolder> holders = new ArrayList<>();
        Html.ImageGetter getter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                ImageHolder holder = new ImageHolder(source, holders.size());
                holders.add(holder);
                if (callback != null) {
                    callback.onFix(holder);
                }
                holder.drawable.setBounds(0, 0, holder.width, holder.height);
                return holder.drawable;
            }
        };
        Spanned parsed = Html.fromHtml(html == null ? "" : html, getter, null);
        SpannableStringBuilder text = new SpannableStringBuilder(parsed);

        final List<String> urls = new ArrayList<>();
        for (ImageHolder holder : holders) {
            urls.add(holder.src);
        }
        for (ImageSpan span : text.getSpans(0, text.length(), ImageSpan.class)) {
            final ImageHolder holder = holderOf(holders, span.getDrawable());
            if (holder == null) {
                continue;
            }
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            text.setSpan(new AlignmentSpan.Standard(holder.alignment()), start, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (callback != null) {
                        callback.onImageClick(urls, holder.position);
                    }
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            final String url = span.getURL();
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            text.removeSpan(span);
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (callback != null && callback.onLinkClick(url)) {
                        return;
                    }
                    try {
                        widget.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException ignored) {
                        // nothing can show the link
                    }
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setMovementMethod(LinkMovementMethod.getInstance());
        setText(text);
        for (ImageHolder holder : holders) {
            load(holder);
        }
        return this;
    }

    private static ImageHolder holderOf(List<ImageHolder> holders, Drawable drawable) {
        for (ImageHolder holder : holders) {
            if (holder.drawable == drawable) {
                return holder;
            }
        }
        return null;
    }

    private void load(final ImageHolder holder) {
        if (holder.src == null || holder.src.isEmpty()) {
            return;
        }
        Glide.with(getContext()).load(holder.src).asBitmap().into(new SimpleTarget<Bitmap>(holder.width, holder.height) {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> animation) {
                BitmapDrawable image = new BitmapDrawable(getResources(), resource);
                image.setBounds(holder.drawable.getBounds());
                holder.drawable.image = image;
                invalidate();
            }
        });
    }

    public interface Callback {
        boolean onLinkClick(String url);

        void onImageClick(List<String> urlList, int position);

        void onFix(ImageHolder holder);
    }

    public enum Style {
        LEFT, CENTER, RIGHT
    }

    public static class ImageHolder {
        private final String src;
        private final int position;
        private Style style = Style.LEFT;
        private int width;
        private int height;
        private final ImageDrawable drawable = new ImageDrawable();

        ImageHolder(String src, int position) {
            this.src = src;
            this.position = position;
        }

        public int getPosition() {
            return position;
        }

        public void setStyle(Style style) {
            this.style = style;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        private Layout.Alignment alignment() {
            if (style == Style.CENTER) {
                return Layout.Alignment.ALIGN_CENTER;
            }
            return style == Style.RIGHT ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_NORMAL;
        }
    }

    /** Holds an image's place in the text until the image has loaded, then draws it. */
    private static final class ImageDrawable extends Drawable {
        private Drawable image;

        @Override
        public void draw(Canvas canvas) {
            if (image != null) {
                image.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
