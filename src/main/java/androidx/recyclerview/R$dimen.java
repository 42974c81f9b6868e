/*
 * Holds three int resource ids for fast-scroll thickness, margin and minimum range, each assigned
 * once when the class initializes.
 */
package androidx.recyclerview;

public final class R$dimen {
    public static final int fastscroll_default_thickness;
    public static final int fastscroll_margin;
    public static final int fastscroll_minimum_range;

    static {
        fastscroll_default_thickness = 2131165991;
        fastscroll_margin = 2131165992;
        fastscroll_minimum_range = 2131165993;
    }
}
