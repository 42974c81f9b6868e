/*
 * Builds the Compose screens of the taxi driver application flow: phone and SMS verification, the
 * name and area form, the document list, each document upload page, help pages, photo confirmation
 * and photo cropping. TaxiApplyPage hosts them all in one NavHost inside a bottom sheet dialog
 * layout, with a progress dialog on top, and stores the NavController in the view model while it
 * is composed. The upload pages share CommonTaxiDataUploadScreen for the top bar, the scrolling
 * body and the confirm button. Each page's confirm button is enabled by a derivedStateOf keyed on
 * its photo bitmaps, and confirming calls viewModel.uploadLicenseFromUploadPage with that page's
 * TaxiUploadPage. Each photo tile ends up in TaxiBaseDownLoadUi, which picks one of four looks
 * from the ReviewData's bitmap, bitmapUrl and verify state.
 */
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
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import tw.com.v8.twtaxidriver.ui.common.TopAppBarCustomer
import tw.com.v8.twtaxidriver.ui.state.apply.CommonApplyPageState
import tw.com.v8.twtaxidriver.ui.theme.grayEDEEEF
import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.remember
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.draw.BlurredEdgeTreatment
import coil.compose.AsyncImage
import coil.request.ImageRequest
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.state.apply.ReviewData
import tw.com.v8.twtaxidriver.ui.theme.black
import tw.com.v8.twtaxidriver.ui.theme.black66000000
import tw.com.v8.twtaxidriver.ui.theme.blue2369F6
import tw.com.v8.twtaxidriver.ui.theme.gray9E9E9E
import tw.com.v8.twtaxidriver.ui.theme.red33EB3B21
import tw.com.v8.twtaxidriver.ui.theme.redEB3B21
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.derivedStateOf
import androidx.compose.material3.rememberModalBottomSheetState
import android.annotation.SuppressLint
import androidx.compose.runtime.getValue
import tw.com.v8.twtaxidriver.ui.state.apply.DoubleSidePageState
import androidx.compose.ui.platform.LocalFocusManager
import kotlinx.coroutines.launch
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import tw.com.v8.twtaxidriver.ui.common.BottomSheetDialogLayout
import tw.com.v8.twtaxidriver.ui.common.MessageProgressDialog
import tw.com.v8.twtaxidriver.ui.state.BottomSheetDialogState
import tw.com.v8.twtaxidriver.ui.state.apply.OneSidePageState
import tw.com.v8.twtaxidriver.ui.state.apply.VehicleConditionPageState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.imePadding
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.style.TextAlign
import tw.com.v8.twtaxidriver.ui.common.TextInputBoard
import tw.com.v8.twtaxidriver.ui.theme.gray49454F
import tw.com.v8.twtaxidriver.ui.theme.gray757575
import androidx.compose.material3.ExperimentalMaterial3Api

/**
 * A single shared DocumentsVerifyUiFormat instance, returned unchanged by
 * getPracticeRegistrationFormat. It holds the icon and the string resource for each verify state.
 * Here the title and passed strings are the same resource, and the none and verifying states share
 * the taxi-specific one.
 */
private val practiceRegistrationFormat = DocumentsVerifyUiFormat(
    imageRes = R.drawable.icon_papers,
    titleRes = R.string.practice_registration_certificate,
    noneStrRes = R.string.taxi_practice_registration_certificate,
    passedRes = R.string.practice_registration_certificate,
    errorRes = R.string.not_meet_specifications,
    verifyingRes = R.string.taxi_practice_registration_certificate
)

/**
 * Format for the car license entry, returned by getCarLicenseFormat. The none, passed and
 * verifying states all point at the same business vehicle license string, so only the title and
 * the error text differ from it.
 */
private val carLicenseFormat = DocumentsVerifyUiFormat(
    imageRes = R.drawable.icon_papers,
    titleRes = R.string.license_type_car_license,
    noneStrRes = R.string.business_vehicle_license,
    passedRes = R.string.business_vehicle_license,
    errorRes = R.string.not_meet_specifications,
    verifyingRes = R.string.business_vehicle_license
)

/**
 * Format for the third-party liability insurance entry, returned by getThirdPartyLiabilityFormat.
 * Every state except the error state uses the document string.
 */
private val thirdPartyLiabilityFormat = DocumentsVerifyUiFormat(
    imageRes = R.drawable.icon_papers,
    titleRes = R.string.third_party_liability_insurance,
    noneStrRes = R.string.third_party_liability_insurance_doc,
    passedRes = R.string.third_party_liability_insurance_doc,
    errorRes = R.string.not_meet_specifications,
    verifyingRes = R.string.third_party_liability_insurance_doc
)

/**
 * Format for the vehicle photos, returned by getVehicleConditionFormat. It is the only one here
 * that uses icon_photo instead of icon_papers and its own error string,
 * not_meet_specifications_need_check.
 */
private val vehicleConditionFormat = DocumentsVerifyUiFormat(
    imageRes = R.drawable.icon_photo,
    titleRes = R.string.vehicle_condition_photo,
    noneStrRes = R.string.vehicle_condition_photo_des,
    passedRes = R.string.vehicle_condition_photo_des,
    errorRes = R.string.not_meet_specifications_need_check,
    verifyingRes = R.string.vehicle_condition_photo_des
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
    // The system back key goes to the same backCallback as the top bar's left button, so both
    // exits of an upload page run the same check.
    BackHandler { backCallback() }

    // The status and navigation bar paddings keep the bar and the button clear of the system bars.
    ConstraintLayout(
        modifier = modifier
            .fillMaxSize()
            .background(white)
            .statusBarsPadding()
            .navigationBarsPadding()
    ) {
        // One reference each for the top bar, the content column and the bottom button; the column
        // is constrained between the other two.
        val (refTopBar, refColumn, refButton) = createRefs()

        // The top bar is a fixed 62dp tall and pinned to the top.
        SimpleTopAppBarCustomer(
            modifier = Modifier
                .fillMaxWidth()
                .height(62.dp)
                .constrainAs(refTopBar) {
                    top.linkTo(parent.top)
                },
            title = stringResource(titleRes),
            onLeftButtonClick = { backCallback() }
        )

        // The button is pinned to the bottom, and its enabled flag comes straight from the
        // caller's derived isButtonEnable. The upload action is therefore offered only when that
        // page's check passes.
        BottomSingleButton(
            modifier = Modifier.constrainAs(refButton) {
                bottom.linkTo(parent.bottom)
            },
            textRes = R.string.confirm_upload,
            onClick = uploadCallback,
            enabled = isButtonEnable
        )

        // Content area between the top bar and the bottom button.
        Column(
            modifier = Modifier
                .constrainAs(refColumn) {
                    // The column starts under the bar and ends at the button's top edge.
                    top.linkTo(refTopBar.bottom)
                    bottom.linkTo(refButton.top)
                    // With fillToConstraints the column's height is exactly the gap between bar
                    // and button. verticalScroll then has a bounded height, so tall content
                    // scrolls inside the gap instead of being drawn under the button.
                    height = Dimension.fillToConstraints
                }
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The caller's content runs in ColumnScope, so pages can place Text, tiles and Spacers
            // directly, top-aligned and start-aligned.
            content()
        }
    }
}

/**
 * The document list page. A grey top bar carries a close action that goes through
 * BackToLoginAction, and the body is a LazyColumn whose items are built by
 * TaxiDataUploadListContent from the view model, context and page state.
 */
