package tw.com.v8.twtaxidriver.ui.page.driverApplication

import android.graphics.Bitmap
import androidx.activity.compose.BackHandler
import androidx.annotation.StringRes
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.IconButton
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.compose.NavHost
import coil.compose.AsyncImage
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.common.BottomSheetDialogLayout
import tw.com.v8.twtaxidriver.ui.common.BottomSingleButton
import tw.com.v8.twtaxidriver.ui.common.MessageProgressDialog
import tw.com.v8.twtaxidriver.ui.common.SimpleTopAppBarCustomer
import tw.com.v8.twtaxidriver.ui.common.TextInputBoard
import tw.com.v8.twtaxidriver.ui.common.TopAppBarCustomer
import tw.com.v8.twtaxidriver.ui.state.BottomSheetDialogState
import tw.com.v8.twtaxidriver.ui.state.apply.CommonApplyPageState
import tw.com.v8.twtaxidriver.ui.state.apply.GoodCitizenPageState
import tw.com.v8.twtaxidriver.ui.state.apply.IDCardPageState
import tw.com.v8.twtaxidriver.ui.state.apply.NoAccidentPageState
import tw.com.v8.twtaxidriver.ui.state.apply.PassbookAccountPageState
import tw.com.v8.twtaxidriver.ui.state.apply.ProfessionalLicensePageState
import tw.com.v8.twtaxidriver.ui.state.apply.SelectOptionGroup
import tw.com.v8.twtaxidriver.ui.theme.black
import tw.com.v8.twtaxidriver.ui.theme.blue2369F6
import tw.com.v8.twtaxidriver.ui.theme.gray757575
import tw.com.v8.twtaxidriver.ui.theme.gray9E9E9E
import tw.com.v8.twtaxidriver.ui.theme.grayEDEEEF
import tw.com.v8.twtaxidriver.ui.theme.white

/**
 * The chauffeur application's pages in one NavHost, starting at the ID number ("First").
 */
@Composable
fun ChauffeurApplyPage(viewModel: ChauffeurApplyViewModel) {
    val pageState = rememberCommonPageState()
    val dialogState by viewModel.dialogMsg.collectAsStateWithLifecycle()

    LaunchedEffect(pageState.navController) {
        viewModel.navHostController = pageState.navController
    }
    DisposableEffect(pageState.navController) {
        onDispose {
            viewModel.navHostController = null
        }
    }
    // Back closes the message sheet first while it is shown: composed only then, it is the last
    // handler added, so it runs before the page's own.
    if (dialogState.isShowDialog) BackHandler {
        dialogState.dismissDialog(BottomSheetDialogState.DismissType.FROM_BACK)
    }
    BottomSheetDialogLayout(dialogState) {
        NavHost(
            navController = pageState.navController,
            startDestination = "First",
            enterTransition = { slideInHorizontally(initialOffsetX = { it }) },
            exitTransition = { slideOutHorizontally(targetOffsetX = { -it }) },
            popEnterTransition = { slideInHorizontally(initialOffsetX = { -it }) },
            popExitTransition = { slideOutHorizontally(targetOffsetX = { it }) },
            builder = ChauffeurApplyNavGraph(pageState, viewModel)
        )
    }
    val showProgress by viewModel.showProgressFlow.collectAsStateWithLifecycle()
    if (showProgress) {
        MessageProgressDialog(stringResource(R.string.data_loading_wait))
    }
}

/** Opens a link of the personal data page in the application's web view page. */
internal fun navToWebView(viewModel: ChauffeurApplyViewModel, url: String, navController: NavController) {
    viewModel.webUrlStr = url
    navController.navigate("WebView")
}

/**
 * First page: the applicant's ID number, checked against the approved chauffeurs before the
 * phone verification.
 */
