package tw.com.v8.twtaxidriver.ui.page.main.payment

import android.annotation.SuppressLint
import android.content.Context
import android.util.Base64
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.Calendar
import org.json.JSONObject
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.TaxiApplication
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.ui.common.ProgressMIDDialog
import tw.com.v8.twtaxidriver.ui.common.MessageProgressDialog
import tw.com.v8.twtaxidriver.ui.common.SecureStateUpdate
import tw.com.v8.twtaxidriver.ui.common.SystemBarUpdate
import tw.com.v8.twtaxidriver.ui.page.main.MainPageState
import tw.com.v8.twtaxidriver.ui.page.main.MainViewModel
import tw.com.v8.twtaxidriver.ui.page.main.MainViewModel.ReaderStatus
import tw.com.v8.twtaxidriver.ui.state.DriverState
import tw.com.v8.twtaxidriver.ui.state.MainBottomSheetDialogState
import tw.com.v8.twtaxidriver.ui.state.payment.PaymentPage
import tw.com.v8.twtaxidriver.ui.state.payment.PaymentState
import tw.com.v8.twtaxidriver.ui.theme.black
import tw.com.v8.twtaxidriver.ui.theme.white

/**
 * Black full-height frame with the title pinned under the status bar. The body receives the
 * title's reference so it can link below it.
 */
@Composable
private fun RoadFareInputContent(
    modifier: Modifier = Modifier,
    content: @Composable ConstraintLayoutScope.(ConstrainedLayoutReference) -> Unit = {}
) {
    ConstraintLayout(
        modifier = modifier
            .background(black)
            .fillMaxHeight()
    ) {
        /*
            Title
        */
        val topRef = createRef()
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .fillMaxWidth()
                .statusBarsPadding()
                .constrainAs(topRef) { top.linkTo(parent.top) }
        ) {
            Text(
                text = stringResource(id = R.string.title_fare),
                color = white,
                fontSize = dpToSp(20.dp),
                fontWeight = FontWeight.Medium,
                modifier = Modifier.padding(vertical = 16.dp)
            )
        }
        /*
            Body
        */
        content(topRef)
    }
}

/**
 * 路邊收車資介面的最上層父架構，底下包含了其他子UI元件
 */
