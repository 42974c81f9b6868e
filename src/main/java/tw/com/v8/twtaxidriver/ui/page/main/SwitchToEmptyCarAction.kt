/*
 * Sets the business-state loading flag, closes ride sharing and switches the sheet to code 0,
 * marked empty car. It then runs businessStateCheck with the page state, context and analytics
 * service.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import android.content.Context
import tw.com.v8.twtaxidriver.analytics.AnalyticsService
import tw.com.v8.twtaxidriver.ui.state.DriverState
import tw.com.v8.twtaxidriver.ui.state.MainSheetState

internal class SwitchToEmptyCarAction(private val driverState: DriverState, private val mainSheetState: MainSheetState, private val appState: MainPageState, private val context: Context, private val eventManager: AnalyticsService) : () -> Unit {
    override fun invoke() {
        driverState.isBusinessStateLoading = true
        mainSheetState.closeRideSharing()
        // 0: empty car
        mainSheetState.switchState(0)
        businessStateCheck(appState, driverState, context, eventManager)
    }
}