@Composable
fun ChauffeurApplyFirstScreen(pageState: CommonApplyPageState, viewModel: ChauffeurApplyViewModel) {
    TransparentStatusBar(pageState.systemUiController)
    val manager = LocalFocusManager.current
    BackHandler { viewModel.finishActivity() }
    val btnEnable by remember(viewModel.idText) { derivedStateOf { viewModel.idText.isNotEmpty() } }
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .background(white)
            .statusBarsPadding()
            .navigationBarsPadding()
    ) {
        val (topBar, title, input, button) = createRefs()
        SimpleTopAppBarCustomer(
            modifier = Modifier
                .fillMaxWidth()
                .height(62.dp)
                .constrainAs(topBar, TopStartEndConstraints),
            onLeftButtonClick = { viewModel.finishActivity() }
        )
        Text(
            modifier = Modifier.constrainAs(title) { PhoneVerificationAppBarConstraints(topBar)(this) },
            text = stringResource(R.string.id_number),
            fontSize = 24.dp.dpToSp(),
            lineHeight = 33.dp.dpToSp(),
            fontWeight = FontWeight.Medium
        )
        TextInputBoard(
            text = viewModel.idText,
            onTextChange = { if (it.length <= 10) viewModel.idText = it },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            label = { ComposableSingletonsChauffeurApplyComposeUIKt.`lambda-2`() },
            ref = input,
            topRef = title,
            errorMsg = viewModel.idErrorText,
            horizontalMargin = 16.dp,
            textStyle = LocalTextStyle.current.copy(fontSize = 18.dp.dpToSp(), fontWeight = FontWeight.Normal),
        )
        BottomSingleButton(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(button) { PhoneVerificationBottomConstraints(this) },
            textRes = R.string.next_step,
            enabled = btnEnable,
            onClick = {
                manager.clearFocus()
                viewModel.checkChauffeurApply()
            }
        )
    }
}

