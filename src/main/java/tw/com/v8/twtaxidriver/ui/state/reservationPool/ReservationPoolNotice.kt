/*
 * Immutable pair of a nullable job-list string and a background flag.
 */
package tw.com.v8.twtaxidriver.ui.state.reservationPool

data class ReservationPoolNotice(
    val jobList: String?,
    val isBackground: Boolean
)
