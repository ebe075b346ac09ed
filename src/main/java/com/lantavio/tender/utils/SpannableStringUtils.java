/*
 * Builds styled text piece by piece: each append records where the new part starts, so
 * setForegroundColor spans only from that start to the current end, and create hands back the same
 * growing builder rather than a copy.
 */
package com.lantavio.tender.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Styled text built in parts: getBuilder("a").append("b").setForegroundColor(c).create() colours
 * only "b"; a style applies to the part last added.
 */
public class SpannableStringUtils {
    public static Builder getBuilder(CharSequence text) {
        return new Builder(text);
    }

    public static class Builder {
        private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();
        /**
         * Start offset of the newest part; for getBuilder("ab").append("cd") it is 2, so a colour
         * set next covers offsets 2 to 4.
         */
        private int mPartStart;

        private Builder(CharSequence text) {
            append(text);
        }

        public Builder append(CharSequence text) {
            mPartStart = mBuilder.length();
            mBuilder.append(text);
            return this;
        }

        public Builder setForegroundColor(int color) {
            mBuilder.setSpan(new ForegroundColorSpan(color), mPartStart, mBuilder.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public SpannableStringBuilder create() {
            return mBuilder;
        }
    }
}
