/*
 * Captures a finger-drawn signature as a smoothed path backed by an off-screen bitmap. Each size
 * change allocates the bitmap and its canvas. Touch events go through one dispatcher to branches
 * that start a stroke, extend it with quadratic curves, and close it with a line before stamping
 * it into the bitmap, while onDraw paints the live path on screen. clearCanvas resets both path
 * and bitmap, and getBitmap returns a scaled copy. Both need the bitmap, which exists only after
 * the first size change.
 */
package com.brisatec.t2p.sdk.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.brisatec.t2p.sdk.R;

import app.loader.SecureRandomSource;
import app.loader.RandomSource;
import app.loader.SecureRandomSource2;
import app.loader.SeedGenerator;

public class T2PCanvasView extends View {

    /**
     * Must be set before the first touch-down, because the down branch calls it without a null
     * check.
     */
    private OnCanvasViewListener listener;
    /**
     * One path holds the whole signature; moveTo at each touch-down starts a new stroke inside it,
     * and only a reset empties it.
     */
    private final Path path;
    /**
     * Draws into bitmap and is replaced together with it on each size change.
     */
    private Canvas canvas;
    /**
     * Last accepted point; the move branch updates it only when the finger has moved past the
     * tolerance.
     */
    private float lastX;
    private float lastY;
    private final Paint paint = new Paint();

    /**
     * Recreated at each size change, so a resize discards any signature drawn so far.
     */
    private Bitmap bitmap;

    private static final float touchTolerance = 5;

    public T2PCanvasView(Context context) {
        this(context, null);
    }

    public T2PCanvasView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public T2PCanvasView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        path = new Path();
        paint.setColor(ContextCompat.getColor(context, R.color.black_000));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(Float.intBitsToFloat(SecureRandomSource2.nextInt() ^ 0x240ece6a));
        paint.setAntiAlias(true);
    }

    public interface OnCanvasViewListener {
        void onStartDraw();
    }

    public void setListener(OnCanvasViewListener listener) {
        dispatch(77892, listener);
    }

    public void clearCanvas() {
        dispatch(29673);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        dispatch(126117, w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        dispatch(293021, canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return (Boolean)dispatch(274478, event);
    }

    private void onTouchDown(float x, float y) {
        dispatch(200295, x, y);
    }

    private void onTouchMove(float x, float y) {
        dispatch(148368, x, y);
    }

    private void onTouchUp(float x, float y) {
        dispatch(311563, x, y);
    }

    public Bitmap getBitmap() {
        return (Bitmap)dispatch(337521);
    }

    private Object dispatch(int op, Object... args) {
        int _b = op % (RandomSource.nextInt() ^ 0x7c4c1f39);
        switch (_b) {
            case 1: {
                path.reset();
                // Paints every pixel white so the exported bitmap is blank after clearing.
                bitmap.eraseColor(Color.WHITE);
                invalidate();
                return null;
            }
            case 2: {
                // 以高寬比作為縮放比例
                float ratio = (float) bitmap.getHeight() / bitmap.getWidth();

                Matrix matrix = new Matrix();
                matrix.setScale(ratio, ratio);

                // 用 matrix 產生處理後的 Bitmap
                return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
            case 3: {
                T2PCanvasView.OnCanvasViewListener listener = (T2PCanvasView.OnCanvasViewListener) args[0];
                this.listener = listener;
                return null;
            }
            case 7: {
                float x = (Float) args[0];
                float y = (Float) args[1];
                // Closes the stroke at the given point and then stamps the whole path into the
                // bitmap; this is the only branch that draws the path there, so exported strokes
                // appear once this runs.
                path.lineTo(x, y);
                this.canvas.drawPath(path, paint);
                return null;
            }
            case 8: {
                float x1 = (Float) args[0];
                float y1 = (Float) args[1];
                float dx = Math.abs(lastX - x1);
                float dy = Math.abs(lastY - y1);
                int key = SecureRandomSource.nextInt();
                // A move smaller than this threshold on both axes is ignored, which keeps the
                // curve from jittering.
                float tolerance = Float.intBitsToFloat((~key | 0x59528880) & (0xa6ad777f | key));
                if (dx >= tolerance || dy >= tolerance) {
                    // The previous point is the control point and the end point is the sum of old
                    // and new positions divided by a constant, so each segment bends toward the
                    // sampled point.
                    path.quadTo(lastX, lastY, (lastX + x1) / Float.intBitsToFloat(1073741824), (lastY + y1) / Float.intBitsToFloat(1073741824));
                    lastX = x1;
                    lastY = y1;
                }
                return null;
            }
            case 9: {
                float x2 = (Float) args[0];
                float y2 = (Float) args[1];
                // Starts a new sub-path so that separate strokes are not joined by a line.
                path.moveTo(x2, y2);
                lastX = x2;
                lastY = y2;

                listener.onStartDraw();

                return null;
            }
            case 10: {
                Canvas canvas = (Canvas) args[0];
                super.onDraw(canvas);
                // Draws the live path on screen, including strokes not yet stamped into the
                // bitmap.
                canvas.drawPath(path, paint);
                return null;
            }
            case 11: {
                int w = (Integer) args[0];
                int h = (Integer) args[1];
                super.onSizeChanged(w, h, (Integer) args[2], (Integer) args[3]);
                // ARGB_8888 uses 4 bytes per pixel, e.g. a 1080x600 view takes 1080*600*4 =
                // 2,592,000 bytes.
                bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                this.canvas = new Canvas(bitmap);
                // Fills the fresh bitmap with a background color computed at runtime before any
                // stroke is drawn.
                this.canvas.drawColor(SeedGenerator.getIntValue() ^ 0xcec65209);
                return null;
            }
            case 12: {
                MotionEvent event = (MotionEvent) args[0];
                float x2 = event.getX();
                float y2 = event.getY();

                // Cancel and secondary-pointer actions match no case here, so they only trigger
                // the redraw below.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        onTouchDown(x2, y2);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        onTouchMove(x2, y2);
                        break;
                    case MotionEvent.ACTION_UP:
                        onTouchUp(x2, y2);
                        break;
                }

                invalidate();
                // Returning true claims the gesture, so the view keeps receiving the move and up
                // events that follow.
                return true;
            }
            default:
                return null;
        }
    }

    public Object invokeDispatch(int op, Object... args) {
        return dispatch(op, args);
    }
}
