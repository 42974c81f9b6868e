/*
 * Saves the typed remark into the mission state's note text, unchecked and even when empty, and
 * only then navigates back one destination.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import tw.com.v8.twtaxidriver.ui.state.mission.MissionPageState

internal class RemarkSaveClick(
    private val missionPageState: MissionPageState,
    private val navController: NavHostController,
    private val inputRemark: MutableState<String>,
) : (() -> Unit) {
    override fun invoke() {
        missionPageState.noteText = inputRemark.value
        navController.navigateUp()
    }
}
