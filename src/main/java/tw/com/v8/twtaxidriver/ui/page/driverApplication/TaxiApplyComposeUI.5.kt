package tw.com.v8.twtaxidriver.ui.page.driverApplication

import android.content.Context
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.ui.state.apply.CommonApplyPageState

// Confirm-photo screen: shows the title and description for the current help page and the crop preview.
@Composable
fun TaxiConfirmPhotoScreen(
    pageState: CommonApplyPageState,
    viewModel: BaseTaxiModel,
    backCallback: (context: Context) -> Unit,
) {
    TransparentStatusBar(pageState.systemUiController)
    // Read here during composition because a CompositionLocal cannot be read inside the
    // non-composable onBackClick lambda.
    val context = LocalContext.current
    // Remembered so the bottom sheet keeps its open or closed state across recompositions.
    val state = rememberModalBottomSheetState()

    // Keyed on helpPager so the title is picked again whenever the help page changes. Every case
    // is listed with no else branch, so a new case must be mapped here before this compiles.
    val confirmTitle = remember(viewModel.photoDataRef.helpPager) {
        derivedStateOf {
            when (viewModel.photoDataRef.helpPager) {
                ApplyHelpEnum.PersonalHeadshot -> R.string.check_self_photo
                ApplyHelpEnum.IDCardFront -> R.string.check_id_card_front
                ApplyHelpEnum.IDCardBack -> R.string.check_id_card_back
                ApplyHelpEnum.DrivingLicenseFront -> R.string.check_driving_license_front
                ApplyHelpEnum.DrivingLicenseBack -> R.string.check_driving_license_front
                ApplyHelpEnum.PassbookAccount -> R.string.check_china_trust
                ApplyHelpEnum.PracticeRegistrationFront -> R.string.check_practice_registration_front
                ApplyHelpEnum.PracticeRegistrationBack -> R.string.check_practice_registration_back
                ApplyHelpEnum.CarLicenseBack -> R.string.check_car_license_back
                ApplyHelpEnum.ThirdPartyLiabilityInsurance -> R.string.check_third_party_liability_insurance
                ApplyHelpEnum.VehicleFrontPhoto -> R.string.check_vehicle_front_photo
                ApplyHelpEnum.VehicleLeftPhoto -> R.string.check_vehicle_left_side
                ApplyHelpEnum.VehicleRearPhoto -> R.string.check_vehicle_rear_photo
                ApplyHelpEnum.VehicleRightPhoto -> R.string.check_vehicle_right_side
                ApplyHelpEnum.VehicleInteriorPhoto -> R.string.check_vehicle_interior_photo
            }
        }
    }
    // ID cards, driving licences and the passbook share one description, and the left and right
    // vehicle photos share another.
    val confirmDes = remember(viewModel.photoDataRef.helpPager) {
        derivedStateOf {
            when (viewModel.photoDataRef.helpPager) {
                ApplyHelpEnum.PersonalHeadshot -> R.string.driving_application_precautions_content
                ApplyHelpEnum.IDCardFront,
                ApplyHelpEnum.IDCardBack,
                ApplyHelpEnum.DrivingLicenseFront,
                ApplyHelpEnum.DrivingLicenseBack,
                ApplyHelpEnum.PassbookAccount
                     -> R.string.check_precautions_des
                ApplyHelpEnum.PracticeRegistrationFront,
                ApplyHelpEnum.PracticeRegistrationBack -> R.string.practice_registration_note
                ApplyHelpEnum.CarLicenseBack -> R.string.car_license_back_note
                ApplyHelpEnum.ThirdPartyLiabilityInsurance -> R.string.third_party_liability_insurance_note
                ApplyHelpEnum.VehicleFrontPhoto -> R.string.vehicle_front_note
                ApplyHelpEnum.VehicleLeftPhoto,
                ApplyHelpEnum.VehicleRightPhoto -> R.string.vehicle_left_right_note
                ApplyHelpEnum.VehicleRearPhoto -> R.string.vehicle_rear_note
                ApplyHelpEnum.VehicleInteriorPhoto -> R.string.vehicle_interior_note
            }
        }
    }

    // Shape, size and padding are passed as lambdas, so each reads helpPager and the crop size
    // when evaluated rather than at this call. The headshot is always a 200x200 dp circle with no
    // bottom padding. Other pages use the stored crop size with 12 dp corners and 4 dp padding.
    ConfirmPhotoCommonScreen(
        title = confirmTitle.value,
        des = confirmDes.value,
        bmp = viewModel.photoDataRef.cropBitmap,
        shape = {
            if (viewModel.photoDataRef.helpPager == ApplyHelpEnum.PersonalHeadshot) CircleShape
            else RoundedCornerShape(12.dp)
        },
        cropWidth = {
            if (viewModel.photoDataRef.helpPager == ApplyHelpEnum.PersonalHeadshot) 200.dp
            else viewModel.photoDataRef.cropWidthDp
        },
        cropHeight = {
            if (viewModel.photoDataRef.helpPager == ApplyHelpEnum.PersonalHeadshot) 200.dp
            else viewModel.photoDataRef.cropHeightDp
        },
        paddingBottom = {
            if (viewModel.photoDataRef.helpPager == ApplyHelpEnum.PersonalHeadshot) 0.dp
            else 4.dp
        },
        onBackClick = { backCallback(context) },
        onBtnClick = { viewModel.confirmPhotoHandle() },
        onShowUploadPhoto = { viewModel.checkPermission() }
    )

    PhotoBottomCommonUi(
        state,
        viewModel.photoDataRef,
        viewModel::takePhoto,
        viewModel::selectPhoto
    )
}
