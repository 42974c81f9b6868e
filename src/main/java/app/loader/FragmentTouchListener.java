/*
 * On every touch of the view it is attached to, hides the soft keyboard for the fragment's root
 * view and moves focus to that root. onTouch sends a fixed id through handleTouch, which picks its
 * case with the same runtime-derived modulus used elsewhere.
 */
package app.loader;

import android.view.MotionEvent;
import android.view.View;

import com.brisatec.t2p.sdk.base.T2PBaseFragment;
import com.brisatec.t2p.sdk.util.KeyboardUtil;

public class FragmentTouchListener implements View.OnTouchListener {
    final T2PBaseFragment fragment;

    public FragmentTouchListener(final T2PBaseFragment fragment) {
        this.fragment = fragment;
    }

    private Object handleTouch(int id, Object... args) {
        switch (id % (SeedGenerator.getIntValue() ^ 0x7C4C1F39)) {
            case 2590:
                View v = (View) args[0];
                MotionEvent event = (MotionEvent) args[1];
                KeyboardUtil.hide(fragment.getContext(), fragment.binding.getRoot());
                fragment.binding.getRoot().requestFocus();
                // Returning false leaves the touch unconsumed, so the view's own handling still
                // runs.
                return false;
        }
        return null;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Unboxing to boolean throws NullPointerException if the id reduces to no case and
        // handleTouch returns null.
        return (boolean) handleTouch(0xE371, v, event);
    }
}
