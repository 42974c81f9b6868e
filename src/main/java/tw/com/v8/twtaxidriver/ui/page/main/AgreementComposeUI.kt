package tw.com.v8.twtaxidriver.ui.page.main

import android.graphics.Bitmap
import android.webkit.WebView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import kotlin.jvm.internal.Ref
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.common.CanvasToolView
import tw.com.v8.twtaxidriver.ui.common.CanvasView
import tw.com.v8.twtaxidriver.ui.state.mission.MissionPageState
import tw.com.v8.twtaxidriver.ui.theme.black
import tw.com.v8.twtaxidriver.ui.theme.blue2369F6
import tw.com.v8.twtaxidriver.ui.theme.gray757575
import tw.com.v8.twtaxidriver.ui.theme.white

/**
 * The arrow of the light form pages (agreement, signature).
 */
@Composable
fun AgreementBackIcon() {
    Icon(
        painter = painterResource(id = R.drawable.ic_backward),
        contentDescription = "Back"
    )
}

/**
 * The form pages share a white bar with a black title and a back button.
 */
@Composable
private fun FormTopBar(
    modifier: Modifier,
    title: @Composable () -> Unit,
    navigationIcon: @Composable () -> Unit
) {
    TopAppBar(
        title = title,
        modifier = modifier
            .statusBarsPadding()
            .fillMaxWidth()
            .height(62.dp),
        navigationIcon = navigationIcon,
        backgroundColor = white,
        elevation = 0.dp
    )
}

/**
 * The blue button at the bottom of the form pages; its label turns gray while disabled.
 */
@Composable
private fun FormBottomButton(
    modifier: Modifier,
    enabled: Boolean,
    onClick: () -> Unit,
    label: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit
) {
    Button(
        onClick = onClick,
        enabled = enabled,
        modifier = modifier
            .navigationBarsPadding()
            .padding(16.dp)
            .fillMaxWidth()
            .height(57.dp),
        shape = RoundedCornerShape(12.dp),
        colors = ButtonDefaults.buttonColors(backgroundColor = blue2369F6),
        content = label
    )
}

/**
 * 同意書: the terms page of the agreement type, read before its form starts.
 */
@Composable
fun AgreementScreen(
    appState: MainPageState,
    missionPageState: MissionPageState,
    agreementType: AgreementType
) {
    val navController = appState.navController
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .background(white)
    ) {
        val (appBarRef, contentRef, bottomBtnRef) = createRefs()
        FormTopBar(
            modifier = Modifier.constrainAs(appBarRef, AgreementTopBarConstraints),
            title = { AgreementTitleText() },
            navigationIcon = { AgreementBackButton(navController) }
        )
        AndroidView(
            factory = { context -> WebView(context).apply { loadUrl(agreementType.url) } },
            modifier = Modifier.constrainAs(contentRef, AgreementContentConstraints(appBarRef, bottomBtnRef))
        )
        val onNext = remember(agreementType, missionPageState, appState) {
            AgreementNextAction(agreementType, missionPageState, appState, navController)
        }
        FormBottomButton(
            modifier = Modifier.constrainAs(bottomBtnRef, AgreementBottomBarConstraints),
            enabled = true,
            onClick = onNext
        ) {
            Text(
                text = stringResource(id = R.string.next_step),
                color = white,
                fontSize = 18.dp.dpToSp()
            )
        }
    }
}

/**
 * 車輛檢查: the driver marks the car's damage, enters the start mileage and a remark, then the
 * marked car is kept and the passenger signs.
 */
