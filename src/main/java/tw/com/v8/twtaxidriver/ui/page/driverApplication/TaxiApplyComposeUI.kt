package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.activity.compose.BackHandler
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.ui.common.BottomSingleButton
import tw.com.v8.twtaxidriver.ui.common.SimpleTopAppBarCustomer
import tw.com.v8.twtaxidriver.ui.theme.white

private val practiceRegistrationFormat = DocumentsVerifyUiFormat(
    imageRes = R.drawable.icon_papers,
    titleRes = R.string.practice_registration_certificate,
    desRes = R.string.taxi_practice_registration_certificate,
    bulletRes = R.string.practice_registration_certificate,
    alertRes = R.string.not_meet_specifications,
    contentDescriptionRes = R.string.taxi_practice_registration_certificate
)

private val carLicenseFormat = DocumentsVerifyUiFormat(
    imageRes = R.drawable.icon_papers,
    titleRes = R.string.license_type_car_license,
    desRes = R.string.business_vehicle_license,
    bulletRes = R.string.business_vehicle_license,
    alertRes = R.string.not_meet_specifications,
    contentDescriptionRes = R.string.business_vehicle_license
)

private val thirdPartyLiabilityFormat = DocumentsVerifyUiFormat(
    imageRes = R.drawable.icon_papers,
    titleRes = R.string.third_party_liability_insurance,
    desRes = R.string.third_party_liability_insurance_doc,
    bulletRes = R.string.third_party_liability_insurance_doc,
    alertRes = R.string.not_meet_specifications,
    contentDescriptionRes = R.string.third_party_liability_insurance_doc
)

private val vehicleConditionFormat = DocumentsVerifyUiFormat(
    imageRes = R.drawable.icon_photo,
    titleRes = R.string.vehicle_condition_photo,
    desRes = R.string.vehicle_condition_photo_des,
    bulletRes = R.string.vehicle_condition_photo_des,
    alertRes = R.string.not_meet_specifications_need_check,
    contentDescriptionRes = R.string.vehicle_condition_photo_des
)

// Shared layout for document upload pages: top bar, scrollable content and a bottom upload button.
@Composable
fun CommonTaxiDataUploadScreen(
    isButtonEnable: Boolean,
    @StringRes titleRes: Int,
    modifier: Modifier = Modifier,
    backCallback: () -> Unit,
    uploadCallback: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    // System back goes through backCallback, the same path as the top bar's back action, so both
    // ways of leaving the page behave alike.
    BackHandler { backCallback() }

    // The background comes before the system bar paddings, so white fills the area behind the
    // status and navigation bars while all children stay inset from them.
    ConstraintLayout(
        modifier = modifier
            .fillMaxSize()
            .background(white)
            .statusBarsPadding()
            .navigationBarsPadding()
    ) {
        val (refTopBar, refColumn, refButton) = createRefs()

        SimpleTopAppBarCustomer(
            modifier = Modifier
                .fillMaxWidth()
                .height(62.dp)
                .constrainAs(refTopBar) {
                    top.linkTo(parent.top)
                },
            title = stringResource(titleRes),
            onClicked = { backCallback() }
        )

        BottomSingleButton(
            modifier = Modifier.constrainAs(refButton) {
                // The button is pinned to the bottom, and it stays disabled until the caller
                // passes isButtonEnable as true.
                bottom.linkTo(parent.bottom)
            },
            holder = R.string.confirm_upload,
            click = uploadCallback,
            enable = isButtonEnable
        )

        // Content area between the top bar and the bottom button.
        Column(
            modifier = Modifier
                .constrainAs(refColumn) {
                    top.linkTo(refTopBar.bottom)
                    // The content ends at the button's top rather than at the parent's bottom, so
                    // the upload button is never covered by content.
                    bottom.linkTo(refButton.top)
                    // fillToConstraints sizes the column to exactly the gap between the top bar
                    // and the button. Without it the column takes its content height, so long
                    // content would run under the button and the scroll would have no bounded
                    // height to work within.
                    height = Dimension.fillToConstraints
                }
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            content()
        }
    }
}
