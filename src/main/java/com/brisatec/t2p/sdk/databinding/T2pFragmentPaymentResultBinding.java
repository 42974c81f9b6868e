/*
 * Builds the view binding for the payment result layout: a LinearLayout root holding a confirm
 * button, a QR code image, a frame container and four text views. Both inflate overloads and bind
 * route through dispatchBinding, where the call's code is reduced modulo a divisor derived from
 * DispatchSeed and the remainder picks the case. Root access routes the same way through
 * dispatchRoot. Inflating always ends in bind, which looks up each child by id and either builds
 * the binding or throws a NullPointerException naming the first missing id.
 */
package com.brisatec.t2p.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatec.t2p.sdk.R;

import app.loader.CharCursor;
import app.loader.ByteTransform;
import app.loader.DispatchSeed;
import app.loader.SeedGenerator;
import app.loader.TwisterRandom;

public final class T2pFragmentPaymentResultBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final Button btnConfirm;
    @NonNull
    public final ImageView imgQrcode;
    @NonNull
    public final FrameLayout layContainer;
    @NonNull
    public final TextView tvEmailSend;
    @NonNull
    public final TextView tvQrcodeHint;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvTransactionNotSignature;

    /**
     * Called only from bind after every lookup succeeded, so each field holds a view from the same
     * inflated tree; it stores the references without further checks.
     */
    private T2pFragmentPaymentResultBinding(@NonNull LinearLayout rootLayout,
            @NonNull Button btnConfirm, @NonNull ImageView imgQrcode,
            @NonNull FrameLayout layContainer, @NonNull TextView tvEmailSend,
            @NonNull TextView tvQrcodeHint, @NonNull TextView tvTitle,
            @NonNull TextView tvTransactionNotSignature) {
        this.rootLayout = rootLayout;
        this.btnConfirm = btnConfirm;
        this.imgQrcode = imgQrcode;
        this.layContainer = layContainer;
        this.tvEmailSend = tvEmailSend;
        this.tvQrcodeHint = tvQrcodeHint;
        this.tvTitle = tvTitle;
        this.tvTransactionNotSignature = tvTransactionNotSignature;
    }

    /**
     * Forwards any code to dispatchRoot, which ignores args, so only the code's remainder matters
     * and codes matching no case give null.
     */
    public Object dispatch(int code, Object... args) {
        return dispatchRoot(code, args);
    }

    @Override
    @NonNull
    public View getRoot() {
        // The result depends on 298190 modulo the DispatchSeed-derived divisor: remainder 1
        // returns rootLayout, 1470 goes through getRootLayout, and any other remainder returns
        // null.
        return (View) dispatchRoot(298190, new Object[0]);
    }

    @NonNull
    public static T2pFragmentPaymentResultBinding inflate(@NonNull LayoutInflater inflater) {
        // dispatchBinding's case 4 serves this by calling the three-argument inflate with a null
        // parent and false.
        return (T2pFragmentPaymentResultBinding) dispatchBinding(196581, inflater);
    }

    @NonNull
    public static T2pFragmentPaymentResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The flag is boxed because dispatchBinding takes Object varargs; case 5 unboxes it again
        // from args[2].
        return (T2pFragmentPaymentResultBinding) dispatchBinding(107566, inflater, parent, Boolean.valueOf(attachToParent));
    }

    @NonNull
    public static T2pFragmentPaymentResultBinding bind(@NonNull View rootView) {
        return (T2pFragmentPaymentResultBinding) dispatchBinding(241088, rootView);
    }

    private Object dispatchRoot(int i, Object... args) {
        // Java's % keeps the dividend's sign, so a negative code gives a remainder of zero or
        // below that matches no case and yields null.
        switch (i % (DispatchSeed.getIntValue() ^ 0x7c4c1f39)) {
            case 1:
                return rootLayout;
            case 1470:
                // getRootLayout calls back into dispatchRoot with its own code, so this case
                // returns whatever that second remainder selects.
                return getRootLayout();
            default:
                return null;
        }
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return (LinearLayout) dispatchRoot(367192, new Object[0]);
    }

    public static Object dispatchBinding(int code, Object... args) {
        LayoutInflater inflater;
        ViewGroup parent;
        View rootView;
        // Remainder 3 binds args[0] as the root, 4 inflates from args[0] alone, 5 inflates from
        // args[0] to args[2]; every other remainder returns null.
        switch (code % (DispatchSeed.getIntValue() ^ 0x7c4c1f39)) {
            case 3:
                rootView = (View) args[0];
                // id is reassigned before each lookup, so when a lookup returns null it still
                // names that missing view for the message built below.
                int id = R.id.btn_confirm;
                Button btnConfirm = (Button) ViewBindings.findChildViewById(rootView, id);
                if (btnConfirm != null) {
                    id = R.id.img_qrcode;
                    ImageView imgQrcode = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (imgQrcode != null) {
                        id = R.id.lay_container;
                        FrameLayout layContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                        if (layContainer != null) {
                            id = R.id.tv_email_send;
                            TextView tvEmailSend = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (tvEmailSend != null) {
                                id = R.id.tv_qrcode_hint;
                                TextView tvQrcodeHint = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (tvQrcodeHint != null) {
                                    id = R.id.tv_title;
                                    TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (tvTitle != null) {
                                        id = R.id.tv_transaction_not_signature;
                                        TextView tvTransactionNotSignature = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (tvTransactionNotSignature != null) {
                                            // The cast requires the layout root to be a
                                            // LinearLayout; any other root type throws
                                            // ClassCastException even after all children were
                                            // found.
                                            LinearLayout layout = (LinearLayout) rootView;
                                            return new T2pFragmentPaymentResultBinding(layout, btnConfirm, imgQrcode, layContainer, tvEmailSend, tvQrcodeHint, tvTitle, tvTransactionNotSignature);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup returned null; getResourceName turns the failing id
                // into its full resource name, which ends the message.
                String resourceName = rootView.getResources().getResourceName(id);
                // Decodes the message prefix and reports the missing view id
                int seed = SeedGenerator.getIntValue();
                // Because 0x3139b37c is the bitwise complement of 0xcec64c83, base equals seed XOR
                // 0xcec64c83.
                int base = ~seed & 0xcec64c83 | 0x3139b37c & seed;
                int twist = TwisterRandom.nextInt();
                // The two constants are complements, so mixed equals the complement of twist XOR
                // 0x2fa533ff.
                int mixed = (~twist | 0x2fa533ff) & (0xd05acc00 | twist);
                int seed2 = SeedGenerator.getIntValue();
                // offset is base XOR seed2 and step below is mixed XOR seed3, both cut to their
                // low 16 bits by the short casts.
                short offset = (short) ((~base | ~seed2) & (seed2 | base));
                int seed3 = SeedGenerator.getIntValue();
                short step = (short) (mixed & ~seed3 | ~mixed & seed3);
                // Holds at most 31 code points of the prefix; index counts how many have been
                // written.
                int[] chars = new int[31];
                CharCursor cursor = new CharCursor("");
                int index = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.nextChar();
                    ByteTransform transform = ByteTransform.select(ch);
                    int value = transform.expand(ch);
                    int shift = index * step;
                    // sum starts as shift XOR offset, a key that varies with the character's
                    // position; for example, shift 6 and offset 3 give 5.
                    int sum = (~shift | ~offset) & (shift | offset);
                    // adds value to sum by carry propagation
                    while (value != 0) {
                        // Example: sum 5 and value 3 pass through (6, 2), (4, 4) and (0, 8),
                        // ending at sum 8, the same as 5 + 3.
                        int partial = sum ^ value;
                        value = (value & sum) << 1;
                        sum = partial;
                    }
                    chars[index] = transform.transform(sum);
                    // Equals index + 1 for either parity: 4 becomes 5 + 0 = 5 and 5 becomes 5 + 1
                    // = 6.
                    index = (index | 1) + (index & 1);
                }
                // Only the first index code points are read, so unused slots of chars never reach
                // the message.
                String message = new String(chars, 0, index).concat(resourceName);
                throw new NullPointerException(message);
            default:
                return null;
            case 4:
                inflater = (LayoutInflater) args[0];
                // A null parent and false mean the root gets no layout params from a parent and is
                // attached nowhere.
                return inflate(inflater, null, false);
            case 5:
                inflater = (LayoutInflater) args[0];
                parent = (ViewGroup) args[1];
                boolean attachToParent = ((Boolean) args[2]).booleanValue();
                // Inflates without attaching even when attaching is requested, so the returned
                // view is the layout root, not the parent.
                View inflate = inflater.inflate(R.layout.t2p_fragment_payment_result, parent, false);
                // parent must be non-null whenever attachToParent is true, because addView is
                // called on it directly.
                if (attachToParent) parent.addView(inflate);
                // Binding runs after attaching, so a missing child is reported only once the view
                // is already inside parent.
                return bind(inflate);
        }
    }
}