@Composable
fun TaxiDataUploadScreen(pageState: CommonApplyPageState, viewModel: TaxiApplyViewModel, modifier: Modifier = Modifier) {

    // Every screen in this flow calls TransparentStatusBar with the page state's system UI
    // controller before laying out.
    TransparentStatusBar(systemUiController = pageState.systemUiController)

    // The context is read here in composition, because the list content builder receives it as a
    // plain parameter.
    val context = LocalContext.current

    // Back presses are ignored on this screen.
    BackHandler {

    }

    // Same system-bar padding as the upload pages, but on grayEDEEEF so the bar, which uses the
    // same colour with zero elevation, blends into the page.
    ConstraintLayout(
        modifier = modifier
            .fillMaxSize()
            .background(grayEDEEEF)
            .statusBarsPadding()
            .navigationBarsPadding()

    ) {

        // divClose anchors the top bar and divTitle the list below it.
        val (divClose, divTitle) = createRefs()

        // The top bar is 62dp tall and pinned to the parent's top start corner.
        TopAppBarCustomer(
            title = ComposableSingletonsTaxiApplyComposeUIKt.`lambda-5`,
            modifier = Modifier
                .fillMaxWidth()
                .height(62.dp)
                .constrainAs(divClose) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                },
            actions = {
                // Closing leaves the application for the login page.
                IconButton(
                    onClick = BackToLoginAction(viewModel),
                    content = ComposableSingletonsTaxiApplyComposeUIKt.`lambda-6`
                )
            },
            backgroundColor = grayEDEEEF,
            elevation = 0.dp
        )

        // The list hangs under the top bar and spans the bar's width.
        LazyColumn(
            modifier = Modifier.constrainAs(divTitle) {
                // The list's top follows the bar's bottom edge and its sides follow the bar's
                // sides.
                top.linkTo(anchor = divClose.bottom)
                start.linkTo(divClose.start)
                end.linkTo(divClose.end)
                // Both dimensions use fillToConstraints, so the list fills the space from the bar
                // down to the parent's bottom. It scrolls lazily within that height.
                width = Dimension.fillToConstraints
                height = Dimension.fillToConstraints
                bottom.linkTo(parent.bottom)
            },
            content = TaxiDataUploadListContent(viewModel, context, pageState)
        )

        Spacer(Modifier.height(20.dp))
    }
}

/**
 * Draws one photo tile. isUseBitmap, set by the caller when a local bitmap or a bitmap URL exists,
 * picks the image branch. In that branch a local bitmap wins over the URL, and the URL image gets
 * overlays for the PASSED and ERROR states. Without an image, ERROR shows a red tile that opens
 * the error reason, and any other state shows a dashed upload placeholder. isVehicle only swaps in
 * the smaller approved icon and the taller two-row error label.
 */
@Composable
fun TaxiBaseDownLoadUi(
    context: Context,
    isVehicle: Boolean,
    review: ReviewData,
    @StringRes titleRes: Int,
    isUseBitmap: Boolean,
    modifier: Modifier = Modifier,
    errorBack: (context: Context, errorMsg: String, callBack: () -> Unit) -> Unit,
    callBack: () -> Unit
    ) {

    // Image branch: a tap is routed through review.clickAction with both callbacks, unlike the
    // no-image branch.
    if (isUseBitmap) {
        Box(
            modifier = modifier.clickable {
                review.clickAction(callBack) {
                    errorBack(context, review.errorMsg, callBack)
                }
            },
            contentAlignment = Alignment.TopStart
        ) {
            // The local bitmap is checked first. When both bitmap and bitmapUrl are set, only the
            // local bitmap is drawn and the URL is never loaded.
            review.bitmap?.let {
                // The local preview fills the tile and is clipped to the same 12dp rounded corners
                // as the tile border.
                Image(
                    bitmap = it.asImageBitmap(),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(RoundedCornerShape(12.dp))
                )
                // A 40dp translucent circle with a camera icon sits 4dp in from the bottom end
                // corner, marking the preview as retakable.
                Box(
                    modifier = Modifier
                        .padding(end = 4.dp,bottom = 4.dp)
                        .size(40.dp)
                        .background(color = black66000000, shape = CircleShape)
                        .align(Alignment.BottomEnd)) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_camera),
                        contentDescription = null,
                        modifier = Modifier.align(Alignment.Center)
                    )
                }
            } ?: run {
                // No local bitmap: load the uploaded image from its URL
                val modifier = when (review.verityState) {
                    // This local modifier shadows the parameter, so the image gets only fill, clip
                    // and the optional blur, while the caller's size and click stay on the outer
                    // Box. A PASSED document is blurred by 10dp, with the blur's edges kept to the
                    // rounded shape.
                    DocumentsVerifyState.PASSED -> Modifier
                        .fillMaxSize()
                        .clip(RoundedCornerShape(12.dp))
                        .blur(10.dp, BlurredEdgeTreatment(RoundedCornerShape(12.dp)))

                    else -> Modifier
                        .fillMaxSize()
                        .clip(RoundedCornerShape(12.dp))
                }

                // Coil loads review.bitmapUrl with ContentScale.Fit, so the whole document stays
                // visible and is letterboxed inside the tile. In the ERROR state a translucent red
                // is added over it with BlendMode.Plus.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current).data(review.bitmapUrl).build(),
                    contentDescription = null,
                    modifier = modifier,
                    contentScale = ContentScale.Fit,
                    colorFilter = if (review.verityState == DocumentsVerifyState.ERROR) ColorFilter.tint(
                        red33EB3B21, BlendMode.Plus
                    ) else null
                )

                // A PASSED tile shows the approved badge centred over the blurred image; vehicle
                // tiles use the small variant because they are half-width.
                if (review.verityState == DocumentsVerifyState.PASSED) {
                    Image(
                        painter = painterResource(id = if (isVehicle) R.drawable.ic_photo_small_approved else R.drawable.ic_photo_approved),
                        contentDescription = null,
                        modifier = Modifier
                            .wrapContentSize()
                            .align(Alignment.Center)
                    )
                    // The camera badge appears on a passed document only when
                    // canUploadInPassedState is true; otherwise a passed tile offers no retake
                    // cue.
                    if (review.canUploadInPassedState) {
                        Box(
                            modifier = Modifier
                                .padding(end = 4.dp,bottom = 4.dp)
                                .size(40.dp)
                                .background(color = black66000000, shape = CircleShape)
                                .align(Alignment.BottomEnd)) {
                            Image(
                                painter = painterResource(id = R.drawable.ic_camera),
                                contentDescription = null,
                                modifier = Modifier.align(Alignment.Center)
                            )
                        }
                    }
                }
                // ERROR label: 40dp tall for vehicle tiles, to fit the two-row string
                // check_reason_upload_2row, and 24dp for the single-row string elsewhere.
                if (review.verityState == DocumentsVerifyState.ERROR) {
                    Box(
                        modifier = Modifier
                            .height(if (isVehicle) 40.dp else 24.dp)
                            .background(
                                redEB3B21,
                                RoundedCornerShape(12.dp)
                            )
                            .padding(horizontal = 8.dp)
                            .align(Alignment.Center)
                    ) {
                        // The label text is white on the red pill, 14dp converted to sp through
                        // dpToSp, so it does not grow with the user's font scale the way a plain
                        // sp size would.
                        Text(
                            text = stringResource(
                                id = if (isVehicle) R.string.check_reason_upload_2row else R.string.check_reason_upload
                            ),
                            modifier = Modifier.align(Alignment.Center),
                            color = white,
                            fontSize = 14.dp.dpToSp(),
                            fontWeight = FontWeight.Normal
                        )
                    }
                }
            }
        }
    } else {
        // No image but ERROR: the whole tile turns red and a tap goes straight to errorBack with
        // review.errorMsg, skipping clickAction.
        if (review.verityState == DocumentsVerifyState.ERROR) {
            // The caller's modifier carries the tile's size and aspect ratio, and the red
            // background takes the same 12dp rounded shape.
            Box(
                modifier = modifier
                    .background(
                        redEB3B21, RoundedCornerShape(12.dp)
                    )
                    .clickable {
                        errorBack(context, review.errorMsg, callBack)
                    },
                contentAlignment = Alignment.TopStart
            ) {
                // The same centred pill as the error overlay in the image branch, here drawn on a
                // tile that is already red.
                Box(
                    modifier = Modifier
                        .height(if (isVehicle) 40.dp else 24.dp)
                        .background(
                            redEB3B21,
                            RoundedCornerShape(12.dp)
                        )
                        .padding(horizontal = 8.dp)
                        .align(Alignment.Center)
                ) {
                    Text(
                        text = stringResource(
                            id = if (isVehicle) R.string.check_reason_upload_2row else R.string.check_reason_upload
                        ),
                        modifier = Modifier.align(Alignment.Center),
                        color = white,
                        fontSize = 14.dp.dpToSp(),
                        fontWeight = FontWeight.Normal
                    )
                }
            }
        } else {

            // The click lambda is remembered against review and callBack, so clickable receives
            // the same instance across recompositions until either changes. Here clickAction is
            // called with the callBack alone.
            val onClick = remember(review,callBack) {
                {
                    review.clickAction(callBack)
                }
            }
            // The empty tile gets a dashed grey border in place of an image, and the whole area is
            // the tap target.
            Box(
                modifier = modifier.dashedBorder(1.dp, 12.dp, gray9E9E9E).clickable (onClick = onClick), contentAlignment = Alignment.TopStart
            ) {
                // The placeholder stacks the upload icon, an underlined blue call to action and
                // titleRes, which names the side or document being asked for.
                Column(
                    modifier = Modifier.align(Alignment.Center),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_photo_upload),
                        contentDescription = null
                    )
                    Text(
                        text = stringResource(id = R.string.click_here_start_uploading),
                        modifier = Modifier.padding(top = 4.dp),
                        color = blue2369F6,
                        fontSize = 16.dp.dpToSp(),
                        fontWeight = FontWeight.Medium,
                        textDecoration = TextDecoration.Underline
                    )
                    // titleRes is the only per-tile text, so it is what tells the user which
                    // document this empty tile expects.
                    Text(
                        text = stringResource(id = titleRes),
                        modifier = Modifier.padding(top = 7.dp),
                        color = black,
                        fontSize = 14.dp.dpToSp(),
                        fontWeight = FontWeight.Normal
                    )
                }
            }
        }
    }
}

