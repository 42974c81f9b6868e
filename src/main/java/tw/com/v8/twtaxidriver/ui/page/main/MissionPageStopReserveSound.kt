/*
 * No-argument function object that calls MainViewModel.stopReserveMissionSound on each invocation.
 */
package tw.com.v8.twtaxidriver.ui.page.main

internal class MissionPageStopReserveSound(private val viewModel: MainViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.stopReserveMissionSound()
    }
}