@SuppressLint("SuspiciousIndentation")
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun RoadFareInputComposeUI(
    appState: MainPageState,
    viewModel: MainViewModel,
    driverState: DriverState,
    isHorizontal: Boolean,
    isHorizontalAndTopHasColor: Boolean,
    isNight: Boolean,
    modifier: Modifier = Modifier,
) {
    val roadPaymentState = viewModel.roadPaymentState

    // Keyed on driverState, so this runs again only when a different DriverState instance arrives.
    // It marks the driver busy and loads the Normal payment page.
    LaunchedEffect(driverState) {
        //將司機設為忙碌狀態
        driverState.busy = true
        viewModel.update3000State()
        viewModel.roadFareInputPage = true
        roadPaymentState.getPayment(null, PaymentPage.Normal)
    }

    //當司機離開 fareInput page
    DisposableEffect(driverState) {
        // Runs when the page leaves composition or driverState changes, undoing the busy flag and
        // the page flag set above.
        onDispose {
            driverState.busy = false
            viewModel.roadFareInputPage = false
        }
    }

    /*
        Update System Bar UI
     */
    val isDark by remember(isHorizontalAndTopHasColor, isNight) {
        // Dark system-bar content applies only in landscape with a colored top bar outside night
        // mode.
        derivedStateOf { isHorizontalAndTopHasColor && !isNight }
    }
    SystemBarUpdate(
        statusBarInfo = appState.statusBarInfo,
        systemUiController = appState.systemUiController,
        isDark = isDark
    )
    /*
        Close secure layer
     */
    SecureStateUpdate(
        appState = appState,
        isRemovable = false
    )

    //@formatter:off
    val context = LocalContext.current
    val keyboard = LocalSoftwareKeyboardController.current
    val mainBottomSheetDialogState = viewModel.mainBottomSheetDialogState
    //@formatter:on

    /*
        Content
     */
    RoadFareInputContent(
        modifier = modifier
    ) { topRef ->
        val (bodyRef, heightRef) = createRefs()
        if (isHorizontal) {

            // 右側付款欄位的高度，由 onSizeChanged 更新後傳遞下去
            var handPrintKeyboardHeight by remember { mutableStateOf(50.dp) }
            val density = LocalDensity.current
            //更新數字鍵盤資料
            val outputCallback = remember { roadFareInputOutputCallback(viewModel) }
            val inputCallback = remember { roadFareInputInputCallback(viewModel) }
            // When no config is loaded, input is limited to 4 digits (at most 9999). The same
            // default is used in roadFareInput.
            val fareMaxDigits = viewModel.preferenceHelper.config?.fareMaxDigits ?: 4
            val keyboardManager : HorizontalKeyboardManager = rememberHorizontalKeyboardManager(
                outputCallback = outputCallback,
                inputCallback = inputCallback,
                charLimit = fareMaxDigits
            )
            val constraintLayoutModifier = Modifier
                .fillMaxWidth()
                .constrainAs(heightRef) {
                    top.linkTo(topRef.bottom)
                    bottom.linkTo(parent.bottom)
                }
            // In landscape the fare input and the payment list share the width equally, both
            // constrained between the title and the bottom.
            Row(
                modifier = constraintLayoutModifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                LazyColumn(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                ) {
                    roadFareInputList(viewModel)
                }
                LazyColumn(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                        .onSizeChanged { intSize ->
                            handPrintKeyboardHeight =
                                with(density) { (intSize.height.toDp()) }
                        }
                ) {
                    roadFarePaymentList(
                        context = context,
                        viewModel = viewModel,
                        paymentState = roadPaymentState,
                        mainBottomSheetDialogState = mainBottomSheetDialogState,
                        keyboard = keyboard,
                        keyboardManager = keyboardManager,
                        handPrintKeyboardHeight = handPrintKeyboardHeight
                    )
                }
            }
        } else {
            val columnModifier = Modifier
                .fillMaxWidth()
                .constrainAs(bodyRef) {
                    top.linkTo(topRef.bottom)
                    bottom.linkTo(parent.bottom)
                }
                .padding(bottom = 48.dp)
            LazyColumn(
                modifier = columnModifier,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                roadFareVerticalList(
                    viewModel = viewModel,
                    appState = appState,
                    context = context,
                    paymentState = roadPaymentState,
                    mainBottomSheetDialogState = mainBottomSheetDialogState,
                    keyboard = keyboard
                )
            }
        }
    }
    // #########
    // # Extra
    // #########

    if (viewModel.payingByMID) {
        // Shown regardless of readerStatus, so it can appear together with a reader dialog.
        ProgressMIDDialog(viewModel)
    }

    // Waiting for tapping by Easy Card
    when (viewModel.readerStatus) {
        ReaderStatus.WAITING -> MessageProgressDialog(
            message = stringResource(R.string.rallario_wait_card)
        )

        ReaderStatus.READING -> MessageProgressDialog(
            message = stringResource(R.string.rallario_tap_card)
        )

        ReaderStatus.SIGNING -> MessageProgressDialog(
            message = stringResource(R.string.rallario_sign_on)
        )

        else -> {}
    }
}

fun LazyListScope.roadFareInput(
    viewModel: MainViewModel,
    appState: MainPageState,
    topPaddingDp: Dp = 12.dp
){
    // Lazy list keys must be unique within one list, so this item can be added only once per list.
    // The same applies to "roadPaymentArea".
    item(key = "roadFareInput") {
        val state = appState
        val roadFareInput = viewModel.roadFareInput
        val fareMaxDigits = viewModel.preferenceHelper.config?.fareMaxDigits ?: 4
        val modifier = Modifier.padding(top = topPaddingDp)
        val onChange = roadFareInputOnChange(viewModel)
        val onDone = roadFareInputOnDone(viewModel)
        InputFareTextField(
            state = state,
            roadFareInput = roadFareInput,
            fareMaxDigits = fareMaxDigits,
            modifier = modifier,
            onChange = onChange,
            onDone = onDone
        )
    }
}

