package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import tw.com.v8.twtaxidriver.ui.state.apply.CommonApplyPageState

/**
 * Route table for the taxi document renewal. It implements the NavGraphBuilder lambda type so it
 * can be passed straight to a NavHost. Each route string must match the navigate() calls of the
 * pages and TaxiPageActivity's start destinations.
 */
class TaxiPageNavGraph(private val pageState: CommonApplyPageState, private val viewModel: TaxiPageViewModel) :
    (NavGraphBuilder) -> Unit {
    override fun invoke(navHost: NavGraphBuilder) {
        navHost.composable("SamplePage") {
            TaxiSimplePageContent(pageState, viewModel)(this, it)
        }
        navHost.composable("SamplePhotoExample") {
            TaxiHowToPhotoContent(pageState)(this, it)
        }
        navHost.composable("WebView") {
            WebViewRoute(viewModel, pageState)(this, it)
        }
        navHost.composable("ProfessionalLicensePage") {
            ProfessionalLicenseRoute(pageState, viewModel)(this, it)
        }
        navHost.composable("PracticeRegistration") {
            PracticeRegistrationRoute(pageState, viewModel)(this, it)
        }
        navHost.composable("CarLicense") {
            CarLicenseRoute(pageState, viewModel)(this, it)
        }
        navHost.composable("ThirdPartyLiabilityInsurance") {
            ThirdPartyLiabilityRoute(pageState, viewModel)(this, it)
        }
        navHost.composable("VehicleConditionPhoto") {
            VehicleConditionRoute(pageState, viewModel)(this, it)
        }
        navHost.composable("EditPhotoPage") {
            PhotoEditRoute(pageState, viewModel)(this, it)
        }
        navHost.composable("EditVehicleConditionPhotoPage") {
            TaxiVehiclePhotoEditContent(pageState, viewModel)(this, it)
        }
        navHost.composable("ConfirmPhotoPage") {
            TaxiConfirmPhotoContent(pageState, viewModel)(this, it)
        }
    }
}
