/*
 * Triggers a reservation refresh by calling checkGetReservationJob(false) in a coroutine launched
 * on the main page's scope, so the click handler itself never suspends.
 */
package tw.com.v8.twtaxidriver.ui.page.main.reservationPool

import kotlinx.coroutines.launch

import tw.com.v8.twtaxidriver.ui.page.main.MainPageState
import tw.com.v8.twtaxidriver.ui.state.reservationPool.ReservationPoolHandle

internal class ReservationRefreshAction(
    private val appState: MainPageState,
    private val reservationPoolHandle: ReservationPoolHandle,
) : () -> Unit {
    override fun invoke() {
        appState.coroutineScope.launch {
            reservationPoolHandle.checkGetReservationJob(false)
        }
    }
}
