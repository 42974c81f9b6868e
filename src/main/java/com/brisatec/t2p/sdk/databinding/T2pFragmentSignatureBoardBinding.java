/*
 * Builds the view binding for the signature board layout: a LinearLayout root holding confirm and
 * reset buttons, a T2PCanvasView, and amount and tip text views. The public static entry points
 * route through dispatchBinding, and root access routes through dispatchRoot. Each takes its code
 * modulo a divisor derived from DispatchSeed and lets the remainder pick the case. Every inflate
 * path ends in bind, which either returns a complete binding or throws a NullPointerException
 * whose message ends with the resource name of the first child not found.
 */
package com.brisatec.t2p.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatec.t2p.sdk.R;
import com.brisatec.t2p.sdk.ui.view.T2PCanvasView;

import app.loader.CharCursor;
import app.loader.ByteTransform;
import app.loader.DispatchSeed;
import app.loader.MaskSource;
import app.loader.SecureRandomSource;

public final class T2pFragmentSignatureBoardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final Button btnConfirm;
    @NonNull
    public final Button btnReset;
    @NonNull
    public final T2PCanvasView canvas;
    @NonNull
    public final TextView tvAmount;
    @NonNull
    public final TextView tvTip;

    /**
     * Used only by bind after all five children were found, so no field is ever null.
     */
    private T2pFragmentSignatureBoardBinding(@NonNull LinearLayout rootLayout,
            @NonNull Button btnConfirm, @NonNull Button btnReset, @NonNull T2PCanvasView canvas,
            @NonNull TextView tvAmount, @NonNull TextView tvTip) {
        this.rootLayout = rootLayout;
        this.btnConfirm = btnConfirm;
        this.btnReset = btnReset;
        this.canvas = canvas;
        this.tvAmount = tvAmount;
        this.tvTip = tvTip;
    }

    public Object dispatch(int code, Object... args) {
        return dispatchRoot(code, args);
    }

    @Override
    @NonNull
    public View getRoot() {
        // Remainder 1 of 224010 returns rootLayout, 1470 defers to getRootLayout, and any other
        // remainder yields null.
        return (View) dispatchRoot(224010, new Object[0]);
    }

    @NonNull
    public static T2pFragmentSignatureBoardBinding inflate(@NonNull LayoutInflater inflater) {
        return (T2pFragmentSignatureBoardBinding) dispatchBinding(133528, inflater);
    }

    @NonNull
    public static T2pFragmentSignatureBoardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The flag is boxed to pass through the Object varargs and is unboxed in case 5.
        return (T2pFragmentSignatureBoardBinding) dispatchBinding(163201, inflater, parent, Boolean.valueOf(attachToParent));
    }

    @NonNull
    public static T2pFragmentSignatureBoardBinding bind(@NonNull View rootView) {
        return (T2pFragmentSignatureBoardBinding) dispatchBinding(137236, rootView);
    }

    private Object dispatchRoot(int i, Object... args) {
        // With a negative code the remainder is not positive, so it matches no case and returns
        // null.
        switch (i % (DispatchSeed.getIntValue() ^ 0x7c4c1f39)) {
            case 1:
                return rootLayout;
            case 1470:
                return getRootLayout();
            default:
                return null;
        }
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return (LinearLayout) dispatchRoot(352356, new Object[0]);
    }

    public static Object dispatchBinding(int code, Object... args) {
        LayoutInflater inflater;
        ViewGroup parent;
        View rootView;
        switch (code % (DispatchSeed.getIntValue() ^ 0x7c4c1f39)) {
            case 3:
                rootView = (View) args[0];
                // id always holds the id of the latest lookup, so the error path reports the first
                // missing view.
                int id = R.id.btn_confirm;
                Button btnConfirm = (Button) ViewBindings.findChildViewById(rootView, id);
                if (btnConfirm != null) {
                    id = R.id.btn_reset;
                    Button btnReset = (Button) ViewBindings.findChildViewById(rootView, id);
                    if (btnReset != null) {
                        id = R.id.canvas;
                        // The cast requires the canvas id to refer to a T2PCanvasView or a
                        // subclass of it.
                        T2PCanvasView canvas = (T2PCanvasView) ViewBindings.findChildViewById(rootView, id);
                        if (canvas != null) {
                            id = R.id.tv_amount;
                            TextView tvAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (tvAmount != null) {
                                id = R.id.tv_tip;
                                TextView tvTip = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (tvTip != null) {
                                    // A root that is not a LinearLayout throws ClassCastException
                                    // here.
                                    LinearLayout layout = (LinearLayout) rootView;
                                    return new T2pFragmentSignatureBoardBinding(layout, btnConfirm, btnReset, canvas, tvAmount, tvTip);
                                }
                            }
                        }
                    }
                }
                // Runs only when a lookup returned null; the failing id's full resource name ends
                // the message.
                String resourceName = rootView.getResources().getResourceName(id);
                // Decodes the message prefix and reports the missing view id
                int mask = MaskSource.getIntValue();
                // 0x9ab1780c is the complement of 0x654e87f3, so base equals mask XOR 0x9ab1780c.
                int base = (~mask | 0x654e87f3) & (0x9ab1780c | mask);
                int shifted = SecureRandomSource.nextInt() ^ 0x19f2f496;
                int mask2 = MaskSource.getIntValue();
                // offset is base XOR a second mask value, and bias below is shifted XOR a third,
                // each cut to 16 bits by the short cast.
                short offset = (short) (base & ~mask2 | ~base & mask2);
                short bias = (short) (shifted ^ MaskSource.getIntValue());
                int[] chars = new int[31];
                CharCursor cursor = new CharCursor("");
                int index = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.nextChar();
                    ByteTransform transform = ByteTransform.select(ch);
                    int value = transform.expand(ch);
                    // (a & b) + (a | b) equals a + b, so shift is offset + index; for example,
                    // offset 6 and index 3 give 2 + 7 = 9.
                    int shift = (offset & index) + (offset | index);
                    // By the same identity the argument is value + shift - bias, computed in int
                    // arithmetic that wraps on overflow.
                    chars[index] = transform.transform((shift & value) + (value | shift) - bias);
                    // Moves index up by one: (6 | 1) + (6 & 1) = 7.
                    index = (index | 1) + (index & 1);
                }
                // The prefix uses only the first index code points of chars, followed by the
                // resource name.
                String message = new String(chars, 0, index).concat(resourceName);
                throw new NullPointerException(message);
            default:
                return null;
            case 4:
                inflater = (LayoutInflater) args[0];
                // Delegates with a null parent and false, so the root stays detached.
                return inflate(inflater, null, false);
            case 5:
                inflater = (LayoutInflater) args[0];
                parent = (ViewGroup) args[1];
                boolean attachToParent = ((Boolean) args[2]).booleanValue();
                // Inflated unattached so that the returned view is the layout root rather than the
                // parent.
                View inflate = inflater.inflate(R.layout.t2p_fragment_signature_board, parent, false);
                // parent must be non-null when attaching is requested, since addView is called on
                // it directly.
                if (attachToParent) parent.addView(inflate);
                // bind runs after attaching, so a missing child is reported only once the view is
                // already added to parent.
                return bind(inflate);
        }
    }
}
