/*
 * Holds a single int resource id, assigned once when the class initializes.
 */
package androidx.recyclerview;

public final class R$attr {
    public static final int recyclerViewStyle;

    static {
        recyclerViewStyle = 2130969662;
    }
}
