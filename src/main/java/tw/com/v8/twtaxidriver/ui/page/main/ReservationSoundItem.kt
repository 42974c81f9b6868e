/*
 * Holds two reservation sound rows. The first is a switch row, rounded at both ends, that works
 * like the message sound switch. The second is a labelled row whose click handler and body are
 * built from appState and settingState.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.enums.ReservationSoundType
import tw.com.v8.twtaxidriver.ui.common.SingleSwitchSection
import tw.com.v8.twtaxidriver.ui.state.SettingState
import androidx.compose.runtime.remember

@Composable
internal fun LazyItemScope.ReservationSoundItem(
    settingState: SettingState,
    isShowOtherSound: State<Boolean>
) {

    SingleSwitchSection(
        text = stringResource(R.string.reservation_sound_reminder),
        upRound = true,
        downRound = true
    ) {
        SettingSwitch(
            checkedState = isShowOtherSound.value,
            onCheckChange = { isOn: Boolean ->
                if (isOn) {
                    // Turning the switch on selects SOUND1.
                    settingState.setReservationSoundTypeAction(ReservationSoundType.SOUND1)
                } else {
                    // Turning it off selects Default.
                    settingState.setReservationSoundTypeAction(ReservationSoundType.Default)
                }
            }
        )
    }
}

//region 預約音效
@Composable
fun LazyItemScope.ReservationSoundItem(
    appState: MainPageState,
    settingState: SettingState
) {
    val label = stringResource(id = R.string.reservation_sound)
    // Keyed on appState, so the click handler is rebuilt only when appState changes.
    val onSwitchChange = remember(appState) { ReservationSoundClick(appState) }
    SingleSwitchSection(
        text = label,
        click = onSwitchChange
    ) {
        // Builds the content from settingState and invokes it at once inside the section body.
        ReservationSoundContent(settingState)()
    }
}
//endregion
