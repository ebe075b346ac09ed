// Stand-in for the ImagePicker fork (com.lzy.imagepicker.loader.ImageLoader): how the picker loads
// images into its views; the app supplies its own (GlideImageLoader).
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
