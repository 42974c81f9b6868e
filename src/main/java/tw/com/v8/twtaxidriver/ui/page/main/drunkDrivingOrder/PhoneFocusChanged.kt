/*
 * Builds a focus listener for the phone field that clears its error message whenever the field
 * gains focus; losing focus changes nothing.
 */
package tw.com.v8.twtaxidriver.ui.page.main.drunkDrivingOrder

import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusState
import tw.com.v8.twtaxidriver.ui.state.mission.DrunkDrivingOrderState

@Composable
internal fun PhoneFocusChanged(drunkDriverOrderState: DrunkDrivingOrderState) = fun(data: FocusState) {
    if (data.isFocused) {
        drunkDriverOrderState.passengerPhoneErrorMsg = ""
    }
}
