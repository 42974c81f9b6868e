/*
 * Composes the test car meter connection row as a SingleSwitchSection labelled by
 * R.string.test_car_meter_connection. Its click, built by TestCarMeterClick from appState, opens
 * the SettingTestCarMeter route, and its content is a MoreSection.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.ui.common.SingleSwitchSection
import tw.com.v8.twtaxidriver.ui.state.SettingSubState

@Composable
fun TestCarMeterItem(
    settingSubState: SettingSubState,
    appState : MainPageState
){
    SingleSwitchSection(
        text = stringResource(id = R.string.test_car_meter_connection),
        click = TestCarMeterClick(
            appState = appState
        ),
        content = {
            MoreSection(text = "")
        }
    )
}
