/*
 * Gets a string resource id from settingSubState.getCurrentAutoBLE, resolves it to text, and
 * renders that text inside a MoreSection.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import tw.com.v8.twtaxidriver.ui.state.SettingSubState

@Composable
fun AutoBleConnectDetail(
    settingSubState :  SettingSubState
) {
    //已選定的是否要自動連線藍芽
    MoreSection(
        text = stringResource(settingSubState.getCurrentAutoBLE())
    )
}
