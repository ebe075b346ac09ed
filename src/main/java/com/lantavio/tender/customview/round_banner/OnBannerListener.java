package com.lantavio.tender.customview.round_banner;

/**
 * A banner image was tapped; position is its index in the list given to setImages.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
