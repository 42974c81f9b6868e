/*
 * Builds navigation content for DrunkDrivingOrderScreen from the main page state, the DriverState
 * and DrunkDrivingOrderState objects, and the bottom sheet dialog and drunk-driving page states
 * from MainViewModel.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import tw.com.v8.twtaxidriver.ui.page.main.drunkDrivingOrder.DrunkDrivingOrderScreen
import tw.com.v8.twtaxidriver.ui.state.DriverState
import tw.com.v8.twtaxidriver.ui.state.mission.DrunkDrivingOrderState

/**
 * appState is handed to the screen as mainPageState, and the back stack entry is not read.
 */
internal fun drunkDrivingOrderContent(
    appState : MainPageState,
    viewModel: MainViewModel,
): @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = {
    DrunkDrivingOrderScreen(
        mainPageState = appState,
        driverState = DriverState,
        mainBottomSheetDialogState = viewModel.mainBottomSheetDialogState,
        drunkDriverOrderState = DrunkDrivingOrderState,
        drunkDrivingPageState = viewModel.drunkDrivingPageState
    )
}