@Composable
fun VehicleInspectionScreen(
    appState: MainPageState,
    missionPageState: MissionPageState
) {
    val context = LocalContext.current
    val navController = appState.navController
    val snapShot = remember { Ref.ObjectRef<(suspend () -> Bitmap?)?>() }
    val isSnapShot = remember { mutableStateOf(false) }
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .background(white)
    ) {
        val (appBarRef, vehicleInfoRef, canvasRef, controlRef, bottomBtnRef) = createRefs()
        FormTopBar(
            modifier = Modifier.constrainAs(appBarRef, InspectionTopConstraint),
            title = { VehicleInspectionTitleText() },
            navigationIcon = { InspectionBackButton(navController) }
        )
        Column(modifier = Modifier.constrainAs(vehicleInfoRef, VehicleInspectionBodyConstraint(appBarRef))) {
            VehicleInfoRow(
                title = stringResource(id = R.string.start_mileage),
                value = if (missionPageState.isInputStartMiles) {
                    stringResource(id = R.string.mileage_format, missionPageState.startMiles.toString())
                } else "",
                onClick = remember(navController) { NavigateToVehicleInputMileage(navController) }
            )
            VehicleInfoRow(
                title = stringResource(id = R.string.remark),
                value = missionPageState.noteText,
                onClick = remember(navController) { NavigateToVehicleInputRemark(navController) }
            )
        }
        snapShot.element = CanvasView(
            modifier = Modifier.constrainAs(canvasRef, VehicleControlConstraint(vehicleInfoRef, controlRef, bottomBtnRef)),
            canvasToolInfo = appState.vehicleCanvasToolInfo,
            backageUI = {
                Image(
                    painter = painterResource(id = R.drawable.car_logo),
                    contentDescription = "",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Fit
                )
            }
        )
        if (!isSnapShot.value) {
            CanvasToolView(
                scope = appState.coroutineScope,
                canvasToolInfo = appState.vehicleCanvasToolInfo,
                modifier = Modifier.constrainAs(controlRef, VehicleInfoBelowConstraint(vehicleInfoRef))
            )
        }
        val onNext = remember(appState, missionPageState) {
            VehicleInspectionShowDialog(context, appState, snapShot, isSnapShot, missionPageState)
        }
        FormBottomButton(
            modifier = Modifier.constrainAs(bottomBtnRef, VehicleInspectionBottomConstraint),
            enabled = missionPageState.isInputStartMiles,
            onClick = onNext
        ) {
            VehicleInspectionButtonText(missionPageState)
        }
    }
}

@Composable
private fun VehicleInfoRow(title: String, value: String, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(vertical = 12.dp)
    ) {
        Text(
            text = title,
            color = black,
            fontSize = 18.dp.dpToSp(),
            modifier = Modifier.weight(1f)
        )
        Text(text = value, color = gray757575, fontSize = 18.dp.dpToSp())
    }
}

/**
 * 起始里程: up to seven digits; confirming an empty field shows "no input value".
 */
@Composable
fun VehicleInputMileageScreen(
    appState: MainPageState,
    missionPageState: MissionPageState
) {
    val context = LocalContext.current
    val navController = appState.navController
    val keyboardController = LocalSoftwareKeyboardController.current
    val inputMileage = remember {
        mutableStateOf(if (missionPageState.isInputStartMiles) missionPageState.startMiles.toString() else "")
    }
    val errorInput = remember { mutableStateOf("") }
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .background(white)
    ) {
        val (appBarRef, inputRef, bottomBtnRef) = createRefs()
        FormTopBar(
            modifier = Modifier.constrainAs(appBarRef, MileageScreenConstraints),
            title = {
                Text(text = stringResource(id = R.string.start_mileage), color = black, fontSize = 20.dp.dpToSp())
            },
            navigationIcon = { MileageBackIconButton(navController) }
        )
        FormTextField(
            modifier = Modifier.constrainAs(inputRef) {
                top.linkTo(appBarRef.bottom, margin = 27.dp)
                start.linkTo(parent.start, margin = 16.dp)
                end.linkTo(parent.end, margin = 28.dp)
                width = androidx.constraintlayout.compose.Dimension.fillToConstraints
            },
            value = inputMileage.value,
            onValueChange = remember(inputMileage) { MileageDigitsFilter(inputMileage) },
            keyboardType = KeyboardType.Number,
            onDone = remember(keyboardController) { MileageKeyboardHideAction(keyboardController) },
            error = errorInput
        )
        FormBottomButton(
            modifier = Modifier.constrainAs(bottomBtnRef, MileageFillConstraint),
            enabled = true,
            onClick = remember(missionPageState, navController) {
                MileageConfirmClick(missionPageState, navController, context, errorInput, inputMileage)
            }
        ) {
            Text(text = stringResource(id = R.string.confirm), color = white, fontSize = 18.dp.dpToSp())
        }
    }
}

