package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import tw.com.v8.twtaxidriver.ui.state.apply.CommonApplyPageState

/**
 * Route table for the taxi application flow. It implements the NavGraphBuilder lambda type so it
 * can be passed straight to a NavHost. Each route string must match the navigate() calls below.
 */
class TaxiPageNavGraph(private val pageState: CommonApplyPageState, private val viewModel: TaxiPageViewModel) :
    (NavGraphBuilder) -> Unit {
    override fun invoke(navHost: NavGraphBuilder) {
        navHost.composable("SamplePage") {
            SamplePage(pageState.onboardingViewModel.selectLanguage.value) {
                viewModel.photoDataRef.helpPager!!.helpPagerBack(pageState.navController, viewModel)
            }
        }
        navHost.composable("SamplePhotoExample") {
            SamplePhotoExample(pageState.onboardingViewModel.selectLanguage.value!!) {
                pageState.navController.popBackStack()
            }
        }
        navHost.composable("WebView") {
            WebView(viewModel.webViewRef) {
                // This only runs when the callback reports false. The web view is reset before
                // leaving so that the next open starts fresh.
                if (!it) {
                    viewModel.webViewRef.resetWebView()
                    pageState.navController.backToApplyPage()
                }
            }
        }
        navHost.composable("ProfessionalLicensePage") {
            ProfessionalLicensePage(pageState.onboardingViewModel.selectLanguage.value!!) {
                // helpPager must be set before navigating, because SamplePage reads it when it
                // composes.
                viewModel.photoDataRef.helpPager = it
                pageState.navController.navigate("SamplePage")
            }
        }

        navHost.composable("PracticeRegistration") {
            PracticeRegistration(pageState.onboardingViewModel.selectLanguage.value!!) {
                viewModel.photoDataRef.helpPager = it
                pageState.navController.navigate("SamplePage")
            }
        }

        navHost.composable("CarLicense") {
            CarLicense(pageState.onboardingViewModel.selectLanguage.value!!) {
                viewModel.photoDataRef.helpPager = it
                pageState.navController.navigate("SamplePage")
            }
        }

        navHost.composable("ThirdPartyLiabilityInsurance") {
            ThirdPartyLiabilityInsurance(pageState.onboardingViewModel.selectLanguage.value!!) {
                viewModel.photoDataRef.helpPager = it
                pageState.navController.navigate("SamplePage")
            }
        }

        navHost.composable("VehicleConditionPhoto") {
            VehicleConditionPhoto(pageState.onboardingViewModel, viewModel, viewModel.photoDataRef) {
                when (it) {
                    // Back leaves the vehicle flow and returns to the apply page.
                    VehicleCropActionType.Back -> { pageState.navController.backToApplyPage() }

                    VehicleCropActionType.Confirm -> { pageState.navController.navigate("ConfirmPhotoPage") }

                    VehicleCropActionType.EditNextStep -> {
                        pageState.navController.navigate("EditVehicleConditionPhotoPage")
                    }
                }
            }
        }

        navHost.composable("EditPhotoPage") {
            EditPhotoPage(
                viewModel.photoDataRef.editPhoto,
                viewModel.photoDataRef.selectBitmap,
                pageState,
            ) {
                pageState.navController.navigate("ConfirmPhotoPage")
            }
        }

        navHost.composable("EditVehicleConditionPhotoPage") {
            EditPhotoPage(
                viewModel.photoDataRef.editPhoto,
                viewModel.photoDataRef.selectBitmap,
                pageState,
                true
            ) {
                // Order matters here. The route comes from nextStep of the current type, and only
                // then does the type advance, so it ends up equal to the step being shown. If
                // these were swapped, a step would be skipped.
                pageState.navController
                    .navigate(viewModel.photoDataRef.vehicleCropType.nextStep.function)

                viewModel.photoDataRef.vehicleCropType =
                    viewModel.photoDataRef.vehicleCropType.nextStep
            }
        }

        navHost.composable("ConfirmPhotoPage") {
            ConfirmPhotoPage(viewModel.photoDataRef, pageState) {
                // Returns to the apply page first, then starts the upload with the value passed to
                // the callback.
                pageState.navController.backToApplyPage()
                viewModel.uploadFile(pageState.onboardingViewModel.selectLanguage.value!!,it)
            }
        }
    }
}
