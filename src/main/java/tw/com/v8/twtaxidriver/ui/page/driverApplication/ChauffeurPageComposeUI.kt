/*
 * Runs the chauffeur application flow as one screen: a bottom-sheet dialog layout wraps a NavHost
 * whose routes show the sample, web, document, photo-edit and confirm pages, all sharing one page
 * state and view model. The view model holds the navigation controller only while this screen is
 * composed, so its own calls can navigate. It also supplies the dialog state and a progress flag,
 * both collected with lifecycle awareness.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.activity.compose.BackHandler
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.ui.common.BottomSheetDialogLayout
import tw.com.v8.twtaxidriver.ui.common.MessageProgressDialog
import tw.com.v8.twtaxidriver.ui.page.main.SimpleWebViewUI
import tw.com.v8.twtaxidriver.ui.state.BottomSheetDialogState

@Composable
fun ChauffeurPageScreen(viewModel: ChauffeurPageViewModel, destination: String) {
    val pageState = rememberCommonPageState()
    val dialogState = viewModel.dialogMsg.collectAsStateWithLifecycle()

    // Both effects are keyed to the same controller, so the view model only ever holds the
    // controller of the NavHost currently on screen.
    LaunchedEffect(pageState.navController) {
        viewModel.navHostController = pageState.navController
    }

    DisposableEffect(pageState.navController) {
        onDispose {
            // Clearing the reference on dispose keeps the view model from navigating through a
            // controller whose screen has left composition.
            viewModel.navHostController = null
        }
    }

    // Composed only while the dialog shows, so it is the last handler added and Back closes the
    // dialog first as FROM_BACK, before the page's own; otherwise Back goes to the NavHost.
    if (dialogState.value.isShowDialog) BackHandler {
        dialogState.value.dismissDialog(BottomSheetDialogState.DismissType.FROM_BACK)
    }

    BottomSheetDialogLayout(state = dialogState.value) {
        // The destination argument must equal one of the route names registered below. Offsets are
        // in pixels: going forward, the new page slides in from 800 to the right while the old one
        // leaves 800 to the left, and popping mirrors this.
        NavHost(navController = pageState.navController, startDestination = destination,
            enterTransition = { slideInHorizontally(initialOffsetX = { 800 }) },
            exitTransition = { slideOutHorizontally(targetOffsetX = { -800 }) },
            popEnterTransition = { slideInHorizontally(initialOffsetX = { -800 }) },
            popExitTransition = { slideOutHorizontally(targetOffsetX = { 800 }) }) {
            composable("SamplePage") {
                SimplePageScreen(pageState, viewModel, viewModel.photoDataRef.helpPager)
            }
            composable("SamplePhotoExample") {
                SimpleWebViewUI(
                    url = "https://static.example/driver-static-html/join_apply_how_to_take_photo.html",
                    systemUiController = pageState.systemUiController,
                    title = stringResource(id = R.string.shooting_example),
                    closeCallback = { pageState.navController.navigateUp() }
                )
            }

            composable("WebView") {
                // The URL is read when this route composes, so the view model must set it before
                // navigating to "WebView".
                SimpleWebViewUI(
                    url = viewModel.webUrlStr,
                    systemUiController = pageState.systemUiController,
                    closeCallback = { pageState.navController.navigateUp() }
                )
            }
            composable("IDCardPage") {
                IDCardPageScreen(pageState, viewModel, viewModel.idCardPageState)
            }
            composable("ProfessionalLicensePage") {
                ProfessionalLicenseScreen(pageState, viewModel, viewModel.plPageState)
            }
            composable("GoodCitizenPage") {
                GoodCitizenScreen(pageState, viewModel, viewModel.gcPageState)
            }
            composable("NoAccidentPage") {
                NoAccidentScreen(pageState, viewModel, viewModel.naPageState)
            }
            composable("EditPhotoPage") {
                ChauffeurPhotoEdit(pageState, viewModel)
            }
            composable("ConfirmPhotoPage") {
                ConfirmPhotoScreen(pageState, viewModel)
            }
        }
    }

    // Placed after the layout, so the loading dialog draws above both the sheet and the pages
    // while the flag is true.
    if (viewModel.showProgressFlow.collectAsStateWithLifecycle().value) {
        MessageProgressDialog(msg = stringResource(id = R.string.data_loading_wait))
    }


}
