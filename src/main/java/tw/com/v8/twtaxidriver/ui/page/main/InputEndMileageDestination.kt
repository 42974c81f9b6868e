/*
 * Renders the end-mileage input screen from the payment package for its navigation route, giving
 * it the page state and then the view model's mission page, fare and bottom sheet dialog states,
 * in that parameter order.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import tw.com.v8.twtaxidriver.ui.page.main.payment.InputEndMileageScreen

class InputEndMileageDestination(
    private val appState: MainPageState,
    private val viewModel: MainViewModel,
) {

    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope, it: NavBackStackEntry) {
        InputEndMileageScreen(
            appState,
            viewModel.missionPageState,
            viewModel.fareState,
            viewModel.mainBottomSheetDialogState,
        )
    }
}
