/*
 * Registers all seventeen routes of the driver application flow on a NavGraphBuilder. Each route
 * string is bound to a screen built from the shared page state and view model. Invoking this
 * object inside a navigation host builder adds the destinations. The strings here must match those
 * passed to navController.navigate elsewhere, such as SamplePage and IDCardPage from the
 * verification handlers.
 */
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
    override fun invoke(builder: NavGraphBuilder) {
        builder.apply {
                // This screen is called directly as a composable. The other routes build a content
                // object and then invoke it.
                composable("PhoneVerification") {
                    TaxiVerificationScreen(pageState, viewModel)
                }

                composable("SMSAuthentication") {
                    // The content object is constructed again on each composition of the
                    // destination. It is then invoked with the destination's scope receiver (this)
                    // and its NavBackStackEntry (it).
                    TaxiSmsAuthContent(pageState, viewModel)(this, it)
                }

                composable("PersonalInformationInput") {
                    TaxiDataWriterContent(pageState, viewModel)(this, it)
                }

                composable("PersonalDataUpload") {
                    TaxiDataUploadContent(pageState, viewModel)(this, it)
                }

                // Target of the headshot handlers, which set helpPager on the view model just
                // before navigating here.
                composable("SamplePage") {
                    TaxiSimplePageContent(pageState, viewModel)(this, it)
                }

                composable("SamplePhotoExample") {
                    // This screen takes only the page state, not the view model.
                    TaxiHowToTakePhotoContent(pageState)(this, it)
                }

                composable("WebView") {
                    // The constructor order here is view model first, the reverse of the
                    // neighbouring routes.
                    TaxiWebViewContent(viewModel, pageState)(this, it)
                }

                composable("IDCardPage") {
                    // Reached from IdCardVerifyHandler on the ERROR or NONE state.
                    TaxiIdCardContent(pageState, viewModel)(this, it)
                }

                composable("ProfessionalLicensePage") {
                    TaxiProfessionalLicenseContent(pageState, viewModel)(this, it)
                }

                composable("PracticeRegistration") {
                    TaxiPracticeRegistrationPage(pageState, viewModel)(this, it)
                }

                composable("CarLicense") {
                    CarLicensePage(pageState, viewModel)(this, it)
                }

                composable("PassbookAccountPage") {
                    PassbookAccountPage(pageState, viewModel)(this, it)
                }

                composable("ThirdPartyLiabilityInsurance") {
                    ThirdPartyLiabilityPage(pageState, viewModel)(this, it)
                }

                composable("VehicleConditionPhoto") {
                    VehicleConditionPage(pageState, viewModel)(this, it)
                }

                composable("EditPhotoPage") {
                    PhotoEditPage(pageState, viewModel)(this, it)
                }

                composable("EditVehicleConditionPhotoPage") {
                    VehiclePhotoEditPage(pageState, viewModel)(this, it)
                }

                composable("ConfirmPhotoPage") {
                    ConfirmPhotoPage(pageState, viewModel)(this, it)
                }

        }
    }
}
