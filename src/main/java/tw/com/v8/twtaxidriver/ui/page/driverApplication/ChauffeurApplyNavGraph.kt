/*
 * Builds the navigation graph for the chauffeur application flow, mapping string routes to
 * screens. Every destination receives the same page state and view model, so data entered on one
 * screen stays available to later ones. Several screens also get their own state object from the
 * view model. The web-view routes close by popping back to the previous destination.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.ui.page.main.SimpleWebViewUI
import tw.com.v8.twtaxidriver.ui.state.apply.CommonApplyPageState

/**
 * Implementing the function type lets an instance be passed directly wherever a NavGraphBuilder
 * lambda is expected. Routes are plain strings that navigation calls must match exactly.
 */
class ChauffeurApplyNavGraph(
	private val pageState: CommonApplyPageState,
	private val viewModel: ChauffeurApplyViewModel
) : (NavGraphBuilder) -> Unit {

	override fun invoke(navHost: NavGraphBuilder) {
		navHost.composable("First") {
			ChauffeurApplyFirstScreen(pageState, viewModel)
		}
		navHost.composable("PhoneVerification") {
			PhoneVerificationScreen(pageState, viewModel)
		}
		navHost.composable("SMSAuthentication") {
			// smsSendData is read each time this destination composes, so it must be set on the
			// view model before navigating here.
			SMSAuthenticationScreen(pageState, viewModel, viewModel.smsSendData)
		}
		navHost.composable("PersonalInformationInput") {
			PersonalDataWriterScreen(pageState, viewModel)
		}
		navHost.composable("PersonalDataUpload") {
			PersonalDataUploadScreen(pageState, viewModel)
		}
		navHost.composable("SamplePage") {
			SimplePageScreen(pageState, viewModel, viewModel.photoDataRef.helpPager)
		}
		navHost.composable("SamplePhotoExample") {
			// remember keyed on pageState keeps the same close lambda across recompositions until
			// pageState changes.
			SimpleWebViewUI(
				"https://static.example/driver-static-html/join_apply_how_to_take_photo.html",
				title = stringResource(id = R.string.shooting_example),
				systemUiController = pageState.systemUiController,
				closeCallback = remember(pageState) { { pageState.navController.navigateUp() } }
			)
		}
		navHost.composable("WebView") {
			// webUrlStr is read when this destination composes, so callers set it on the view
			// model before navigating to "WebView".
			SimpleWebViewUI(
				viewModel.webUrlStr,
				systemUiController = pageState.systemUiController,
				closeCallback = remember(pageState) { { pageState.navController.navigateUp() } }
			)
		}
		navHost.composable("IDCardPage") {
			// Each document page receives its own state object from the shared view model.
			IDCardPageScreen(
				pageState = pageState,
				viewModel =  viewModel,
				state = viewModel.idCardPageState
			)
		}
		
		navHost.composable(
			"ProfessionalLicensePage") {
			ProfessionalLicenseScreen(pageState, viewModel, viewModel.plPageState)
		}
		
		navHost.composable("GoodCitizenPage") {
			GoodCitizenScreen(pageState, viewModel, viewModel.gcPageState)
		}
		
		navHost.composable("NoAccidentPage") {
			NoAccidentScreen(pageState, viewModel, viewModel.naPageState)
		}
		
		navHost.composable(
			"PassbookAccountPage") {
			PassbookAccountScreen(pageState, viewModel, viewModel.paPageState)
		}
		
		navHost.composable("EditPhotoPage") {
			ChauffeurPhotoEdit(pageState, viewModel)
		}
		
		navHost.composable(
			"ConfirmPhotoPage") {
			ConfirmPhotoScreen(pageState, viewModel)
		}
	}
}
