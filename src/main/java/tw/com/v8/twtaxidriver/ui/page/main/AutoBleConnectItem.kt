/*
 * Composes the auto-connect BLE settings row as a SingleSwitchSection labelled by
 * R.string.auto_connect_ble. Tapping it goes through AutoBleConnectClick, which selects the
 * subpage and opens the SettingSub route. Its content is AutoBleConnectDetail, which shows the
 * current choice.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.ui.common.SingleSwitchSection
import tw.com.v8.twtaxidriver.ui.state.SettingSubState

@Composable
fun AutoBleConnectItem(
    navCallback : (SettingSubPage) -> Unit,
    appState : MainPageState,
    settingSubState : SettingSubState
) {
    SingleSwitchSection(
        text = stringResource(R.string.auto_connect_ble),
        click = AutoBleConnectClick(
            navCallback = navCallback,
            appState = appState,
        ),
        content = {
            AutoBleConnectDetail(settingSubState)
        }
    )
}