// Single-taxi vehicle download block: lays out the download view inside a row,
// weighted and sized by the given aspect ratio, and tells it whether a bitmap
// or bitmap URL is available.
@Composable
fun RowScope.SingleTaxiVehicleDownload(
    @StringRes titleRes:Int,
    aspectRatio: Float,
    review: ReviewData,
    modifier: Modifier = Modifier,
    errorBack: (Context, String, () -> Unit) -> Unit,
    callBack: () -> Unit,
){
    // The context is captured here so TaxiBaseDownLoadUi can hand it to errorBack when the error
    // tile is tapped.
    val context = LocalContext.current
    // Keyed on both fields, so the flag is rebuilt whenever either reference changes. It is true
    // as soon as either a local bitmap or a URL exists.
    val isUseBitmap = remember(review.bitmap, review.bitmapUrl){
        derivedStateOf { return@derivedStateOf (review.bitmap!=null || review.bitmapUrl!=null) }
    }
    // weight(1f) splits the row's free width evenly with the other weighted child, and aspectRatio
    // derives the height. On a 360dp row minus 16+12+16dp of spacers, each tile is 158dp wide and
    // 158/1.24409, about 127dp, tall.
    TaxiBaseDownLoadUi(
        context,
        true,
        review,
        titleRes,
        isUseBitmap.value,
        modifier.weight(1f).aspectRatio(aspectRatio),
        errorBack,
        callBack
    )
}

// Confirm-photo screen: shows the title and description for the current help page and the crop preview.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TaxiConfirmPhotoScreen(
    pageState: CommonApplyPageState,
    viewModel: BaseTaxiModel,
    backCallback: (context: Context) -> Unit,
) {
    // A single bottom sheet state is created here and handed to PhotoBottomCommonUi below, which
    // offers take-photo and select-photo when the user retakes.
    TransparentStatusBar(pageState.systemUiController)
    val context = LocalContext.current
    val state = rememberModalBottomSheetState()

    // Keyed on helpPager so the title is picked again whenever the help page changes. Every taxi
    // help page is listed; the else only covers pages of the chauffeur flow.
    val confirmTitle = remember(viewModel.photoDataRef.helpPager) {
        // derivedStateOf wraps the when, so the chosen resource is read as state by
        // ConfirmPhotoCommonScreen.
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
                else -> R.string.check_self_photo
            }
        }
    }
    // Descriptions are grouped: the headshot has its own, ID cards, driving licenses and the
    // passbook share check_precautions_des, both practice registration sides share one note, and
    // the left and right vehicle sides share one note.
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
                else -> R.string.check_precautions_des
            }
        }
    }

    // The size and shape getters are lambdas that read helpPager when they are invoked. The
    // headshot preview is a fixed 200dp circle with no badge padding, and every other page uses
    // the crop width and height stored in photoDataRef with 12dp rounded corners and 4dp padding.
    ConfirmPhotoCommonScreen(
        titleStrRes = confirmTitle.value,
        desStrRes = confirmDes.value,
        cropBitmap = viewModel.photoDataRef.cropBitmap,
        getClipShape = {
            if (viewModel.photoDataRef.helpPager == ApplyHelpEnum.PersonalHeadshot) CircleShape
            else RoundedCornerShape(12.dp)
        },
        getPhotoWidth = {
            if (viewModel.photoDataRef.helpPager == ApplyHelpEnum.PersonalHeadshot) 200.dp
            else viewModel.photoDataRef.cropWidthDp
        },
        getPhotoHeight = {
            if (viewModel.photoDataRef.helpPager == ApplyHelpEnum.PersonalHeadshot) 200.dp
            else viewModel.photoDataRef.cropHeightDp
        },
        getBottomEndPadding = {
            if (viewModel.photoDataRef.helpPager == ApplyHelpEnum.PersonalHeadshot) 0.dp
            else 4.dp
        },
        backCallback = { backCallback(context) },
        confirmCallback = { viewModel.confirmPhotoHandle() },
        reTakePicCallback = { viewModel.checkPermission() }
    )

    // Confirming hands the crop to viewModel.confirmPhotoHandle, while retake calls
    // checkPermission. The sheet drawn here then routes to takePhoto or selectPhoto through method
    // references.
    PhotoBottomCommonUi(
        state,
        viewModel.photoDataRef,
        viewModel::takePhoto,
        viewModel::selectPhoto
    )
}

@SuppressLint("StateFlowValueCalledInComposition")
@Composable
fun TaxiDownLoadIcon(
    review : ReviewData,
    @StringRes titleRes : Int,
    aspectRatio : Float ,
    widthAspect : Float = 1f,
    modifier : Modifier = Modifier,
    errorBack : (context : Context,content : String,logout : () -> Unit) -> Unit,
    callBack : () -> Unit
){
    // The same has-image flag as in SingleTaxiVehicleDownload, read through a delegate instead of
    // .value.
    val context = LocalContext.current
    val isUseBitmap by remember(review.bitmap,review.bitmapUrl){ derivedStateOf {
        review.bitmap != null || review.bitmapUrl != null
    } }
    // isVehicle is false, so this tile uses the full-size approved icon and the single-row error
    // label.
    TaxiBaseDownLoadUi(
        context = context,
        isVehicle = false,
        review = review,
        titleRes = titleRes,
        isUseBitmap = isUseBitmap,
        modifier = modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp)
            .fillMaxWidth(widthAspect)
            .aspectRatio(aspectRatio),
        errorBack = errorBack,
        callBack = callBack,

        )
}


