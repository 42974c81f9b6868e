package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.state.apply.CommonApplyPageState
import tw.com.v8.twtaxidriver.ui.state.apply.DoubleSidePageState
import tw.com.v8.twtaxidriver.ui.state.apply.OneSidePageState
import tw.com.v8.twtaxidriver.ui.theme.black

// Upload screens for the practice registration certificate and the car license.
//2-1
@Composable
fun TaxiPracticeRegistrationScreen(
    pageState: CommonApplyPageState,
    viewModel: BaseTaxiModel,
    subPageState: DoubleSidePageState,
    modifier: Modifier = Modifier,
    backCallback: () -> Unit,
) {
    val systemUiController = pageState.systemUiController
    TransparentStatusBar(systemUiController)
    val imageFront = subPageState.frontReview.bitmap
    val imageBack = subPageState.backReview.bitmap
    // The remember keys rebuild the derived state whenever either bitmap reference changes, so
    // btnEnable() is re-evaluated even if what it reads is not snapshot state.
    val isButtonEnable by remember(imageFront,imageBack) {
        derivedStateOf {
            subPageState.btnEnable()
        }
    }
    // The next-page action uploads everything gathered for this page, and only while
    // isButtonEnable is true.
    CommonTaxiDataUploadScreen(
        isButtonEnable = isButtonEnable,
        title = R.string.practice_registration_certificate,
        modifier = modifier,
        backCallback = { backCallback() },
        gotoNextPage = {
            viewModel.uploadLicenseFromUploadPage(TaxiUploadPage.PracticeRegistration)
        }
    ) {
        Text(
            text = stringResource(id = R.string.practice_registration_certificate_front_back),
            modifier = Modifier.padding(start = 16.dp, top=12.dp),
            color = black,
            fontSize = 20.dp.dpToSp(),
            fontWeight = FontWeight.Medium
        )
        // isFirstSide = true targets the front review slot. The picker and the camera must use the
        // same flag, or the image lands in the other slot.
        TaxiDownLoadIcon(
            subPageState.frontReview,
            R.string.practice_registration_certificate_front,
            reviewRatio = 1f,
            onUploadClick = {
                viewModel.checkIfShouldSelectImageFormThenUpload(TaxiUploadPage.PracticeRegistration, isFirstSide = true)
            },
        ) {
            viewModel.mainActivityViewModel.launchCameraWithCheckPermission(TaxiUploadPage.PracticeRegistration, isFirstSide = true, pageState.navController) { byteArray ->
                pageState.coroutineScope.launch(pageState.navigateBackDispatcher) {
                    // Camera bytes are sent with needCrop = true so they go through cropping
                    // before upload. The gallery path above passes no such flag.
                    viewModel.uploadLicenseFromCamera(
                        byteArray,
                        TaxiUploadPage.PracticeRegistration,
                        isFirstSide = true,
                        needCrop = true
                    )
                }
            }
        }
        // isFirstSide = false targets the back review slot, matching backReview passed as the
        // state.
        TaxiDownLoadIcon(
            subPageState.backReview,
            R.string.practice_registration_certificate_back,
            reviewRatio = 1f,
            onUploadClick = {
                viewModel.checkIfShouldSelectImageFormThenUpload(TaxiUploadPage.PracticeRegistration, isFirstSide = false)
            },
        ) {
            viewModel.mainActivityViewModel.launchCameraWithCheckPermission(TaxiUploadPage.PracticeRegistration, isFirstSide = false, pageState.navController) { byteArray ->
                pageState.coroutineScope.launch(pageState.navigateBackDispatcher) {
                    viewModel.uploadLicenseFromCamera(
                        byteArray,
                        TaxiUploadPage.PracticeRegistration,
                        isFirstSide = false,
                        needCrop = true
                    )
                }
            }
        }
        Spacer(Modifier.height(32.dp))
    }
}
//2-2
@Composable
fun CarLicenseScreen(
    pageState: CommonApplyPageState,
    viewModel: BaseTaxiModel,
    subPageState: OneSidePageState,
    modifier: Modifier = Modifier,
    backCallback: () -> Unit,
) {
    val systemUiController = pageState.systemUiController
    TransparentStatusBar(systemUiController)
    val imageFile = subPageState.review.bitmap
    // The screen has only one image, so only that bitmap keys the derived enable state.
    val isButtonEnable by remember(imageFile) {
        derivedStateOf {
            subPageState.btnEnable()
        }
    }
    CommonTaxiDataUploadScreen(
        isButtonEnable = isButtonEnable,
        title = R.string.license_type_car_license,
        modifier = modifier,
        backCallback = { backCallback() },
        gotoNextPage = {
            viewModel.uploadLicenseFromUploadPage(TaxiUploadPage.CarLicense)
        }
    ) {
        Text(
            text = stringResource(id = R.string.car_license_back),
            modifier = Modifier.padding(start = 16.dp, top=12.dp),
            color = black,
            fontSize = 20.dp.dpToSp(),
            fontWeight = FontWeight.Medium
        )
        // The single side uses isFirstSide = false in both the picker and the camera, matching the
        // back-side label. Keep the two calls in step.
        TaxiDownLoadIcon(
            subPageState.review,
            R.string.car_license_back,
            reviewRatio = 1.46428f,
            onUploadClick = {
                viewModel.checkIfShouldSelectImageFormThenUpload(TaxiUploadPage.CarLicense, isFirstSide = false)
            },
        ) {
            viewModel.mainActivityViewModel.launchCameraWithCheckPermission(TaxiUploadPage.CarLicense, isFirstSide = false, pageState.navController) { byteArray ->
                pageState.coroutineScope.launch(pageState.navigateBackDispatcher) {
                    viewModel.uploadLicenseFromCamera(
                        byteArray,
                        TaxiUploadPage.CarLicense,
                        isFirstSide = false,
                        needCrop = true
                    )
                }
            }
        }
        Spacer(Modifier.height(32.dp))
    }
}
//3
