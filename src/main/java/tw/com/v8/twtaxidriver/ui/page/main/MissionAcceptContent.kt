/*
 * Shows the mission-accept mode as a MoreSection caption, using the string resource id
 * getMissionAcceptText returns for settingSubState.isMissionAcceptSlide.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import tw.com.v8.twtaxidriver.ui.state.SettingSubState

class MissionAcceptContent(private val settingSubState: SettingSubState) : ItemContent {
    @Composable
    override operator fun invoke() {
        MoreSection(text = with(settingSubState) { stringResource(getMissionAcceptText(isMissionAcceptSlide)) })
    }
}