@SuppressLint("StateFlowValueCalledInComposition")
@Composable
fun TaxiIDCardPageScreen(
    pageState : CommonApplyPageState,
    viewModel : TaxiApplyViewModel,
    subPageState : DoubleSidePageState,
    modifier : Modifier = Modifier
){
    // The ID card page: a front and a back tile, each with its own error handler and help action.
    TransparentStatusBar(systemUiController = pageState.systemUiController)
    val context = LocalContext.current
    // Keyed on both side bitmaps so the button state is recomputed after either photo changes;
    // subPageState.btnEnable() makes the decision.
    val isButtonEnable by remember(subPageState.frontReview.bitmap,subPageState.backReview.bitmap){
        derivedStateOf {
            subPageState.btnEnable()
        } }

    // Back and upload both go through the view model tagged TaxiUploadPage.IdCard, so the page
    // supplies no back callback of its own.
    CommonTaxiDataUploadScreen(
        isButtonEnable = isButtonEnable,
        R.string.personal_id,
        modifier = modifier,
        backCallback   = { viewModel.checkUploadPageBackActon(TaxiUploadPage.IdCard) },
        uploadCallback = { viewModel.uploadLicenseFromUploadPage(TaxiUploadPage.IdCard) }
    ) {

        // The 20dp heading is converted to sp with dpToSp, like every heading in this flow.
        Text(
            text = stringResource(R.string.id_card_front_back),
            modifier = Modifier.padding(top = 12.dp, start = 16.dp),
            color = black,
            fontSize = 20.dp.dpToSp(),
            fontWeight = FontWeight.Medium
        )

        // 1.46428 is the aspect ratio every card-shaped document in this flow uses. The front tile
        // opens the front help page through TaxiIDCardFrontHelpAction.
        TaxiDownLoadIcon(
            review = subPageState.frontReview,
            titleRes = R.string.id_card_front,
            aspectRatio = 1.46428F,
            errorBack = TaxiIDCardUploadErrorHandler(viewModel),
            callBack = TaxiIDCardFrontHelpAction(viewModel, pageState)
        )

        // The back tile differs from the front only in its review, label, error handler and help
        // action.
        TaxiDownLoadIcon(
            review = subPageState.backReview,
            titleRes = R.string.id_card_back,
            aspectRatio = 1.46428F,
            errorBack = TaxiIDCardUploadErrorHandler2(viewModel),
            callBack = TaxiIDCardBackHelpAction(viewModel, pageState)
        )
        // The 32dp spacer keeps the last tile clear of the bottom button when scrolled to the end.
        Spacer(modifier = Modifier.height(32.dp))
    }
}

@Composable
fun TaxiSMSAuthenticationScreen(pageState: CommonApplyPageState, viewModel: TaxiApplyViewModel, smsSendData: SmsSendData){

    // The SMS code page. The code field, its error text and the resend counters live in
    // smsSendData, while the phone number is read from the view model.
    TransparentStatusBar(pageState.systemUiController)

    // The focus manager is used to drop keyboard focus before either button's action runs.
    val manager = LocalFocusManager.current
    val context = LocalContext.current

    // Verify is enabled by any non-empty code; the 6-character cap is applied in the value-change
    // callback below.
    val btnEnable by remember(
        key1 = smsSendData.smsCodeText,
    ) {
        derivedStateOf {
            smsSendData.smsCodeText.isNotEmpty()
        }
    }

    // Resend needs both the countdown to have reached zero and sends left. A timer of 30 with 2
    // sends left gives false, a timer of 0 with 2 left gives true, and a timer of 0 with 0 left
    // gives false.
    val secondBtnEnable by remember(
        key1 = smsSendData.remainingSendTime,
        key2 = smsSendData.sendSmsTimer
    ) {
        derivedStateOf {
            smsSendData.sendSmsTimer <= 0 && smsSendData.remainingSendTime>0
        }
    }

    // During the countdown the label shows the seconds, for example resend_sms_code_for_sec with
    // "30". Once it reaches zero the label shows the remaining send count, for example
    // resend_sms_code_for_num with "2".
    val buttonTextResCheck by remember(
        key1 = smsSendData.remainingSendTime,
        key2 = smsSendData.sendSmsTimer
    ) {
        derivedStateOf {
            if (smsSendData.sendSmsTimer > 0){
                ButtonTextResCheck(
                    resID = R.string.resend_sms_code_for_sec,
                    parameter = arrayListOf(smsSendData.sendSmsTimer.toString())
                )
            }else{
                ButtonTextResCheck(
                    resID = R.string.resend_sms_code_for_num,
                    parameter = arrayListOf(smsSendData.remainingSendTime.toString())
                )
            }
        }
    }

    // Back does not leave the page; it shows the view model's return reminder, the same as the top
    // bar's navigation icon.
    BackHandler {
        viewModel.showSMSPageReturnReminder(context)
    }

    // Focusing the field clears the error text. Input longer than 6 characters is dropped whole,
    // so pasting 7 digits leaves the previous text in place instead of truncating it.
    SMSAuthenticationCommonScreen(
        phoneText = viewModel.phoneText,
        smsCodeText = smsSendData.smsCodeText,
        smsCodeErrorText = smsSendData.smsCodeErrorText,
        btnEnable = btnEnable,
        secondBtnEnable = secondBtnEnable,
        buttonTextResCheck = buttonTextResCheck,
        navigationOnClickCallback = { viewModel.showSMSPageReturnReminder(context) },
        textOnFocusChangedCallback = {
            if (it.isFocused){ smsSendData.smsCodeErrorText = "" }
        },
        textOnValueChangeCallback = {
            if (it.length <= 6) smsSendData.smsCodeText = it
        },
        firstButtonClick = {
            manager.clearFocus()
            viewModel.smsCodeVerity()
        },
        secondButtonClick = {
            manager.clearFocus()
            viewModel.showReSendSMSCheck(context)
        }
    )
}

@Composable
fun TaxiVerificationScreen(pageState: CommonApplyPageState, viewModel: TaxiApplyViewModel){

    // The phone number page is the start destination, so back and the navigation icon both finish
    // the activity instead of popping.
    TransparentStatusBar(pageState.systemUiController)
    BackHandler { viewModel.finishActivity()}

    // The focus manager is cleared in the button callback so the keyboard closes before
    // checkStateAction runs.
    val manager = LocalFocusManager.current

    // Any non-empty phone text enables the button; a change is accepted only when the new text is
    // at most 10 characters, otherwise the old text stays.
    val btnEnable by remember(key1 = viewModel.phoneText) {
        derivedStateOf { viewModel.phoneText.isNotEmpty() }
    }

    // Focusing the field clears phoneErrorText, so an earlier error disappears as soon as the user
    // edits again.
    PhoneVerificationCommonScreen(
        phoneText = viewModel.phoneText,
        phoneErrorText = viewModel.phoneErrorText,
        btnEnable = btnEnable,
        navigationOnClickCallback = { viewModel.finishActivity() },
        textOnFocusChangedCallback = {
            if (it.isFocused) { viewModel.phoneErrorText = "" }
        },
        textOnValueChangeCallback = {
            if (it.length <= 10) viewModel.phoneText = it
        },
        buttonClickCallback = {
            manager.clearFocus()
            viewModel.checkStateAction()
        }
    )
}

