/*
 * Stand-in for MPAndroidChart (v2 API): a value axis. Its range is the data's minimum and maximum
 * unless fixed with setAxisMinValue / setAxisMaxValue; labelCount labels are spread evenly over
 * it and written through the value formatter.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.YAxisValueFormatter;

import java.text.DecimalFormat;

public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }

    private final AxisDependency mAxisDependency;
    private int mLabelCount = 6;
    private boolean mForceLabels = false;
    private boolean mDrawTopYLabelEntry = true;
    private YAxisValueFormatter mValueFormatter;
    private boolean mCustomAxisMax = false;
    private boolean mCustomAxisMin = false;
    private float mAxisMaxValue = 0f;
    private float mAxisMinValue = 0f;

    public YAxis(AxisDependency position) {
        mAxisDependency = position;
    }

    public AxisDependency getAxisDependency() { return mAxisDependency; }

    /** Count is kept between 2 and 25. */
    public void setLabelCount(int count, boolean force) {
        mLabelCount = Math.max(2, Math.min(25, count));
        mForceLabels = force;
    }

    public int getLabelCount() { return mLabelCount; }

    public boolean isForceLabelsEnabled() { return mForceLabels; }

    public void setDrawTopYLabelEntry(boolean enabled) { mDrawTopYLabelEntry = enabled; }

    public boolean isDrawTopYLabelEntryEnabled() { return mDrawTopYLabelEntry; }

    public void setValueFormatter(YAxisValueFormatter f) { mValueFormatter = f; }

    /** The formatter set, or one writing at most one decimal. */
    public YAxisValueFormatter getValueFormatter() {
        if (mValueFormatter == null) {
            final DecimalFormat format = new DecimalFormat("###,###,##0.#");
            mValueFormatter = (value, yAxis) -> format.format(value);
        }
        return mValueFormatter;
    }

    public void setAxisMaxValue(float max) {
        mCustomAxisMax = true;
        mAxisMaxValue = max;
    }

    public void setAxisMinValue(float min) {
        mCustomAxisMin = true;
        mAxisMinValue = min;
    }

    public void resetAxisMaxValue() { mCustomAxisMax = false; }

    public void resetAxisMinValue() { mCustomAxisMin = false; }

    /** The axis top for data whose largest value is dataMax. */
    public float axisMax(float dataMax) { return mCustomAxisMax ? mAxisMaxValue : dataMax; }

    /** The axis bottom for data whose smallest value is dataMin. */
    public float axisMin(float dataMin) { return mCustomAxisMin ? mAxisMinValue : dataMin; }
}
