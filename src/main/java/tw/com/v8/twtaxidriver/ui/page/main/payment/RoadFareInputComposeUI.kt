/*
 * Builds the roadside fare entry screen, where the driver types an amount, picks a payment method
 * and confirms it. RoadFareInputComposeUI marks the driver busy while the screen is shown. It lays
 * out either two side-by-side columns with an on-screen keypad or one scrolling column, and shows
 * progress dialogs driven by view-model flags. roadFareInput and roadFarePaymentSelect add keyed
 * list items that read and write viewModel.roadFareInput, the one string all steps share. Choosing
 * a method opens either a QR dialog, whose payload comes from createQRPaymentPayloadString, or a
 * confirm dialog, whose action calls handleConfirmFlow.
 */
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
import androidx.constraintlayout.compose.Dimension
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.Calendar
import org.json.JSONObject
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.TaxiApplication
import tw.com.v8.twtaxidriver.analytics.MixpanelEvents
import tw.com.v8.twtaxidriver.analytics.MixpanelPropertyName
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
import tw.com.v8.twtaxidriver.ui.state.payment.PaymentMethod
import tw.com.v8.twtaxidriver.ui.state.payment.PaymentPage
import tw.com.v8.twtaxidriver.ui.state.payment.PaymentState
import tw.com.v8.twtaxidriver.ui.theme.black
import tw.com.v8.twtaxidriver.ui.theme.white

