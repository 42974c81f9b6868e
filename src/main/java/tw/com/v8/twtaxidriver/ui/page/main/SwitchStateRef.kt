/*
 * Exposes MainViewModel.switchState as a function that passes the integer state through unchanged.
 */
package tw.com.v8.twtaxidriver.ui.page.main

class SwitchStateRef(private val viewModel: MainViewModel) : (Int) -> Unit {
    override fun invoke(state: Int) {
        viewModel.switchState(state)
    }
}
