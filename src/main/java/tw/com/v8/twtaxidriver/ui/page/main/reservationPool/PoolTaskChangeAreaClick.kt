/*
 * Click handler for the change-area button. It refreshes the selected cities in the pool state and
 * calls the handle's loadingInit before navigating, so both steps have run by the time the
 * ReservationPoolAreaSelect route opens.
 */
package tw.com.v8.twtaxidriver.ui.page.main.reservationPool

import tw.com.v8.twtaxidriver.ui.page.main.MainPageState
import tw.com.v8.twtaxidriver.ui.state.reservationPool.ReservationPoolHandle
import tw.com.v8.twtaxidriver.ui.state.reservationPool.ReservationPoolState

internal class PoolTaskChangeAreaClick(
    private val reservationPoolState: ReservationPoolState,
    private val reservationPoolHandle: ReservationPoolHandle,
    private val appState: MainPageState,
) : () -> Unit {
    override fun invoke() {
        this.reservationPoolState.updateSelectCities()

        this.reservationPoolHandle.loadingInit()

        this.appState.navController.navigate("ReservationPoolAreaSelect")
    }
}
