/*
 * Observer that passes each String it receives to the fragment's toast entry point. onChanged and
 * dispatch both call dispatchChange, which forwards args[0] only when the id's remainder by a
 * value derived from RandomSource.nextInt() equals 2263, and always returns null.
 */
package com.brisatec.t2p.sdk.base;

import androidx.lifecycle.Observer;

import app.loader.RandomSource;

public final class T2PBaseBottomSheetDialogFragment$$ExternalSyntheticLambda0
        implements Observer {

    public final /* synthetic */ T2PBaseBottomSheetDialogFragment f$0;

    private Object dispatchChange(int id, Object... args) {
        if (id % (RandomSource.nextInt() ^ 0x7c4c1f39) != 2263) {
            return null;
        }
        Object value = args[0];
        T2PBaseBottomSheetDialogFragment.$r8$lambda$C9OzYWGe0Eq_ZOvbd51DEZFOL84(f$0,
                (String) value);
        return null;
    }

    public Object dispatch(int id, Object... args) {
        return dispatchChange(id, args);
    }

    public /* synthetic */ T2PBaseBottomSheetDialogFragment$$ExternalSyntheticLambda0(T2PBaseBottomSheetDialogFragment t2PBaseBottomSheetDialogFragment) {
        this.f$0 = t2PBaseBottomSheetDialogFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // 2263 leaves a remainder of 2263 whenever the divisor's magnitude exceeds 2263, so this
        // call is forwarded in that case.
        dispatchChange(2263, obj);
    }
}
