/*
 * Handles a permission result passed as an Int. A grant shows the locate-me control, and when both
 * hotspot flags are on it can turn shouldRequestData on.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.runtime.MutableState
import tw.com.v8.twtaxidriver.enums.EnableBtnConfig
import tw.com.v8.twtaxidriver.ui.state.MapDataState

class HotspotDataRequest(
    private val mapDataState: MapDataState,
    private val enableBtnConfig: EnableBtnConfig,
    private val shouldRequestData: MutableState<Boolean>
) : Function1<Int, Unit> {
    override fun invoke(value: Int) {
        // Only 1 means granted; any other value leaves showLocMe unset.
        val isPermissionAvailable = value == 1

        if (isPermissionAvailable) {
            mapDataState.showLocMe = true
        }

        // Because of the !shouldRequestData guard, this can only move the flag from false to true
        // and never resets a pending request.
        if (enableBtnConfig.isEnableHotspot() && mapDataState.isEnableCarHotspot && !shouldRequestData.value) {
            shouldRequestData.value = isPermissionAvailable
        }
    }
}
