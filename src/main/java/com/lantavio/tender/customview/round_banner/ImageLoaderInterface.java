package com.lantavio.tender.customview.round_banner;

import android.content.Context;
import android.view.View;

/**
 * How the banner makes a page's view and shows an image (the path given to setImages) in it.
 */
public interface ImageLoaderInterface<T extends View> {
    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
