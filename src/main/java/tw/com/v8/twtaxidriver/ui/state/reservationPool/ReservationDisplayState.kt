/*
 * Four display modes; only Suspension carries data, a time string for the UI.
 */
package tw.com.v8.twtaxidriver.ui.state.reservationPool

sealed class ReservationDisplayState {
    object Normal : ReservationDisplayState()
    object None : ReservationDisplayState()
    data class Suspension(val timeStr: String) : ReservationDisplayState()
    object NotEnabled : ReservationDisplayState()
}
