/*
 * Wraps BusinessStatusScreen as a composable navigation destination that takes the animation scope
 * and back stack entry.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import tw.com.v8.twtaxidriver.ui.state.DriverState

class BusinessStatusContent(
    private val appState: MainPageState,
    private val viewModel: MainViewModel,
) : @Composable (AnimatedVisibilityScope, NavBackStackEntry) -> Unit {
    
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope, backStackEntry: NavBackStackEntry) {
        // Neither argument is used. Everything comes from the shared page state, the view model
        // and the DriverState object itself.
        BusinessStatusScreen(
            appState = appState,
            mainSheetState = viewModel.sheetState,
            driverState = DriverState,
            isHaveLandscape = viewModel.isHorizontal,
            eventManager = viewModel.eventManager,
        )
    }
}
