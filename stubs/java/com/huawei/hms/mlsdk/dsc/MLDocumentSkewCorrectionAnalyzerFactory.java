// Stand-in for HMS ML Kit document skew correction
// (com.huawei.hms.mlsdk.dsc.MLDocumentSkewCorrectionAnalyzerFactory): hands out analyzers.
package com.huawei.hms.mlsdk.dsc;

public class MLDocumentSkewCorrectionAnalyzerFactory {
    private static final MLDocumentSkewCorrectionAnalyzerFactory INSTANCE =
            new MLDocumentSkewCorrectionAnalyzerFactory();

    private MLDocumentSkewCorrectionAnalyzerFactory() {
    }

    public static MLDocumentSkewCorrectionAnalyzerFactory getInstance() {
        return INSTANCE;
    }

    public MLDocumentSkewCorrectionAnalyzer getDocumentSkewCorrectionAnalyzer(
            MLDocumentSkewCorrectionAnalyzerSetting setting) {
        // The setting is ignored and each call returns a new analyzer, whereas the library builds
        // the analyzer from the given setting.
        return new MLDocumentSkewCorrectionAnalyzer();
    }
}
