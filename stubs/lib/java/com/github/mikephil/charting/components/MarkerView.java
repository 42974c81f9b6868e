/*
 * Stand-in for MPAndroidChart (v2 API): the view drawn over a highlighted chart point. It inflates
 * the given layout into itself; the chart calls refreshContent, then draws it at the point moved
 * by getXOffset / getYOffset.
 */
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public abstract class MarkerView extends RelativeLayout {

    public MarkerView(Context context, int layoutResource) {
        super(context);
        View inflated = LayoutInflater.from(context).inflate(layoutResource, this);
        inflated.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        inflated.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        inflated.layout(0, 0, inflated.getMeasuredWidth(), inflated.getMeasuredHeight());
    }

    /** Fills the marker's views for the highlighted entry. */
    public abstract void refreshContent(Entry e, Highlight highlight);

    /** Where the marker's left edge goes relative to the point, in pixels. */
    public abstract int getXOffset(float xpos);

    /** Where the marker's top edge goes relative to the point, in pixels. */
    public abstract int getYOffset(float ypos);

    /** Measures, lays out and draws the marker with its top left at the point plus the offsets. */
    public void draw(Canvas canvas, float posx, float posy) {
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
        posx += getXOffset(posx);
        posy += getYOffset(posy);
        int saveId = canvas.save();
        canvas.translate(posx, posy);
        draw(canvas);
        canvas.restoreToCount(saveId);
    }
}
