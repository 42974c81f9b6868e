/*
 * Draws one switch row, rounded at both ends, for the message sound reminder. The switch shows
 * isShowOtherSound, and each toggle hands settingState one sound type to apply.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource

import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.enums.MessageSoundType
import tw.com.v8.twtaxidriver.ui.common.SingleSwitchSection
import tw.com.v8.twtaxidriver.ui.state.SettingState

@Composable
internal fun LazyItemScope.MessageSoundItem(
    settingState: SettingState,
    isShowOtherSound: State<Boolean>
) {
    SingleSwitchSection(
        text = stringResource(R.string.message_sound_reminder),
        upRound = true,
        downRound = true
    ) {
        SettingSwitch(
            checkedState = isShowOtherSound.value,
            onCheckChange = { isOn: Boolean ->
                if (isOn) {
                    // Turning the switch on selects SOUND1.
                    settingState.setMessageSoundTypeAction(MessageSoundType.SOUND1)
                } else {
                    // Turning it off selects Default; this row never writes isShowOtherSound
                    // itself.
                    settingState.setMessageSoundTypeAction(MessageSoundType.Default)
                }
            }
        )
    }
}
