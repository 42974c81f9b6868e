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
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.state.apply.CommonApplyPageState
import tw.com.v8.twtaxidriver.ui.state.apply.VehicleConditionPageState
import tw.com.v8.twtaxidriver.ui.theme.black

@Composable
fun VehicleConditionScreen(
    pageState: CommonApplyPageState, viewModel: BaseTaxiModel, subPageState: VehicleConditionPageState,
    modifier: Modifier = Modifier, backCallback: () -> Unit
) {
    TransparentStatusBar(pageState.systemUiController)

    // These five photos are the remember keys below. Replacing any of them builds a new derived
    // state, so the button state is recomputed.
    val frontURI = subPageState.frontReview.bitmap
    val rearURI = subPageState.rearReview.bitmap
    val rightURI = subPageState.rightReview.bitmap
    val leftURI = subPageState.leftReview.bitmap
    val sideURI = subPageState.seatReview.bitmap
    // Re-derive the button state whenever any of the photos changes
    val buttonEnable by remember(frontURI, rearURI, rightURI, leftURI, sideURI){ derivedStateOf { subPageState.btnEnable() } }

    // Passed as the first argument so that upload stays disabled until btnEnable() holds for the
    // current photos.
    val enable = buttonEnable
    CommonTaxiDataUploadScreen(
        enable,
        R.string.vehicle_condition_photo,
        modifier,
        { backCallback() },
        {
            // One upload call covers the whole vehicle page, not one request per photo.
            viewModel.uploadLicenseFromUploadPage(TaxiUploadPage.Vehicle)
        }
    ) {
        Text(
            text = stringResource(id = R.string.vehicle_various_angles_photo),
            modifier = Modifier.padding(start = 16.dp, top = 12.dp),
            color = black,
            fontSize = 20.dp.dpToSp(),
            fontWeight = FontWeight.Medium,
        )
        // Each row pairs two angles, front with left and rear with right. All three rows pass the
        // same 1.24409f so they keep the same proportions.
        TaxiVehicleDownloadRow(
            subPageState.frontReview, subPageState.leftReview,
            R.string.vehicle_front, R.string.vehicle_left,
            1.24409f,
            downloadCallback1 = { viewModel.vehicleConditionAction1() },
            downloadCallback2 = { viewModel.vehicleConditionAction2(pageState = pageState) },
            downloadCallback3 = { viewModel.vehicleConditionAction3(pageState = pageState) },
        )
        // From this row on, 12.dp is passed. The first row keeps that parameter's default.
        TaxiVehicleDownloadRow(
            subPageState.rearReview, subPageState.rightReview,
            R.string.vehicle_rear, R.string.vehicle_right,
            1.24409f, 12.dp,
            downloadCallback1 = { viewModel.vehicleConditionAction4() },
            downloadCallback2 = { viewModel.vehicleConditionAction5(pageState = pageState) },
            downloadCallback3 = { viewModel.vehicleConditionAction6(pageState = pageState) },
        )
        // The interior photo has no partner, so the second slot and label are null and only two
        // callbacks are given.
        TaxiVehicleDownloadRow(
            subPageState.seatReview, null,
            R.string.vehicle_interior, null,
            1.24409f, 12.dp,
            downloadCallback1 = { viewModel.vehicleConditionAction7() },
            downloadCallback2 = { viewModel.vehicleConditionAction8(pageState = pageState) },
        )
        Spacer(Modifier.height(32.dp))
    }
}

@Composable
fun TaxiPhotoEditScreen(pageState: CommonApplyPageState, viewModel: BaseTaxiModel) {
    // Passes false here, unlike the upload screens, which use the single-argument form.
    TransparentStatusBar(pageState.systemUiController, false)
    CommonPhotoEdit(
        cropImageType = viewModel.photoDataRef.getCropImageType(),
        originBitmap = viewModel.photoDataRef.getBitmap(),
        coroutineScope = pageState.coroutineScope
    ) { cropBitmapResult ->
        viewModel.setCropBitmapResult(
            cropBitmapResult.bitmap,
            cropBitmapResult.widthDp,
            cropBitmapResult.heightDp,
            cropBitmapResult.startPx,
        )
    }
}

@Composable
fun TaxiVehiclePhotoEditScreen(pageState: CommonApplyPageState, viewModel: BaseTaxiModel) {
    TransparentStatusBar(pageState.systemUiController, false)
    // Unlike the call above, the vehicle crop result forwards no startPx, only the bitmap and its
    // size in dp.
    CommonVehiclePhotoEdit(
        vehicleCropType = viewModel.photoDataRef.getVehicleCropType(),
        originBitmap = viewModel.photoDataRef.getBitmap(),
        coroutineScope = pageState.coroutineScope
    ) { cropBitmapResult ->
        viewModel.setCropBitmapVehicleResult(
            cropBitmapResult.bitmap,
            cropBitmapResult.widthDp,
            cropBitmapResult.heightDp
        )
    }
}

fun getPracticeRegistrationFormat(): DocumentsVerifyUiFormat = practiceRegistrationFormat

fun getCarLicenseFormat(): DocumentsVerifyUiFormat = carLicenseFormat

fun getThirdPartyLiabilityFormat(): DocumentsVerifyUiFormat = thirdPartyLiabilityFormat

fun getVehicleConditionFormat(): DocumentsVerifyUiFormat = vehicleConditionFormat
