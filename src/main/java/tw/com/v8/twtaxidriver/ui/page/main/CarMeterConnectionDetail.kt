/*
 * Takes the string resource id from settingSubState.getCurrentChoseBLE, resolves it, and renders
 * the text in a MoreSection.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import tw.com.v8.twtaxidriver.ui.state.SettingSubState

@Composable
fun CarMeterConnectionDetail(
    settingSubState: SettingSubState
) {
    //已選定的BLE作為detail
    MoreSection(
        text = stringResource(settingSubState.getCurrentChoseBLE())
    )
}
