/*
 * Exposes MainViewModel.checkRankQueue as a no-argument function object.
 */
package tw.com.v8.twtaxidriver.ui.page.main

class CheckRankQueueRef(private val viewModel: MainViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.checkRankQueue()
    }
}
