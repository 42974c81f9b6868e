/*
 * Builds a back handler that turns display mode off if it is on, and otherwise navigates up; the
 * handler is created during composition but runs only when invoked.
 */
package tw.com.v8.twtaxidriver.ui.page.main.drunkDrivingOrder

import androidx.compose.runtime.Composable
import tw.com.v8.twtaxidriver.ui.page.main.MainPageState
import tw.com.v8.twtaxidriver.ui.state.mission.DrunkDrivingOrderState

@Composable
private fun BackOrExitAction(
    drunkDriverOrderState: DrunkDrivingOrderState,
    mainPageState: MainPageState
) = fun() {
    if (drunkDriverOrderState.isDisplayMode) {
        drunkDriverOrderState.isDisplayMode = false
    } else {
        mainPageState.navController.navigateUp()
    }
}
