package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import tw.com.v8.twtaxidriver.ui.state.apply.CommonApplyPageState

internal class ProfessionalLicenseRoute(
    private val pageState: CommonApplyPageState,
    private val viewModel: ChauffeurApplyViewModel,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, it: NavBackStackEntry) {
        // Step state comes from the view model rather than the back-stack entry, which goes
        // unused.
        ProfessionalLicenseScreen(pageState, viewModel, viewModel.plPageState)
    }
}
