/*
 * Renders the business screen for one navigation route, wiring in the page state, the button
 * chosen for the current route page code, the shared DriverState object and the view model.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import tw.com.v8.twtaxidriver.enums.EnableBtn
import tw.com.v8.twtaxidriver.ui.state.DriverState

class BusinessDestination(
    private val appState: MainPageState,
    private val viewModel: MainViewModel,
) {

    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope, it: NavBackStackEntry) {
        val btn = if (appState != null) EnableBtn.getEnableBtnForType(appState.routePageCode) else EnableBtn.None
        // A null business enable list from the button configuration is passed on as an empty list,
        // so BusinessScreen is never handed null.
        val businessEnableList = viewModel.enableBtnConfig.businessEnableList
        BusinessScreen(appState, businessEnableList ?: emptyList(), btn, DriverState, viewModel)
    }
}
