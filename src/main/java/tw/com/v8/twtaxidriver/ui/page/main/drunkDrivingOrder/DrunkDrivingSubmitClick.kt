/*
 * Submit handler that clears focus and checks the passenger phone length; on success it requests
 * the GPS address and switches the order into display mode.
 */
package tw.com.v8.twtaxidriver.ui.page.main.drunkDrivingOrder

import android.content.Context
import androidx.compose.ui.focus.FocusManager
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.ui.state.mission.DrunkDrivingOrderState
import tw.com.v8.twtaxidriver.ui.state.mission.DrunkDrivingPageState

internal class DrunkDrivingSubmitClick(
    private val focusManager: FocusManager,
    private val drunkDriverOrderState: DrunkDrivingOrderState,
    private val context: Context,
    private val drunkDrivingPageState: DrunkDrivingPageState
) : () -> Unit {
    override fun invoke() {
        focusManager.clearFocus()

        // The old error message is reset on each submit, so a phone that now passes shows no stale
        // error.
        drunkDriverOrderState.passengerPhoneErrorMsg = ""

        when {
            // Only a minimum length is checked here: a 6-character phone sets the error and
            // returns early, while a 7-character one passes.
            drunkDriverOrderState.passengerPhone.length < 7 -> {
                drunkDriverOrderState.passengerPhoneErrorMsg = context.getString(R.string.please_input_phone_7_to_10)
                return
            }

            else -> {
                // The address request comes before the display-mode switch, and both are skipped
                // when validation fails.
                drunkDrivingPageState.getAddressForGPS()
                drunkDriverOrderState.isDisplayMode = true
            }
        }
    }
}
