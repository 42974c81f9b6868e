/*
 * Sizes the activity's top and bottom spacer views to the system-bar and navigation-bar insets.
 * When a reported inset is zero and nothing is stored yet, a fixed dp fallback is converted to
 * pixels instead. The listener callback and the dp conversion both pass a selector and arguments
 * to one handler, and the remainder of the selector picks the branch. The conversion branch finds
 * a resources getter by reflection on decoded names and reads the display density from it. Inset
 * values are stored on the activity, so a non-zero inset from an earlier callback is kept when a
 * later callback reports zero.
 */
package app.loader;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.brisatec.t2p.sdk.databinding.T2pActivityMainBinding;
import com.brisatec.t2p.sdk.ui.T2PMainActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class InsetsApplier implements OnApplyWindowInsetsListener {
    /**
     * The activity whose stored insets and binding views every callback reads and updates.
     */
    final T2PMainActivity activity;

    public InsetsApplier(final T2PMainActivity activity) {
        this.activity = activity;
    }

    // Both entry points run through this handler, selected by the remainder of the selector.
    private Object handle(final int selector, final Object... args) {
        try {
            // A remainder of 2 runs the dp-to-pixel conversion and 2238 runs the inset handling;
            // any other remainder returns null. dpToPx unboxes the result, so it depends on
            // reaching the conversion branch.
            final int action = selector % (RandomSource.nextInt() ^ 0x7c4c1f39);
            if (action != 2) {
                if (action != 2238) {
                    return null;
                }
                final View view = (View) args[0];
                final WindowInsetsCompat windowInsetsCompat = (WindowInsetsCompat) args[1];
                final int top = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars()).top;
                // A zero top inset only triggers the fallback when no value was stored before;
                // otherwise the earlier value stays. The bottom inset below follows the same rule.
                if (top != 0) {
                    T2PMainActivity.setTopInset(this.activity, top);
                } else if (T2PMainActivity.getTopInset(this.activity) == 0) {
                    final T2PMainActivity t2PMainActivity = this.activity;
                    T2PMainActivity.setTopInset(t2PMainActivity, this.dpToPx(t2PMainActivity, Float.intBitsToFloat(1107296256)));
                }
                final int bottom = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
                if (bottom != 0) {
                    T2PMainActivity.setBottomInset(this.activity, bottom);
                } else if (T2PMainActivity.getBottomInset(this.activity) == 0) {
                    final T2PMainActivity t2PMainActivity = this.activity;
                    T2PMainActivity.setBottomInset(t2PMainActivity, this.dpToPx(t2PMainActivity, Float.intBitsToFloat(1103101952)));
                }
                // Heights come from the values stored on the activity, not from the raw insets, so
                // the views get the fallback or an earlier value. setLayoutParams is called again
                // so that the changed height is laid out.
                final ViewGroup.LayoutParams layoutParams = ((T2pActivityMainBinding) T2PMainActivity.accessBindingForTop(this.activity)).viewTop
                        .getLayoutParams();
                layoutParams.height = T2PMainActivity.getTopInset(this.activity);
                ((T2pActivityMainBinding) T2PMainActivity.accessBindingForTopUpdate(this.activity)).viewTop.setLayoutParams(layoutParams);
                final ViewGroup.LayoutParams layoutParams2 = ((T2pActivityMainBinding) T2PMainActivity.accessBindingForBottom(this.activity)).viewBottom
                        .getLayoutParams();
                layoutParams2.height = T2PMainActivity.getBottomInset(this.activity);
                ((T2pActivityMainBinding) T2PMainActivity.accessBindingForBottomUpdate(this.activity)).viewBottom.setLayoutParams(layoutParams2);
                // The insets are returned as they were received.
                return windowInsetsCompat;
            }
            final Context context = (Context) args[0];
            final Float dp = (Float) args[1];
            final int n = KeyTable.getSeed();
            final int n2 = ~n & 0xf7324f5b | 0x8cdb0a4 & n;
            final int n3 = KeyTable.getSeed();
            final short offset = (short) ((~n3 | 0xfffffed5) & (n3 | 0x12a));
            final int n4 = KeyTable.getSeed();
            final short shift = (short) (n2 & ~n4 | ~n2 & n4);
            // The buffer holds at most 23 decoded characters, which caps the length of the class
            // name.
            final int[] array = new int[23];
            final CharCursor charCursor = new CharCursor("");
            int index = 0;
            // Decodes the name of the class that holds the resources getter.
            while (charCursor.hasNext()) {
                final int char1 = charCursor.nextChar();
                final TableDecoder tableDecoder = TableDecoder.forChar(char1);
                // Each character is shifted down by offset plus its position, then up by shift.
                int value = tableDecoder.expand(char1) - (offset + index);
                value += shift;
                array[index] = tableDecoder.transform(value);
                index++;
            }
            final Class<?> forName = Class.forName(new String(array, 0, index));
            final int n5 = SecureRandomSource.nextInt2();
            final int n6 = (~n5 | 0xe60d25bf) & (0x19f2da40 | n5);
            final int n7 = SeedGenerator.getIntValue();
            final short base = (short) ((~n7 | 0x729a) & (n7 | 0xffff8d65));
            final int n8 = SeedGenerator.getIntValue();
            final short step = (short) ((~n6 | ~n8) & (n8 | n6));
            final int[] array2 = new int[12];
            final CharCursor charCursor2 = new CharCursor("");
            int n9 = 0;
            // Decodes the name of the getter.
            while (charCursor2.hasNext()) {
                final int char2 = charCursor2.nextChar();
                final TableDecoder tableDecoder = TableDecoder.forChar(char2);
                final int expanded = tableDecoder.expand(char2);
                final short[] values = StringDecoder.values;
                final short key = values[n9 % values.length];
                // The key cycles through StringDecoder.values by position and is XORed with twice
                // base plus the position times step.
                final int mixed = (base + base + n9 * step) ^ key;
                array2[n9] = tableDecoder.transform(mixed + expanded);
                n9++;
            }
            final Method method = forName.getMethod(new String(array2, 0, n9), null);
            final Object resources;
            try {
                method.setAccessible(true);
                // The getter is invoked with no arguments on the passed context, so it must be a
                // public method of the decoded class that the context is an instance of.
                resources = method.invoke(context, null);
            } catch (InvocationTargetException ex) {
                // Rethrows the getter's own exception rather than the reflection wrapper.
                throw ex.getCause();
            }
            final float density = ((Resources) resources).getDisplayMetrics().density;
            // Adding 0.5 before the truncating cast rounds to the nearest pixel for positive
            // values. At density 1.5, 3 dp gives 4.5 + 0.5 = 5.0, so 5 px; 10 dp gives 15.5, which
            // truncates to 15.
            return (int) (dp * density + 0.5f);
        } catch (Throwable t) {
            // Checked and unchecked failures alike propagate unwrapped.
            throw sneakyThrow(t);
        }
    }

    private int dpToPx(final Context context, final Float n) {
        return (Integer) this.handle(155780, context, n);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(final View view, final WindowInsetsCompat windowInsetsCompat) {
        return (WindowInsetsCompat) this.handle(17074, view, windowInsetsCompat);
    }

    /**
     * The cast to T is erased at run time, so the original throwable propagates without wrapping
     * and without a throws clause. The RuntimeException return type only lets callers write throw
     * sneakyThrow(t).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
