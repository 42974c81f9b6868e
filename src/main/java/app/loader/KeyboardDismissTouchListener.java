/*
 * Handles touches on a bottom-sheet fragment by hiding the soft keyboard and moving focus to the
 * fragment's root view. onTouch passes its arguments to handleTouch with a fixed key, and
 * handleTouch picks its case by that key modulo a divisor computed at runtime. Returning false
 * leaves the touched view free to process the event itself.
 */
package app.loader;

import android.view.MotionEvent;
import android.view.View;

import com.brisatec.t2p.sdk.base.T2PBaseBottomSheetDialogFragment;
import com.brisatec.t2p.sdk.util.KeyboardUtil;

public class KeyboardDismissTouchListener implements View.OnTouchListener {

    final T2PBaseBottomSheetDialogFragment fragment;

    public KeyboardDismissTouchListener(final T2PBaseBottomSheetDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return (boolean) handleTouch(35971, v, event);
    }

    private Object handleTouch(int key, Object... args) {
        switch (key % (RouteKey.value() ^ 0x7c4c1f39)) {
            case 2590:
                View v = (View) args[0];
                MotionEvent event = (MotionEvent) args[1];
                KeyboardUtil.hide(fragment.getContext(), fragment.binding.getRoot());
                // Focus is requested both normally and from touch, so the root view takes focus in
                // either input mode.
                fragment.binding.getRoot().requestFocus();
                fragment.binding.getRoot().requestFocusFromTouch();
                return false;
        }
        return null;
    }
}
