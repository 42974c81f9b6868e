/*
 * Keeps a context, driver and sheet state, page state and analytics service, then passes each
 * unchanged to SwitchEmptyCarArea when the lazy-list row composes.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import android.content.Context

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import tw.com.v8.twtaxidriver.analytics.AnalyticsService
import tw.com.v8.twtaxidriver.ui.state.DriverState
import tw.com.v8.twtaxidriver.ui.state.MainSheetState

class EmptyCarAreaItem(
    private val context: Context,
    private val driverState: DriverState,
    private val mainSheetState: MainSheetState,
    private val appState: MainPageState,
    private val eventManager: AnalyticsService,
) {

    /**
     * Being an extension on LazyItemScope, this runs only inside an item block of a lazy list,
     * with this object brought into scope.
     */
    @Composable
    fun LazyItemScope.EmptyCarAreaItem() {
        // The argument names show where each stored value goes.
        SwitchEmptyCarArea(
            context = context,
            driverState = driverState,
            mainSheetState = mainSheetState,
            appState = appState,
            eventManager = eventManager
        )
    }
}
