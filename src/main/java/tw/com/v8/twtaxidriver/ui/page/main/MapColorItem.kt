/*
 * Draws the map-colour row of a lazy settings list. Tapping it first reports the MAP sub-page
 * through navCallback, then navigates to the "SettingSub" route. The trailing text shows the
 * currently chosen map, read from settingSubState.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.ui.common.SingleSwitchSection
import tw.com.v8.twtaxidriver.ui.state.SettingSubState

//region 地圖主色
@Composable
fun LazyItemScope.MapColorItem(
    navCallback: (SettingSubPage) -> Unit,
    appState: MainPageState,
    settingSubState: SettingSubState
) {
    val label = stringResource(id = R.string.map_color)
    // Keyed on navCallback and appState, so the same click lambda is kept across recompositions
    // until either changes.
    val onSwitchChange = remember(navCallback, appState) {
        {
            navCallback(SettingSubPage.MAP)
            appState.navController.navigate("SettingSub")
        }
    }
    SingleSwitchSection(
        text = label,
        click = onSwitchChange
    ) {
        // getCurrentChoseMap turns mapChoseMode into a string resource id, which stringResource
        // resolves.
        val currentMapChoose = settingSubState.getCurrentChoseMap(settingSubState.mapChoseMode)
        MoreSection(text = stringResource(currentMapChoose))
    }
}
//endregion
