/*
 * Stand-in for MPAndroidChart (v2 API): one line's entries and how the stand-in LineChart draws
 * them (line, circles, filled area, highlight line).
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet {
    private final List<Entry> mYVals;
    private final String mLabel;
    private float mLineWidth = 1f;
    private int mColor = Color.rgb(140, 234, 255);
    private int mCircleColor = Color.rgb(140, 234, 255);
    private int mCircleColorHole = Color.WHITE;
    private boolean mDrawCircles = true;
    private boolean mDrawCircleHole = true;
    private float mCircleRadius = 4f;
    private int mHighLightColor = Color.rgb(255, 187, 115);
    private float mValueTextSize = 10f;
    private int mValueTextColor = Color.BLACK;
    private int mFillColor = Color.rgb(140, 234, 255);
    private int mFillAlpha = 85;
    private boolean mHighlightEnabled = true;
    private boolean mDrawHighlightIndicators = true;
    private boolean mDrawValues = true;
    private boolean mDrawFilled = false;

    public LineDataSet(List<Entry> yVals, String label) {
        mYVals = yVals == null ? new ArrayList<>() : yVals;
        mLabel = label;
    }

    public List<Entry> getYVals() { return mYVals; }

    public String getLabel() { return mLabel; }

    public int getEntryCount() { return mYVals.size(); }

    /** The entry at the given x index, or null. */
    public Entry getEntryForXIndex(int xIndex) {
        for (Entry e : mYVals) {
            if (e.getXIndex() == xIndex) return e;
        }
        return null;
    }

    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (Entry e : mYVals) min = Math.min(min, e.getVal());
        return mYVals.isEmpty() ? 0f : min;
    }

    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (Entry e : mYVals) max = Math.max(max, e.getVal());
        return mYVals.isEmpty() ? 0f : max;
    }

    /** Width in dp, kept between 0.2 and 10. */
    public void setLineWidth(float width) { mLineWidth = Math.max(0.2f, Math.min(10f, width)); }

    public float getLineWidth() { return mLineWidth; }

    public void setColor(int color) { mColor = color; }

    public int getColor() { return mColor; }

    public void setCircleColor(int color) { mCircleColor = color; }

    public int getCircleColor() { return mCircleColor; }

    public void setCircleColorHole(int color) { mCircleColorHole = color; }

    public int getCircleHoleColor() { return mCircleColorHole; }

    public void setDrawCircles(boolean enabled) { mDrawCircles = enabled; }

    public boolean isDrawCirclesEnabled() { return mDrawCircles; }

    public void setDrawCircleHole(boolean enabled) { mDrawCircleHole = enabled; }

    public boolean isDrawCircleHoleEnabled() { return mDrawCircleHole; }

    /** Radius in dp. */
    public void setCircleRadius(float radius) { mCircleRadius = radius; }

    public float getCircleRadius() { return mCircleRadius; }

    public void setHighLightColor(int color) { mHighLightColor = color; }

    public int getHighLightColor() { return mHighLightColor; }

    public void setValueTextSize(float size) { mValueTextSize = size; }

    public float getValueTextSize() { return mValueTextSize; }

    public void setValueTextColor(int color) { mValueTextColor = color; }

    public int getValueTextColor() { return mValueTextColor; }

    public void setFillColor(int color) { mFillColor = color; }

    public int getFillColor() { return mFillColor; }

    /** 0 to 255. */
    public void setFillAlpha(int alpha) { mFillAlpha = alpha; }

    public int getFillAlpha() { return mFillAlpha; }

    public void setHighlightEnabled(boolean enabled) { mHighlightEnabled = enabled; }

    public boolean isHighlightEnabled() { return mHighlightEnabled; }

    public void setDrawHighlightIndicators(boolean enabled) { mDrawHighlightIndicators = enabled; }

    public boolean isDrawHighlightIndicatorsEnabled() { return mDrawHighlightIndicators; }

    public void setDrawValues(boolean enabled) { mDrawValues = enabled; }

    public boolean isDrawValuesEnabled() { return mDrawValues; }

    public void setDrawFilled(boolean filled) { mDrawFilled = filled; }

    public boolean isDrawFilledEnabled() { return mDrawFilled; }
}
