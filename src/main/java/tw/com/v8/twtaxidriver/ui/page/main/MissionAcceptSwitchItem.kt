/*
 * Renders the mission-accept row of the settings list. Its tap behaviour comes from
 * MissionAcceptClick and its trailing control from MissionAcceptContent, both built from the state
 * this class holds.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.ui.common.SingleSwitchSection
import tw.com.v8.twtaxidriver.ui.state.SettingSubState

class MissionAcceptSwitchItem(
    private val navCallback: (SettingSubPage) -> Unit,
    private val appState: MainPageState,
    private val settingSubState: SettingSubState
) {

    @Composable
    operator fun invoke(item: LazyItemScope) {
        // 任務接收開關
        SingleSwitchSection(
            text = stringResource(id = R.string.mission_accept_button),
            click = remember(navCallback, appState) {
                // The MissionAcceptClick is remembered on navCallback and appState, so it is kept
                // until either changes. The content slot builds a new MissionAcceptContent each
                // time it composes.
                MissionAcceptClick(navCallback, appState)
            },
            content = {
                MissionAcceptContent(settingSubState)()
            }
        )
    }

}
