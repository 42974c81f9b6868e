/*
 * Builds the passenger name change handler, which stores the new text only when it is at most 20
 * characters. A 21-character paste leaves the old name in place.
 */
package tw.com.v8.twtaxidriver.ui.page.main.drunkDrivingOrder

import androidx.compose.runtime.Composable
import tw.com.v8.twtaxidriver.ui.state.mission.DrunkDrivingOrderState

@Composable
internal fun PassengerNameChanged(drunkDriverOrderState: DrunkDrivingOrderState) =
    fun(data: String) {
        if (data.length <= 20) {
            drunkDriverOrderState.passengerName = data
        }
    }
