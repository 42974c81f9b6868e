/*
 * No-argument function object that calls MainViewModel.completeMissionShowPreDeparture each time
 * it is invoked.
 */
package tw.com.v8.twtaxidriver.ui.page.main

internal class MissionCompletePreDeparture(private val viewModel: MainViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.completeMissionShowPreDeparture()
    }
}
