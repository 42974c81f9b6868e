/*
 * Draws the map-direction row of a lazy settings list. Tapping it reports MAP_HEAD_UP through
 * navCallback and then navigates to the "SettingSub" route. The trailing text reflects
 * driverState.isMapHeadUp: head-forward wording when true, north-facing wording when false.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.ui.common.SingleSwitchSection
import tw.com.v8.twtaxidriver.ui.state.DriverState

//region 地圖方向
@Composable
fun LazyItemScope.MapDirectItem(
    navCallback: (SettingSubPage) -> Unit,
    appState: MainPageState,
    driverState: DriverState
) {
    val label = stringResource(id = R.string.map_direct)
    // Kept stable across recompositions until navCallback or appState changes, so
    // SingleSwitchSection receives the same click instance.
    val onSwitchChange = remember(navCallback, appState) {
        {
            navCallback(SettingSubPage.MAP_HEAD_UP)
            appState.navController.navigate("SettingSub")
        }
    }
    SingleSwitchSection(
        text = label,
        click = onSwitchChange
    ) {
        MoreSection(
            text = stringResource(
                id = if (driverState.isMapHeadUp) {
                    R.string.head_forward
                } else {
                    R.string.map_facing_north
                }
            )
        )
    }
}
//endregion
