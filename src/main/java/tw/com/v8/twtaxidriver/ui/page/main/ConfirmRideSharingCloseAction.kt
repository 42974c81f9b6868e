/*
 * Runs when the driver confirms closing ride sharing. It sets the business-state loading flag,
 * closes ride sharing and switches the sheet to code 2 (offline). It then runs businessStateCheck
 * with the page state, context and analytics service.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import android.content.Context
import tw.com.v8.twtaxidriver.analytics.AnalyticsService
import tw.com.v8.twtaxidriver.ui.state.DriverState
import tw.com.v8.twtaxidriver.ui.state.MainSheetState

internal class ConfirmRideSharingCloseAction(private val driverState: DriverState, private val mainSheetState: MainSheetState, private val appState: MainPageState, private val context: Context, private val eventManager: AnalyticsService) : () -> Unit {
    override fun invoke() {
        driverState.isBusinessStateLoading = true
        mainSheetState.closeRideSharing()
        // 2: offline
        mainSheetState.switchState(2)
        businessStateCheck(appState, driverState, context, eventManager)
    }
}
