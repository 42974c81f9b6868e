package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.ui.common.SingleSwitchSection
import tw.com.v8.twtaxidriver.ui.state.SettingState

//region 預約音效
@Composable
fun LazyItemScope.ReservationSoundItem(
    appState: MainPageState,
    settingState: SettingState
) {
    val label = stringResource(id = R.string.reservation_sound)
    // Keyed on appState, so the same handler is reused across recompositions and rebuilt only when
    // appState changes.
    val onSwitchChange = remember(appState) { ReservationSoundAction(appState) }
    SingleSwitchSection(
        label = label,
        isEnabled = true,
        onCheckedChange = onSwitchChange
    ) {
        ReservationSoundDetail(settingState = settingState)
    }
}
//endregion