/**
 * Shared frame for both layouts: a black full-height ConstraintLayout with a title row at the top.
 * The caller's content lambda receives the title's reference, so the body can anchor its top to
 * the title's bottom.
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
            // The title sits inside a status-bar-padded column, so the body's top constraint
            // starts below both the system bar and the title.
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

    // Keyed on driverState, this runs on first composition and again if a different DriverState
    // instance is passed. Each run marks that driver busy, flags the page as open and requests the
    // payment method list for the normal page.
    LaunchedEffect(driverState) {
        //將司機設為忙碌狀態
        driverState.isBusy = true
        viewModel.update3000State()
        viewModel.isRoadFareInputPage = true
        roadPaymentState.getPayment(null, PaymentPage.Normal)
    }

    //當司機離開 fareInput page
    DisposableEffect(driverState) {
        // Undoes the start-up flags when the screen leaves composition. The lambda captures the
        // driverState it was created with, so on a key change the old instance is reset before the
        // new effect starts.
        onDispose {
            driverState.isBusy = false
            viewModel.isRoadFareInputPage = false
            // The pending meter action belongs to this page, so it is dropped with it.
            driverState.roadMeterFareAction = null
        }
    }

    /*
        Update System Bar UI
     */
    val isDark by remember(isHorizontalAndTopHasColor, isNight) {
        // Dark system bar icons are used only when the top has colour and it is not night. For
        // example, true and false give true, while true and true give false.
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
        isSecure = false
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
        // Each branch constrains only one of the two refs: heightRef in the side-by-side layout,
        // bodyRef in the single column.
        if (isHorizontal) {

            // 右側付款欄位的高度，由 onSizeChanged 更新後傳遞下去
            var handPrintKeyboardHeight by remember { mutableStateOf(50.dp) }
            val density = LocalDensity.current
            //更新數字鍵盤資料
            // Passes the entered text to the view model unchanged, without parsing it.
            val outputCallback = remember { { result: String -> viewModel.roadFareInput = result } }
            // Reads the current text at call time, so the keypad manager always sees the latest
            // value, not the value from when it was remembered.
            val inputCallback = remember { { viewModel.roadFareInput } }
            // A null config falls back to 4 digits. The same fallback is used in roadFareInput, so
            // both layouts cap input the same way.
            val fareMaxDigits = viewModel.preferenceHelper.getConfig()?.fareMaxDigits ?: 4
            val keyboardManager : HorizontalKeyboardManager = rememberHorizontalKeyboardManager(
                outputCallback = outputCallback,
                getInputCallback = inputCallback,
                maxLength = fareMaxDigits
            )
            // Stretches the row from the title's bottom to the parent's bottom and across the full
            // width, so the two weighted columns share all of the remaining space.
            val constraintLayoutModifier = Modifier
                .fillMaxWidth()
                .constrainAs(heightRef) {
                    top.linkTo(topRef.bottom)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    height = Dimension.fillToConstraints
                    width = Dimension.fillToConstraints
                }
            Row(
                modifier = constraintLayoutModifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Left half: a display-only view of the entered amount. The keypad on the right is
                // what changes it.
                LazyColumn(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                ) {
                    item(key = "horizontalInputText") {
                        HorizontalInputText(
                            viewModel.roadFareInput,
                            Modifier.padding(top = 60.dp)
                        )
                    }
                }
                // Right half: the payment methods followed by the keypad. Its measured width sizes
                // the keypad.
                LazyColumn(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                        .onSizeChanged { intSize ->
                            // Pixels to Dp via density: 540 px at density 2.0 gives 270.dp. The
                            // keyboard takes this column's width.
                            handPrintKeyboardHeight =
                                with(density) { (intSize.width.toDp()) }
                        }
                ) {
                    // Positional arguments: a top padding of 24.dp, a spacer of 12.dp below, and
                    // no bottom line under the method list.
                    roadFarePaymentSelect(
                        context,
                        viewModel,
                        roadPaymentState,
                        mainBottomSheetDialogState,
                        keyboard,
                        24.dp,
                        12.dp,
                        false
                    )
                    item(key = "horizontalKeyboard") {
                        // Keyed on the manager, the same reference instances survive
                        // recomposition, so HorizontalKeyboard gets unchanged callbacks. A new
                        // manager yields new references.
                        val inputNumCallback = remember(keyboardManager) {
                            keyboardManager::inputNumCallback
                        }
                        val backFunCallback = remember(keyboardManager) {
                            keyboardManager::backFunCallback
                        }
                        val clearCallback = remember(keyboardManager) {
                            keyboardManager::clearCallback
                        }
                        HorizontalKeyboard(
                            keyboardWidth = handPrintKeyboardHeight,
                            inputNumCallback = inputNumCallback,
                            backFunCallback = backFunCallback,
                            clearCallback = clearCallback
                        )
                    }
                }
            }
        } else {
            // The list is stretched from under the title to the parent's bottom. The padding after
            // constrainAs reserves 48.dp at its bottom.
            val columnModifier = Modifier
                .fillMaxWidth()
                .constrainAs(bodyRef) {
                    top.linkTo(topRef.bottom)
                    bottom.linkTo(parent.bottom)
                    height = Dimension.fillToConstraints
                }
                .padding(bottom = 48.dp)
            LazyColumn(
                modifier = columnModifier,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The fare input item is added before the payment selection, so it appears above
                // it. The omitted arguments take their defaults.
                roadFareInput(
                    viewModel = viewModel,
                    appState = appState
                )
                roadFarePaymentSelect(
                    context = context,
                    viewModel = viewModel,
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
        // payingByMID is set to true by the MID branch of handleConfirmFlow, so this dialog
        // appears as soon as that payment request is sent.
        ProgressMIDDialog(viewModel)
    }

    // Waiting for tapping by Easy Card
    when (viewModel.readerStatus) {
        // Each card reader stage shows its own message. Any other status shows no dialog.
        ReaderStatus.WAITING -> MessageProgressDialog(
            msg = stringResource(R.string.rallario_wait_card)
        )

        ReaderStatus.READING -> MessageProgressDialog(
            msg = stringResource(R.string.rallario_tap_card)
        )

        ReaderStatus.SIGNING -> MessageProgressDialog(
            msg = stringResource(R.string.rallario_sign_on)
        )

        else -> {}
    }
}

/**
 * Adds a single lazy item keyed "roadFareInput". Item keys must be unique within one list, so this
 * extension can be called only once per LazyColumn.
 */
fun LazyListScope.roadFareInput(
    viewModel: MainViewModel,
    appState: MainPageState,
    topPaddingDp: Dp = 12.dp
){
    item(key = "roadFareInput") {
        val state = appState
        val roadFareInput = viewModel.roadFareInput
        val fareMaxDigits = viewModel.preferenceHelper.getConfig()?.fareMaxDigits ?: 4
        val modifier = Modifier.padding(top = topPaddingDp)
        // Every edit is written straight back to viewModel.roadFareInput, and the field then
        // recomposes with the stored value.
        val onChange: (String) -> Unit = { filterStr -> viewModel.roadFareInput = filterStr }
        // Passed as onKeyboardShown. It logs the amount-entered event with an empty job ID, since
        // a roadside fare has no job.
        val onDone: () -> Unit = {
            viewModel.sendMixpanelEvent(
                MixpanelEvents.CHECKOUT_AMOUNT_ENTERED.value,
                mapOf(MixpanelPropertyName.JOB_ID.value to "")
            )
        }
        InputFareTextField(
            appState = state,
            fareInput = roadFareInput,
            maxDigit = fareMaxDigits,
            modifier = modifier,
            onInputCallback = onChange,
            onKeyboardShown = onDone
        )
    }
}

/**
 * Adds one item keyed "roadPaymentArea", which holds the method list and a spacer. As with
 * roadFareInput, it can be added to a given list only once.
 */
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
        // Runs on each tap of a method. The analytics event is sent first, with the current amount
        // string and the method's display name, so it is logged even when the amount is then
        // rejected.
        val callback: (PaymentMethod) -> Unit = { selectPaymentMethod ->
            viewModel.sendMixpanelEvent(
                MixpanelEvents.PAYMENT_METHOD_CLICKED.value,
                mapOf(
                    MixpanelPropertyName.JOB_ID.value to "",
                    MixpanelPropertyName.CHECKOUT_AMOUNT.value to viewModel.roadFareInput,
                    MixpanelPropertyName.PAYMENT_METHOD.value to
                        context.getString(selectPaymentMethod.realNameRes))
            )
            if (viewModel.roadFareInput.isEmpty() || viewModel.roadFareInput == "0") {
                // Only an empty string or exactly "0" is rejected here. A value such as "05"
                // passes on to the payment steps.
                viewModel.toastMsgFlow.value = context.getString(R.string.enter_amount)
            } else if (selectPaymentMethod.nameRes == PaymentMethod.Qrcode().nameRes) {
                // QR code payment is identified by its name resource
                keyboard?.hide()
                // The QR branch converts the amount with toInt() right away, during the tap,
                // unlike the pay dialog, which converts it on confirm.
                viewModel.fareState.fareInputAmount = viewModel.roadFareInput
                // The dialog gets the amount text, the encoded payload built from the integer
                // amount, and the fare state's cancel callback.
                mainBottomSheetDialogState.showQRDialog(
                    viewModel.roadFareInput,
                    createQRPaymentPayloadString(viewModel.roadFareInput.toInt()),
                    viewModel.fareState::qrCodeDialogCancelCallback)
            } else {
                keyboard?.hide()
                // Stored before the dialog opens, so the fare state holds the amount that was
                // shown to the driver.
                viewModel.fareState.fareInputAmount = viewModel.roadFareInput
                // The pay action reads roadFareInput when confirmed, not at this moment. It
                // expects roadFareInput to be a decimal integer string, since toInt() throws
                // otherwise.
                mainBottomSheetDialogState.showPayDialog(
                    viewModel.roadFareInput,
                    context.getString(selectPaymentMethod.realNameRes)
                ) {
                    handleConfirmFlow(
                        context,
                        viewModel,
                        context.getString(selectPaymentMethod.realNameRes),
                        viewModel.roadFareInput.toInt())
                }
            }
        }
        // The list is built from paymentState.paymentMethod, which the page's LaunchedEffect fills
        // through getPayment.
        SimplePaymentMethodSelect(
            paymentState = state,
            paymentMethodList = paymentMethod,
            topPadding = topPadding,
            isShowBottomLine = isShowBottomLine,
            onPaymentMethodSelect = callback
        )

        // The spacer's height varies by layout: 10.dp by default and 12.dp in the side-by-side
        // layout.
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
    // Branches compare the localized display name passed in by roadFarePaymentSelect with each
    // payment string resource, so both must resolve in the same locale. The first match wins, and
    // a name that matches none does nothing.
    when {
        // Cash, other, paper signature and mPOS all just set the forced navigation target to
        // "Main".
        fareInputPayType == context.getString(R.string.payment_cash) -> {
            viewModel.mandatoryNavigateName = "Main"
        }

        fareInputPayType == context.getString(R.string.payment_other) -> {
            viewModel.mandatoryNavigateName = "Main"
        }

        fareInputPayType == context.getString(R.string.payment_bind) -> {

        }

        // Sets payingByMID before sending, which shows ProgressMIDDialog. sendPID20 gets the
        // amount and 0, and the application-wide p4008Dsent flag is then raised.
        fareInputPayType == context.getString(R.string.payment_mid) -> {
            viewModel.payingByMID = true      // 請求付款
            viewModel.fareState.sendPID20(fareInputAmount, 0)
            TaxiApplication.p4008Dsent = true   // 請求付款
        }

        // The card reader payment is started with the integer amount. Its progress shows through
        // the ReaderStatus dialogs in RoadFareInputComposeUI.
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
            // Tap to pay gets the context, the amount and null as its third argument.
            viewModel.fareState.testT2P(context, fareInputAmount, null)
        }
    }
}

