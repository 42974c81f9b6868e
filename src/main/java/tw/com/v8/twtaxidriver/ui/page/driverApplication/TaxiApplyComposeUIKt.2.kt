package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.state.apply.CommonApplyPageState
import tw.com.v8.twtaxidriver.ui.state.apply.DoubleSidePageState
import tw.com.v8.twtaxidriver.ui.theme.black

/**
 * Opt-in is required because rememberModalBottomSheetState is an experimental Material3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TaxiSimplePageScreen(
    pageState: CommonApplyPageState,
    viewModel: BaseTaxiModel,
    page: TaxiHelpPage
) {
    TransparentStatusBar(systemUiController = pageState.systemUiController)

    // Remembered so the sheet's open or closed state survives recomposition; only
    // PhotoBottomCommonUi reads it.
    val sheetState = rememberModalBottomSheetState()

    // This cast throws ClassCastException unless page is an ApplyHelpEnum.
    SimplePageCommonScreen(
        page as ApplyHelpEnum,
        onBack = { pageState.navController.navigateUp() },
        takePhoto = { viewModel.checkPermission() },
        goSamplePage = {
            pageState.navController.navigate("SamplePhotoExample")
        }
    )

    PhotoBottomCommonUi(
        sheetState = sheetState,
        photoDataRef = viewModel.photoDataRef,
        takePhoto = viewModel::takePhoto,
        selectPhoto = viewModel::selectPhoto
    )
}

/**
 * The upload button stays disabled until the front and back licence photos satisfy btnEnable().
 */
@Composable
fun TaxiProfessionalLicenseScreen(
    pageState: CommonApplyPageState,
    viewModel: BaseTaxiModel,
    subPageState: DoubleSidePageState,
    modifier: Modifier = Modifier,
    backCallback: () -> Unit
) {
    TransparentStatusBar(systemUiController = pageState.systemUiController)

    // Re-derived whenever the front or back photo changes
    val isButtonEnabled by remember(
        subPageState.frontReview.bitmap,
        subPageState.backReview.bitmap
    ) {
        // The remember keys rebuild the derived state whenever either bitmap changes, and
        // derivedStateOf only notifies readers when the btnEnable() result flips, so the button
        // recomposes only on a real change of enablement.
        derivedStateOf { subPageState.btnEnable() }
    }

    // Both sides use the same aspect ratio so the front and back previews render at one size.
    // Taking a photo stores the target side with setModalPhotoData before the camera permission
    // check, so that call must stay first.
    CommonTaxiDataUploadScreen(
        isButtonEnabled = isButtonEnabled,
        title = R.string.professional_license,
        modifier = modifier,
        backCallback = { backCallback() },
        onClick = {
            viewModel.uploadLicenseFromUploadPage(TaxiUploadPage.DrivingLicense)
        },
        content = {
            Text(
                modifier = Modifier.padding(start = 16.dp, top = 12.dp),
                text = stringResource(id = R.string.driver_license_front_back),
                color = black,
                fontWeight = FontWeight.Medium,
                fontSize = 20.dp.dpToSp()
            )
            TaxiDownLoadIcon(
                pageData = subPageState.frontReview,
                title = R.string.driver_license_front,
                ratio = 1.46428f,
                onClickTakePhoto = {
                    viewModel.setModalPhotoData(it)
                    viewModel.checkCameraPermission()
                },
                onClickSelectPhoto = { pageData, uri ->
                    viewModel.savePhotoForReviewData(
                        context = pageState.context,
                        pageData = pageData,
                        uri = uri,
                        showToast = { pageState.showToastLong(it) },
                    )
                }
            )
            TaxiDownLoadIcon(
                pageData = subPageState.backReview,
                title = R.string.driver_license_back,
                ratio = 1.46428f,
                onClickTakePhoto = {
                    viewModel.setModalPhotoData(it)
                    viewModel.checkCameraPermission()
                },
                onClickSelectPhoto = { pageData, uri ->
                    viewModel.savePhotoForReviewData(
                        context = pageState.context,
                        pageData = pageData,
                        uri = uri) { pageState.showToastLong(it) }
                }
            )
            Spacer(modifier = Modifier.height(32.dp))
        }
    )
}
