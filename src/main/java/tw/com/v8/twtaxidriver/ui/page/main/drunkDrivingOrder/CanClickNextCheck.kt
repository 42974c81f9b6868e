/*
 * Returns a lambda that reports whether the next step is allowed: true only when both the
 * passenger name and the phone are non-empty.
 */
package tw.com.v8.twtaxidriver.ui.page.main.drunkDrivingOrder

import androidx.compose.runtime.Composable
import tw.com.v8.twtaxidriver.ui.state.mission.DrunkDrivingOrderState

@Composable
internal fun CanClickNextCheck(drunkDriverOrderState: DrunkDrivingOrderState) =
    {
        drunkDriverOrderState.passengerName.isNotEmpty() && drunkDriverOrderState.passengerPhone.isNotEmpty()
    }
