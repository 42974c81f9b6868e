/*
 * On a global layout pass, dispatch stores the scanner view's left, top, right and bottom in the
 * fragment as its tracking rectangle. It then removes this listener, so the rectangle is captured
 * once. The body runs only when the selector check passes; otherwise the listener stays registered
 * for later passes.
 */
package app.loader;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import com.brisatec.t2p.sdk.databinding.FragScanQrcodeBinding;
import com.brisatec.t2p.sdk.ui.scan.T2PScanQRCodeFragment;

public class ScanLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final T2PScanQRCodeFragment fragment;

    public ScanLayoutListener(T2PScanQRCodeFragment fragment) {
        this.fragment = fragment;
    }

    // only the matching selector runs the body
    private Object dispatch(int selector, Object... args) {
        // The divisor comes from RandomSource, so whether the fixed selector 132190 passes depends
        // on that source.
        if (selector % (RandomSource.nextInt() ^ 0x7c4c1f39) != 2375) {
            return null;
        }
        // The View bounds are relative to the scanner's parent, so the stored Rect is in the
        // parent's coordinates.
        T2PScanQRCodeFragment.setTrackingRect(this.fragment, new Rect(((FragScanQrcodeBinding) T2PScanQRCodeFragment.bindingOf(this.fragment)).layScanner.getLeft(), ((FragScanQrcodeBinding) T2PScanQRCodeFragment.accessBinding(this.fragment)).layScanner.getTop(), ((FragScanQrcodeBinding) T2PScanQRCodeFragment.viewBindingOf(this.fragment)).layScanner.getRight(), ((FragScanQrcodeBinding) T2PScanQRCodeFragment.currentBinding(this.fragment)).layScanner.getBottom()));
        ((FragScanQrcodeBinding) T2PScanQRCodeFragment.getFragmentBinding(this.fragment)).layScanner.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        return null;
    }

    @Override
    public void onGlobalLayout() {
        dispatch(132190);
    }
}
