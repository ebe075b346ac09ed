// Stand-in for HMS ML Kit document skew correction
// (com.huawei.hms.mlsdk.dsc.MLDocumentSkewCorrectionAnalyzerSetting): the analyzer's settings (none
// are needed).
package com.huawei.hms.mlsdk.dsc;

public class MLDocumentSkewCorrectionAnalyzerSetting {
    private MLDocumentSkewCorrectionAnalyzerSetting() {
    }

    public static class Factory {
        public MLDocumentSkewCorrectionAnalyzerSetting create() {
            return new MLDocumentSkewCorrectionAnalyzerSetting();
        }
    }
}
