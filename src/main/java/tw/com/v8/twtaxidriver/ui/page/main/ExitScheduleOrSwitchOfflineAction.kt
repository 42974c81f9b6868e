/*
 * Runs when the driver confirms going offline. It sets the business-state loading flag, then
 * chooses how to leave the current display state, and ends with businessStateCheck.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import android.content.Context
import tw.com.v8.twtaxidriver.analytics.AnalyticsService
import tw.com.v8.twtaxidriver.ui.state.DriverState
import tw.com.v8.twtaxidriver.ui.state.MainSheetState
import tw.com.v8.twtaxidriver.ui.state.TaxiDisplayState

internal class ExitScheduleOrSwitchOfflineAction(private val driverState: DriverState, private val mainSheetState: MainSheetState, private val appState: MainPageState, private val context: Context, private val eventManager: AnalyticsService) : () -> Unit {
    override fun invoke() {
        driverState.isBusinessStateLoading = true
        driverState.displayState.run {
            // Schedule and Reserved states go through exitScheduleAndSwitchOffline. Every other
            // state is switched straight to code 2, which the other actions mark as offline.
            if (this is TaxiDisplayState.Schedule || this is TaxiDisplayState.Reserved) {
                mainSheetState.exitScheduleAndSwitchOffline()
            } else {
                mainSheetState.switchState(2)
            }
        }
        businessStateCheck(appState, driverState, context, eventManager)
    }
}