@Composable
fun TaxiVehicleDownloadRow(
    firstReview: ReviewData,
    secondReview: ReviewData? = null,
    firstTitleRes: Int,
    secondTitleRes : Int? = null,
    aspectRatio : Float,
    topPadding : Dp = 8.dp,
    modifier: Modifier = Modifier,
    errorBack : (Context, String, () -> Unit) -> Unit,
    firstCallBack : () -> Unit,
    secondCallBack : (() -> Unit)? = null
) {
    // The row lays out 16dp, tile, 12dp, tile or empty box, 16dp, and both middle items carry
    // weight 1. With topPadding 8 or 12dp it separates the stacked rows.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = topPadding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The fixed start spacer matches the 16dp side padding that TaxiDownLoadIcon uses on the
        // single-document pages.
        Spacer(modifier = Modifier.width(16.dp))

        // The first tile always uses firstReview, firstTitleRes and firstCallBack; errorBack is
        // shared by both tiles of the row.
        SingleTaxiVehicleDownload(
            titleRes = firstTitleRes,
            aspectRatio = aspectRatio,
            errorBack = errorBack,
            review = firstReview,
            callBack = firstCallBack,
        )

        // A 12dp gap sits between the two half-width tiles.
        Spacer(modifier = Modifier.width(12.dp))

        if (secondReview == null){
            // Keeps the first item at half width when there is no second review
            Box(
                modifier = Modifier
                    .weight(1f)
                    .aspectRatio(aspectRatio)
            )
        }else{
            // A missing second title falls back to the first title, and a missing second callback
            // becomes a no-op, so a second review given without its callback shows a tile that
            // does nothing when tapped.
            SingleTaxiVehicleDownload(
                titleRes = secondTitleRes ?: firstTitleRes,
                aspectRatio = aspectRatio,
                errorBack = errorBack,
                review = secondReview,
                callBack = secondCallBack ?: {}
            )
        }

        // The closing 16dp spacer mirrors the start spacer so both tiles stay centred.
        Spacer(modifier = Modifier
            .width(16.dp)
        )
    }
}

/**
 * The root of the flow. The NavHost built by TaxiApplyNavGraph sits inside a bottom sheet dialog
 * layout driven by viewModel.dialogMsg, and a progress dialog is overlaid while showProgressFlow
 * is true.
 */
@Composable
fun TaxiApplyPage(viewModel: TaxiApplyViewModel) {
    // rememberCommonPageState supplies the nav controller, coroutine scope and system UI
    // controller that every screen below receives as pageState.
    val commonState = rememberCommonPageState()

    // The dialog state is collected with the lifecycle, so collection pauses while the page is not
    // at least started.
    val bottomSheetDialogState by viewModel.dialogMsg.collectAsStateWithLifecycle()

    // The view model gets the controller after composition and again if the controller instance
    // changes, so navigation started from the view model works only after this effect has run.
    LaunchedEffect(commonState.navController){
        viewModel.navHostController = commonState.navController
    }

    // Clearing the reference when the page leaves composition keeps the view model from navigating
    // with a controller whose NavHost is gone. The effect is keyed on the same controller as the
    // launch effect.
    DisposableEffect(commonState.navController){
        onDispose {
            viewModel.navHostController = null
        }
    }

    // Composed only while the sheet is shown, so it is the last handler added and back closes the
    // sheet first, tagged FROM_BACK, before the screen's own; otherwise back is handled as usual.
    if (bottomSheetDialogState.isShowDialog) BackHandler {
        // Dismissing with FROM_BACK lets the dialog state tell a back-key dismissal apart from
        // other ways of closing.
        bottomSheetDialogState.dismissDialog(BottomSheetDialogState.DismissType.FROM_BACK)
    }

    // The NavHost is the sheet layout's content, so a dialog from dialogMsg is drawn over
    // whichever screen is current. Forward navigation slides the new screen in from the right and
    // the old one out to the left, and popping reverses both.
    BottomSheetDialogLayout(
        state = bottomSheetDialogState,
        content = {
            NavHost(
                navController = commonState.navController,
                startDestination = "PhoneVerification",
                enterTransition = { slideInHorizontally(initialOffsetX = { it }) },
                exitTransition = { slideOutHorizontally(targetOffsetX = { -it }) },
                popEnterTransition = { slideInHorizontally(initialOffsetX = { -it }) },
                popExitTransition = { slideOutHorizontally(targetOffsetX = { it }) },
                builder = TaxiApplyNavGraph(commonState, viewModel)
            )
        }
    )

    // Drawn after the layout, so while data loads the progress dialog sits on top of both the
    // screens and any sheet.
    val showProgress by viewModel.showProgressFlow.collectAsStateWithLifecycle()
    if (showProgress) {
        // The message comes from the data_loading_wait resource.
        MessageProgressDialog(msg = stringResource(R.string.data_loading_wait))
    }
}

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
    // The practice registration page takes its back behaviour from the caller, unlike the ID card
    // and passbook pages, which route back through the view model.
    val systemUiController = pageState.systemUiController
    TransparentStatusBar(systemUiController)
    // Both bitmaps are read into locals only to serve as remember keys for the button state.
    val imageFront = subPageState.frontReview.bitmap
    val imageBack = subPageState.backReview.bitmap
    // Recomputed when either side's bitmap reference changes; subPageState.btnEnable() decides
    // whether both sides are ready.
    val isButtonEnable by remember(imageFront,imageBack) {
        derivedStateOf {
            subPageState.btnEnable()
        }
    }
    // Upload is tagged TaxiUploadPage.PracticeRegistration so the view model knows which document
    // pair to send.
    CommonTaxiDataUploadScreen(
        isButtonEnable = isButtonEnable,
        titleRes = R.string.practice_registration_certificate,
        modifier = modifier,
        backCallback = { backCallback() },
        uploadCallback = {
            viewModel.uploadLicenseFromUploadPage(TaxiUploadPage.PracticeRegistration)
        }
    ) {
        // The heading names both sides; each tile below repeats its own side in the placeholder.
        Text(
            text = stringResource(id = R.string.practice_registration_certificate_front_back),
            modifier = Modifier.padding(start = 16.dp, top=12.dp),
            color = black,
            fontSize = 20.dp.dpToSp(),
            fontWeight = FontWeight.Medium
        )
        // The front side opens the front help page, so the photo taken there lands in frontReview.
        TaxiDownLoadIcon(
            subPageState.frontReview,
            R.string.practice_registration_certificate_front,
            aspectRatio = 1f,
            errorBack = PracticeRegistrationUploadErrorRef(viewModel),
            callBack = PracticeRegistrationFrontHelpClick(viewModel, pageState)
        )
        // The back side opens the back help page, matching backReview passed as the state.
        TaxiDownLoadIcon(
            subPageState.backReview,
            R.string.practice_registration_certificate_back,
            aspectRatio = 1f,
            errorBack = PracticeRegistrationUploadErrorRef2(viewModel),
            callBack = PracticeRegistrationBackHelpClick(viewModel, pageState)
        )
        // 32dp bottom spacer, the same as on the other upload pages.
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
    // The car license page asks for one side only, so it uses OneSidePageState with a single
    // review.
    val systemUiController = pageState.systemUiController
    TransparentStatusBar(systemUiController)
    // The single bitmap is the only remember key for the button state.
    val imageFile = subPageState.review.bitmap
    val isButtonEnable by remember(imageFile) {
        derivedStateOf {
            subPageState.btnEnable()
        }
    }
    // Upload is tagged TaxiUploadPage.CarLicense; back is left to the caller's callback.
    CommonTaxiDataUploadScreen(
        isButtonEnable = isButtonEnable,
        titleRes = R.string.license_type_car_license,
        modifier = modifier,
        backCallback = { backCallback() },
        uploadCallback = {
            viewModel.uploadLicenseFromUploadPage(TaxiUploadPage.CarLicense)
        }
    ) {
        // The heading and the tile label both use car_license_back, since the page asks only for
        // that side.
        Text(
            text = stringResource(id = R.string.car_license_back),
            modifier = Modifier.padding(start = 16.dp, top=12.dp),
            color = black,
            fontSize = 20.dp.dpToSp(),
            fontWeight = FontWeight.Medium
        )
        // The single side is the car license's back, matching the back-side label.
        TaxiDownLoadIcon(
            subPageState.review,
            R.string.car_license_back,
            aspectRatio = 1.46428f,
            errorBack = ShowErrorToUploadCallback(viewModel),
            callBack = CarLicenseSamplePageAction(viewModel, pageState)
        )
        // The spacer keeps the card clear of the bottom button.
        Spacer(Modifier.height(32.dp))
    }
}
//3

