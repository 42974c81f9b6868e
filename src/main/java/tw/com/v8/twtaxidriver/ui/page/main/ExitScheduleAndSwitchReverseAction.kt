/*
 * Sets the business-state loading flag and calls exitScheduleAndSwitchReverse on the sheet state.
 * It does not close ride sharing first. It then runs businessStateCheck with the page state,
 * context and analytics service.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import android.content.Context
import tw.com.v8.twtaxidriver.analytics.AnalyticsService
import tw.com.v8.twtaxidriver.ui.state.DriverState
import tw.com.v8.twtaxidriver.ui.state.MainSheetState

internal class ExitScheduleAndSwitchReverseAction(private val driverState: DriverState, private val mainSheetState: MainSheetState, private val appState: MainPageState, private val context: Context, private val eventManager: AnalyticsService) : () -> Unit {
    override fun invoke() {
        driverState.isBusinessStateLoading = true
        mainSheetState.exitScheduleAndSwitchReverse()
        businessStateCheck(appState, driverState, context, eventManager)
    }
}
