/*
 * Stand-in for the PIN-on-glass SDK's keypad view (sspog), which is not served. The real one draws a scrambled keypad
 * and takes the PIN into its secure element; there is no secure element here, so drawUI lays out no keys and no PIN
 * can be entered (the delegate is never told of a digit).
 */
package sspog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

public class SSPinpadLayout extends LinearLayout {
    private KeypadViewDelegate delegate;

    public SSPinpadLayout(Context context) {
        super(context);
    }

    public void setDelegate(KeypadViewDelegate delegate) {
        this.delegate = delegate;
    }

    public void setKeypadViewDrawable(int okIcon, int okColor, int clearIcon, Drawable keyBackground, boolean fallbackMode) {
    }

    public void drawUI(byte[] panToken) {
        removeAllViews();
    }
}