@Composable
fun TaxiPassbookAccountScreen(
    pageState: CommonApplyPageState,
    viewModel: TaxiApplyViewModel,
    subPageState : OneSidePageState,
    modifier: Modifier = Modifier,
) {
    // The passbook page keys its button on the single review's bitmap and routes back through
    // checkUploadPageBackActon with BankAccount, the same tag used for upload.
    TransparentStatusBar(systemUiController = pageState.systemUiController)
    //狀態列
    val buttonEnable by  remember(subPageState.review.bitmap) {
        derivedStateOf{
            subPageState.btnEnable()
        }
    }

    // The title is china_trust_passbook_account while the tile below is square, aspectRatio 1,
    // unlike the 1.46428 used for cards.
    CommonTaxiDataUploadScreen(
        isButtonEnable =  buttonEnable,
        titleRes = R.string.china_trust_passbook_account,
        modifier = modifier,
        backCallback = { viewModel.checkUploadPageBackActon(TaxiUploadPage.BankAccount) },
        uploadCallback = { viewModel.uploadLicenseFromUploadPage(TaxiUploadPage.BankAccount) }
    ) {
        Text(
            modifier = Modifier.padding(start = 16.dp, top = 12.dp),
            text = stringResource(id = R.string.passbook_account_documents),
            color = black,
            fontSize = 20.dp.dpToSp(),
            fontWeight = FontWeight.Medium
        )
        // PassbookAccountHelpClick opens the passbook help page, which stores the taken photo into
        // this review.
        TaxiDownLoadIcon(
            review = subPageState.review,
            titleRes = R.string.passbook_photo,
            aspectRatio = 1f,
            errorBack = TaxiPassbookUploadErrorHandler(viewModel),
            callBack = PassbookAccountHelpClick(viewModel, pageState)
        )
        Spacer(modifier = Modifier.height(32.dp))

    }

}

@Composable
fun ThirdPartyLiabilityScreen(
    pageState: CommonApplyPageState,
    viewModel: BaseTaxiModel,
    subPageState : OneSidePageState,
    modifier: Modifier = Modifier,
    backCallback: () -> Unit,
) {
    // The third-party liability page follows the car license pattern: one review, the caller's
    // back callback, and the ThirdPartyLiability upload tag.
    val systemUiController = pageState.systemUiController
    TransparentStatusBar(systemUiController = systemUiController)

    val buttonEnable by  remember(subPageState.review.bitmap) {
        derivedStateOf{
            subPageState.btnEnable()
        }
    }

    // backCallback is passed directly here instead of wrapped in a lambda as the other pages do;
    // the result is the same.
    CommonTaxiDataUploadScreen(
        isButtonEnable =  buttonEnable,
        titleRes = R.string.third_party_liability_insurance,
        modifier = modifier,
        backCallback = backCallback,
        uploadCallback = { viewModel.uploadLicenseFromUploadPage(TaxiUploadPage.ThirdPartyLiability) }
    ) {

        // The heading and the tile both use the front string, as only the front page of the policy
        // is asked for.
        Text(
            modifier = Modifier.padding(start = 16.dp, top = 12.dp),
            text = stringResource(id = R.string.third_party_liability_insurance_front),
            color = black,
            fontSize = 20.dp.dpToSp(),
            fontWeight = FontWeight.Medium
        )


        // Square tile; errors go to ThirdPartyLiabilityUploadErrorRef and taps to the liability
        // help page.
        TaxiDownLoadIcon(
            review = subPageState.review,
            titleRes = R.string.third_party_liability_insurance_front,
            aspectRatio = 1f,
            errorBack = ThirdPartyLiabilityUploadErrorRef(viewModel),
            callBack = ThirdPartyLiabilityHelpClick(viewModel, pageState)
        )

        Spacer(modifier = Modifier.height(32.dp))

    }
}

@Composable
fun VehicleConditionScreen(
    pageState: CommonApplyPageState, viewModel: BaseTaxiModel, subPageState: VehicleConditionPageState,
    modifier: Modifier = Modifier, backCallback: () -> Unit
) {
    TransparentStatusBar(pageState.systemUiController)

    // Five bitmaps are read so that a new photo on any angle rebuilds the button state; the seat
    // review is the interior photo.
    val frontURI = subPageState.frontReview.bitmap
    val rearURI = subPageState.rearReview.bitmap
    val rightURI = subPageState.rightReview.bitmap
    val leftURI = subPageState.leftReview.bitmap
    val sideURI = subPageState.seatReview.bitmap
    // Re-derive the button state whenever any of the photos changes
    val buttonEnable by remember(frontURI, rearURI, rightURI, leftURI, sideURI){ derivedStateOf { subPageState.btnEnable() } }

    val enable = buttonEnable
    // Positional arguments in order: enabled flag, title, modifier, back callback and upload
    // callback, with the page body as the trailing lambda.
    CommonTaxiDataUploadScreen(
        enable,
        R.string.vehicle_condition_photo,
        modifier,
        { backCallback() },
        {
            // All five vehicle photos are uploaded together under TaxiUploadPage.Vehicle.
            viewModel.uploadLicenseFromUploadPage(TaxiUploadPage.Vehicle)
        }
    ) {
        // The trailing comma after fontWeight is allowed in Kotlin and changes nothing.
        Text(
            text = stringResource(id = R.string.vehicle_various_angles_photo),
            modifier = Modifier.padding(start = 16.dp, top = 12.dp),
            color = black,
            fontSize = 20.dp.dpToSp(),
            fontWeight = FontWeight.Medium,
        )
        // Row one pairs front and left. The fifth positional argument 1.24409 is the aspect ratio,
        // and topPadding keeps its 8dp default.
        TaxiVehicleDownloadRow(
            subPageState.frontReview, subPageState.leftReview,
            R.string.vehicle_front, R.string.vehicle_left,
            1.24409f,
            errorBack = VehicleConditionUploadErrorRef(viewModel),
            firstCallBack = VehicleFrontHelpClick(viewModel, pageState),
            secondCallBack = VehicleLeftHelpClick(viewModel, pageState),
        )
        // Row two pairs rear and right; the 12.dp positional argument is topPadding, and it has
        // its own error handler.
        TaxiVehicleDownloadRow(
            subPageState.rearReview, subPageState.rightReview,
            R.string.vehicle_rear, R.string.vehicle_right,
            1.24409f, 12.dp,
            errorBack = VehicleConditionUploadErrorRef2(viewModel),
            firstCallBack = VehicleRearPhotoAction(viewModel, pageState),
            secondCallBack = VehicleRightPhotoAction(viewModel, pageState),
        )
        // The interior photo is alone, so the second review is null and the row fills the right
        // half with an empty box of the same size.
        TaxiVehicleDownloadRow(
            subPageState.seatReview, null,
            R.string.vehicle_interior, null,
            1.24409f, 12.dp,
            errorBack = ShowErrorToUploadCallback(viewModel),
            firstCallBack = VehicleInteriorPhotoAction(viewModel, pageState),
        )
        // The final spacer keeps the last row clear of the button.
        Spacer(Modifier.height(32.dp))
    }
}

