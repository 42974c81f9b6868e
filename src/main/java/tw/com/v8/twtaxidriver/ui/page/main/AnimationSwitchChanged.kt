/*
 * Builds the animation switch's change callback, which forwards each checked value to
 * settingState.switchAnimationEnable and is remembered per settingState instance.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import tw.com.v8.twtaxidriver.ui.state.SettingState

@Composable
fun AnimationSwitchChanged(
    settingState: SettingState
): (Boolean) -> Unit = remember(settingState) {
    { checked: Boolean ->
        settingState.switchAnimationEnable(checked)
    }
}