/**
 * 備註: free text kept as typed; saving an empty remark clears the earlier one.
 */
@Composable
fun VehicleInputRemarkScreen(
    appState: MainPageState,
    missionPageState: MissionPageState
) {
    val navController = appState.navController
    val keyboardController = LocalSoftwareKeyboardController.current
    val inputRemark = remember { mutableStateOf(missionPageState.noteText) }
    val noError = remember { mutableStateOf("") }
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .background(white)
    ) {
        val (appBarRef, inputRef, bottomBtnRef) = createRefs()
        FormTopBar(
            modifier = Modifier.constrainAs(appBarRef, RemarkTopConstraint),
            title = {
                Text(text = stringResource(id = R.string.remark), color = black, fontSize = 20.dp.dpToSp())
            },
            navigationIcon = { RemarkBackButton(navController) }
        )
        FormTextField(
            modifier = Modifier.constrainAs(inputRef) {
                top.linkTo(appBarRef.bottom, margin = 27.dp)
                start.linkTo(parent.start, margin = 16.dp)
                end.linkTo(parent.end, margin = 16.dp)
                width = androidx.constraintlayout.compose.Dimension.fillToConstraints
            },
            value = inputRemark.value,
            onValueChange = remember(inputRemark) { RemarkTextChange(inputRemark) },
            keyboardType = KeyboardType.Text,
            onDone = remember(keyboardController) { RemarkKeyboardHideAction(keyboardController) },
            error = noError
        )
        FormBottomButton(
            modifier = Modifier.constrainAs(bottomBtnRef, RemarkBottomConstraint),
            enabled = true,
            onClick = remember(missionPageState, navController) {
                RemarkSaveClick(missionPageState, navController, inputRemark)
            }
        ) {
            Text(text = stringResource(id = R.string.confirm), color = white, fontSize = 18.dp.dpToSp())
        }
    }
}

@Composable
private fun FormTextField(
    modifier: Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    keyboardType: KeyboardType,
    onDone: (androidx.compose.foundation.text.KeyboardActionScope) -> Unit,
    error: MutableState<String>
) {
    Column(modifier = modifier) {
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth(),
            isError = error.value.isNotEmpty(),
            keyboardOptions = KeyboardOptions(keyboardType = keyboardType, imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = onDone)
        )
        if (error.value.isNotEmpty()) {
            Text(text = error.value, color = androidx.compose.ui.graphics.Color.Red, fontSize = 14.dp.dpToSp())
        }
    }
}

/**
 * 接電結果回報: success or one of the failure reasons ("other" takes up to 20 characters), then
 * the passenger signs.
 */
@Composable
fun ReportPowerStatusScreen(
    appState: MainPageState,
    missionPageState: MissionPageState
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val showOtherReasonInput = remember(missionPageState) {
        derivedStateOf { missionPageState.reportPowerSelect?.isOther == true }
    }
    val enableNextStep = remember(missionPageState) {
        derivedStateOf {
            val select = missionPageState.reportPowerSelect
            select != null && (!select.isOther || missionPageState.reportOtherReason.isNotBlank())
        }
    }
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .background(white)
    ) {
        val (appBarRef, contentRef, bottomBtnRef) = createRefs()
        FormTopBar(
            modifier = Modifier.constrainAs(appBarRef, ReportPowerTopBarConstraints),
            title = { ReportPowerStatusText() },
            navigationIcon = { ReportPowerBackButton(appState) }
        )
        LazyColumn(
            modifier = Modifier.constrainAs(contentRef, ReportPowerContentConstraints(appBarRef, bottomBtnRef)),
            content = ReportPowerStatusItems(missionPageState, showOtherReasonInput, keyboardController)
        )
        val enabled by enableNextStep
        FormBottomButton(
            modifier = Modifier.constrainAs(bottomBtnRef, ReportPowerBottomBarConstraints),
            enabled = enabled,
            onClick = remember(appState) { ReportPowerSignatureAction(appState) }
        ) {
            ReportPowerNextStepLabel(enableNextStep)
        }
    }
}
