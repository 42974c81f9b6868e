/*
 * Renders the ring category row of the settings list, showing the string resource returned by
 * settingSubState.getCurrentRing() as trailing text. Tapping it selects the RING sub page through
 * navCallback and then navigates to the same "SettingSub" route that the font size row uses.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.ui.common.SingleSwitchSection
import tw.com.v8.twtaxidriver.ui.state.SettingSubState

class RingCategoryItem(
    private val navCallback: (SettingSubPage) -> Unit,
    private val appState: MainPageState,
    private val settingSubState: SettingSubState
) {

    @Composable
    operator fun invoke(item: LazyItemScope) {
        // 音效種類
        SingleSwitchSection(
            text = stringResource(id = R.string.ring_category),
            click = remember(navCallback, appState) {
                {
                    // navCallback runs before navigate, so the RING selection is already made when
                    // the route changes.
                    navCallback(SettingSubPage.RING)
                    appState.navController.navigate("SettingSub")
                }
            }, content = {
                MoreSection(text = stringResource(id = settingSubState.getCurrentRing()))
            }
        )
    }

}
