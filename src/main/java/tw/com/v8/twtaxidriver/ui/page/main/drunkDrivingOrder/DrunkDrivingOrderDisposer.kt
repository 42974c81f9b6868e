/*
 * Builds the cleanup result for a disposable effect on the drunk-driving order page.
 */
package tw.com.v8.twtaxidriver.ui.page.main.drunkDrivingOrder

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectResult
import tw.com.v8.twtaxidriver.ui.state.DriverState
import tw.com.v8.twtaxidriver.ui.state.mission.DrunkDrivingPageState

@Composable
internal fun DrunkDrivingOrderDisposer(
    driverState: DriverState,
    drunkDrivingPageState: DrunkDrivingPageState
) = object : DisposableEffectResult {
    // On disposal, clears the driver's busy flag and hides the page, so leaving the composition
    // resets both.
    override fun dispose() {
        driverState.isBusy = false
        drunkDrivingPageState.setShowPage(false)
    }
}
