/*
 * Composable destination content that shows TaxiVehiclePhotoEditScreen with the shared page state
 * and view model. The animation scope and back stack entry arguments match the navigation content
 * signature but are not passed on.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import tw.com.v8.twtaxidriver.ui.state.apply.CommonApplyPageState

class TaxiVehiclePhotoEditContent(
    private val pageState: CommonApplyPageState,
    private val viewModel: TaxiPageViewModel
) {
    @Composable
    operator fun invoke(p1: AnimatedContentScope, it: NavBackStackEntry) {
        TaxiVehiclePhotoEditScreen(pageState, viewModel)
    }
}