@Composable
fun TaxiPhotoEditScreen(pageState: CommonApplyPageState, viewModel: BaseTaxiModel) {
    // The crop screen passes false as TransparentStatusBar's second argument, unlike every other
    // screen here.
    TransparentStatusBar(pageState.systemUiController, false)
    // CommonPhotoEdit crops photoDataRef.bitmap according to cropImageType. The result's bitmap,
    // dp size and startPx are handed to setCropBitmapResult, where the confirm screen later reads
    // cropBitmap and the crop dp size.
    CommonPhotoEdit(
        cropImageType = viewModel.photoDataRef.cropImageType,
        photoBitmap = viewModel.photoDataRef.bitmap,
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
    // The vehicle crop works like the document crop but uses vehicleCropType and reports no start
    // offset to setCropBitmapVehicleResult.
    CommonVehiclePhotoEdit(
        vehicleCropType = viewModel.photoDataRef.vehicleCropType,
        photoBitmap = viewModel.photoDataRef.bitmap,
        coroutineScope = pageState.coroutineScope
    ) { cropBitmapResult ->
        viewModel.setCropBitmapVehicleResult(
            cropBitmapResult.bitmap,
            cropBitmapResult.widthDp,
            cropBitmapResult.heightDp
        )
    }
}

/**
 * The four getters expose the private format instances; each call returns the same object.
 */
fun getPracticeRegistrationFormat(): DocumentsVerifyUiFormat = practiceRegistrationFormat

fun getCarLicenseFormat(): DocumentsVerifyUiFormat = carLicenseFormat

fun getThirdPartyLiabilityFormat(): DocumentsVerifyUiFormat = thirdPartyLiabilityFormat

fun getVehicleConditionFormat(): DocumentsVerifyUiFormat = vehicleConditionFormat

@Composable
fun TaxiDataWriterScreen(
    pageState: CommonApplyPageState,
    viewModel: TaxiApplyViewModel,
    modifier: Modifier = Modifier
) {
    // The form page collects the driver's name, entry area and referral code, plus a billing
    // schedule answer for multi-taxi applicants.
    TransparentStatusBar(pageState.systemUiController)
    // The focus manager is passed to the submit action so it can clear focus before sending.
    val focusmanager = LocalFocusManager.current
    val context = LocalContext.current
    //選擇地區對話框是否顯示
    val isSelectOrgArea = remember { mutableStateOf(false) }
    // Send requires a non-empty name and a chosen area; the referral code and the billing schedule
    // do not affect it.
    val btnEnable by remember(viewModel.nameText, viewModel.selectOrgArea) {
        derivedStateOf {
            viewModel.nameText.isNotEmpty() && viewModel.selectOrgArea != null
        }
    }
    //攔截返回鍵
    BackHandler {
    }
    // Same structure as CommonTaxiDataUploadScreen, but built by hand so the button uses
    // R.string.send and the body has imePadding.
    ConstraintLayout(
        modifier = modifier
            .fillMaxSize()
            .background(white)
            .statusBarsPadding()
            .navigationBarsPadding()
    ) {
        // topBar, content and btn play the same roles as the three references in the shared upload
        // layout.
        val (topBar, content, btn) = createRefs()
        TopAppBarCustomer(modifier = Modifier
            .fillMaxWidth()
            .height(62.dp)
            .constrainAs(topBar) {
                // The top bar's constraints are supplied by TaxiDataWriterConstrainBlock, applied
                // to this constrain scope.
                TaxiDataWriterConstrainBlock(this)
            }, title = ComposableSingletonsTaxiApplyComposeUIKt.`lambda-1`,
            actions = { TaxiDataWriterBackIcon(viewModel)(this) },
            backgroundColor = white, elevation = 0.dp
        )
        //底部確認按鈕
        BottomSingleButton(
            modifier = Modifier.constrainAs(btn) {
                // The button's constraints come from TaxiDataWriterFooterConstraint; the body
                // below is linked to the button's top edge.
                TaxiDataWriterFooterConstraint(this)
            },
            textRes = R.string.send,
            enabled = btnEnable,
            onClick = TaxiDataWriterSubmitAction(focusmanager, viewModel))

        //中間的編輯內容
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(content) {
                    // The body spans from the bar's bottom to the button's top.
                    top.linkTo(topBar.bottom)
                    bottom.linkTo(btn.top)
                    // fillToConstraints bounds the height for verticalScroll. imePadding then
                    // shrinks the scroll area by the keyboard height, so the focused field can
                    // scroll above it.
                    height = Dimension.fillToConstraints
                }
                .imePadding()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Section headings here set lineHeight to 30dp through dpToSp, unlike the upload
            // pages.
            Text(
                modifier = Modifier.padding(start = 16.dp, top = 10.dp),
                text = stringResource(R.string.name),
                fontSize = 20.dp.dpToSp(),
                color = black,
                lineHeight = 30.dp.dpToSp(),
                fontWeight = FontWeight.Medium
            )
            // TextInputBoard is called with the enclosing ConstraintLayout scope as its receiver,
            // since inside this Column the nearest implicit receiver is ColumnScope. The name
            // filter decides which edits reach viewModel.nameText.
            this@ConstraintLayout.TextInputBoard(
                text = viewModel.nameText,
                onTextChange = TaxiDataWriterNameFilter(viewModel),
                label = { ComposableSingletonsTaxiApplyComposeUIKt.`lambda-3`() },
                trailingIcon = {
                },
                modifier = Modifier.fillMaxWidth(),
                textStyle = LocalTextStyle.current.copy(
                    color = black,
                    fontSize = 18.dp.dpToSp(),
                    fontWeight = FontWeight.Normal
                ),
                topMargin = 12.dp,
                horizontalMargin = 16.dp
            )

            // The entry area heading sits 24dp below the name field, like the referral heading.
            Text(
                modifier = Modifier.padding(start = 16.dp, top = 24.dp),
                text = stringResource(R.string.entry_area),
                fontSize = 20.dp.dpToSp(),
                color = black,
                lineHeight = 30.dp.dpToSp(),
                fontWeight = FontWeight.Medium
            )
            // Padding, then border, then clickable, then inner padding: the border and the tap
            // area cover the whole 55dp box, and only the text is inset. A tap just raises
            // isSelectOrgArea, and the dialog at the end of the function reacts to it.
            Row(
                modifier = Modifier
                    .padding(start = 12.dp, top = 8.dp, end = 16.dp)
                    .height(55.dp)
                    .border(
                        BorderStroke(1.dp, gray9E9E9E),
                        shape = RoundedCornerShape(12.dp)
                    )
                    .clickable {
                        isSelectOrgArea.value = true
                    }
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // The chosen area's name is shown in black; with no area yet the hint is shown in
                // gray757575 instead.
                Text(
                    modifier = Modifier
                        .padding(start = 5.dp)
                        .weight(1f),
                    text = viewModel.selectOrgArea?.name
                        ?: stringResource(R.string.hint_select_entry_city),
                    fontSize = 18.dp.dpToSp(),
                    color = viewModel.selectOrgArea?.let {
                        black
                    } ?: gray757575,
                    textAlign = TextAlign.Start,
                    fontWeight = FontWeight.Normal
                )
                // The chevron hints that the row opens a picker.
                Image(
                    painter = painterResource(id = R.drawable.ic_chevron_down_24dp),
                    contentDescription = ""
                )
            }

            Text(
                modifier = Modifier.padding(start = 16.dp, top = 24.dp),
                text = stringResource(R.string.referral_code),
                fontSize = 20.dp.dpToSp(),
                color = black,
                lineHeight = 30.dp.dpToSp(),
                fontWeight = FontWeight.Medium
            )

            // The referral code field uses its own filter and 8dp top margin; it is optional for
            // the send button.
            this@ConstraintLayout.TextInputBoard(
                text = viewModel.referralCode,
                onTextChange = TaxiDataWriterReferralFilter(viewModel),
                label = { ComposableSingletonsTaxiApplyComposeUIKt.`lambda-4`() },
                trailingIcon = {},
                modifier = Modifier.fillMaxWidth(),
                textStyle = LocalTextStyle.current.copy(
                    color = black,
                    fontSize = 18.dp.dpToSp(),
                    fontWeight = FontWeight.Normal
                ),
                topMargin = 8.dp,
                horizontalMargin = 16.dp
            )


            // The billing schedule question appears only for MultiTaxi applications, and its
            // answer is written straight to viewModel.billingScheduleState.
            if (viewModel.applyCategory == TaxiApplyCategory.MultiTaxi) {
                Text(
                    modifier = Modifier.padding(start = 16.dp, top = 24.dp),
                    text = stringResource(id = R.string.title_check_has_billing_schedule),
                    fontSize = 20.dp.dpToSp(),
                    color = black,
                    lineHeight = 30.dp.dpToSp(),
                    fontWeight = FontWeight.Medium
                )
                Row(
                    modifier = Modifier.padding(start = 16.dp, top = 8.5.dp),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // The whole Row is the tap target. The RadioButton gets onClick null, so it
                    // only shows the selection and does not handle taps itself.
                    Row(
                        modifier = Modifier
                            .clickable {
                                viewModel.billingScheduleState = BillingScheduleState.No
                            }
                    ) {
                        RadioButton(
                            selected = viewModel.billingScheduleState == BillingScheduleState.No,
                            onClick = null,
                            colors = RadioButtonDefaults.colors(
                                selectedColor = blue2369F6,
                                unselectedColor = gray49454F

                            )
                        )
                        Text(
                            modifier = Modifier.padding(start = 4.dp),
                            text = stringResource(id = R.string.option_none),
                            fontSize = 16.dp.dpToSp(),
                            color = black,
                            fontWeight = FontWeight.Normal

                        )
                    }
                    // The second option is offset 24dp from the first and sets the Yes state the
                    // same way.
                    Row(
                        modifier = Modifier
                            .padding(start = 24.dp)
                            .clickable {
                                viewModel.billingScheduleState = BillingScheduleState.Yes
                            }
                    ) {
                        RadioButton(
                            selected = viewModel.billingScheduleState == BillingScheduleState.Yes,
                            onClick = null,
                            colors = RadioButtonDefaults.colors(
                                selectedColor = blue2369F6,
                                unselectedColor = gray49454F
                            )
                        )
                        Text(
                            modifier = Modifier.padding(start = 4.dp),
                            text = stringResource(id = R.string.option_have),
                            fontSize = 16.dp.dpToSp(),
                            fontWeight = FontWeight.Normal,
                            color = black,
                        )
                    }
                }
            }
            // The 60dp spacer leaves room below the last field when scrolled to the end.
            Spacer(modifier = Modifier.height(60.dp))
        }

    }
    // The area picker is drawn outside the layout while the flag is true. onSelect only writes
    // tempOrgArea, and confirm copies it into selectOrgArea. Picking area A and then dismissing
    // leaves selectOrgArea unchanged while tempOrgArea stays A, so the next open shows A as
    // selected.
    if (isSelectOrgArea.value) {
        SelectDialog(
            data = viewModel.orgAreaList,
            title = R.string.please_select_region,
            itemName = { it.name },
            itemId = { it.id },
            isSelected = { it.id == viewModel.tempOrgArea?.id },
            onSelect = {
                viewModel.tempOrgArea = it
            },
            dismiss = {
                isSelectOrgArea.value = false
            },
            confirm = {
                viewModel.selectOrgArea = viewModel.tempOrgArea
                isSelectOrgArea.value = false
            }
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TaxiSimplePageScreen(
    pageState: CommonApplyPageState,
    viewModel: BaseTaxiModel,
    page: TaxiHelpPage
) {
    // The help page for one photo type shows the instructions and a bottom sheet for capturing or
    // choosing the photo.
    TransparentStatusBar(systemUiController = pageState.systemUiController)

    // This sheet state is handed to PhotoBottomCommonUi below, the same pairing as on the confirm
    // screen.
    val sheetState = rememberModalBottomSheetState()

    // page is cast to ApplyHelpEnum, so any other TaxiHelpPage implementation throws
    // ClassCastException here. Viewing the example navigates to the SamplePhotoExample route on
    // the same controller.
    SimplePageCommonScreen(
        page as ApplyHelpEnum,
        navigateUpCallback = { pageState.navController.navigateUp() },
        checkPermissionCallback = { viewModel.checkPermission() },
        viewExampleCallback = {
            pageState.navController.navigate("SamplePhotoExample")
        }
    )

    // Starting a capture calls checkPermission, and the sheet drawn here then routes to takePhoto
    // or selectPhoto on the view model.
    PhotoBottomCommonUi(
        sheetState = sheetState,
        photoData = viewModel.photoDataRef,
        takePhotoCallback = viewModel::takePhoto,
        selectPhotoCallback = viewModel::selectPhoto
    )
}

@Composable
fun TaxiProfessionalLicenseScreen(
    pageState: CommonApplyPageState,
    viewModel: BaseTaxiModel,
    subPageState: DoubleSidePageState,
    modifier: Modifier = Modifier,
    backCallback: () -> Unit
) {
    // The driving license page follows the two-sided pattern of the practice registration page,
    // with card-shaped tiles and the DrivingLicense upload tag.
    TransparentStatusBar(systemUiController = pageState.systemUiController)

    // Re-derived whenever the front or back photo changes
    val isButtonEnabled by remember(
        subPageState.frontReview.bitmap,
        subPageState.backReview.bitmap
    ) {
        // The button is enabled by subPageState.btnEnable(), rebuilt whenever either side's bitmap
        // changes.
        derivedStateOf { subPageState.btnEnable() }
    }

    // Both sides use the same aspect ratio so the front and back previews render at one size.
    // Each side opens its own help page, which sets the side the photo is stored to.
    CommonTaxiDataUploadScreen(
        isButtonEnable = isButtonEnabled,
        titleRes = R.string.professional_license,
        modifier = modifier,
        backCallback = { backCallback() },
        uploadCallback = {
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
                review = subPageState.frontReview,
                titleRes = R.string.driver_license_front,
                aspectRatio = 1.46428f,
                errorBack = DrivingLicenseUploadErrorRef(viewModel),
                callBack = DrivingLicenseFrontHelpClick(viewModel, pageState)
            )
            TaxiDownLoadIcon(
                review = subPageState.backReview,
                titleRes = R.string.driver_license_back,
                aspectRatio = 1.46428f,
                errorBack = DrivingLicenseUploadErrorRef2(viewModel),
                callBack = DrivingLicenseBackHelpClick(viewModel, pageState)
            )
            Spacer(modifier = Modifier.height(32.dp))
        }
    )
}
