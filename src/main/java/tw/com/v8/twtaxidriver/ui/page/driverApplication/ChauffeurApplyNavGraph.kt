package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.ui.page.main.SimpleWebViewUI
import tw.com.v8.twtaxidriver.ui.state.apply.CommonApplyPageState

/**
 * Implements (NavGraphBuilder) -> Unit so an instance can be passed wherever a graph-building
 * lambda is expected. Every destination shares this pageState and viewModel, so data entered on
 * one page stays available to the others.
 */
class ChauffeurApplyNavGraph(
	private val pageState: CommonApplyPageState,
	private val viewModel: ChauffeurApplyViewModel
) : (NavGraphBuilder) -> Unit {

	override fun invoke(navHost: NavGraphBuilder) {
		// Routes are plain strings; navigate calls must use exactly these values.
		navHost.composable("First") {
			FirstPage(pageState, viewModel)
		}
		navHost.composable("PhoneVerification") {
			PhoneVerificationPage(pageState, viewModel)
		}
		navHost.composable("SMSAuthentication") {
			SMSAuthenticationPage(pageState, viewModel)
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
			SimpleWebViewUI(
				"https://static.example/driver-static-html/join_apply_how_to_take_photo.html",
				title = stringResource(id = R.string.shooting_example),
				systemUiController = pageState.systemUiController,
				navigateUp = remember(pageState) { { pageState.navController.navigateUp() } }
			)
		}
		// The URL is read from viewModel.webUrlStr when this destination composes, so it must be
		// set before navigating to "WebView".
		navHost.composable("WebView") {
			// remember(pageState) keeps one navigateUp lambda across recompositions, replaced only
			// when pageState changes.
			SimpleWebViewUI(
				viewModel.webUrlStr,
				systemUiController = pageState.systemUiController,
				navigateUp = remember(pageState) { { pageState.navController.navigateUp() } }
			)
		}
		navHost.composable("IDCardPage") {
			IDCardPageScreen(
				pageState = pageState,
				viewModel =  viewModel,
				state = viewModel.idCardPageState
			)
		}
		
		navHost.composable(
			"ProfessionalLicensePage") {
			ProfessionalLicensePage(pageState, viewModel)
		}
		
		navHost.composable("GoodCitizenPage") {
			GoodCitizenPage(pageState, viewModel)
		}
		
		navHost.composable("NoAccidentPage") {
			NoAccidentPage(pageState, viewModel)
		}
		
		navHost.composable(
			"PassbookAccountPage") {
			PassbookAccountPage(pageState, viewModel)
		}
		
		navHost.composable("EditPhotoPage") {
			EditPhotoPage(pageState, viewModel)
		}
		
		navHost.composable(
			"ConfirmPhotoPage") {
			ConfirmPhotoPage(pageState, viewModel)
		}
	}
}
