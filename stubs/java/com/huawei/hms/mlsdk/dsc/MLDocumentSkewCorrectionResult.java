// Stand-in for HMS ML Kit document skew correction
// (com.huawei.hms.mlsdk.dsc.MLDocumentSkewCorrectionResult): the straightened image; result code 0
// means done.
package com.huawei.hms.mlsdk.dsc;

import android.graphics.Bitmap;

public class MLDocumentSkewCorrectionResult {
    private final int resultCode;
    private final Bitmap corrected;

    MLDocumentSkewCorrectionResult(int resultCode, Bitmap corrected) {
        this.resultCode = resultCode;
        this.corrected = corrected;
    }

    public int getResultCode() {
        return resultCode;
    }

    public Bitmap getCorrected() {
        return corrected;
    }
}
