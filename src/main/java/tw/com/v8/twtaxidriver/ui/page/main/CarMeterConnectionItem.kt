/*
 * Composes the car meter connection settings row as a SingleSwitchSection labelled by
 * R.string.car_meter_connection. Its click handler is built by SettingCarMeterClick from the same
 * navCallback and appState, and its content is CarMeterConnectionDetail.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.ui.common.SingleSwitchSection
import tw.com.v8.twtaxidriver.ui.state.SettingSubState

@Composable
fun CarMeterConnectionItem(
    navCallback : (SettingSubPage) -> Unit,
    appState : MainPageState,
    settingSubState: SettingSubState
) {
    SingleSwitchSection(
        text = stringResource(id = R.string.car_meter_connection),
        click = SettingCarMeterClick(
            navCallback = navCallback,
            appState = appState,
        ),
        content = {
            CarMeterConnectionDetail(settingSubState)
        }
    )
}
