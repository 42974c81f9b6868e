/*
 * Renders one settings row for a lazy list: a labelled section whose switch shows
 * settingState.lackCarMsgRingtone and sends each toggle to setLackCarMsgRingtoneEnable.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.ui.common.SingleSwitchSection
import tw.com.v8.twtaxidriver.ui.state.SettingState

internal class LackCarMsgRingtoneItem(private val settingState: SettingState) {
    @Composable
    operator fun LazyItemScope.invoke() =
        SingleSwitchSection(
            text = stringResource(R.string.lack_car_msg_ringtone)
        ) {
            // The checked value is read from settingState, and each change is passed unchanged to
            // its setter.
            SettingSwitch(
                checkedState = settingState.lackCarMsgRingtone,
                onCheckChange = { settingState.setLackCarMsgRingtoneEnable(it) })
        }
}
