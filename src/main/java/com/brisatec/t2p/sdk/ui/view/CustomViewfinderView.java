/*
 * Draws a dark scrim over a barcode viewfinder, with a rounded transparent hole around an anchor
 * view. Each override and setter passes an op number to one dispatcher. Its branches store the
 * anchor and redraw, convert dp to pixels, paint the scrim and hole on a separate layer, or
 * stretch the framing rect and preview size to the whole view with no margin and no laser. The
 * hole reads the anchor's bounds at draw time, so moving the anchor shows only after a redraw.
 */
package com.brisatec.t2p.sdk.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.brisatec.t2p.sdk.R;
import com.journeyapps.barcodescanner.Size;
import com.journeyapps.barcodescanner.ViewfinderView;

import app.loader.RandomSource;
import app.loader.SecureRandomSource;

public class CustomViewfinderView extends ViewfinderView {

    /**
     * The fill color comes from a resource at construction, and no other code in this file changes
     * it.
     */
    private final Paint scrimPaint = new Paint();

    private final float cornerRadius;
    private View anchorView;
    /**
     * CLEAR mode erases pixels in the current layer instead of painting over them, which is what
     * cuts the hole.
     */
    private final Paint clearPaint;

    public CustomViewfinderView(Context context) {
        this(context, null);
    }

    public CustomViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        scrimPaint.setColor(ContextCompat.getColor(context, R.color.black_150));

        clearPaint = new Paint();
        // 設定 PorterDuff 模式
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // 設定抗鋸齒
        clearPaint.setAntiAlias(true);

        // Fixed in pixels at construction, e.g. 24 dp at density 2.0 gives 48 px; a later density
        // change does not update it.
        cornerRadius = toPixels(24f);
    }

    // 透過 dp 單位轉換為像素
    private float toPixels(float dp) {
        return (Float)dispatch(29676, dp);
    }

    @Override
    public void onDraw(Canvas canvas) {
        dispatch(103857, canvas);
    }

    public void setAnchorView(View view) {
        dispatch(11128, view);
    }

    @Override
    public void refreshSizes() {
        dispatch(178038);
    }


    private Object dispatch(int op, Object... args) {
        int _b = op % (RandomSource.nextInt() ^ 0x7c4c1f39);
        switch (_b) {
            case 1:
                View view = (View) args[0];
                // Passing null removes the hole, leaving the whole view under the scrim.
                anchorView = view;
                invalidate();
                return null;
            case 4:
                Float dp = (Float) args[0];
                // 1. 取得目前螢幕的密度（density）
                float density = getResources().getDisplayMetrics().density;

                // 2. 將 dp 乘上密度得到像素值
                return dp * density;
            case 5:
                Canvas canvas = (Canvas) args[0];
                super.onDraw(canvas);

                // 建立一個圖層
                int saveCount = canvas.saveLayer(null, null);

                // 畫半透明外部
                canvas.drawRect(0, 0, getWidth(), getHeight(), scrimPaint);

                // 挖洞（anchor 區域內縮 padding）
                if (anchorView != null) {
                    float roundPadding = toPixels(Float.intBitsToFloat(SecureRandomSource.nextInt() ^ 0xa68d777f));
                    // Anchor bounds are relative to the anchor's parent, so the hole lines up only
                    // when that parent shares this view's coordinate space; the padding moves each
                    // side inward.
                    RectF rect = new RectF(
                            anchorView.getLeft() + roundPadding,
                            anchorView.getTop() + roundPadding,
                            anchorView.getRight() - roundPadding,
                            anchorView.getBottom() - roundPadding);

                    canvas.drawRoundRect(rect, cornerRadius, cornerRadius, clearPaint);
                }

                // restore 回原圖層
                canvas.restoreToCount(saveCount);
                return null;
            case 6:
                super.refreshSizes();
                // Uses the full view size instead of the library's computed framing area, so
                // scanning covers the whole view.
                framingRect = new Rect(0, 0, getWidth(), getHeight());
                previewSize = new Size(getWidth(), getHeight());
                // A zero margin fraction keeps the preview from reserving space around the framing
                // rect.
                cameraPreview.setMarginFraction(0);
                laserVisibility = false;
                return null;
            default:
                return null;
        }
    }

    public Object invokeDispatch(int op, Object... args) {
        return dispatch(op, args);
    }
}