@Composable
fun PhoneVerificationScreen(pageState: CommonApplyPageState, viewModel: ChauffeurApplyViewModel) {
    TransparentStatusBar(pageState.systemUiController)
    val manager = LocalFocusManager.current
    val btnEnable by remember(viewModel.phoneText) {
        derivedStateOf { viewModel.phoneText.isNotEmpty() }
    }
    BackHandler { pageState.navController.navigateUp() }
    // Input over 10 characters is dropped as a whole.
    PhoneVerificationCommonScreen(
        phoneText = viewModel.phoneText,
        phoneErrorText = viewModel.phoneErrorText,
        btnEnable = btnEnable,
        navigationOnClickCallback = { pageState.navController.navigateUp() },
        textOnFocusChangedCallback = {
            if (it.isFocused) viewModel.phoneErrorText = ""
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
fun SMSAuthenticationScreen(
    pageState: CommonApplyPageState,
    viewModel: ChauffeurApplyViewModel,
    smsSendData: SmsSendData
) {
    TransparentStatusBar(pageState.systemUiController)
    val manager = LocalFocusManager.current
    val context = LocalContext.current
    val btnEnable by remember(smsSendData.smsCodeText) {
        derivedStateOf { smsSendData.smsCodeText.isNotEmpty() }
    }
    // Resend needs the countdown finished and at least one send left.
    val secondBtnEnable by remember(smsSendData.remainingSendTime, smsSendData.sendSmsTimer) {
        derivedStateOf { smsSendData.sendSmsTimer <= 0 && smsSendData.remainingSendTime > 0 }
    }
    val buttonTextResCheck by remember(smsSendData.remainingSendTime, smsSendData.sendSmsTimer) {
        derivedStateOf {
            if (smsSendData.sendSmsTimer > 0) {
                ButtonTextResCheck(R.string.resend_sms_code_for_sec, arrayListOf(smsSendData.sendSmsTimer.toString()))
            } else {
                ButtonTextResCheck(R.string.resend_sms_code_for_num, arrayListOf(smsSendData.remainingSendTime.toString()))
            }
        }
    }
    BackHandler { viewModel.showSMSPageReturnReminder(context) }
    SMSAuthenticationCommonScreen(
        phoneText = viewModel.phoneText,
        smsCodeText = smsSendData.smsCodeText,
        smsCodeErrorText = smsSendData.smsCodeErrorText,
        btnEnable = btnEnable,
        secondBtnEnable = secondBtnEnable,
        buttonTextResCheck = buttonTextResCheck,
        navigationOnClickCallback = { viewModel.showSMSPageReturnReminder(context) },
        textOnFocusChangedCallback = { if (it.isFocused) smsSendData.smsCodeErrorText = "" },
        textOnValueChangeCallback = { if (it.length <= 6) smsSendData.smsCodeText = it },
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

/**
 * Personal data: name, birth date, e-mail and the contact address (city, district, street).
 */
@Composable
fun PersonalDataWriterScreen(pageState: CommonApplyPageState, viewModel: ChauffeurApplyViewModel) {
    TransparentStatusBar(pageState.systemUiController)
    val focusManager = LocalFocusManager.current
    val context = LocalContext.current
    val isSelectCity = remember { mutableStateOf(false) }
    val isSelectDistrict = remember { mutableStateOf(false) }
    // Name, birth date and the full address are required; the e-mail is checked on send.
    val btnEnable by remember(
        viewModel.nameText, viewModel.birthDateText, viewModel.selectCity,
        viewModel.selectDistrict, viewModel.addressText
    ) {
        derivedStateOf {
            viewModel.nameText.isNotEmpty() && viewModel.birthDateText.isNotEmpty() &&
                viewModel.selectCity != null && viewModel.selectDistrict != null &&
                viewModel.addressText.isNotEmpty()
        }
    }
    BackHandler { viewModel.showDataWritePageReturnReminder(context, "First") }
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .background(white)
            .statusBarsPadding()
            .navigationBarsPadding()
    ) {
        val (topBar, content, btn) = createRefs()
        TopAppBarCustomer(
            title = ComposableSingletonsChauffeurApplyComposeUIKt.`lambda-4`,
            modifier = Modifier
                .fillMaxWidth()
                .height(62.dp)
                .constrainAs(topBar, TopStartEndConstraints),
            actions = PersonalDataWriterTopAppBarAction(viewModel, context),
        )
        BottomSingleButton(
            modifier = Modifier.constrainAs(btn, PersonalDataWriterBottomBarConstraint),
            textRes = R.string.send,
            enabled = btnEnable,
            onClick = {
                focusManager.clearFocus()
                viewModel.writeMemberInfoHandle(context)
            }
        )
        Column(
            modifier = Modifier
                .constrainAs(content, AppBarBottomBtnConstraints(topBar, btn))
                .imePadding()
                .verticalScroll(rememberScrollState()),
        ) {
            ChauffeurFieldTitle(R.string.name)
            this@ConstraintLayout.TextInputBoard(
                text = viewModel.nameText,
                onTextChange = { if (it.length <= 20) viewModel.nameText = it },
                label = { ComposableSingletonsChauffeurApplyComposeUIKt.`lambda-1`() },
                topMargin = 8.dp,
                horizontalMargin = 16.dp,
            )
            this@ConstraintLayout.TextInputBoard(
                text = viewModel.birthDateText,
                onTextChange = { if (it.length <= 10) viewModel.birthDateText = it },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                label = { ComposableSingletonsChauffeurApplyComposeUIKt.`lambda-3`() },
                topMargin = 8.dp,
                horizontalMargin = 16.dp,
            )
            ChauffeurFieldTitle(R.string.contact_email)
            this@ConstraintLayout.TextInputBoard(
                text = viewModel.emailText,
                onTextChange = { viewModel.setEmailText(it) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                label = { ComposableSingletonsChauffeurApplyComposeUIKt.`lambda-6`() },
                errorMsg = viewModel.emailErrorText,
                modifier = Modifier.onFocusChangedClearError { viewModel.setEmailErrorText("") },
                topMargin = 8.dp,
                horizontalMargin = 16.dp,
            )
            ChauffeurFieldTitle(R.string.address)
            SelectOption(
                optionTitle = R.string.city,
                optionValue = viewModel.selectCity?.name ?: "",
                errorText = "",
                isSelect = isSelectCity.value,
                onClickCallback = { isSelectCity.value = true }
            )
            SelectOption(
                optionTitle = R.string.please_select_region,
                optionValue = viewModel.selectDistrict?.name ?: "",
                errorText = "",
                isSelect = isSelectDistrict.value,
                onClickCallback = {
                    if (viewModel.districtList == null) {
                        viewModel.toastMsgFlow.value = context.getString(R.string.please_select_city_first)
                    } else {
                        isSelectDistrict.value = true
                    }
                }
            )
            this@ConstraintLayout.TextInputBoard(
                text = viewModel.addressText,
                onTextChange = { viewModel.setAddressText(it) },
                label = { ComposableSingletonsChauffeurApplyComposeUIKt.`lambda-7`() },
                topMargin = 8.dp,
                horizontalMargin = 16.dp,
            )
            Spacer(modifier = Modifier.height(60.dp))
        }
    }
    if (isSelectCity.value) {
        SelectDialog(
            data = viewModel.cityDataList,
            title = R.string.city,
            itemName = { it.name },
            itemId = { it.id.toString() },
            isSelected = { it.id == viewModel.tempCity?.id },
            onSelect = { viewModel.tempCity = it },
            dismiss = { isSelectCity.value = false },
            confirm = {
                viewModel.selectCityConfirm()
                isSelectCity.value = false
            }
        )
    }
    if (isSelectDistrict.value) {
        SelectDialog(
            data = viewModel.districtList,
            title = R.string.please_select_region,
            itemName = { it.name },
            itemId = SimpleDistrictIdText,
            isSelected = { it.id == viewModel.tempDistrict?.id },
            onSelect = { viewModel.tempDistrict = it },
            dismiss = { isSelectDistrict.value = false },
            confirm = {
                viewModel.selectDistrict = viewModel.tempDistrict
                isSelectDistrict.value = false
            }
        )
    }
}

private fun Modifier.onFocusChangedClearError(clear: () -> Unit): Modifier =
    this.then(Modifier.onFocusChanged { if (it.isFocused) clear() })

@Composable
private fun ChauffeurFieldTitle(@StringRes titleRes: Int) {
    Text(
        modifier = Modifier.padding(start = 16.dp, top = 24.dp),
        text = stringResource(titleRes),
        fontSize = 20.dp.dpToSp(),
        color = black,
        lineHeight = 30.dp.dpToSp(),
        fontWeight = FontWeight.Medium
    )
}

/**
 * The document list: personal data and each document's review state.
 */
@Composable
fun PersonalDataUploadScreen(pageState: CommonApplyPageState, viewModel: ChauffeurApplyViewModel) {
    TransparentStatusBar(pageState.systemUiController)
    val context = LocalContext.current
    // Leaving goes through the close button, which returns to the login page.
    BackHandler { }
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .background(grayEDEEEF)
            .statusBarsPadding()
            .navigationBarsPadding()
    ) {
        val (topBar, content) = createRefs()
        TopAppBarCustomer(
            title = ComposableSingletonsChauffeurApplyComposeUIKt.`lambda-8`,
            modifier = Modifier
                .fillMaxWidth()
                .height(62.dp)
                .constrainAs(topBar, TopStartEndConstraints),
            actions = {
                IconButton(
                    onClick = BackToLoginAction(viewModel),
                    content = ComposableSingletonsChauffeurApplyComposeUIKt.`lambda-9`
                )
            },
            backgroundColor = grayEDEEEF,
        )
        LazyColumn(
            modifier = Modifier.constrainAs(content, ContentBelowAppBar(topBar)),
            content = PersonalDataUploadLazyContent(viewModel, context, pageState)
        )
    }
}

/**
 * A document's help page: what to photograph, then the take-or-pick sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SimplePageScreen(pageState: CommonApplyPageState, viewModel: BaseChauffeurModel, page: ChauffeurHelpPage) {
    TransparentStatusBar(pageState.systemUiController)
    val sheetState = rememberModalBottomSheetState()
    SimplePageCommonScreen(
        pageEnum = page as ApplyHelpEnum,
        navigateUpCallback = { pageState.navController.navigateUp() },
        checkPermissionCallback = CheckPermissionAction(viewModel::checkPermission),
        viewExampleCallback = { pageState.navController.navigate("SamplePhotoExample") }
    )
    PhotoBottomCommonUi(
        sheetState = sheetState,
        photoData = viewModel.photoDataRef,
        takePhotoCallback = viewModel::takePhoto,
        selectPhotoCallback = viewModel::selectPhoto
    )
}

/**
 * A document page of the chauffeur application or renewal: app bar with back, the page content
 * and the upload button.
 */
@Composable
private fun ChauffeurDocumentScreen(
    pageState: CommonApplyPageState,
    @StringRes titleRes: Int,
    isButtonEnable: Boolean,
    backCallback: () -> Unit,
    uploadCallback: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    TransparentStatusBar(pageState.systemUiController)
    BackHandler { backCallback() }
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .background(white)
            .statusBarsPadding()
            .navigationBarsPadding()
    ) {
        val (topBar, column, button) = createRefs()
        SimpleTopAppBarCustomer(
            modifier = Modifier
                .fillMaxWidth()
                .height(62.dp)
                .constrainAs(topBar, iDCardTopConstraints),
            title = stringResource(titleRes),
            onLeftButtonClick = backCallback
        )
        BottomSingleButton(
            modifier = Modifier.constrainAs(button, iDCardBottomConstraints),
            textRes = R.string.confirm_upload,
            enabled = isButtonEnable,
            onClick = uploadCallback
        )
        Column(
            modifier = Modifier
                .constrainAs(column, iDCardContentConstraints(topBar, button))
                .imePadding()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            content = content
        )
    }
}

@Composable
private fun ChauffeurSectionTitle(@StringRes titleRes: Int) {
    Text(
        text = stringResource(titleRes),
        modifier = Modifier.padding(start = 16.dp, top = 12.dp),
        color = black,
        fontSize = 20.dp.dpToSp(),
        fontWeight = FontWeight.Medium
    )
}

/**
 * One document photo: the newly taken one, else the uploaded one, else a prompt to upload.
 * Tapping opens the document's help page.
 */
@Composable
private fun ChauffeurDocumentPhoto(
    bitmap: Bitmap?,
    bitmapUrl: String?,
    @StringRes titleRes: Int,
    aspectRatio: Float,
    onClick: () -> Unit,
) {
    Box(
        modifier = Modifier
            .padding(start = 16.dp, top = 8.dp, end = 16.dp)
            .fillMaxWidth()
            .aspectRatio(aspectRatio)
            .clip(RoundedCornerShape(12.dp))
            .border(BorderStroke(1.dp, gray9E9E9E), RoundedCornerShape(12.dp))
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        when {
            bitmap != null -> Image(
                bitmap = bitmap.asImageBitmap(),
                contentDescription = stringResource(titleRes),
                modifier = Modifier.fillMaxSize()
            )
            bitmapUrl != null -> AsyncImage(
                model = bitmapUrl,
                contentDescription = stringResource(titleRes),
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Fit
            )
            else -> Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Image(painter = painterResource(id = R.drawable.ic_photo_upload), contentDescription = null)
                Text(
                    text = stringResource(id = R.string.click_here_start_uploading),
                    modifier = Modifier.padding(top = 4.dp),
                    color = blue2369F6,
                    fontSize = 16.dp.dpToSp(),
                    fontWeight = FontWeight.Medium
                )
                Text(
                    text = stringResource(id = titleRes),
                    modifier = Modifier.padding(top = 7.dp),
                    color = black,
                    fontSize = 14.dp.dpToSp()
                )
            }
        }
    }
}

/** A date field and, while it is open, its picker. */
@Composable
private fun ChauffeurDateOption(
    @StringRes titleRes: Int,
    option: SelectOptionGroup,
    isShowSelectDate: MutableState<Boolean>,
    onClick: () -> Unit,
) {
    val date = option.selectDate
    SelectOption(
        optionTitle = titleRes,
        optionValue = date?.let {
            stringResource(R.string.select_date_display, it.year, it.month, it.date)
        } ?: "",
        errorText = "",
        isSelect = isShowSelectDate.value,
        onClickCallback = onClick
    )
    if (isShowSelectDate.value) {
        DateSelectDialog(
            option.selectScopeDate,
            option.selectStart,
            dismissCallback = { isShowSelectDate.value = false }
        ) {
            option.selectDate = it
        }
    }
}

@Composable
fun IDCardPageScreen(
    pageState: CommonApplyPageState,
    viewModel: BaseChauffeurModel,
    state: IDCardPageState,
) {
    val context = LocalContext.current
    val isShowSelectDate = remember { mutableStateOf(false) }
    val isButtonEnable by remember(state.frontBitmap, state.backBitmap, state.frontBitmapUrl, state.backBitmapUrl) {
        derivedStateOf {
            (state.frontBitmap != null || state.frontBitmapUrl != null) &&
                (state.backBitmap != null || state.backBitmapUrl != null) &&
                state.idCardDateOption.selectDate != null
        }
    }
    ChauffeurDocumentScreen(
        pageState, R.string.personal_id, isButtonEnable,
        backCallback = iDCardBackAction(viewModel, context),
        uploadCallback = iDCardUploadAction(viewModel)
    ) {
        ChauffeurDateOption(
            R.string.please_select_republic_date, state.idCardDateOption, isShowSelectDate,
            iDCardDateSelectAction(state, isShowSelectDate)
        )
        ChauffeurSectionTitle(R.string.id_card_front_back)
        ChauffeurDocumentPhoto(
            state.frontBitmap, state.frontBitmapUrl, R.string.id_card_front, 1.46428f,
            iDCardFrontSampleAction(viewModel, pageState)
        )
        ChauffeurDocumentPhoto(
            state.backBitmap, state.backBitmapUrl, R.string.id_card_back, 1.46428f,
            iDCardBackSampleAction(viewModel, pageState)
        )
        Spacer(modifier = Modifier.height(32.dp))
    }
}

@Composable
fun ProfessionalLicenseScreen(
    pageState: CommonApplyPageState,
    viewModel: BaseChauffeurModel,
    subPageState: ProfessionalLicensePageState,
) {
    val context = LocalContext.current
    val isSelectLic = remember { mutableStateOf(false) }
    val selectDateOption = remember { mutableStateOf<PLSelectDateOption?>(null) }
    val isButtonEnable by remember(
        subPageState.frontBitmap, subPageState.backBitmap, subPageState.selectLic,
        subPageState.frontBitmapUrl, subPageState.backBitmapUrl
    ) {
        derivedStateOf {
            subPageState.selectLic != null &&
                (subPageState.frontBitmap != null || subPageState.frontBitmapUrl != null) &&
                (subPageState.backBitmap != null || subPageState.backBitmapUrl != null) &&
                subPageState.issueDateOption.selectDate != null &&
                subPageState.validDateOption.selectDate != null
        }
    }
    ChauffeurDocumentScreen(
        pageState, R.string.professional_license, isButtonEnable,
        backCallback = ProfessionalLicenseReminderAction(viewModel, context),
        uploadCallback = ProfessionalLicenseUploadAction(viewModel)
    ) {
        SelectOption(
            optionTitle = R.string.please_select_driving_type,
            optionValue = subPageState.selectLic?.name ?: "",
            errorText = "",
            isSelect = isSelectLic.value,
            onClickCallback = ProfessionalLicenseSelectLicenseAction(isSelectLic)
        )
        val issueOpen = remember { mutableStateOf(false) }
        val validOpen = remember { mutableStateOf(false) }
        val verifyOpen = remember { mutableStateOf(false) }
        issueOpen.value = selectDateOption.value == PLSelectDateOption.Issue
        validOpen.value = selectDateOption.value == PLSelectDateOption.Valid
        verifyOpen.value = selectDateOption.value == PLSelectDateOption.Verify
        ChauffeurDateOption(
            R.string.please_select_republic_date, subPageState.issueDateOption, issueOpen,
            ProfessionalLicenseCheckIssueDateAction(subPageState, selectDateOption)
        )
        ChauffeurDateOption(
            R.string.please_select_valid_date, subPageState.validDateOption, validOpen,
            ProfessionalLicenseCheckValidDateAction(subPageState, selectDateOption)
        )
        ChauffeurDateOption(
            R.string.please_select_republic_date, subPageState.verifyDateOption, verifyOpen,
            ProfessionalLicenseCheckVerifyDateAction(subPageState, selectDateOption)
        )
        // A closed picker clears the choice of which date is being picked.
        if (selectDateOption.value != null && !issueOpen.value && !validOpen.value && !verifyOpen.value) {
            selectDateOption.value = null
        }
        ChauffeurSectionTitle(R.string.driver_license_front_back)
        ChauffeurDocumentPhoto(
            subPageState.frontBitmap, subPageState.frontBitmapUrl, R.string.driver_license_front, 1.46428f,
            ProfessionalLicenseFrontSampleAction(viewModel, pageState)
        )
        ChauffeurDocumentPhoto(
            subPageState.backBitmap, subPageState.backBitmapUrl, R.string.driver_license_back, 1.46428f,
            ProfessionalLicenseBackSampleAction(viewModel, pageState)
        )
        Spacer(modifier = Modifier.height(32.dp))
    }
    if (isSelectLic.value) {
        SelectDialog(
            data = viewModel.sysInfoListRef,
            title = R.string.please_select_driving_type,
            itemName = ProfessionalLicenseOptionNameMapper,
            itemId = ProfessionalLicenseOptionIdMapper,
            isSelected = { it.id == subPageState.tempLic?.id },
            onSelect = { subPageState.tempLic = it },
            dismiss = { isSelectLic.value = false },
            confirm = {
                subPageState.selectLic = subPageState.tempLic
                isSelectLic.value = false
            }
        )
    }
}

@Composable
fun GoodCitizenScreen(
    pageState: CommonApplyPageState,
    viewModel: BaseChauffeurModel,
    subPageState: GoodCitizenPageState,
) {
    val context = LocalContext.current
    val isShowSelectDate = remember { mutableStateOf(false) }
    val isButtonEnable by remember(subPageState.bitmap, subPageState.bitmapUrl) {
        derivedStateOf {
            (subPageState.bitmap != null || subPageState.bitmapUrl != null) &&
                subPageState.applicationDateOption.selectDate != null
        }
    }
    ChauffeurDocumentScreen(
        pageState, R.string.good_people_card, isButtonEnable,
        backCallback = goodCitizenBackAction(viewModel, context),
        uploadCallback = goodCitizenUploadAction(viewModel)
    ) {
        ChauffeurDateOption(
            R.string.please_select_republic_date, subPageState.applicationDateOption, isShowSelectDate,
            goodCitizenDateSelectAction(subPageState, isShowSelectDate)
        )
        ChauffeurSectionTitle(R.string.good_people_card)
        ChauffeurDocumentPhoto(
            subPageState.bitmap, subPageState.bitmapUrl, R.string.good_people_card,
            CropImageType.StraightFrame.aspectRatio, goodCitizenSampleAction(viewModel, pageState)
        )
        Spacer(modifier = Modifier.height(32.dp))
    }
}

@Composable
fun NoAccidentScreen(
    pageState: CommonApplyPageState,
    viewModel: BaseChauffeurModel,
    subPageState: NoAccidentPageState,
) {
    val context = LocalContext.current
    val isShowSelectDate = remember { mutableStateOf(false) }
    val isButtonEnable by remember(subPageState.bitmap, subPageState.bitmapUrl) {
        derivedStateOf {
            (subPageState.bitmap != null || subPageState.bitmapUrl != null) &&
                subPageState.applicationDateOption.selectDate != null
        }
    }
    ChauffeurDocumentScreen(
        pageState, R.string.no_accident_certificate, isButtonEnable,
        backCallback = NoAccidentShowReminderAction(viewModel, context),
        uploadCallback = NoAccidentUploadAction(viewModel)
    ) {
        ChauffeurDateOption(
            R.string.please_select_republic_date, subPageState.applicationDateOption, isShowSelectDate,
            NoAccidentSelectDateAction(subPageState, isShowSelectDate)
        )
        ChauffeurSectionTitle(R.string.no_accident_record)
        ChauffeurDocumentPhoto(
            subPageState.bitmap, subPageState.bitmapUrl, R.string.no_accident_certificate,
            CropImageType.HorizontalNoAccident.aspectRatio, NoAccidentSampleNavAction(viewModel, pageState)
        )
        Spacer(modifier = Modifier.height(32.dp))
    }
}

@Composable
fun PassbookAccountScreen(
    pageState: CommonApplyPageState,
    viewModel: ChauffeurApplyViewModel,
    subPageState: PassbookAccountPageState,
) {
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    val isButtonEnable by remember(subPageState.bitmap, subPageState.bitmapUrl, subPageState.accountNumber) {
        derivedStateOf {
            (subPageState.bitmap != null || subPageState.bitmapUrl != null) &&
                subPageState.accountNumber.isNotEmpty()
        }
    }
    ChauffeurDocumentScreen(
        pageState, R.string.china_trust_passbook_account, isButtonEnable,
        backCallback = PassbookAccountShowReminderAction(viewModel, context),
        uploadCallback = PassbookAccountUploadAction(focusManager, viewModel)
    ) {
        ChauffeurSectionTitle(R.string.bank_account)
        ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
            TextInputBoard(
                text = subPageState.accountNumber,
                onTextChange = PassbookAccountNumberChangeHandler(subPageState),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
                label = { ComposableSingletonsChauffeurApplyComposeUIKt.`lambda-11`() },
                errorMsg = subPageState.accountErrorMsg,
                modifier = Modifier.onFocusChanged(PassbookAccountFocusHandler(subPageState)),
                topMargin = 8.dp,
                horizontalMargin = 16.dp,
            )
        }
        ChauffeurSectionTitle(R.string.passbook_account_documents)
        ChauffeurDocumentPhoto(
            subPageState.bitmap, subPageState.bitmapUrl, R.string.passbook_photo, 1f,
            PassbookAccountSampleNavAction(viewModel, pageState)
        )
        Spacer(modifier = Modifier.height(32.dp))
    }
}

@Composable
fun ChauffeurPhotoEdit(pageState: CommonApplyPageState, viewModel: BaseChauffeurModel) {
    TransparentStatusBar(pageState.systemUiController, false)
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

/** The route a confirmed or abandoned photo returns to. */
private fun ChauffeurHelpPage.pageRoute(): String = when (this) {
    ApplyHelpEnum.IDCardFront, ApplyHelpEnum.IDCardBack -> "IDCardPage"
    ApplyHelpEnum.DrivingLicenseFront, ApplyHelpEnum.DrivingLicenseBack -> "ProfessionalLicensePage"
    ApplyHelpEnum.GoodCitizen -> "GoodCitizenPage"
    ApplyHelpEnum.NoAccidentCertificate -> "NoAccidentPage"
    ApplyHelpEnum.PassbookAccount -> "PassbookAccountPage"
    else -> "PersonalDataUpload"
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ConfirmPhotoScreen(pageState: CommonApplyPageState, viewModel: BaseChauffeurModel) {
    TransparentStatusBar(pageState.systemUiController)
    val context = LocalContext.current
    val sheetState = rememberModalBottomSheetState()
    val photoData = viewModel.photoDataRef
    val isHeadshot = photoData.helpPager == ApplyHelpEnum.PersonalHeadshot
    val titleRes = when (photoData.helpPager) {
        ApplyHelpEnum.PersonalHeadshot -> R.string.check_self_photo
        ApplyHelpEnum.IDCardFront -> R.string.check_id_card_front
        ApplyHelpEnum.IDCardBack -> R.string.check_id_card_back
        ApplyHelpEnum.DrivingLicenseFront, ApplyHelpEnum.DrivingLicenseBack -> R.string.check_driving_license_front
        ApplyHelpEnum.PassbookAccount -> R.string.check_china_trust
        else -> R.string.check_precautions_des
    }
    val desRes = if (isHeadshot) R.string.driving_application_precautions_content else R.string.check_precautions_des
    ConfirmPhotoCommonScreen(
        titleStrRes = titleRes,
        desStrRes = desRes,
        cropBitmap = photoData.cropBitmap,
        getClipShape = { if (isHeadshot) CircleShape else RoundedCornerShape(12.dp) },
        getPhotoWidth = { if (isHeadshot) 200.dp else photoData.cropWidthDp },
        getPhotoHeight = { if (isHeadshot) 200.dp else photoData.cropHeightDp },
        getBottomEndPadding = { if (isHeadshot) 0.dp else 4.dp },
        backCallback = {
            viewModel.showDataWritePageReturnReminder(context, photoData.helpPager.pageRoute())
        },
        confirmCallback = ConfirmPhotoConfirmClick(viewModel::confirmPhotoHandle),
        reTakePicCallback = ReTakePicAction(viewModel::checkPermission)
    )
    PhotoBottomCommonUi(
        sheetState = sheetState,
        photoData = photoData,
        takePhotoCallback = viewModel::takePhoto,
        selectPhotoCallback = viewModel::selectPhoto
    )
}
