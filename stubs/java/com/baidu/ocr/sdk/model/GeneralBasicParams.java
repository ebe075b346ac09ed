// Stand-in for Baidu OCR (com.baidu.ocr.sdk.model.GeneralBasicParams): the image for a general text
// recognition and whether the text's direction is to be detected.
package com.baidu.ocr.sdk.model;

public class GeneralBasicParams extends OcrRequestParams {
    private boolean detectDirection;

    public void setDetectDirection(boolean detectDirection) {
        this.detectDirection = detectDirection;
    }

    public boolean isDetectDirection() {
        return detectDirection;
    }
}
