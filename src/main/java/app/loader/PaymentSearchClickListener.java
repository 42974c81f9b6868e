/*
 * Passes a tapped payment-search item to the fragment's view model as the selected payment.
 */
package app.loader;

import com.brisatec.t2p.sdk.data.adapter.T2PPaymentSearch;
import com.brisatec.t2p.sdk.ui.adapter.T2PPaymentSearchAdapter;
import com.brisatec.t2p.sdk.ui.search.T2PPaymentSearchFragment;

public class PaymentSearchClickListener implements 
        T2PPaymentSearchAdapter.OnItemClickListener {

    final T2PPaymentSearchFragment fragment;

    public PaymentSearchClickListener(final T2PPaymentSearchFragment fragment) {
        this.fragment = fragment;
    }

    private Object dispatchClick(int selector, Object... args) {
        // The click reaches selectPayment only when the selector's remainder is 2278; any other
        // remainder returns null with no effect.
        int v = selector % (RandomSource.nextInt() ^ 0x7C4C1F39);
        if (v != 2278) return null;
        T2PPaymentSearch data = (T2PPaymentSearch) args[0];
        fragment.viewModel.selectPayment(data);
        return null;
    }

    @Override
    public void onClick(T2PPaymentSearch data) {
        dispatchClick(239654, data);
    }

}
