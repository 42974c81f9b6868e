/*
 * Stand-in for MPAndroidChart's LineChart (com.github.mikephil.charting, v2 API; not served by
 * Maven Central). A small View that draws one LineData on a Canvas: grid background, left y axis
 * labels, x labels under the chart, the lines with their filled area and circles, the highlighted
 * point with its MarkerView. A window of the x indexes is shown (setVisibleXRange, moveViewToX,
 * centerViewTo); a horizontal drag moves it and a tap highlights the nearest point and tells the
 * OnChartValueSelectedListener. Only what the app calls; zooming is not offered.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LineChart extends View {
    private static final String NO_DATA_TEXT = "No chart data available.";

    private LineData mData;
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Legend mLegend = new Legend();
    private OnChartValueSelectedListener mSelectionListener;
    private MarkerView mMarkerView;
    private Highlight mHighlight;
    private String mDescription = "Description";
    private int mGridBackgroundColor = Color.rgb(240, 240, 240);
    private float mExtraRightOffset = 0f;

    private boolean mTouchEnabled = true;
    private boolean mDragEnabled = true;
    private boolean mScaleXEnabled = true;
    private boolean mScaleYEnabled = true;
    private boolean mPinchZoom = false;
    private boolean mDoubleTapToZoom = true;

    private float mMinVisibleXRange = -1f;
    private float mMaxVisibleXRange = -1f;
    /** The x index at the content's left edge, and how many x steps the content is wide. */
    private float mLowX = 0f;
    private float mSpan = 1f;

    private final RectF mContent = new RectF();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mTouchSlop;
    private float mDownX;
    private float mLastX;
    private boolean mDragging;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private float dp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    // ---- settings ----

    public void setDragEnabled(boolean enabled) { mDragEnabled = enabled; }

    public boolean isDragEnabled() { return mDragEnabled; }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) { mScaleXEnabled = enabled; }

    public void setScaleYEnabled(boolean enabled) { mScaleYEnabled = enabled; }

    public void setTouchEnabled(boolean enabled) { mTouchEnabled = enabled; }

    public void setPinchZoom(boolean enabled) { mPinchZoom = enabled; }

    public void setDoubleTapToZoomEnabled(boolean enabled) { mDoubleTapToZoom = enabled; }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) { mSelectionListener = l; }

    public void setMarkerView(MarkerView v) { mMarkerView = v; }

    public MarkerView getMarkerView() { return mMarkerView; }

    /** Text written at the bottom right; empty writes none. */
    public void setDescription(String desc) { mDescription = desc == null ? "" : desc; }

    public Legend getLegend() { return mLegend; }

    public void setGridBackgroundColor(int color) { mGridBackgroundColor = color; }

    /** Extra space right of the content, in pixels. */
    public void setExtraRightOffset(float offset) { mExtraRightOffset = offset; }

    public YAxis getAxisLeft() { return mAxisLeft; }

    public YAxis getAxisRight() { return mAxisRight; }

    public XAxis getXAxis() { return mXAxis; }

    // ---- data ----

    public LineData getData() { return mData; }

    public void setData(LineData data) {
        mData = data;
        mHighlight = null;
        mLowX = 0f;
        notifyDataSetChanged();
        invalidate();
    }

    /** Removes the data and the highlight; the chart then shows its no-data text. */
    public void clear() {
        mData = null;
        mHighlight = null;
        invalidate();
    }

    public boolean isEmpty() {
        return mData == null || mData.getXValCount() == 0;
    }

    /** Recomputes the visible window after the data changed. */
    public void notifyDataSetChanged() {
        updateSpan();
        clampLowX();
    }

    private int xCount() {
        return mData == null ? 0 : mData.getXValCount();
    }

    private void updateSpan() {
        float dataSpan = Math.max(xCount() - 1, 0);
        if (dataSpan == 0f) {
            mSpan = 1f;
            return;
        }
        float span = dataSpan;
        if (mMaxVisibleXRange > 0f) span = Math.min(span, mMaxVisibleXRange);
        mSpan = Math.max(span, 1f);
    }

    private void clampLowX() {
        float dataSpan = Math.max(xCount() - 1, 0);
        if (dataSpan == 0f) {
            mLowX = -0.5f;
            return;
        }
        mLowX = Math.max(0f, Math.min(mLowX, dataSpan - mSpan));
    }

    /** At most maxXRange x steps are shown at once; minXRange bounds zooming in. */
    public void setVisibleXRange(float minXRange, float maxXRange) {
        mMinVisibleXRange = minXRange;
        mMaxVisibleXRange = maxXRange;
        updateSpan();
        clampLowX();
        invalidate();
    }

    public float getLowestVisibleXIndex() { return mLowX; }

    public float getVisibleXRange() { return mSpan; }

    /** Puts x index xIndex at the left edge, as far as the data allows. */
    public void moveViewToX(float xIndex) {
        mLowX = xIndex;
        clampLowX();
        invalidate();
    }

    /** Puts x index xIndex in the middle, as far as the data allows. */
    public void centerViewTo(int xIndex, float yValue, YAxis.AxisDependency axis) {
        mLowX = xIndex - mSpan / 2f;
        clampLowX();
        invalidate();
    }

    /** Highlights the point at xIndex of the data set; an index without a point clears it. */
    public void highlightValue(int xIndex, int dataSetIndex) {
        LineDataSet set = mData == null ? null : mData.getDataSetByIndex(dataSetIndex);
        if (xIndex < 0 || set == null || set.getEntryForXIndex(xIndex) == null) {
            mHighlight = null;
        } else {
            mHighlight = new Highlight(xIndex, dataSetIndex);
        }
        invalidate();
    }

    public Highlight getHighlighted() { return mHighlight; }

    // ---- geometry ----

    private float yMin() {
        float min = mAxisLeft.axisMin(mData == null ? 0f : mData.getYMin());
        float max = mAxisLeft.axisMax(mData == null ? 0f : mData.getYMax());
        return max == min ? min - 1f : Math.min(min, max);
    }

    private float yMax() {
        float min = mAxisLeft.axisMin(mData == null ? 0f : mData.getYMin());
        float max = mAxisLeft.axisMax(mData == null ? 0f : mData.getYMax());
        return max == min ? max + 1f : Math.max(min, max);
    }

    private float xPx(float x) {
        return mContent.left + (x - mLowX) / mSpan * mContent.width();
    }

    private float yPx(float v) {
        float min = yMin();
        float max = yMax();
        return mContent.bottom - (v - min) / (max - min) * mContent.height();
    }

    private List<String> yLabels() {
        List<String> labels = new ArrayList<>();
        int n = mAxisLeft.getLabelCount();
        float min = yMin();
        float max = yMax();
        for (int i = 0; i < n; i++) {
            if (i == n - 1 && !mAxisLeft.isDrawTopYLabelEntryEnabled()) break;
            float v = min + i * (max - min) / (n - 1);
            labels.add(mAxisLeft.getValueFormatter().getFormattedValue(v, mAxisLeft));
        }
        return labels;
    }

    private void computeContent() {
        float pad = dp(8f);
        float left = pad;
        mTextPaint.setTextSize(dp(mAxisLeft.getTextSize()));
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled()) {
            float widest = 0f;
            for (String s : yLabels()) widest = Math.max(widest, mTextPaint.measureText(s));
            left += widest + mAxisLeft.getXOffset();
        }
        float bottom = pad;
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
            bottom += mTextPaint.getFontSpacing() + dp(mXAxis.getYOffset());
        }
        mContent.set(left, pad, getWidth() - pad - mExtraRightOffset, getHeight() - bottom);
    }

    // ---- drawing ----

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isEmpty()) {
            mTextPaint.setColor(Color.rgb(247, 189, 51));
            mTextPaint.setTextSize(dp(12f));
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(NO_DATA_TEXT, getWidth() / 2f, getHeight() / 2f, mTextPaint);
            return;
        }
        computeContent();
        if (mContent.width() <= 0 || mContent.height() <= 0) return;

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mGridBackgroundColor);
        canvas.drawRect(mContent, mPaint);

        drawYAxis(canvas);
        drawXAxis(canvas);

        int save = canvas.save();
        canvas.clipRect(mContent.left - dp(6f), mContent.top - dp(6f), mContent.right + dp(6f), mContent.bottom + dp(1f));
        for (LineDataSet set : mData.getDataSets()) drawDataSet(canvas, set);
        canvas.restoreToCount(save);

        drawHighlight(canvas);
        drawDescription(canvas);
    }

    private void drawYAxis(Canvas canvas) {
        if (!mAxisLeft.isEnabled()) return;
        int n = mAxisLeft.getLabelCount();
        float min = yMin();
        float max = yMax();
        mTextPaint.setTextSize(dp(mAxisLeft.getTextSize()));
        mTextPaint.setColor(mAxisLeft.getTextColor());
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(0.5f));
        List<String> labels = yLabels();
        for (int i = 0; i < labels.size(); i++) {
            float y = yPx(min + i * (max - min) / (n - 1));
            if (mAxisLeft.isDrawGridLinesEnabled()) {
                mPaint.setColor(Color.GRAY);
                canvas.drawLine(mContent.left, y, mContent.right, y, mPaint);
            }
            if (mAxisLeft.isDrawLabelsEnabled()) {
                canvas.drawText(labels.get(i), mContent.left - mAxisLeft.getXOffset(),
                        y + mTextPaint.getTextSize() / 3f, mTextPaint);
            }
        }
        if (mAxisLeft.isDrawAxisLineEnabled()) {
            mPaint.setColor(Color.GRAY);
            canvas.drawLine(mContent.left, mContent.top, mContent.left, mContent.bottom, mPaint);
        }
    }

    private void drawXAxis(Canvas canvas) {
        if (!mXAxis.isEnabled()) return;
        List<String> xVals = mData.getXVals();
        mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
        mTextPaint.setColor(mXAxis.getTextColor());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        float widest = 0f;
        for (String s : xVals) widest = Math.max(widest, mTextPaint.measureText(s == null ? "" : s));
        float perIndex = mContent.width() / mSpan;
        int step = Math.max(1, (int) Math.ceil((widest + dp(4f)) / Math.max(perIndex, 1f)));
        int first = Math.max(0, (int) Math.floor(mLowX));
        int last = Math.min(xVals.size() - 1, (int) Math.ceil(mLowX + mSpan));
        float baseline = mXAxis.getPosition() == XAxis.XAxisPosition.TOP
                ? mContent.top - dp(2f)
                : mContent.bottom + dp(mXAxis.getYOffset()) + mTextPaint.getTextSize();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(0.5f));
        mPaint.setColor(Color.GRAY);
        for (int i = first; i <= last; i++) {
            float x = xPx(i);
            if (mXAxis.isDrawGridLinesEnabled()) canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
            if (i % step != 0 || !mXAxis.isDrawLabelsEnabled()) continue;
            String label = xVals.get(i) == null ? "" : xVals.get(i);
            float half = mTextPaint.measureText(label) / 2f;
            if (mXAxis.isAvoidFirstLastClippingEnabled()) {
                x = Math.max(half, Math.min(getWidth() - half, x));
            }
            canvas.drawText(label, x, baseline, mTextPaint);
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            canvas.drawLine(mContent.left, mContent.bottom, mContent.right, mContent.bottom, mPaint);
        }
    }

    private List<Entry> sorted(LineDataSet set) {
        List<Entry> entries = new ArrayList<>(set.getYVals());
        Collections.sort(entries, (a, b) -> Integer.compare(a.getXIndex(), b.getXIndex()));
        return entries;
    }

    private void drawDataSet(Canvas canvas, LineDataSet set) {
        List<Entry> entries = sorted(set);
        if (entries.isEmpty()) return;
        Path line = new Path();
        for (int i = 0; i < entries.size(); i++) {
            Entry e = entries.get(i);
            if (i == 0) line.moveTo(xPx(e.getXIndex()), yPx(e.getVal()));
            else line.lineTo(xPx(e.getXIndex()), yPx(e.getVal()));
        }
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(line);
            fill.lineTo(xPx(entries.get(entries.size() - 1).getXIndex()), mContent.bottom);
            fill.lineTo(xPx(entries.get(0).getXIndex()), mContent.bottom);
            fill.close();
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getFillColor());
            mPaint.setAlpha(set.getFillAlpha());
            canvas.drawPath(fill, mPaint);
            mPaint.setAlpha(255);
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(set.getLineWidth()));
        mPaint.setColor(set.getColor());
        canvas.drawPath(line, mPaint);

        if (set.isDrawCirclesEnabled()) {
            float r = dp(set.getCircleRadius());
            for (Entry e : entries) {
                float x = xPx(e.getXIndex());
                float y = yPx(e.getVal());
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, r, mPaint);
                if (set.isDrawCircleHoleEnabled()) {
                    mPaint.setColor(set.getCircleHoleColor());
                    canvas.drawCircle(x, y, r / 2f, mPaint);
                }
            }
        }
        if (set.isDrawValuesEnabled()) {
            mTextPaint.setTextSize(dp(set.getValueTextSize()));
            mTextPaint.setColor(set.getValueTextColor());
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            for (Entry e : entries) {
                canvas.drawText(mAxisLeft.getValueFormatter().getFormattedValue(e.getVal(), mAxisLeft),
                        xPx(e.getXIndex()), yPx(e.getVal()) - dp(6f), mTextPaint);
            }
        }
    }

    private void drawHighlight(Canvas canvas) {
        if (mHighlight == null) return;
        LineDataSet set = mData.getDataSetByIndex(mHighlight.getDataSetIndex());
        if (set == null || !set.isHighlightEnabled()) return;
        Entry e = set.getEntryForXIndex(mHighlight.getXIndex());
        if (e == null) return;
        float x = xPx(e.getXIndex());
        float y = yPx(e.getVal());
        if (x < mContent.left - 1f || x > mContent.right + 1f) return;
        if (set.isDrawHighlightIndicatorsEnabled()) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(1f));
            mPaint.setColor(set.getHighLightColor());
            canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
        }
        if (mMarkerView != null) {
            mMarkerView.refreshContent(e, mHighlight);
            mMarkerView.draw(canvas, x, y);
        }
    }

    private void drawDescription(Canvas canvas) {
        if (mDescription.isEmpty()) return;
        mTextPaint.setTextSize(dp(9f));
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(mDescription, getWidth() - dp(10f), getHeight() - dp(10f), mTextPaint);
    }

    // ---- touch ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || isEmpty()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mLastX = mDownX;
                mDragging = false;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && mDragEnabled && Math.abs(event.getX() - mDownX) > mTouchSlop) {
                    mDragging = true;
                }
                if (mDragging && mContent.width() > 0) {
                    mLowX -= (event.getX() - mLastX) / mContent.width() * mSpan;
                    clampLowX();
                    invalidate();
                }
                mLastX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
                if (!mDragging) {
                    performClick();
                    selectNearest(event.getX());
                }
                mDragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void selectNearest(float touchX) {
        computeContent();
        LineDataSet set = mData.getDataSetByIndex(0);
        int xIndex = Math.round(mLowX + (touchX - mContent.left) / Math.max(mContent.width(), 1f) * mSpan);
        Entry e = set == null ? null : set.getEntryForXIndex(xIndex);
        if (e == null || !set.isHighlightEnabled()) {
            mHighlight = null;
            invalidate();
            if (mSelectionListener != null) mSelectionListener.onNothingSelected();
            return;
        }
        mHighlight = new Highlight(xIndex, 0);
        invalidate();
        if (mSelectionListener != null) mSelectionListener.onValueSelected(e, 0, mHighlight);
    }
}
