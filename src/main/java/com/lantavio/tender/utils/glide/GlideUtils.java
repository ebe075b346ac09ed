/*
 * Keeps one lazily created instance whose loader skips both of Glide's caches, so every call
 * fetches the URL again and stores nothing for later loads.
 */
package com.lantavio.tender.utils.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class GlideUtils {
    private static GlideUtils instance;

    public static synchronized GlideUtils getInstance() {
        if (instance == null) {
            instance = new GlideUtils();
        }
        return instance;
    }

    /**
     * Loads the image fresh, past both the memory and the disk cache.
     */
    public void loadNoCacheImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
    }
}
