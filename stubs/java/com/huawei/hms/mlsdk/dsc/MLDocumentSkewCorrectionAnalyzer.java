// Stand-in for HMS ML Kit document skew correction
// (com.huawei.hms.mlsdk.dsc.MLDocumentSkewCorrectionAnalyzer). Detection reports the corners of the
// whole frame (the user then moves them onto the document). Correction maps the four given corners
// (left-top, right-top, right-bottom, left-bottom) onto an upright rectangle as wide as the longer
// of the top and bottom edges and as high as the longer of the left and right edges
// (Matrix.setPolyToPoly drawn through a Canvas). A frame without an image fails the task; corners
// that are not four give result code 1.
package com.huawei.hms.mlsdk.dsc;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.common.MLFrame;

import java.io.IOException;
import java.util.List;

public class MLDocumentSkewCorrectionAnalyzer {
    private static final int FAILED = 1;

    MLDocumentSkewCorrectionAnalyzer() {
    }

    public Task<MLDocumentSkewDetectResult> asyncDocumentSkewDetect(MLFrame frame) {
        Bitmap bitmap = frame == null ? null : frame.readBitmap();
        if (bitmap == null) {
            return new DoneTask<>(null, new IllegalArgumentException("frame has no image"));
        }
        int right = bitmap.getWidth();
        int bottom = bitmap.getHeight();
        return new DoneTask<>(new MLDocumentSkewDetectResult(0, new Point(0, 0), new Point(right, 0),
                new Point(0, bottom), new Point(right, bottom)), null);
    }

    public Task<MLDocumentSkewCorrectionResult> asyncDocumentSkewCorrect(
            MLFrame frame, MLDocumentSkewCorrectionCoordinateInput input) {
        Bitmap bitmap = frame == null ? null : frame.readBitmap();
        if (bitmap == null) {
            return new DoneTask<>(null, new IllegalArgumentException("frame has no image"));
        }
        List<Point> points = input == null ? null : input.points();
        if (points == null || points.size() != 4 || points.contains(null)) {
            return new DoneTask<>(new MLDocumentSkewCorrectionResult(FAILED, null), null);
        }
        Point lt = points.get(0);
        Point rt = points.get(1);
        Point rb = points.get(2);
        Point lb = points.get(3);
        int width = (int) Math.round(Math.max(distance(lt, rt), distance(lb, rb)));
        int height = (int) Math.round(Math.max(distance(lt, lb), distance(rt, rb)));
        if (width < 1 || height < 1) {
            return new DoneTask<>(new MLDocumentSkewCorrectionResult(FAILED, null), null);
        }
        float[] src = {lt.x, lt.y, rt.x, rt.y, rb.x, rb.y, lb.x, lb.y};
        float[] dst = {0, 0, width, 0, width, height, 0, height};
        Matrix matrix = new Matrix();
        if (!matrix.setPolyToPoly(src, 0, dst, 0, 4)) {
            return new DoneTask<>(new MLDocumentSkewCorrectionResult(FAILED, null), null);
        }
        Bitmap corrected = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(corrected);
        canvas.drawBitmap(bitmap, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return new DoneTask<>(new MLDocumentSkewCorrectionResult(0, corrected), null);
    }

    /** Releases the analyzer; this stand-in holds nothing beyond the Java heap. */
    public void stop() throws IOException {
    }

    private static double distance(Point a, Point b) {
        return Math.hypot(a.x - b.x, a.y - b.y);
    }
}
