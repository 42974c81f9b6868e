/*
 * Exposes MainViewModel.getReserveList as a no-argument function object.
 */
package tw.com.v8.twtaxidriver.ui.page.main

class GetReserveListRef(private val viewModel: MainViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.getReserveList()
    }
}
