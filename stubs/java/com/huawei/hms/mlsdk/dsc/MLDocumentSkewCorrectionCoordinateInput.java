// Stand-in for HMS ML Kit document skew correction
// (com.huawei.hms.mlsdk.dsc.MLDocumentSkewCorrectionCoordinateInput): the four document corners to
// straighten, in the order left-top, right-top, right-bottom, left-bottom.
package com.huawei.hms.mlsdk.dsc;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;

public class MLDocumentSkewCorrectionCoordinateInput {
    private final List<Point> points;

    public MLDocumentSkewCorrectionCoordinateInput(List<Point> points) {
        this.points = points == null ? new ArrayList<Point>() : new ArrayList<>(points);
    }

    List<Point> points() {
        return points;
    }
}
