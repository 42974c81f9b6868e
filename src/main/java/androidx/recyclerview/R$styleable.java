/*
 * Pairs styleable names with int arrays of attribute ids, and gives each RecyclerView attribute
 * name an int index position. Every value is assigned once in the static initializer and never
 * changes afterwards. The twelve index constants are distinct and cover exactly 0 through 11.
 */
package androidx.recyclerview;

public final class R$styleable {
    public static final int[] ColorStateListItem;
    public static final int[] FontFamily;
    public static final int[] FontFamilyFont;
    public static final int[] GradientColor;
    public static final int[] GradientColorItem;
    public static final int[] RecyclerView;
    public static final int RecyclerView_android_clipToPadding;
    public static final int RecyclerView_android_descendantFocusability;
    public static final int RecyclerView_android_orientation;
    public static final int RecyclerView_fastScrollEnabled;
    public static final int RecyclerView_fastScrollHorizontalThumbDrawable;
    public static final int RecyclerView_fastScrollHorizontalTrackDrawable;
    public static final int RecyclerView_fastScrollVerticalThumbDrawable;
    public static final int RecyclerView_fastScrollVerticalTrackDrawable;
    public static final int RecyclerView_layoutManager;
    public static final int RecyclerView_reverseLayout;
    public static final int RecyclerView_spanCount;
    public static final int RecyclerView_stackFromEnd;

    static {
        // The index values do not follow declaration order: orientation is 0, clipToPadding 1 and
        // descendantFocusability 2, and the remaining names take 3 to 11 in the order they are
        // declared.
        RecyclerView_android_clipToPadding = 1;
        RecyclerView_android_descendantFocusability = 2;
        RecyclerView_android_orientation = 0;
        RecyclerView_fastScrollEnabled = 3;
        RecyclerView_fastScrollHorizontalThumbDrawable = 4;
        RecyclerView_fastScrollHorizontalTrackDrawable = 5;
        RecyclerView_fastScrollVerticalThumbDrawable = 6;
        RecyclerView_fastScrollVerticalTrackDrawable = 7;
        RecyclerView_layoutManager = 8;
        RecyclerView_reverseLayout = 9;
        RecyclerView_spanCount = 10;
        RecyclerView_stackFromEnd = 11;
        // ColorStateListItem and GradientColorItem both begin with the same id, 16843173.
        ColorStateListItem = new int[]{16843173, 16843551, 16844359, 2130968628, 2130969278};
        FontFamily = new int[]{2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173};
        // These arrays are created with length zero, so they hold no attribute ids.
        FontFamilyFont = new int[0];
        GradientColor = new int[0];
        GradientColorItem = new int[]{16843173, 16844052};
        RecyclerView = new int[0];
    }
}
