/*
 * Renders the mission vibration switch. Its checked state comes from settingState.vibrator, and
 * each toggle passes the new value, with the context, to setVibratorValue.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import android.content.Context
import androidx.compose.runtime.Composable
import tw.com.v8.twtaxidriver.ui.state.SettingState

class VibratorSettingContent(
    private val settingState: SettingState,
    private val context: Context
) {

    @Composable
    operator fun invoke() {
        // 任務震動
        SettingSwitch(
            checkedState = settingState.vibrator,
            onCheckChange = {
                settingState.setVibratorValue(context, it)
            }
        )
    }

}
