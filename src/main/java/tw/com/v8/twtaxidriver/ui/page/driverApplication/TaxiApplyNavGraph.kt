package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import tw.com.v8.twtaxidriver.ui.state.apply.CommonApplyPageState

/**
 * 申請流程各頁面的導航圖設定
 */
class TaxiApplyNavGraph(
    private val pageState: CommonApplyPageState,
    private val viewModel: TaxiApplyViewModel
) : (NavGraphBuilder) -> Unit {
    /**
     * Registers every application page as a route. The strings must match the names passed to
     * navController.navigate elsewhere, such as "SamplePage" and "IDCardPage".
     */
    override fun invoke(builder: NavGraphBuilder) {
        builder.apply {
                // Every page gets the same pageState and viewModel instances, so state set before
                // navigating is still there on the destination page.
                composable("PhoneVerification") {
                    PhoneVerificationPage(pageState, viewModel)
                }

                composable("SMSAuthentication") {
                    SmsAuthenticationPage(pageState, viewModel)
                }

                composable("PersonalInformationInput") {
                    PersonalInformationInputPage(pageState, viewModel)
                }

                composable("PersonalDataUpload") {
                    PersonalDataUploadPage(pageState, viewModel)
                }

                composable("SamplePage") {
                    SamplePage(pageState, viewModel)
                }

                // This page gets only pageState, so it cannot read or change viewModel state.
                composable("SamplePhotoExample") {
                    SamplePhotoExamplePage(pageState)
                }

                // The argument order is viewModel first here, unlike the other pages.
                composable("WebView") {
                    WebViewPage(viewModel, pageState)
                }

                composable("IDCardPage") {
                    IdCardPage(pageState, viewModel)
                }

                composable("ProfessionalLicensePage") {
                    ProfessionalLicensePage(pageState, viewModel)
                }

                composable("PracticeRegistration") {
                    PracticeRegistrationPage(pageState, viewModel)
                }

                composable("CarLicense") {
                    CarLicensePage(pageState, viewModel)
                }

                composable("PassbookAccountPage") {
                    PassbookAccountPage(pageState, viewModel)
                }

                composable("ThirdPartyLiabilityInsurance") {
                    ThirdPartyLiabilityInsurancePage(pageState, viewModel)
                }

                composable("VehicleConditionPhoto") {
                    VehicleConditionPhotoPage(pageState, viewModel)
                }

                composable("EditPhotoPage") {
                    EditPhotoPage(pageState, viewModel)
                }

                composable("EditVehicleConditionPhotoPage") {
                    EditVehicleConditionPhotoPage(pageState, viewModel)
                }

                composable("ConfirmPhotoPage") {
                    ConfirmPhotoPage(pageState, viewModel)
                }

        }
    }
}
