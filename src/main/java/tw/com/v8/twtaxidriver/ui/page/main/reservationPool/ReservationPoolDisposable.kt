/*
 * Resets isReservationPoolPage to false when the DisposableEffect that returns this result leaves
 * composition or restarts after a key change.
 */
package tw.com.v8.twtaxidriver.ui.page.main.reservationPool

import androidx.compose.runtime.DisposableEffectResult
import tw.com.v8.twtaxidriver.ui.state.reservationPool.ReservationPoolState

    class ReservationPoolDisposable(private val reservationPoolState: ReservationPoolState) : DisposableEffectResult {
        override fun dispose() {
            reservationPoolState.isReservationPoolPage = false
        }
    }
