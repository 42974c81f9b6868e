package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import tw.com.v8.twtaxidriver.ui.state.apply.CommonApplyPageState

/**
 * The "ProfessionalLicensePage" destination of the chauffeur application and of the taxi licence
 * renewal. Step state comes from the view model rather than the back-stack entry, which goes
 * unused.
 */
internal class ProfessionalLicenseRoute(
    private val content: @Composable () -> Unit
) {
    constructor(pageState: CommonApplyPageState, viewModel: ChauffeurApplyViewModel) :
        this({ ProfessionalLicenseScreen(pageState, viewModel, viewModel.plPageState) })

    constructor(pageState: CommonApplyPageState, viewModel: TaxiPageViewModel) :
        this({
            TaxiProfessionalLicenseScreen(
                pageState,
                viewModel,
                viewModel.doubleSidePageState,
                backCallback = ProfessionalLicenseBackAction(viewModel)
            )
        })

    @Composable
    operator fun invoke(scope: AnimatedContentScope, it: NavBackStackEntry) {
        content()
    }
}
