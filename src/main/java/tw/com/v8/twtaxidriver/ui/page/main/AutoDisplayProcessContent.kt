/*
 * Draws the auto-display switch, reading its checked value from settingState.autoDisplayProcess
 * and writing changes back through AutoDisplayProcessChanged.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import tw.com.v8.twtaxidriver.ui.state.SettingState

class AutoDisplayProcessContent(private val settingState: SettingState) : ItemContent {
    @Composable
    override operator fun invoke() {
        // The handler is remembered with settingState as its key, so one instance is reused across
        // recompositions until the state object changes.
        SettingSwitch(
            checkedState = settingState.autoDisplayProcess,
            onCheckChange = remember(settingState) { AutoDisplayProcessChanged(settingState = settingState) }
        )
    }
}
