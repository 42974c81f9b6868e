/*
 * Builds the view binding for the payment search layout: a LinearLayout root with an included
 * toolbar, two RecyclerViews and a count text view. The static inflate overloads and bind go
 * through dispatchBinding, and root access goes through dispatchRoot. In both, the code is reduced
 * modulo a DispatchSeed-derived divisor and the remainder picks the case. Inflation always hands
 * the new view to bind, which either returns a full binding or throws a NullPointerException
 * naming the first child id it could not find.
 */
package com.brisatec.t2p.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatec.t2p.sdk.R;

import app.loader.CharCursor;
import app.loader.ByteTransform;
import app.loader.DispatchSeed;
import app.loader.SeedGenerator;

public final class T2pFragmentPaymentSearchBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final T2pIncludeToolbarBinding includeToolbar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RecyclerView recyclerViewWallet;
    @NonNull
    public final TextView tvCount;

    /**
     * Reached only from bind once every child, including the wrapped toolbar binding, has been
     * found.
     */
    private T2pFragmentPaymentSearchBinding(@NonNull LinearLayout rootLayout,
            @NonNull T2pIncludeToolbarBinding includeToolbar,
            @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerViewWallet,
            @NonNull TextView tvCount) {
        this.rootLayout = rootLayout;
        this.includeToolbar = includeToolbar;
        this.recyclerView = recyclerView;
        this.recyclerViewWallet = recyclerViewWallet;
        this.tvCount = tvCount;
    }

    public Object dispatch(int code, Object... args) {
        return dispatchRoot(code, args);
    }

    @Override
    @NonNull
    public View getRoot() {
        // Remainder 1 of 179502 returns rootLayout, 1470 defers to getRootLayout, and any other
        // remainder gives null.
        return (View) dispatchRoot(179502, new Object[0]);
    }

    @NonNull
    public static T2pFragmentPaymentSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return (T2pFragmentPaymentSearchBinding) dispatchBinding(140946, inflater);
    }

    @NonNull
    public static T2pFragmentPaymentSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Boxing lets the flag travel through the Object varargs to case 5.
        return (T2pFragmentPaymentSearchBinding) dispatchBinding(148365, inflater, parent, Boolean.valueOf(attachToParent));
    }

    @NonNull
    public static T2pFragmentPaymentSearchBinding bind(@NonNull View rootView) {
        // The literal 3 keeps the value 3 under %, and so selects case 3, whenever the divisor's
        // absolute value exceeds 3.
        return (T2pFragmentPaymentSearchBinding) dispatchBinding(3, rootView);
    }

    private Object dispatchRoot(int i, Object... args) {
        // A negative code keeps its sign under %, so it can match no case and return null.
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
        // Goes back through dispatchRoot, so the LinearLayout returned depends on this code's
        // remainder too.
        return (LinearLayout) dispatchRoot(281885, new Object[0]);
    }

    public static Object dispatchBinding(int code, Object... args) {
        LayoutInflater inflater;
        ViewGroup parent;
        View rootView;
        switch (code % (DispatchSeed.getIntValue() ^ 0x7c4c1f39)) {
            case 3:
                rootView = (View) args[0];
                // id is updated before every lookup so that, on failure, it identifies the view
                // that was missing.
                int id = R.id.include_toolbar;
                // The included layout is found as a plain View and wrapped by
                // T2pIncludeToolbarBinding.bind, so checks on its own children happen in that
                // class.
                View toolbarView = ViewBindings.findChildViewById(rootView, id);
                if (toolbarView != null) {
                    T2pIncludeToolbarBinding include_toolbar = T2pIncludeToolbarBinding.bind(toolbarView);
                    id = R.id.recycler_view;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                    if (recyclerView != null) {
                        id = R.id.recycler_view_wallet;
                        RecyclerView recycler_view_wallet = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                        if (recycler_view_wallet != null) {
                            id = R.id.tv_count;
                            TextView tv_count = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (tv_count != null) {
                                // The root must be a LinearLayout, otherwise this cast throws
                                // ClassCastException.
                                LinearLayout layout = (LinearLayout) rootView;
                                return new T2pFragmentPaymentSearchBinding(layout, include_toolbar, recyclerView, recycler_view_wallet, tv_count);
                            }
                        }
                    }
                }
                // Only reached after a null lookup; the full resource name of the failing id is
                // appended to the prefix.
                String resourceName = rootView.getResources().getResourceName(id);
                // Decodes the message prefix and reports the missing view id
                int seed = SeedGenerator.getIntValue();
                // The two constants are complements, so the first part equals seed XOR 0xcec67fc4;
                // XOR with a second seed value and the short cast give a 16-bit offset.
                short offset = (short) ((~seed | 0x3139803b) & (0xcec67fc4 | seed) ^ SeedGenerator.getIntValue());
                int[] chars = new int[31];
                CharCursor cursor = new CharCursor("");
                int index = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.nextChar();
                    ByteTransform transform = ByteTransform.select(ch);
                    // The subtracted term is index XOR offset; for example, index 2 and offset 7
                    // subtract 5 from the expanded value before transform maps the result.
                    chars[index] = transform.transform(transform.expand(ch) - (~index & offset | ~offset & index));
                    // Advances index by exactly one: (2 | 1) + (2 & 1) = 3.
                    index = (index | 1) + (index & 1);
                }
                // Only the first index entries of chars form the prefix.
                String message = new String(chars, 0, index).concat(resourceName);
                throw new NullPointerException(message);
            default:
                return null;
            case 4:
                inflater = (LayoutInflater) args[0];
                // Delegates with no parent and no attaching, so the root is left detached.
                return inflate(inflater, null, false);
            case 5:
                inflater = (LayoutInflater) args[0];
                parent = (ViewGroup) args[1];
                boolean attachToParent = ((Boolean) args[2]).booleanValue();
                // Inflated unattached so that the returned view is the layout root itself.
                View inflated = inflater.inflate(R.layout.t2p_fragment_payment_search, parent, false);
                // A null parent with attachToParent true fails here, since addView is called on
                // parent directly.
                if (attachToParent) parent.addView(inflated);
                return bind(inflated);
        }
    }
}
