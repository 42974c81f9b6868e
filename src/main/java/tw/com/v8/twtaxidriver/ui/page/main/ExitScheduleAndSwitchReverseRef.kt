/*
 * Exposes MainViewModel.exitScheduleAndSwitchReverse as a no-argument function object.
 */
package tw.com.v8.twtaxidriver.ui.page.main

class ExitScheduleAndSwitchReverseRef(private val viewModel: MainViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.exitScheduleAndSwitchReverse()
    }
}
