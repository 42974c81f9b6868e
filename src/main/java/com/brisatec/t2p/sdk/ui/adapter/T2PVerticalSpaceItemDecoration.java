/*
 * Adds space below each RecyclerView item. getItemOffsets converts the stored spacing from
 * density-independent units to pixels and sets it as the bottom offset. The display density comes
 * from a Resources object returned by a reflective call on the view's context, whose class and
 * method names are decoded at runtime from key values.
 */
package com.brisatec.t2p.sdk.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.loader.KeyTable;
import app.loader.MaskSource;
import app.loader.NameDecoder;
import app.loader.PairKeyDecoder;

public class T2PVerticalSpaceItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Density-independent amount; it is multiplied by the display density on every offset request.
     */
    private final float spacing;

    public T2PVerticalSpaceItemDecoration(float spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        try {
            Context context = view.getContext();
            // Reflective lookup on the view's context; the result is used as Resources
            int classKey = KeyTable.next() ^ 0xf7321b8a;
            int classMask = KeyTable.next();
            Class<?> contextClass = Class.forName(NameDecoder.decode("^j_lha[$XcafV^c\u001c0[Y^N`[", (short) (classKey ^ classMask)));
            int methodKey = MaskSource.next();
            Method method = contextClass.getMethod(PairKeyDecoder.decode("43C\"6EBIG9<K",
                    (short) (~(methodKey ^ 0x4ba5501a) ^ KeyTable.next()), (short) (KeyTable.next() ^ 0x375a)), (Class<?>[]) null);
            Object resources;
            try {
                method.setAccessible(true);
                resources = method.invoke(context, (Object[]) null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // Worked example: density 2.0 and spacing 8 give 16 px; the int cast truncates, so
            // density 1.5 and spacing 3 give 4 px. Only the bottom edge is set, and the other
            // edges keep the values passed in.
            outRect.bottom = (int) (((Resources) resources).getDisplayMetrics().density * spacing);
        } catch (Throwable thrown) {
            // Any failure, including the target method's own exception unwrapped above, propagates
            // unchanged without being wrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
