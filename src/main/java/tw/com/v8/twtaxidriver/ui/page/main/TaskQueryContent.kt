/*
 * Shows whether the task query window is open as a MoreSection caption: getNeedTaskQueryText maps
 * settingSubState.isTaskQueryOpen to a string resource id, which stringResource resolves during
 * composition.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import tw.com.v8.twtaxidriver.ui.state.SettingSubState

class TaskQueryContent(private val settingSubState: SettingSubState) : ItemContent {
    @Composable
    override operator fun invoke() {
        MoreSection(text = with(settingSubState) {
            stringResource(
                getNeedTaskQueryText(
                    isTaskQueryOpen
                )
            )
        })
    }
}
