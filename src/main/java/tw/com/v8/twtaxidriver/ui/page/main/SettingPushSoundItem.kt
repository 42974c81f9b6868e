/*
 * Draws the push-sound switch row, showing settingState.pushSound and writing each toggle back
 * through setPushSoundValue with the held Context.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.ui.common.SingleSwitchSection
import tw.com.v8.twtaxidriver.ui.state.SettingState

internal class SettingPushSoundItem(
    private val settingState: SettingState,
    private val context: Context,
) {
    @Composable
    fun invoke(scope: LazyItemScope) {
        // upRound rounds only the top corners, so this row opens its group.
        SingleSwitchSection(
            stringResource(R.string.sound_mind), upRound = true, content = {
                SettingSwitch(settingState.pushSound) { isChecked ->
                    settingState.setPushSoundValue(context, isChecked)
                }
            }
        )
    }
}
