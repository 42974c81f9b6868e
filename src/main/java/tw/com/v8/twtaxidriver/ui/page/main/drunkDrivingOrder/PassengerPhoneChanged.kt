/*
 * Builds the passenger phone change handler, which strips non-digits before it applies the length
 * limit.
 */
package tw.com.v8.twtaxidriver.ui.page.main.drunkDrivingOrder

import androidx.compose.runtime.Composable
import tw.com.v8.twtaxidriver.ui.state.mission.DrunkDrivingOrderState

@Composable
internal fun PassengerPhoneChanged(drunkDriverOrderState: DrunkDrivingOrderState) =
    fun(data: String) {
        // Keep digits only; ignore input longer than 10 digits
        var filtered = ""
        data.forEach { ch ->
            if (ch.isDigit()) {
                filtered += ch
            }
        }
        // Length is checked after filtering, so "0912-345-678" becomes ten digits and is kept,
        // while an input with eleven digits keeps the previous value.
        if (filtered.length <= 10) {
            drunkDriverOrderState.passengerPhone = filtered
        }
    }