// 產生 QR Code 付款字串
fun createQRPaymentPayloadString(payment: Int): String {
    // The current time in whole epoch seconds, written in lowercase hexadecimal.
    val timeStamp = java.lang.Long.toHexString(Calendar.getInstance().timeInMillis / 1000)
    var calendarHexCal = 0
    // Keeps only the last six hex digits. For example, "65a1b2c3" (8 characters) gives a start of
    // 2 and the result "a1b2c3". A string of six characters or fewer is kept whole.
    if (timeStamp.length - 6 > 0) {
        calendarHexCal = timeStamp.length - 6
    }
    var calendarHex = timeStamp.substring(calendarHexCal)

    var mission = ""
    // With no current job, or a job without an ID, mission stays empty.
    ApplicationStateManager.job?.id?.let { id ->
        mission = id
    }

    var team = ""
    ApplicationStateManager.driver?.teamId?.let {
        team = it
    }

    // Builds the serial as "SA", then the hex time, then team, then mission, joined by
    // underscores. With both team and mission empty, the result looks like "SAa1b2c3__".
    val sn = "SA" + calendarHex + "_" + team + "_" + mission

    var missionNumber = ""
    ApplicationStateManager.driver?.teamId?.let {
        missionNumber = it
    }

    val json = JSONObject()
    // A failure inside put is sent to Crashlytics instead of being thrown. Keys added before the
    // failure stay in the object, so the payload can be partial.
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
    // Kotlin's toByteArray encodes as UTF-8. Base64.NO_WRAP keeps the encoded query free of
    // line breaks.
    var utf = result.toByteArray()
    // The JSON is Base64-encoded and appended to a fixed query prefix. Apart from the time
    // fragment, the same amount, team and job always give the same string.
    return "https://www.qrpay.example/?" + Base64.encodeToString(utf, Base64.NO_WRAP)
}
