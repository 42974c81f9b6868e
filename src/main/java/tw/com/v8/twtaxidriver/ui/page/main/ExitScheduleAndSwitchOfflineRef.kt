/*
 * Exposes MainViewModel.exitScheduleAndSwitchOffline as a no-argument function object.
 */
package tw.com.v8.twtaxidriver.ui.page.main

class ExitScheduleAndSwitchOfflineRef(private val viewModel: MainViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.exitScheduleAndSwitchOffline()
    }
}
