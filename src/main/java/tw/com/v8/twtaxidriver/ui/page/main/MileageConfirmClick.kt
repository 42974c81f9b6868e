/*
 * Confirms the typed starting mileage. Non-empty input is parsed to an integer, stored in the
 * mission state, marked as entered, and followed by navigating back. Empty input instead sets a
 * localised no-input error message and stays on the screen.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import android.content.Context
import android.text.TextUtils
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.ui.state.mission.MissionPageState

internal class MileageConfirmClick(
    private val missionPageState: MissionPageState,
    private val navController: NavHostController,
    private val context: Context,
    private val errorInput: MutableState<String>,
    private val inputMileage: MutableState<String>,
) : (() -> Unit) {
    override fun invoke() {
        // Clearing first removes any earlier error once the input becomes valid.
        errorInput.value = ""
        if (!TextUtils.isEmpty(inputMileage.value)) {
            missionPageState.startMiles = inputMileage.value.toInt()
            missionPageState.isInputStartMiles = true
            navController.navigateUp()
        } else {
            errorInput.value = context.getString(R.string.no_input_value)
        }
    }
}
