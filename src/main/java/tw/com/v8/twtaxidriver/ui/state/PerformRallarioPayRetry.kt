package tw.com.v8.twtaxidriver.ui.state

import com.weltavan.easycardicer.Icer
import tw.com.v8.twtaxidriver.ui.page.main.MainViewModel

private class PerformRallarioPayRetry(
    private val retryListener: Icer.RetryListener,
    private val state: FareState
) : () -> Unit {
    override fun invoke() {
        // The reader goes back to WAITING only after the retry callback returns.
        retryListener.onCallback()
        state.viewModel.readerStatus = MainViewModel.ReaderStatus.WAITING
    }
}
