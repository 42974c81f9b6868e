/*
 * Wraps Canvas.saveLayer(RectF, Paint) behind a static entry point. saveLayerCompat passes its
 * canvas, bounds and paint to a dispatcher, which returns the canvas save count in its saving
 * branch and null otherwise.
 */
package com.brisatec.t2p.sdk.ui.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import app.loader.RandomSource;

public final class CustomViewfinderView$$ExternalSyntheticApiModelOutline0 {
    public static int saveLayerCompat(Canvas canvas, RectF bounds, Paint paint) {
        return (Integer)dispatchSaveLayer(55636, canvas, bounds, paint);
    }

    public static Object dispatchSaveLayer(int op, Object... args) {
        int _b = op % (RandomSource.nextInt() ^ 0x7c4c1f39);
        switch (_b) {
            case 1:
                Canvas canvas = (Canvas) args[0];
                RectF bounds = (RectF) args[1];
                Paint paint = (Paint) args[2];
                // The returned count is what restoreToCount needs later to pop this layer.
                return canvas.saveLayer(bounds, paint);
            default:
                return null;
        }
    }
}
