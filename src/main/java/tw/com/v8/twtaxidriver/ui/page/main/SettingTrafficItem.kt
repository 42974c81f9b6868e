/*
 * Draws the map-traffic switch row, showing settingState.mapTraffic and writing each toggle back
 * through setTrafficEnable.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.ui.common.SingleSwitchSection
import tw.com.v8.twtaxidriver.ui.state.SettingState

internal class SettingTrafficItem(
    private val settingState: SettingState,
) {
    @Composable
    fun invoke(scope: LazyItemScope) {
        // downRound rounds only the bottom corners, so this row closes its group.
        SingleSwitchSection(
            stringResource(R.string.map_traffic), downRound = true, content = {
                SettingSwitch(settingState.mapTraffic) { isChecked ->
                    settingState.setTrafficEnable(isChecked)
                }
            }
        )
    }
}
