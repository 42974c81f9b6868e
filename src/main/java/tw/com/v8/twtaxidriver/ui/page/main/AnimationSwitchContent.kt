/*
 * Shows a settings switch whose checked state comes from settingState.animation and whose changes
 * go through AnimationSwitchChanged.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.runtime.Composable
import tw.com.v8.twtaxidriver.ui.state.SettingState

@Composable
fun AnimationSwitchContent(
    settingState: SettingState
) {
    SettingSwitch(
        checkedState = settingState.animation,
        onCheckChange = AnimationSwitchChanged(settingState)
    )
}
