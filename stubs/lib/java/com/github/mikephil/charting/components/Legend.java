/*
 * Stand-in for MPAndroidChart (v2 API): the chart legend. The stand-in chart never draws one;
 * only the enabled flag is kept.
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