fun LazyListScope.roadFarePaymentSelect(
    context: Context,
    viewModel: MainViewModel,
    paymentState: PaymentState,
    mainBottomSheetDialogState: MainBottomSheetDialogState,
    keyboard: SoftwareKeyboardController?,
    topPadding : Dp = 16.dp,
    spaceHeight: Dp = 10.dp,
    isShowBottomLine : Boolean = true,
) {
    item(key = "roadPaymentArea") {
        val state = paymentState
        val paymentMethod = paymentState.paymentMethod
        val callback = roadFarePaymentSelectCallback(viewModel, context, keyboard, mainBottomSheetDialogState)
        SimplePaymentMethodSelect(
            state = state,
            paymentMethod = paymentMethod,
            topPadding = topPadding,
            bottomLineVisible = isShowBottomLine,
            callback = callback
        )

        Spacer(modifier = Modifier.height(spaceHeight))
    }

}


/*
    啟動各種付款方式流程
    ================== normal fare ==================
 */
fun handleConfirmFlow(
    context: Context,
    viewModel: MainViewModel,
    fareInputPayType: String,
    fareInputAmount: Int
) {
    when {
        // Pay types are matched against localized string resources, so the caller must pass the
        // display text from the same locale. An unmatched type does nothing.
        fareInputPayType == context.getString(R.string.payment_cash) -> {
            viewModel.mandatoryNavigateName = "Main"
        }

        fareInputPayType == context.getString(R.string.payment_other) -> {
            viewModel.mandatoryNavigateName = "Main"
        }

        // Bound payment starts nothing here.
        fareInputPayType == context.getString(R.string.payment_bind) -> {

        }

        // Setting payingByMID shows ProgressMIDDialog on the fare screen while the request runs.
        fareInputPayType == context.getString(R.string.payment_mid) -> {
            viewModel.payingByMID = true      // 請求付款
            viewModel.fareState.sendPID20(fareInputAmount, 0)
            TaxiApplication.p4008Dsent = true   // 請求付款
        }

        fareInputPayType == context.getString(R.string.payment_easy_card) -> {
            viewModel.fareState.rallarioIcerPay(fareInputAmount)
            TaxiApplication.p4008Dsent = true // 請求付款
        }

        fareInputPayType == context.getString(R.string.payment_paper_signature) -> {
            viewModel.mandatoryNavigateName = "Main"
        }

        fareInputPayType == context.getString(R.string.payment_mpos) -> {
            viewModel.mandatoryNavigateName = "Main"
        }

        fareInputPayType == context.getString(R.string.payment_tap_to_pay) -> {
            viewModel.fareState.testT2P(context, fareInputAmount, null)
        }
    }
}

// 產生 QR Code 付款字串
fun createQRPaymentPayloadString(payment: Int): String {
    // Seconds since the epoch in hex, keeping only the last 6 hex digits (the low 24 bits). For
    // example "1234abcd" becomes "34abcd", and a string of 6 or fewer digits is kept whole.
    val timeStamp = java.lang.Long.toHexString(Calendar.getInstance().timeInMillis / 1000)
    var calendarHexCal = 0
    if (timeStamp.length - 6 > 0) {
        calendarHexCal = timeStamp.length - 6
    }
    var calendarHex = timeStamp.substring(calendarHexCal)

    var mission = ""
    ApplicationStateManager.job?.id?.let { id ->
        mission = id
    }

    var team = ""
    ApplicationStateManager.driver?.teamId?.let {
        team = it
    }

    // The serial reads "SA" + 6 hex digits + "_" + team + "_" + mission. A missing driver team or
    // job leaves that segment empty, so the result can look like "SA34abcd__".
    val sn = "SA" + calendarHex + "_" + team + "_" + mission

    var missionNumber = ""
    ApplicationStateManager.driver?.teamId?.let {
        missionNumber = it
    }

    val json = JSONObject()
    // If any put throws, the exception goes to Crashlytics and the payload is still built from the
    // fields added before the failure.
    runCatching {
        json.put("CompanyID", "12345")
        json.put("payment", payment)
        json.put("sn", sn)
        json.put("team_number", missionNumber)
        json.put("mission", mission)
    }.onFailure { e ->
        FirebaseCrashlytics.getInstance().recordException(e)
    }

    var result = json.toString()
    // Kotlin's toByteArray encodes as UTF-8. Flag 2 is Base64.NO_WRAP, so the encoded query has no
    // line breaks.
    var utf = result.toByteArray()
    var qrcodePayload = "https://www.qrpay.example/?" + Base64.encodeToString(utf, 2)
    return qrcodePayload
}
