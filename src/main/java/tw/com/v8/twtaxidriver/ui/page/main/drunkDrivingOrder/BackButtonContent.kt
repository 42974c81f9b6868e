/*
 * Draws the back icon button for the drunk-driving order page. A press first leaves display mode
 * if it is on, and only navigates up once display mode is already off.
 */
package tw.com.v8.twtaxidriver.ui.page.main.drunkDrivingOrder

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import tw.com.v8.twtaxidriver.ui.page.main.MainPageState
import tw.com.v8.twtaxidriver.ui.state.mission.DrunkDrivingOrderState

@Composable
internal fun BackButtonContent(
    drunkDriverOrderState: DrunkDrivingOrderState,
    mainPageState: MainPageState
) {
    IconButton(
        onClick = {
            if (drunkDriverOrderState.isDisplayMode) {
                // Only display mode is switched off here, so a second press is needed to leave the
                // page.
                drunkDriverOrderState.isDisplayMode = false
            } else {
                mainPageState.navController.navigateUp()
            }
        }
    ) {
        ComposableSingletonsDrunkDrivingOrderComposeUIKt.lambda_2()
    }
}
