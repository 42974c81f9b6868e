/*
 * Builds the Compose screens where the driver enters or confirms a trip fare and picks how the
 * passenger pays, plus a screen that checks manually recorded payments. Typed fares, from
 * InputFareTextField or the landscape keypad, go through fareInputHandle, which updates
 * PaymentState and starts a five-second timer; CheckFareReSend later reads the flag that timer
 * sets. Chosen methods go to qrcodeShow or otherPaymentConfirmShow, which open bottom sheet
 * dialogs and call FareState. PaymentState flags are read during composition and cleared before
 * acting, so each request is handled once. Each LazyListScope helper adds one keyed item.
 */
package tw.com.v8.twtaxidriver.ui.page.main.payment

import android.content.Context
import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.weltavan.rd.ivecore.util.DateUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.analytics.MixpanelEvents
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.model.CheckMeterAbnormalStatus
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.model.JobExInfo
import tw.com.v8.twtaxidriver.model.ManualPaid
import tw.com.v8.twtaxidriver.ui.common.MessageProgressDialog
import tw.com.v8.twtaxidriver.ui.common.ProgressMIDDialog
import tw.com.v8.twtaxidriver.ui.common.SecureStateUpdate
import tw.com.v8.twtaxidriver.ui.common.SystemBarUpdate
import tw.com.v8.twtaxidriver.ui.common.TopAppBarCustomer
import tw.com.v8.twtaxidriver.ui.common.fontFormat
import tw.com.v8.twtaxidriver.ui.page.main.MainPageState
import tw.com.v8.twtaxidriver.ui.page.main.MainViewModel
import tw.com.v8.twtaxidriver.ui.page.main.SignType
import tw.com.v8.twtaxidriver.ui.page.main.waitP4D12
import tw.com.v8.twtaxidriver.ui.state.DriverState
import tw.com.v8.twtaxidriver.ui.state.FareState
import tw.com.v8.twtaxidriver.ui.state.MainBottomSheetDialogState
import tw.com.v8.twtaxidriver.ui.state.PublicMsg
import tw.com.v8.twtaxidriver.ui.state.PublicMsgManager
import tw.com.v8.twtaxidriver.ui.state.PublicMsgOption
import tw.com.v8.twtaxidriver.ui.state.payment.DisplayDetermineJobPrice
import tw.com.v8.twtaxidriver.ui.state.payment.MissionFareInputCheck
import tw.com.v8.twtaxidriver.ui.state.payment.PaymentMethod
import tw.com.v8.twtaxidriver.ui.state.payment.PaymentState
import tw.com.v8.twtaxidriver.ui.theme.black
import tw.com.v8.twtaxidriver.ui.theme.black0A0A0B
import tw.com.v8.twtaxidriver.ui.theme.blue2369F6
import tw.com.v8.twtaxidriver.ui.theme.gray171A1C
import tw.com.v8.twtaxidriver.ui.theme.gray25292D
import tw.com.v8.twtaxidriver.ui.theme.gray9E9E9E
import tw.com.v8.twtaxidriver.ui.theme.grayBDBDBD
import tw.com.v8.twtaxidriver.ui.theme.grayEDEEEF
import tw.com.v8.twtaxidriver.ui.theme.red46120A
import tw.com.v8.twtaxidriver.ui.theme.redEB3B21
import tw.com.v8.twtaxidriver.ui.theme.white
import tw.com.v8.twtaxidriver.analytics.MixpanelPropertyName
import androidx.compose.ui.draw.clip
import tw.com.v8.twtaxidriver.ui.theme.gray2E3338
import androidx.compose.foundation.layout.Spacer

// Lays out the title bar, the content slot and the optional bottom confirm button
// inside a ConstraintLayout.

@Composable
private fun MissionFareInputNormalContent(
    modifier: Modifier = Modifier,
    title: String = "",
    isQuotationRequired: Boolean = false,
    buttonOnNaviUpClick: () -> Unit = {},
    purchase: () -> Unit = {},
    content: @Composable ConstraintLayoutScope.(
        topBarRef: ConstrainedLayoutReference,
        bottomBarRef: ConstrainedLayoutReference
    ) -> Unit = { _, _ -> }
) {
    // Paints the whole screen with the dark background. The top bar, the caller's content and the
    // optional bottom bar are all placed by constraints inside this one layout.
    ConstraintLayout(
        modifier = modifier
            .background(black0A0A0B)
            .fillMaxSize()
    ) {
        // Both refs are always created so content always receives them. When isQuotationRequired is
        // false, bottomBar is never attached to any composable.
        val (topBar, bottomBar) = createRefs()

        // The top bar is linked to the parent's top, start and end. Its status bar padding keeps
        // the title below the system status bar.
        TopAppBarCustomer(
            title = {
                Text(
                    text = title,
                    color = white,
                    fontSize = 20.dp.dpToSp()
                )
            },
            modifier = Modifier
                .statusBarsPadding()
                .constrainAs(topBar) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // fillToConstraints makes the width follow the start and end links rather than
                    // the bar's own measured width.
                    width = Dimension.fillToConstraints
                }
                .fillMaxWidth(),
            navigationIcon = {
                // Always enabled, so every click goes straight to buttonOnNaviUpClick. The icon's
                // content description is null, so screen readers get no label for it.
                IconButton(onClick = buttonOnNaviUpClick, enabled = true) {
                    Icon(Icons.Filled.ArrowBack, contentDescription = null)
                }
            },
            backgroundColor = black0A0A0B,
            elevation = 0.dp
        )

        // content runs inside this ConstraintLayoutScope, so the caller can create its own refs
        // with createRefs and link them to topBar and bottomBar. It is composed after the top bar
        // and before the optional bottom bar.
        content(topBar, bottomBar)

        // Shown only for quotation jobs whose pay options are hidden. Callers test the same
        // condition to decide whether their content stops at bottomBar.top or runs to the parent's
        // bottom.
        if (isQuotationRequired) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(89.dp)
                    .constrainAs(bottomBar) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        // Pins the bar to the parent's bottom edge and centres it between start and
                        // end. Its size follows its content.
                        bottom.linkTo(parent.bottom)
                    }
            ) {
                // A 1.dp line along the bar's top edge separates it from the scrolling content
                // above it.
                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(gray25292D)
                        .align(Alignment.TopCenter)
                )

                // A click hands control straight to purchase. The button is never disabled, so
                // each tap invokes purchase again.
                Button(
                    onClick = purchase,
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth()
                        .align(Alignment.Center)
                        .height(49.dp),
                    enabled = true,
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.textButtonColors(backgroundColor = blue2369F6)
                ) {
                    // The quotation fare is confirmed as received.
                    Text(
                        text = stringResource(id = R.string.payment_confirmed),
                        color = white,
                        fontSize = 18.dp.dpToSp(),
                        fontWeight = FontWeight.Medium
                    )
                }
            }
        }
    }
}

// Manual paid check screen: a top bar, the list of paid details and a bottom bar
// with the confirm and repay buttons, laid out by a constraint layout.
@Composable
fun MissionFareManualPaidCheckContent(
    amount: Int,
    list: List<ManualPaidDetailItem>,
    modifier: Modifier = Modifier,
    finalFare: Int = 0,
    onBack: () -> Unit = {},
    onConfirm: () -> Unit = {},
    onRetry: () -> Unit = {}
) {
    // Same frame as the fare input screen: a dark full-screen background, a top bar, a bottom bar
    // with two buttons, and a list stretched between them.
    ConstraintLayout(
        modifier = modifier
            .background(black0A0A0B)
            .fillMaxSize()
    ) {
        // Three refs. The list links its top to topBar and its bottom to bottomBar, so it scrolls
        // within whatever height is left between them.
        val (topBar, detailList, bottomBar) = createRefs()
        // The top bar is linked only at its top. Its white back arrow calls onBack.
        TopAppBarCustomer(
            title = {
                Text(
                    text = "現金",
                    color = white
                )
            },
            modifier = Modifier
                .statusBarsPadding()
                .constrainAs(topBar) {
                    top.linkTo(parent.top)
                }
                .fillMaxWidth(),
            navigationIcon = {
                IconButton(onClick = onBack) {
                    Icon(
                        imageVector = Icons.Filled.ArrowBack,
                        contentDescription = null,
                        tint = white
                    )
                }
            },
            backgroundColor = black0A0A0B,
            elevation = 0.dp
        )

        // Fixed at 89.dp tall, the same height as the confirm bar on the fare input screen.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(89.dp)
                .constrainAs(bottomBar) {
                    // Top stays unlinked, so the bar sits against the parent's bottom edge.
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                }
        ) {
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(gray25292D)
                    .align(Alignment.TopCenter)
            )
            // Each of the two buttons takes weight 1f, so they split the row equally after
            // padding: 16.dp on the outer edges and 8.dp between them.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center)
            ) {
                // Confirm is the filled blue button and hands off to onConfirm.
                Button(
                    onClick = onConfirm,
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .weight(1f)
                        .height(49.dp),
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = blue2369F6
                    )
                ) {
                    Text(
                        text = stringResource(R.string.confirm),
                        color = white,
                        fontSize = 18.dp.dpToSp(),
                        fontWeight = FontWeight.Medium
                    )
                }
                // Repay uses inverted colours, white with blue text, and hands off to onRetry.
                Button(
                    onClick = onRetry,
                    modifier = Modifier
                        .padding(start = 8.dp, end = 16.dp)
                        .weight(1f)
                        .height(49.dp),
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = white
                    )
                ) {
                    Text(
                        text = stringResource(R.string.repayment),
                        color = blue2369F6,
                        fontSize = 18.dp.dpToSp(),
                        fontWeight = FontWeight.Medium
                    )
                }
            }
        }

        // Items in a fixed order: received amount, amount due, prompt, detail title, all detail
        // entries in one card, then bottom space.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(detailList) {
                    top.linkTo(topBar.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(bottomBar.top)
                    // fillToConstraints makes the list take exactly the space between the top bar
                    // and the bottom bar, so its items scroll instead of pushing the buttons off
                    // screen.
                    height = Dimension.fillToConstraints
                },
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            item(key = "paymentReceivedTitle") {
                Text(
                    modifier = Modifier.padding(top = 4.dp),
                    text = stringResource(R.string.payment_received),
                    fontSize = fontFormat.normalFareTitleDp.dpToSp(),
                    fontWeight = fontFormat.normalFareTitleWeight,
                    color = grayBDBDBD
                )
            }
            // mission_money is formatted with amount, the total received.
            item(key = "paymentReceivedAmount") {
                Text(
                    text = stringResource(id = R.string.mission_money, amount),
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = white,
                    fontSize = fontFormat.fixedFareDp.dpToSp(),
                    fontWeight = FontWeight.Medium
                )
            }
            // finalFare is the amount due, shown in a light box clipped to 12.dp corners.
            item(key = "amountDue") {
                Box(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 8.dp, end = 16.dp)
                        .fillMaxWidth()
                        .clip(shape = RoundedCornerShape(size = 12.dp))
                        .background(color = grayEDEEEF),
                    contentAlignment = Alignment.TopStart
                ) {
                    Text(
                        text = stringResource(id = R.string.amount_due, finalFare),
                        modifier = Modifier
                            .padding(vertical = 4.dp)
                            .fillMaxWidth(),
                        color = Color.Black,
                        fontSize = 18.dp.dpToSp(),
                        fontWeight = FontWeight.Normal,
                        letterSpacing = 0.15.dp.dpToSp(),
                        textAlign = TextAlign.Center,
                        lineHeight = 25.dp.dpToSp()
                    )
                }
            }
            // A fixed 86.dp high red box, with the prompt centred inside it.
            item(key = "paymentRedPrompt") {
                Box(
                    contentAlignment = Alignment.TopStart,
                    modifier = Modifier
                        .padding(top = 12.dp, start = 16.dp, end = 16.dp)
                        .fillMaxWidth()
                        .height(86.dp)
                        .background(
                            color = red46120A,
                            shape = RoundedCornerShape(12.dp)
                        )
                ) {
                    Text(
                        text = stringResource(R.string.payment_received_prompt),
                        fontSize = 22.dp.dpToSp(),
                        fontWeight = FontWeight.W700,
                        color = redEB3B21,
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .padding(horizontal = 10.dp)
                            .fillMaxWidth()
                            .align(Alignment.Center),
                    )
                }
            }
            item(key = "paymentDetailTitle") {
                Text(
                    text = stringResource(R.string.payment_detail),
                    fontSize = fontFormat.paymentInfoTitleDp.dpToSp(),
                    fontWeight = fontFormat.paymentInfoTitleWeight,
                    color = gray9E9E9E,
                    textAlign = TextAlign.Start,
                    modifier =
                    Modifier
                        .padding(top = 12.dp, start = 32.dp, end = 32.dp)
                        .fillMaxWidth(),
                )
            }
            // All entries share one rounded card. Each entry adds three rows: method title, time
            // and price.
            item(key = "paymentDetailContext") {
                Column(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 4.dp, end = 16.dp)
                        .background(color = gray171A1C, shape = RoundedCornerShape(12.dp))
                        .padding(bottom = 8.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Worked example: three entries draw nine InfoRowItem rows and two dividers.
                    // An empty list leaves only the card's 8.dp bottom padding.
                    list.forEachIndexed { index, item ->
                        InfoRowItem(
                            title = stringResource(R.string.task_title_payment_method),
                            content = item.title,
                        )

                        InfoRowItem(
                            title = stringResource(R.string.payment_time),
                            content = item.time,
                        )

                        InfoRowItem(
                            title = stringResource(R.string.amount),
                            content = stringResource(R.string.mission_money, item.price),
                        )

                        // The divider goes between entries, so none follows the last one.
                        if (index != list.size - 1) {
                            Divider(
                                modifier = Modifier
                                    .padding(start = 16.dp, top = 8.dp, end = 16.dp)
                                    .fillMaxWidth()
                                    .height(1.dp)
                                    .background(color = gray2E3338),
                            )
                        }
                    }
                }
            }
            // Keeps the last card clear of the list's bottom edge, which sits against the bottom
            // bar.
            item(key = "bottomSpace") {
                Spacer(modifier = Modifier.height(15.dp))
            }
        }
    }
}

/**
 * Single-line numeric fare field. It filters typing to digits, caps the length and forwards
 * accepted text through onInputCallback. When it enters composition while no bottom sheet is open,
 * it takes focus and shows the keyboard.
 */
@Composable
fun InputFareTextField(
    appState: MainPageState,
    fareInput: String,
    maxDigit: Int,
    modifier: Modifier = Modifier,
    onInputCallback: (fare: String) -> Unit,
    onKeyboardShown: () -> Unit = {}
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    // One FocusRequester per field instance. It is attached through the modifier below, so the
    // effect can move focus to this field.
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current

    // Runs on entry and again whenever a different appState is passed. The bottom sheet check is
    // read once, at that moment.
    LaunchedEffect(appState) {
        // Only grab focus and show the keyboard while no bottom sheet dialog is shown
        if (!appState.bottomSheetDialogState.isShowDialog) {
            launch {
                // Focus and the keyboard are requested 100 ms after the effect starts.
                // onKeyboardShown then reports it, and the fare screen uses that to send its
                // checkout analytics event.
                delay(100)
                focusRequester.requestFocus()
                keyboardController?.show()
                onKeyboardShown()
            }
        }
    }

    // Leaving composition, or a change of appState, clears focus and hides the keyboard so it does
    // not stay over the next page.
    DisposableEffect(appState) {
        onDispose {
            focusManager.clearFocus()
            keyboardController?.hide()
        }
    }

    // Remembered without a key, so the field copies fareInput only on its first composition; later
    // changes to the fareInput argument do not replace what is shown. The cursor starts after the
    // last character.
    val state = remember { mutableStateOf(TextFieldValue(fareInput, selection = TextRange(fareInput.length))) }
    TextField(
        value = state.value,
        onValueChange = remember(maxDigit, onInputCallback) {
            {
                // Non-digits are dropped first. Typing or pasting "1,2a3" yields "123", which is
                // then checked against the rules below.
                val newValue = it.text.filter { it1 -> it1.isDigit() }

                // Accept only up to maxDigit digits without a leading zero
                if (newValue.length <= maxDigit && !newValue.startsWith("0")) {
                    // A rejected edit never reaches state, so the field keeps its previous text.
                    // With maxDigit 4, a fifth digit after "1234" is ignored, and "05" is ignored
                    // for its leading zero. An accepted edit keeps the selection it came with.
                    state.value = it.copy(text = newValue)
                    // Clearing the field passes "0" to the callback while the field itself stays
                    // empty and shows its "0" placeholder.
                    onInputCallback.invoke(newValue.ifBlank { "0" })
                }
            }
        },
        modifier = modifier.focusRequester(focusRequester = focusRequester),
        textStyle = TextStyle(
            fontSize = fontFormat.inputFareDp.dpToSp(),
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center
        ),
        placeholder = {
            Text(text = "0")
        },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(
            onDone = {
                keyboardController?.hide()
            }
        ),
        singleLine = true,
        colors = TextFieldDefaults.textFieldColors(
            textColor = white,
            focusedIndicatorColor = Color.Transparent
        )
    )
}

/**
 * Fare screen for the current job. It reads the job from ApplicationStateManager and chooses
 * between typed fare entry and a fixed quotation fare. It builds one list in portrait or two
 * side-by-side panes in landscape. Progress and confirm dialogs are layered on top from
 * PaymentState and viewModel flags.
 */
@Composable
fun MissionFareInputForNormalComposeUI(
    appState: MainPageState,
    viewModel: MainViewModel,
    driverState: DriverState = DriverState,
    isHorizontal: Boolean = viewModel.isHorizontal,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current

    SystemBarUpdate(appState.statusBarInfo, appState.systemUiController, false)
    SecureStateUpdate(appState, false)

    // fareState and its paymentState are the shared holders that the helpers in this file read and
    // write.
    val fareState = viewModel.fareState
    val keyboardController = LocalSoftwareKeyboardController.current

    val currentJob = ApplicationStateManager.job
    // Keyed on the job instance so a new job gets fresh derived state. Once the job is cleared,
    // the page leaves itself by navigating up (only while it is the page shown: once the payment
    // opened the completion page, that page clears the job and must stay).
    val isPop by remember(currentJob) { derivedStateOf { ApplicationStateManager.job == null } }
    if (isPop && appState.navController.currentDestination?.route == "MissionFareForNormal") {
        appState.navController.navigateUp()
    }

    // Everything inside this block is composed only while a job exists. The P4D12, reader and
    // progress dialogs after the block are composed either way.
    ApplicationStateManager.job?.let { job ->
        LaunchedEffect(fareState) {
            fareState.paymentState.isPayingProcess = true
            if (job.jobExInfo?.monkeyCtrlData?.isAvailable == true) {
                if (!driverState.isBusy) {
                    driverState.isBusy = true
                    viewModel.update3000State()
                }
            }
        }

        // On leave, the typed fare and take are saved into fareState's tmp fields before
        // fareInputCheckInit runs. Empty values are not saved, so an earlier non-empty tmp value
        // is kept.
        DisposableEffect(fareState) {
            onDispose {
                val paymentSt = fareState.paymentState
                paymentSt.fareInput.let { s -> if (s.isNotEmpty()) fareState.tmpFareInput = s }
                paymentSt.fareTake.let { s -> if (s.isNotEmpty()) fareState.tmpFareTake = s }
                paymentSt.fareInputCheckInit()
            }
        }
        val paymentSt = fareState.paymentState
        val mainBottomSheetDialogState = viewModel.mainBottomSheetDialogState

        // Worked example: diffAmt 120 makes isJobTriggeredByDiff true and sets the fixed-fare
        // amount to 120. A null or 0 diffAmt falls back to the quotation's qAmount, or to 0 when
        // that is missing.
        val diffAmtLocal = paymentSt.jobPaymentStatus?.diffAmt ?: 0
        val isJobTriggeredByDiff = diffAmtLocal > 0
        // Pay options appear only for quotation jobs that are in re-payment mode or whose
        // isTranEnd is "N". TextUtils.equals returns false for a null isTranEnd, so a missing
        // status hides them unless re-payment mode is on.
        val isShowQuotationPayOptions = if (job.isQuotation) {
            paymentSt.isFixedFareRePaymentMode || TextUtils.equals(paymentSt.jobPaymentStatus?.isTranEnd, "N")
        } else {
            false
        }
        val fixedFarePaymentAmount = if (diffAmtLocal > 0) {
            diffAmtLocal
        } else {
            job.jobExInfo?.quotation?.qAmount ?: 0
        }
        // The bottom confirm button is shown exactly when this is a quotation job without pay
        // options; the content below repeats that test when linking to buttonRef.
        MissionFareInputNormalContent(
            modifier = modifier,
            title = stringResource(id = R.string.title_navigation_normal),
            isQuotationRequired = job.isQuotation && !isShowQuotationPayOptions,
            buttonOnNaviUpClick = remember(appState) { { appState.navController.navigateUp() } },
            purchase = {
                paymentSt.shouldQuotationFareHintConfirm = false
                if (job.applePayAuth) {
                    // With applePayAuth set, the fixed fare is charged through Apple Pay.
                    // Otherwise handlePaymentStatus picks the next step from jobPaymentStatus,
                    // which must be non-null when the button is tapped.
                    viewModel.fareState.applePayFixedFareForJobLaunchTran(job)
                } else {
                    viewModel.fareState.handlePaymentStatus(context, paymentSt.jobPaymentStatus!!)
                }
            },
            content = { topBarRef, buttonRef ->
                val (columnPay, columnPayExtra) = createRefs()
                val checkFregCount = fareState.paymentState.missionFareInputCheck
                val isFixedFareRePaymentMode = paymentSt.isFixedFareRePaymentMode
                val disablePayMap = remember(checkFregCount, isFixedFareRePaymentMode) {
                    // Rebuilt when the check counter or re-payment mode changes. derivedStateOf
                    // also tracks the state read inside it.
                    androidx.compose.runtime.derivedStateOf {
                        // Quotation jobs disable methods in re-payment mode. Normal jobs disable
                        // them while missionFareInputCheck is non-null, which fareInputHandle sets
                        // on every accepted input.
                        if (job.isQuotation) paymentSt.isFixedFareRePaymentMode else fareState.paymentState.missionFareInputCheck != null
                    }
                }

                if (isHorizontal) {
                    // Starts at 50.dp until the pay column is first measured. onSizeChanged then
                    // keeps it at the column's real width, which the keypad divides among its keys.
                    val paySectionHeightDp = remember { mutableStateOf(50.dp) }
                    // Converts the measured pixel width to dp for the keypad.
                    val density = LocalDensity.current
                    // Normal jobs in landscape get a fare pane on the left and, on the right, the
                    // method list with an on-screen keypad. Each pane takes half the width.
                    if (!job.isQuotation) {
                        // Each keypad output is handled like typed input. fareInputHandle updates
                        // PaymentState and restarts the resend timer. The price request, with the
                        // job id and the parsed inputFare, then goes through debounce.
                        val outputCallback = remember(paymentSt, appState, viewModel, job, fareState) {
                            { input: String ->
                                fareInputHandle(paymentSt, input, appState.coroutineScope)
                                debounce(coroutineScope = appState.coroutineScope) {
                                    viewModel.socketHelper?.jobDeterminePrice(job.id, fareState.paymentState.inputFare)
                                }
                            }
                        }
                        // Returns a getter instead of the value, so the keyboard reads fareInput
                        // at the moment it invokes it.
                        val getInputCallback = remember(paymentSt) {
                            { paymentSt.fareInput }
                        }
                        // A missing config, or a missing fareMaxDigits in it, falls back to a
                        // limit of 4 digits.
                        val fareMaxDigits = viewModel.preferenceHelper.getConfig()?.fareMaxDigits ?: 4
                        // The manager receives the output callback, the fare getter and the digit
                        // limit. The keypad below calls its three methods.
                        val keyboardManager = rememberHorizontalKeyboardManager(outputCallback, getInputCallback, fareMaxDigits)
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top,
                            modifier = Modifier
                                .fillMaxWidth()
                                .constrainAs(columnPayExtra) {
                                    // Without a button below, the area fills from the top bar
                                    // down to the parent bottom.
                                    top.linkTo(topBarRef.bottom)
                                    bottom.linkTo(parent.bottom)
                                    start.linkTo(parent.start)
                                    end.linkTo(parent.end)
                                    height = Dimension.fillToConstraints
                                    width = Dimension.fillToConstraints
                                },
                        ) {
                            // Left pane: the large amount, the fare and method hint, then the
                            // driver info rows.
                            LazyColumn(
                                modifier = Modifier
                                    .weight(1f)
                                    .fillMaxWidth(),
                                horizontalAlignment = Alignment.CenterHorizontally,
                            ) {
                                item(key = "normalPaymentHead") {
                                    // A diff-triggered job shows "$" with the diff, e.g. "$120".
                                    // Otherwise the raw fareInput is shown, e.g. "125", and
                                    // HorizontalInputText shows "$0" when it is empty.
                                    val diffAmt = if (isJobTriggeredByDiff) {
                                        paymentSt.jobPaymentStatus?.diffAmt?.run { "$${this}" } ?: "0"
                                    } else {
                                        paymentSt.fareInput
                                    }
                                    HorizontalInputText(
                                        fareInput = diffAmt,
                                        modifier = Modifier.padding(top = 60.dp)
                                    )
                                    NormalPaymentInfo(
                                        paymentState = paymentSt,
                                        job = job,
                                        isJobTriggeredByDiff = isJobTriggeredByDiff
                                    )
                                }
                                normalPaymentDriverInfo(job = job)
                            }
                            // Right pane. Its measured width is written into paySectionHeightDp on
                            // every size change, so the keypad below fits this pane.
                            LazyColumn(
                                modifier = Modifier
                                    .weight(1f)
                                    .fillMaxWidth()
                                    .onSizeChanged {
                                        paySectionHeightDp.value = with(density) { it.width.toDp() }
                                    },
                            ) {
                                // With the bottom line hidden, the select block is followed directly
                                // by the keypad.
                                normalPaymentSelect(
                                    context = context,
                                    viewModel = viewModel,
                                    job = job,
                                    paymentState = paymentSt,
                                    paymentMethodDisable = disablePayMap.value,
                                    keyboardController = keyboardController,
                                    fareState = fareState,
                                    topPadding = 24.dp,
                                    isShowBottomLine = false
                                )
                                // No keypad for diff-triggered jobs, whose amount comes from
                                // diffAmt instead of typing.
                                if (!isJobTriggeredByDiff) {
                                    item(key = "horizontalKeyboard") {
                                        Spacer(modifier = Modifier.height(12.dp))
                                        // Keyboard callbacks are remembered per manager instance
                                        HorizontalKeyboard(
                                            keyboardWidth = paySectionHeightDp.value,
                                            inputNumCallback = remember(keyboardManager) { keyboardManager::inputNumCallback },
                                            backFunCallback = remember(keyboardManager) { keyboardManager::backFunCallback },
                                            clearCallback = remember(keyboardManager) { keyboardManager::clearCallback }
                                        )
                                    }
                                }
                            }
                        }
                    } else {
                        // Quotation jobs in landscape. In re-payment mode both panes are shown
                        // with a disabled keypad. Otherwise the quotation head sits on the left,
                        // with the pay options on the right when they are shown.
                        if (paymentSt.isFixedFareRePaymentMode) {
                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .constrainAs(columnPayExtra) {
                                        top.linkTo(topBarRef.bottom)
                                        bottom.linkTo(parent.bottom)
                                        start.linkTo(parent.start)
                                        end.linkTo(parent.end)
                                        height = Dimension.fillToConstraints
                                        width = Dimension.fillToConstraints
                                    },
                            ) {
                                LazyColumn(
                                    modifier = Modifier
                                        .weight(1f)
                                        .fillMaxWidth(),
                                    horizontalAlignment = Alignment.CenterHorizontally,
                                ) {
                                    // If jobExInfo, custPayInfo or title is null, "-" is shown as the
                                    // label. The head is emitted before the driver info.
                                    quotationRePayHead(
                                        fixedFarePaymentAmount,
                                        job.jobExInfo?.custPayInfo?.title ?: "-",
                                        isJobTriggeredByDiff
                                    )
                                    normalPaymentDriverInfo(job = job)
                                }
                                // Right pane for re-payment. It also reports its width so the
                                // disabled keypad matches the pane.
                                LazyColumn(
                                    modifier = Modifier
                                        .weight(1f)
                                        .fillMaxWidth()
                                        .onSizeChanged {
                                            paySectionHeightDp.value = with(density) { it.width.toDp() }
                                        },
                                ) {
                                    fixedFareRepaySelect(
                                        context = context,
                                        viewModel = viewModel,
                                        job = job,
                                        paymentState = paymentSt,
                                        amount = fixedFarePaymentAmount,
                                        keyboardController = keyboardController,
                                        fareState = fareState,
                                        mainBottomSheetDialogState = mainBottomSheetDialogState
                                    )
                                    // The fixed amount is not typed, so the keyboard shows after a
                                    // 12.dp gap with its keys disabled.
                                    item(key = "horizontalKeyboard") {
                                        Spacer(modifier = Modifier.height(12.dp))
                                        HorizontalKeyboard(
                                            keyboardWidth = paySectionHeightDp.value,
                                            disable = true,
                                            inputNumCallback = {},
                                            backFunCallback = {},
                                            clearCallback = {}
                                        )
                                    }
                                }
                            }
                        } else {
                            // Quotation head, plus pay options when they are shown.
                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .constrainAs(columnPayExtra) {
                                        top.linkTo(topBarRef.bottom)
                                        // The row is bounded by the bottom button only when pay
                                        // options are hidden. This is the same condition that
                                        // makes isQuotationRequired true.
                                        // With quotation pay options shown, the area runs to the
                                        // bottom of the screen.
                                        if (!isShowQuotationPayOptions) {
                                            bottom.linkTo(buttonRef.top)
                                        } else {
                                            bottom.linkTo(parent.bottom)
                                        }
                                        start.linkTo(parent.start)
                                        end.linkTo(parent.end)
                                        height = Dimension.fillToConstraints
                                        width = Dimension.fillToConstraints
                                    },
                            ) {
                                LazyColumn(
                                    modifier = Modifier
                                        .weight(1f)
                                        .fillMaxWidth(),
                                    horizontalAlignment = Alignment.CenterHorizontally,
                                ) {
                                    // Quotation header first, then driver info, both inside the same
                                    // lazy item. The key must not collide with other keys in the list.
                                    item(key = "quotationHorizontalHead") {
                                        QuotationHeadView(
                                            amount = fixedFarePaymentAmount,
                                            isJobTriggeredByDiff = isJobTriggeredByDiff
                                        )
                                        NormalPaymentDriverInfoView(job = job)
                                    }
                                }
                                // With pay options hidden, this Row has one weighted child, so the
                                // head column spans the whole width above the confirm button.
                                if (isShowQuotationPayOptions) {
                                    LazyColumn(
                                        modifier = Modifier
                                            .weight(1f)
                                            .fillMaxWidth(),
                                    ) {
                                        // Same repay selector as the keyboard content, but with explicit
                                        // spacing and the bottom line hidden.
                                        fixedFareRepaySelect(
                                            context = context,
                                            viewModel = viewModel,
                                            job = job,
                                            paymentState = paymentSt,
                                            amount = fixedFarePaymentAmount,
                                            keyboardController = keyboardController,
                                            fareState = fareState,
                                            mainBottomSheetDialogState = mainBottomSheetDialogState,
                                            topPadding = 24.dp,
                                            isShowBottomLine = false,
                                        )
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Portrait uses one list between the top bar and either the confirm button or
                    // the screen bottom.
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxWidth()
                            .constrainAs(columnPay) {
                                top.linkTo(topBarRef.bottom)
                                // This mirrors isQuotationRequired, so the list stops above the
                                // button only when that button is in use.
                                // All other jobs extend to the parent's bottom.
                                if (job.isQuotation && !isShowQuotationPayOptions) {
                                    bottom.linkTo(buttonRef.top)
                                } else {
                                    bottom.linkTo(parent.bottom)
                                }
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                                height = Dimension.fillToConstraints
                            },
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // Quotation jobs get a fixed-fare head and normal jobs get a head plus a
                        // method selector. Every branch ends with the driver info rows.
                        if (job.isQuotation) {
                            // Re-payment mode shows the re-pay head, labelled with the customer's
                            // payment title, followed by the repay selector.
                            if (paymentSt.isFixedFareRePaymentMode) {
                                quotationRePayHead(
                                    fixedFarePaymentAmount,
                                    job.jobExInfo?.custPayInfo?.title ?: "-",
                                    isJobTriggeredByDiff
                                )
                                fixedFareRepaySelect(
                                    context = context,
                                    viewModel = viewModel,
                                    job = job,
                                    paymentState = paymentSt,
                                    amount = fixedFarePaymentAmount,
                                    keyboardController = keyboardController,
                                    fareState = fareState,
                                    mainBottomSheetDialogState = mainBottomSheetDialogState
                                )
                            } else {
                                // Otherwise the list shows the fixed quotation amount and a
                                // divider. The repay selector is added only when pay options are
                                // shown.
                                quotationHead(fixedFarePaymentAmount, isJobTriggeredByDiff)
                                item(key = "quotationDivider") {
                                    Divider(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .height(1.dp)
                                            .background(gray2E3338)
                                    )
                                }
                                if (isShowQuotationPayOptions) {
                                    fixedFareRepaySelect(
                                        context = context,
                                        viewModel = viewModel,
                                        job = job,
                                        paymentState = paymentSt,
                                        amount = fixedFarePaymentAmount,
                                        keyboardController = keyboardController,
                                        fareState = fareState,
                                        mainBottomSheetDialogState = mainBottomSheetDialogState
                                    )
                                }
                            }
                        } else {
                            // Head for normal jobs: the amount area followed by the fare and
                            // method hint.
                            item(key = "normalPaymentHead") {
                                // Diff-triggered jobs show a read-only amount; other jobs show an
                                // editable fare field.
                                if (isJobTriggeredByDiff) {
                                    val diffAmt = paymentSt.jobPaymentStatus?.diffAmt
                                    // A null diffAmt shows "0" with no dollar sign.
                                    Text(
                                        text = diffAmt?.let { "$${it}" } ?: "0",
                                        modifier = Modifier.padding(top = 12.dp),
                                        color = white,
                                        fontSize = dpToSp(fontFormat.inputFareDp),
                                        fontWeight = FontWeight.Medium
                                    )
                                } else {
                                    // The field takes the stored fareInput only on its first
                                    // composition and reports each accepted edit through
                                    // onInputCallback.
                                    InputFareTextField(
                                        appState = appState,
                                        fareInput = paymentSt.fareInput,
                                        maxDigit = viewModel.preferenceHelper.getConfig()?.fareMaxDigits ?: 4,
                                        modifier = Modifier.padding(top = 12.dp),
                                        onInputCallback = {
                                            fareInputHandle(filterStr = it, paymentState = paymentSt, coroutineScope = appState.coroutineScope)
                                            // Report the entered fare once typing settles
                                            debounce(coroutineScope = appState.coroutineScope) {
                                                viewModel.socketHelper?.jobDeterminePrice(job.id, fareState.paymentState.inputFare)
                                            }
                                        },
                                        onKeyboardShown = {
                                            viewModel.sendMixpanelEvent(
                                                MixpanelEvents.CHECKOUT_AMOUNT_ENTERED.value,
                                                mapOf(MixpanelPropertyName.JOB_ID.value to (job.id ?: ""))
                                            )
                                        }
                                    )
                                }
                                // The final-fare line and the payment-method card;
                                // NormalPaymentInfo omits the final-fare line for diff-triggered
                                // jobs.
                                NormalPaymentInfo(
                                    paymentState = paymentSt,
                                    job = job,
                                    isJobTriggeredByDiff = isJobTriggeredByDiff
                                )
                            }
                            // The method selector gets the disable flag computed above, so for
                            // normal jobs methods are disabled while an input check is pending.
                            normalPaymentSelect(
                                context,
                                viewModel,
                                job,
                                paymentSt,
                                disablePayMap.value,
                                keyboardController,
                                fareState
                            )
                        }
                        //定額 / 一頁 最下方資訊
                        normalPaymentDriverInfo(job)
                    }
                }
            },
        )
        // Resend handling is composed next to the content, so its dialog can appear whenever the
        // five-second timer flags a resend.
        CheckFareReSend(job.id, fareState, mainBottomSheetDialogState, appState.coroutineScope, keyboardController)
        // Checking shows a progress dialog. A result is acted on directly when errMsg is empty, or
        // after the driver confirms the amount otherwise. The status is then set to null so the
        // same result is not acted on again.
        job.checkMeterAbnormalStatus?.let { status ->
            when (status) {
                is CheckMeterAbnormalStatus.Checking -> MessageProgressDialog(
                    msg = stringResource(id = R.string.process_fare_input),
                )
                is CheckMeterAbnormalStatus.CheckResult -> {
                    if (TextUtils.isEmpty(status.errMsg)) {
                        checkMeterAbnormalLater(status.selectPaymentMethod, context, viewModel, job, paymentSt, keyboardController, fareState, mainBottomSheetDialogState)
                    } else {
                        mainBottomSheetDialogState.showConfirmInputAmountDialog(paymentSt.fareInput) {
                            checkMeterAbnormalLater(status.selectPaymentMethod, context, viewModel, job, paymentSt, keyboardController, fareState, mainBottomSheetDialogState)
                        }
                    }
                    // Cleared during this composition, so a later recomposition sees no status and
                    // shows nothing for it.
                    job.checkMeterAbnormalStatus = null
                }
            }
        }
    }

    // Composed even without a job, so pending P4D12 waits and signature navigation still run.
    CheckP4D12StateUI(context, appState, fareState)
    // payingByMID is set true by the Mid branch of otherPaymentConfirmShow. ProgressMIDDialog
    // stays on screen while it stays true.
    if (viewModel.payingByMID) {
        ProgressMIDDialog(viewModel)
    }

    // Each reader step shows its own progress message. DISMISS and any other status show none.
    when (viewModel.readerStatus) {
        MainViewModel.ReaderStatus.DISMISS -> {}
        MainViewModel.ReaderStatus.WAITING -> MessageProgressDialog(
            msg = stringResource(id = R.string.rallario_wait_card),
        )
        MainViewModel.ReaderStatus.READING -> MessageProgressDialog(
            msg = stringResource(id = R.string.rallario_tap_card),
        )
        MainViewModel.ReaderStatus.SIGNING -> MessageProgressDialog(
            msg = stringResource(id = R.string.rallario_sign_on),
        )
        else -> {}
    }

    // isCheckP4D16 is set by the confirm callback of showJobTriggeredByDiffConfirm. The dialog
    // stays while the flag is true.
    if (fareState.paymentState.isCheckP4D16) {
        MessageProgressDialog(
            msg = stringResource(id = R.string.transaction_progress_and_wait),
        )
    }
}

/**
 * Manual paid check screen. It turns the ManualPaid record into display rows and shows them with
 * the amount due. Confirm either ends the mission or first asks about the shortfall. Repay returns
 * to the start page and reopens payment.
 */
@Composable
fun MissionFareManualPaidCheckUI(
    job: Job,
    manualPaid: ManualPaid,
    appState: MainPageState,
    fareState: FareState,
    driverState: DriverState,
    mainBottomSheetDialogState: MainBottomSheetDialogState,
    modifier: Modifier = Modifier,
    update3000State: () -> Unit = {},
) {
    SystemBarUpdate(appState.statusBarInfo, appState.systemUiController, false)
    SecureStateUpdate(appState, false)

    val paymentState = fareState.paymentState

    val context = LocalContext.current

    // Same start-up as the fare screen: marks the payment in progress and, for available
    // monkeyCtrlData, sets the driver busy once and calls update3000State.
    LaunchedEffect(fareState) {
        fareState.paymentState.isPayingProcess = true

        if (job.jobExInfo?.monkeyCtrlData?.isAvailable == true) {
            if (!driverState.isBusy) {
                driverState.isBusy = true
                update3000State()
            }
        }
    }
    // A null amount counts as 0.
    val amount = (manualPaid.amount ?: 0)
    // Each detail becomes one display row. A null title becomes "", a null price becomes 0, and
    // stampMS goes through DateUtil.TIME_FORMATER_24. A null details list yields no rows.
    val details = manualPaid.details?.map {
        ManualPaidDetailItem(
            it.title ?: "",
            DateUtil.TIME_FORMATER_24.format(it.stampMS),
            it.price ?: 0
        )
    }
        ?: listOf()


    // finalFare comes from the quotation amount's finialFare, or 0 when any link is missing.
    MissionFareManualPaidCheckContent(
        amount = amount,
        list = details,
        modifier = modifier,
        finalFare = paymentState.jobPaymentStatus?.quotationAmount?.finialFare ?: 0,
        onBack = {
            appState.navController.navigateUp()
        },
        onConfirm = {
            fareState.viewModel.sendMixpanelEvent(
                MixpanelEvents.AD_HOC_PAYMENT_CONFIRM_CLICKED.value
            )

            val paid = manualPaid.amount ?: 0
            val finalFare = paymentState.jobPaymentStatus?.quotationAmount?.finialFare ?: 0
            // Paid less than the final fare: ask about the remaining amount first
            if (paid < finalFare) {
                // Worked example: paid 300 against a final fare of 350 opens the dialog with "50",
                // and the mission ends only from its callback. Paid 350 or more ends it at once;
                // so does any amount when finalFare is missing and taken as 0.
                mainBottomSheetDialogState.showRemainingPaymentDialog(
                    (finalFare - paid).toString()
                ) {
                    // A null details list is passed as an empty list.
                    fareState.manualPaidEndMission(job, (manualPaid.details ?: listOf()))
                }
            } else {
                fareState.manualPaidEndMission(job, (manualPaid.details ?: listOf()))
            }

        },
        onRetry = {

            fareState.viewModel.sendMixpanelEvent(
                MixpanelEvents.AD_HOC_PAYMENT_RETRY_CLICKED.value
            )
            appState.navController.popBackStack(appState.navController.graph.startDestinationId, false)

            fareState.checkPaymentDisplay(context, job, paymentState.jobPaymentStatus!!)
        }
    )


    // Composed here too, so a pending signature request is acted on while this page is shown.
    CheckWineCompleteSign(appState, fareState)
}


/**
 * One info row: the title on the left in grey and the content right-aligned in white. Each takes
 * half the row through weight 1f, so long text wraps within its own half.
 */
@Composable
fun InfoRowItem(
    title: String,
    content: String,
    modifier: Modifier = Modifier,
) {


    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Text(
            text = title,
            modifier = Modifier
                .padding(start = 16.dp, top = 8.dp)
                .weight(1f),
            color = grayBDBDBD,
            fontSize = fontFormat.paymentInfoDesDp.dpToSp(),
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Start
        )
        Text(
            text = content,
            modifier = Modifier
                .padding(end = 16.dp, top = 8.dp)
                .weight(1f),
            color = white,
            fontSize = fontFormat.paymentInfoDesDp.dpToSp(),
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.End

        )
    }


}

/**
 * Trip info card: a title above a rounded card with rows for mission type and payment method, an
 * optional tip row, an optional rate row and any special info.
 */
@Composable
fun NormalPaymentDriverInfoView(job: Job, modifier: Modifier = Modifier) {
    Column (
        modifier = modifier
            .fillMaxWidth()
            .background(color = Color.Black),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            modifier = Modifier
                .padding(top = 12.dp, bottom = 4.dp, start = 32.dp, end = 32.dp),
            text = stringResource(id = R.string.journey_info),
            color = gray9E9E9E,
            fontSize = fontFormat.paymentInfoTitleDp.dpToSp(),
            fontWeight = fontFormat.paymentInfoTitleWeight,
            textAlign = TextAlign.Start
        )
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .background(color = gray171A1C, shape = RoundedCornerShape(12.dp, 12.dp, 12.dp, 12.dp))
                .padding(bottom = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A missing requireType shows the dash resource.
            InfoRowItem(
                title = stringResource(id = R.string.mission_type),
                content = job.jobExInfo?.requireType?.let { stringResource(id = it.nameRes) } ?: stringResource(id = R.string.dash)
            )
            // A missing pay info title shows the cash resource.
            InfoRowItem(
                title = stringResource(id = R.string.task_title_payment_method),
                content = job.jobExInfo?.custPayInfo?.title ?: stringResource(id = R.string.pay_type_cash)
            )
            // The tip row appears only for a positive jobTip and is labelled by jobTipTypeRes.
            if (job.jobTip > 0) {
                InfoRowItem(
                    title = stringResource(id = job.jobTipTypeRes),
                    content = stringResource(id = R.string.mission_money, job.jobTip)
                )
            }
            // The rate row appears only for non-quotation jobs whose rate is not 1.0f. A rate of
            // 1.5f shows "x1.5".
            if (!job.isQuotation) {
                if (job.jobExInfo?.rate != 1.0f) {
                    InfoRowItem(
                        title = stringResource(id = R.string.task_title_rate),
                        content = "x${job.jobExInfo?.rate}"
                    )
                }
            }
            // Special info rows are appended after the fixed rows.
            SpecialInfoCheck(job.jobExInfo)
        }
    }
}

/**
 * Payment type card. Diff-triggered jobs get a red card with the card_diff text. Other jobs get a
 * light grey card with paymentType formatted into passenger_chose_pay_type_title.
 */
@Composable
fun CustPayInfo(
    paymentType: String,
    modifier: Modifier =  Modifier,
    isJobTriggeredByDiff: Boolean = false
) {
    Card(
        modifier = modifier
            .padding(start = 16.dp, end = 16.dp, top = 8.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        backgroundColor = if(isJobTriggeredByDiff) red46120A else grayEDEEEF
    ) {
        Text(
            modifier = Modifier
                .padding(top = 4.dp, bottom = 4.dp),
            text = if(isJobTriggeredByDiff) {
                stringResource(id = R.string.card_diff)
            } else {
                stringResource(
                    id = R.string.passenger_chose_pay_type_title,
                    paymentType
                )
            },
            color = if(isJobTriggeredByDiff) redEB3B21 else black,
            fontSize = fontFormat.paymentMethodDp.dpToSp(),
            fontWeight = fontFormat.paymentMethodWeight,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * 水平向的 Text, 用來顯示輸入的車資
 */
@Composable
fun HorizontalInputText(
  fareInput: String,
  modifier: Modifier = Modifier
) {
  // Non-empty input is shown exactly as passed, with no "$" added.
  Text(
    // 如果空白, 就顯示 $0
    text = fareInput.ifEmpty { "$0" },
    modifier = modifier,
    color = white,
    fontSize = 52.dp.dpToSp(),
    fontWeight = FontWeight.Medium
  )
}

/**
 * 付款方式提示
 */
@Composable
fun NormalPaymentInfo(
  paymentState: PaymentState,
  job: Job,
  isJobTriggeredByDiff: Boolean,
  modifier: Modifier = Modifier
) {
  // 車資行
  if (!isJobTriggeredByDiff) {
    // The price is shown only when fareDetermine exists and finalPrice is not -1. For example,
    // finalPrice 280 appends "280", while -1 or no fareDetermine appends "0".
    Text(
      text = if (paymentState.fareDetermine != null && paymentState.fareDetermine?.finalPrice != -1) {
        stringResource(id = R.string.final_fare) + paymentState.fareDetermine?.finalPrice
      } else {
        stringResource(id = R.string.final_fare) + "0"
      },
      modifier = modifier,
      color = white,
      fontSize = fontFormat.finalFareDp.dpToSp(),
      fontWeight = FontWeight.Medium
    )
  }

  // 付款方式提示
  Card (
    modifier = Modifier
      .padding(start = 16.dp, top = 8.dp, end = 16.dp)
      .fillMaxWidth(),
    shape = RoundedCornerShape(12.dp),
    backgroundColor = if (isJobTriggeredByDiff) { red46120A } else { grayEDEEEF },
    ) {
    // Without pay info, the cash resource is used as the payment type.
    Text(
      text = if (isJobTriggeredByDiff) { stringResource(id = R.string.card_diff) } else {
        stringResource(
          R.string.passenger_chose_pay_type_title,
          job.jobExInfo?.custPayInfo?.title ?: stringResource(id = R.string.pay_type_cash)
        )
      },
      modifier = Modifier.padding(top = 4.dp, bottom = 4.dp),
      color = if (isJobTriggeredByDiff) redEB3B21 else black,
      fontSize = fontFormat.paymentMethodDp.dpToSp(),
      fontWeight = fontFormat.paymentMethodWeight,
      textAlign = TextAlign.Center
    )
  }
}

/**
 * 電子支付提示
 */
@Composable
fun ElectricityPaymentInfo(
  paymentState: PaymentState,
  customerPayInfo: String,
  modifier: Modifier = Modifier
) {
  // 車資行
  Text(
    text = if (paymentState.fareDetermine != null && paymentState.fareDetermine?.finalPrice != -1) {
      // Same final-fare rule as NormalPaymentInfo. Here the line is always shown, since there is
      // no diff case.
      stringResource(id = R.string.final_fare) + paymentState.fareDetermine?.finalPrice
    } else {
      stringResource(id = R.string.final_fare) + "0"
    },
    modifier = modifier,
    color = white,
    fontSize = fontFormat.finalFareDp.dpToSp(),
    fontWeight = FontWeight.Medium
  )

  // The card is always the grey variant, naming customerPayInfo as the passenger's choice.
  Card (
    modifier = Modifier
      .padding(start = 16.dp, top = 8.dp, end = 16.dp)
      .fillMaxWidth(),
    shape = RoundedCornerShape(12.dp),
    backgroundColor = grayEDEEEF
  ) {
    val str = stringResource(
      R.string.passenger_chose_pay_type_title,
      customerPayInfo
    )
    Text(
      text = str,
      modifier = Modifier.padding(top = 4.dp, bottom = 4.dp),
      color = black,
      fontSize = fontFormat.paymentMethodDp.dpToSp(),
      fontWeight = fontFormat.paymentMethodWeight,
      textAlign = TextAlign.Center
    )
  }
}

// endregion 各種付款方式顯示

fun showJobTriggeredByDiffConfirm(
    context: Context,
    viewModel: MainViewModel,
    job: Job,
    paymentState: PaymentState,
    fareState: FareState,
    selectPaymentMethod: PaymentMethod,
    diffAmt: Int,
    mainBottomSheetDialogState: MainBottomSheetDialogState
) {
    // Asks the driver to confirm charging diffAmt by the chosen method. The confirm callback sends
    // jobTriggeredByDiff with the job id, or "" when it is null, then stores the method and sets
    // isCheckP4D16, which shows the fare screen's transaction progress dialog. Nothing is sent
    // unless that callback runs.
    mainBottomSheetDialogState.showPayDialog(
        diffAmt.toString(),
        context.getString(selectPaymentMethod.realNameRes),
        confirmCallback = {
            viewModel.socketHelper?.jobTriggeredByDiff(
                job.id ?: "",
                selectPaymentMethod.code,
                diffAmt
            )
            paymentState.selectPaymentMethod = selectPaymentMethod
            fareState.paymentState.isCheckP4D16 = true
        }
    )
}

/**
 * Continues payment after the meter check. It picks the amount, then sends QR code methods to
 * qrcodeShow and every other method to otherPaymentConfirmShow.
 */
fun checkMeterAbnormalLater(
    selectPaymentMethod: PaymentMethod,
    context: Context,
    viewModel: MainViewModel,
    job: Job,
    paymentState: PaymentState,
    keyboardController: SoftwareKeyboardController?,
    fareState: FareState,
    mainBottomSheetDialogState: MainBottomSheetDialogState
) {
    // A pending difference amount takes precedence over the determined final price
    val finalPrice = if ((paymentState.jobPaymentStatus?.diffAmt ?: 0) > 0) {
        // Example: diffAmt 60 with finalPrice 280 gives 60, and diffAmt 0 gives 280.
        paymentState.jobPaymentStatus?.diffAmt
    } else {
        paymentState.fareDetermine?.finalPrice
    }
    // Methods are matched to QR code by nameRes, compared against a fresh Qrcode instance.
    if (selectPaymentMethod.nameRes == PaymentMethod.Qrcode().nameRes) {
        // The QR payload is built from the amount, using 0 when it is null.
        qrcodeShow(
            job.id ?: "",
            selectPaymentMethod.code,
            fareState,
            keyboardController,
            finalPrice.toString(),
            createQRPaymentPayloadString(finalPrice ?: 0),
            mainBottomSheetDialogState = mainBottomSheetDialogState
        )
    } else {
        otherPaymentConfirmShow(
            context,
            job,
            fareState,
            finalPrice.toString(),
            context.getString(selectPaymentMethod.realNameRes),
            selectPaymentMethod,
            keyboardController,
            mainBottomSheetDialogState,
            viewModel
        )
    }
}

/**
 * Each LazyListScope helper below adds one item under a fixed key. Keys must be unique within one
 * list, so each helper can be used at most once per LazyColumn.
 */
fun LazyListScope.quotationHead(amount: Int, isJobTriggeredByDiff: Boolean) {
    item(key = "quotationHead") {
        QuotationHeadView(amount, isJobTriggeredByDiff)
    }
}

/**
 * The amount, the payment type label and the diff flag are passed on to QuotationHeadViewForRePay.
 */
fun LazyListScope.quotationRePayHead(
    amount: Int,
    paymentType: String,
    isJobTriggeredByDiff: Boolean
) {
    item(key = "quotationRepay") {
        QuotationHeadViewForRePay(amount, paymentType, isJobTriggeredByDiff)
    }
}

/**
 * Every caller shares the key "normalPaymentDriverInfo", which is why each screen adds this block
 * once per list.
 */
fun LazyListScope.normalPaymentDriverInfo(job: Job) {
    item(key = "normalPaymentDriverInfo") {
        NormalPaymentDriverInfoView(job)
    }
}

/**
 * Head for a price-determined job: the total final fare title, "$" with finalFare (e.g. "$450"),
 * and the customer's payment type card.
 */
fun LazyListScope.windPaymentHead(
    displayInfo: DisplayDetermineJobPrice,
    job: Job,
    topPadding: Dp = 12.dp
) {
    item(key = "windPaymentHead") {
        Text(
            stringResource(R.string.title_total_final_fare),
            modifier = Modifier.padding(top = topPadding),
            color = grayBDBDBD,
            fontSize = fontFormat.normalFareTitleDp.dpToSp(),
            fontWeight = fontFormat.normalFareTitleWeight,
        )
        Text(
            "$" + displayInfo.finalFare,
            modifier = Modifier.padding(bottom = 5.dp),
            color = white,
            fontSize = fontFormat.fixedFareDp.dpToSp(),
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center
        )
        // CustPayInfo keeps its default isJobTriggeredByDiff of false, so this is the grey
        // variant, with the dash resource when no title exists.
        CustPayInfo(job.jobExInfo?.custPayInfo?.title ?: stringResource(R.string.dash))
    }
}

fun LazyListScope.windPaymentArea(
    context: Context,
    viewModel: MainViewModel,
    displayInfo: DisplayDetermineJobPrice,
    job: Job,
    fareState: FareState,
    paymentState: PaymentState,
    keyboard: SoftwareKeyboardController?,
    mainBottomSheetDialogState: MainBottomSheetDialogState,
    topPadding: Dp = 16.dp,
    isShowBottomLine: Boolean = true
) {
    // Selecting a method logs the click with job id, method name and finalFare, then charges
    // finalFare. QR code goes to qrcodeShow and any other method to otherPaymentConfirmShow.
    item(key = "windPaymentArea") {
        SimplePaymentMethodSelect(
            paymentState,
            paymentState.paymentMethod,
            topPadding = topPadding,
            isShowBottomLine = isShowBottomLine,
            onPaymentMethodSelect = { selectPaymentMethod ->
                viewModel.sendMixpanelEvent(
                    MixpanelEvents.PAYMENT_METHOD_CLICKED.value,
                    mapOf(
                        MixpanelPropertyName.JOB_ID.value to (job.id ?: ""),
                        MixpanelPropertyName.PAYMENT_METHOD.value to context.getString(selectPaymentMethod.realNameRes),
                        MixpanelPropertyName.CHECKOUT_AMOUNT.value to displayInfo.finalFare
                    )
                )
                val fare = displayInfo.finalFare.toString()
                if (selectPaymentMethod.nameRes == PaymentMethod.Qrcode().nameRes) {
                    // fare is finalFare as text. Its QR payload falls back to 0 if that text does
                    // not parse as an Int.
                    qrcodeShow(
                        job.id ?: "",
                        selectPaymentMethod.code,
                        fareState,
                        keyboard,
                        fare,
                        createQRPaymentPayloadString(fare.toIntOrNull() ?: 0),
                        mainBottomSheetDialogState = mainBottomSheetDialogState
                    )
                } else {
                    otherPaymentConfirmShow(
                        context,
                        job,
                        fareState,
                        fare,
                        context.getString(selectPaymentMethod.realNameRes),
                        selectPaymentMethod,
                        keyboard,
                        mainBottomSheetDialogState,
                        viewModel
                    )
                }
            }
        )
    }
}

@Composable
fun SpecialInfoCheck(info: JobExInfo?) {
    // One row per special info entry. A null info or list adds nothing, and a null key or value
    // shows as empty text.
    info?.specialInfoList?.forEach {
        InfoRowItem(
            (it.key ?: ""),
            (it.value ?: "")
        )
    }
}

fun LazyListScope.electricityPaymentArea(
    context: Context,
    viewModel: MainViewModel,
    job: Job,
    paymentState: PaymentState,
    paymentMethodDisable: Boolean,
    keyboard: SoftwareKeyboardController?,
    fareState: FareState,
    topPadding: Dp = 16.dp,
    isShowBottomLine: Boolean = true
) {
    // Method selector for typed fares. Selecting a method logs it with the typed fare, then checks
    // the input before starting the meter check.
    item(key = "electricityPaymentArea") {
        SimplePaymentMethodSelect(
            paymentState = paymentState,
            paymentMethodList = paymentState.paymentMethod,
            disable = paymentMethodDisable,
            topPadding = topPadding,
            isShowBottomLine = isShowBottomLine
        ) { selectPaymentMethod ->
            viewModel.sendMixpanelEvent(
                MixpanelEvents.PAYMENT_METHOD_CLICKED.value,
                mapOf(
                    MixpanelPropertyName.JOB_ID.value to (job.id ?: ""),
                    MixpanelPropertyName.PAYMENT_METHOD.value to context.getString(selectPaymentMethod.realNameRes),
                    MixpanelPropertyName.CHECKOUT_AMOUNT.value to paymentState.fareInput,
                ),
            )

            // fareInput "" or "0" shows the enter_amount toast and stops. "0" is what
            // fareInputHandle stores after the field is cleared.
            if (paymentState.fareInput.isEmpty() || paymentState.fareInput == "0") {
                viewModel.toastMsgFlow.value = context.getString(R.string.enter_amount)
                return@SimplePaymentMethodSelect
            }

            // The meter check starts only once finalPrice is positive. With no fareDetermine, or a
            // price of 0, the tap ends after logging. The typed fare, not finalPrice, is sent as
            // price.
            if ((paymentState.fareDetermine?.finalPrice ?: 0) > 0) {
                keyboard?.hide()
                // #區分表訂單金額異常檢查
                fareState.checkMeterAbnormal(
                    job = job,
                    paymentMethod = selectPaymentMethod,
                    price = paymentState.fareInput.toInt(),
                )
            }
        }
    }
}

fun LazyListScope.electricityPaymentDriverInfo(
    customerPayInfo: String,
    job: Job
) {
    // Trip info for this payment type. The mission type row is a fixed resource, and the payment
    // method row comes from customerPayInfo.
    item(key = "electricityPaymentDriverInfo") {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.Black),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            //標題
            Text(
                text = stringResource(id = R.string.journey_info),
                modifier = Modifier
                    .padding(start = 32.dp, top = 12.dp, end = 32.dp, bottom = 4.dp),
                color = gray9E9E9E,
                fontSize = fontFormat.paymentInfoTitleDp.dpToSp(),
                fontWeight = fontFormat.paymentInfoTitleWeight,
                textAlign = TextAlign.Start
            )
            Column(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp)
                    .background(gray171A1C, RoundedCornerShape(12.dp, 12.dp, 12.dp, 12.dp))
                    .padding(bottom = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                InfoRowItem(
                    stringResource(id = R.string.mission_type),
                    stringResource(id = R.string.require_type_pick_up_electricity)
                )
                InfoRowItem(
                    stringResource(id = R.string.task_title_payment_method),
                    customerPayInfo
                )
                SpecialInfoCheck(info = job.jobExInfo)
            }
        }
    }
}

/**
 * Stores one accepted fare input. It cancels the previous five-second timer, saves the text and
 * its Int value, creates a new MissionFareInputCheck and starts a fresh timer.
 */
fun fareInputHandle(paymentState: PaymentState, filterStr: String, coroutineScope: CoroutineScope) {
    paymentState.cancelMissionFareInputJob()
    paymentState.fareInput = filterStr
    // Empty input parses to 0, and "125" parses to 125.
    val inputFare = if (filterStr.isEmpty()) {
        0
    } else {
        filterStr.trim().toInt()
    }
    paymentState.inputFare = inputFare
    paymentState.missionFareInputCheck = MissionFareInputCheck(inputFare)
    // Marks the fare for resending once the input has stayed unchanged for five seconds
    paymentState.setMissionFareInputJob(coroutineScope.launch(SupervisorJob()) {
        // The new SupervisorJob becomes this coroutine's parent, so cancelling coroutineScope's
        // own job does not stop the timer; it is stopped by cancelMissionFareInputJob. Typing "1",
        // "2", "5" within a second restarts it each time, so the flag is set five seconds after
        // the "5".
        delay(5000)
        paymentState.isNeedReSendFare = true
    })
}

//計費重送
@Composable
fun CheckFareReSend(
    jobID: String?,
    fareState: FareState,
    mainBottomSheetDialogState: MainBottomSheetDialogState,
    coroutineScope: CoroutineScope,
    keyboardController: SoftwareKeyboardController?
) {
    // Resend flow. While isReSendingFare is set, a progress dialog shows. When the timer sets
    // isNeedReSendFare, the flag is read here and the driver is asked whether to resend.
    val paymentState = fareState.paymentState

    //計費重送進度提示
    if (paymentState.isReSendingFare) {
        MessageProgressDialog(stringResource(R.string.fare_resending))
    }

    //需要重送計費
    if (paymentState.isNeedReSendFare) {
        // Both flags are cleared before the dialog opens, so the next recomposition does not open
        // it again and any resend progress dialog closes.
        paymentState.isNeedReSendFare = false
        paymentState.isReSendingFare = false

        // The keyboard is hidden so it does not cover the resend dialog.
        keyboardController?.hide()

        //詢問是否重送
        mainBottomSheetDialogState.showReSendFeeDialog(paymentState.inputFare, {
            // Confirming repeats the fareInputHandle steps without changing the text: mark
            // resending, cancel the old timer, create a new check, start a new five-second timer
            // and request the price again. If the flag is raised again, the driver is asked again.
            paymentState.isReSendingFare = true
            paymentState.cancelMissionFareInputJob()

            //初始化計費驗證實體
            paymentState.missionFareInputCheck = MissionFareInputCheck(paymentState.inputFare)

            //開啟協程檢查計費驗證
            paymentState.setMissionFareInputJob(coroutineScope.launch(SupervisorJob()) {
                // Cancelling the job during the 5000 ms wait leaves needReSendFare unchanged.
                delay(5000)
                paymentState.isNeedReSendFare = true
            })

            //重新發送計費
            fareState.jobDeterminePrice(jobID, paymentState.inputFare)
        })
    }
}


//檢查p4d12回饋
@Composable
fun CheckP4D12StateUI(
    context: Context,
    mainPageState: MainPageState,
    fareState: FareState
) {
    //check wine sign
    CheckWineCompleteSign(mainPageState, fareState)

    //等待p4d12回覆
    if (fareState.paymentState.isNeedWaitP4D12) {
        // The flag is cleared before waitP4D12 runs, so the wait starts once per request.
        // isNeedWaitCheckApplePay is read for the call and cleared only afterwards.
        fareState.paymentState.isNeedWaitP4D12 = false

        //等待check支付方式交易結果
        waitP4D12(context, mainPageState, fareState, fareState.paymentState.isNeedWaitCheckApplePay)
        fareState.paymentState.isNeedWaitCheckApplePay = false
    }

    //等待交易結果提示
    if (fareState.paymentState.isCheckP4D12) {
        // The transaction progress dialog stays while isCheckP4D12 is set.
        MessageProgressDialog(stringResource(R.string.transaction_progress_and_wait))
    }
}


@Composable
fun CheckWineCompleteSign(mainPageState: MainPageState, fareState: FareState) {
    // Reads isNeedOpenWineSignature and clears it so navigation happens once. It then resets the
    // signature canvas, returns to the start page and opens the signature page for
    // ChauffeurComplete.
    if (fareState.paymentState.isNeedOpenWineSignature) {
        fareState.paymentState.isNeedOpenWineSignature = false

        mainPageState.signCanvasToolInfo.init()

        //回第一頁並進入簽章頁
        mainPageState.navController.apply {
            popBackStack(graph.startDestinationId, false)
            // launchSingleTop avoids stacking a second signature page on top of an existing one,
            // and restoreState brings back state saved for that route.
            navigate("Signature/${SignType.ChauffeurComplete.type}") {
                launchSingleTop = true
                restoreState = true
            }
        }
    }
}




//QRCode支付方式
fun qrcodeShow(
    jobID: String,
    payType: Int,
    fareState: FareState,
    keyboard: SoftwareKeyboardController?,
    fareInputAmount: String,
    fareInputPayType: String,
    mainBottomSheetDialogState: MainBottomSheetDialogState
){
    // Callers pass the QR payload string in fareInputPayType. The amount is stored in fareState
    // first, then jobChangedConfirmForNotJobLaunchTran is called, the keyboard is hidden and the
    // QR dialog opens. Cancelling the dialog is forwarded to qrCodeDialogCancelCallback.
    fareState.fareInputAmount = fareInputAmount

    //詢問是否完車
    fareState.jobChangedConfirmForNotJobLaunchTran(jobID, fareInputAmount, payType)

    //收起鍵盤
    keyboard?.hide()

    //顯示等待付款Dialog
    mainBottomSheetDialogState.showQRDialog(fareInputAmount, fareInputPayType, fareState::qrCodeDialogCancelCallback)
}

//其他支付方式確認
fun otherPaymentConfirmShow(
    context: Context,
    job: Job,
    fareState: FareState,
    fareInputAmount: String,
    fareInputPayType: String,
    selectPaymentMethod: PaymentMethod,
    keyboard: SoftwareKeyboardController?,
    mainBottomSheetDialogState: MainBottomSheetDialogState,
    viewModel: MainViewModel
){
    //收起鍵盤
    keyboard?.hide()
    // The amount is stored before the dialog opens. The chosen method's action runs only from the
    // dialog's confirm callback.
    fareState.fareInputAmount = fareInputAmount
    mainBottomSheetDialogState.showPayDialog(fareInputAmount, fareInputPayType) {
        // CashOrOther, MPos, Bind and ApplePayBind share one call; its third argument is true only
        // for ApplePayBind.
        when (selectPaymentMethod) {
            is PaymentMethod.CashOrOther, is PaymentMethod.MPos, is PaymentMethod.Bind, is PaymentMethod.ApplePayBind -> fareState.jobChangedConfirmForJobLaunchTran(
                job,
                true,
                selectPaymentMethod is PaymentMethod.ApplePayBind
            )
            is PaymentMethod.TapToPay -> {//測試tap to pay
                // The amount text is parsed with toInt, so "280" becomes 280.
                fareState.testT2P(context, fareInputAmount.toInt(), job)
            }
            is PaymentMethod.PaperSignature -> {//paper signature
                // Paper signature asks the driver once more. Only Yes calls paperSignatureConfirm;
                // No has no action.
                PublicMsgManager.addBasicMsg(
                    PublicMsg.createMsg(
                        context.getString(R.string.paper_signature_confirm),
                        context.getString(R.string.please_confirm_received_paper_signature),
                        false,
                        PublicMsgOption(context.getString(R.string.yes)) { fareState.paperSignatureConfirm(job) },
                        PublicMsgOption(context.getString(R.string.no))
                    )
                )
            }
            is PaymentMethod.RallaRio -> {
                // RallaRio confirms the job change with the method code, then starts the card
                // payment for the amount.
                fareState.jobChangedConfirmForNotJobLaunchTran(
                    job.id ?: "",
                    fareInputAmount,
                    selectPaymentMethod.code
                )

                viewModel.fareState.rallarioIcerPay(fareInputAmount.toInt())
            }
            is PaymentMethod.Mid -> {
                //Mid付款方式
                fareState.jobChangedConfirmForNotJobLaunchTran(
                    job.id ?: "",
                    fareInputAmount,
                    selectPaymentMethod.code
                )

                // Setting payingByMID shows ProgressMIDDialog on the fare screen. sendPID20
                // receives the amount and 0.
                viewModel.payingByMID = true
                viewModel.fareState.sendPID20(fareInputAmount.toInt(), 0)
            }

            else -> {}
        }
    }
}

fun LazyListScope.foodPaymentHead(
    paymentState: PaymentState,
    topPadding: Dp = 12.dp
) {
    // Food delivery head: a title, "$" with foodFarePrice, a card naming QR code as the
    // passenger's choice, and wording capped at three lines.
    item(key = "foodPaymentHead") {
        Text(
            text = stringResource(R.string.title_sub_fare_input_food_delivery),
            modifier = Modifier.padding(top = topPadding),
            color = grayBDBDBD,
            fontSize = fontFormat.normalFareTitleDp.dpToSp(),
            fontWeight = fontFormat.normalFareTitleWeight
        )
        Text(
            text = "$${paymentState.foodFarePrice}",
            modifier = Modifier.padding(bottom = 5.dp),
            color = white,
            fontSize = fontFormat.fixedFareDp.dpToSp(),
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center
        )
        Card(
            modifier = Modifier
                .padding(start = 16.dp, top = 8.dp, end = 16.dp)
                .fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            backgroundColor = grayEDEEEF
        ) {
            Text(
                text = "QRCode" + stringResource(id = R.string.passenger_chose_pay_type),
                modifier = Modifier.padding(top = 4.dp, bottom = 4.dp),
                color = black,
                fontWeight = fontFormat.paymentMethodWeight,
                fontSize = fontFormat.paymentMethodDp.dpToSp(),
                textAlign = TextAlign.Center
            )
        }
        Text(
            text = stringResource(R.string.food_delivery_wording),
            modifier = Modifier.padding(start = 16.dp, top = 20.dp, end = 16.dp),
            color = redEB3B21,
            textAlign = TextAlign.Center,
            fontWeight = FontWeight.Medium,
            fontSize = 18.dp.dpToSp(),
            maxLines = 3
        )
    }
}

fun LazyListScope.foodPaymentArea(
    viewModel: MainViewModel,
    paymentState: PaymentState,
    keyboard: SoftwareKeyboardController?,
    mainBottomSheetDialogState: MainBottomSheetDialogState,
    fareState: FareState,
    topPadding: Dp = 16.dp,
    isShowBottomLine: Boolean = true
) {
    // Selecting hides the keyboard, stores foodFarePrice as the fare amount and opens the QR
    // dialog with a payload for that price. Unlike qrcodeShow, it does not call
    // jobChangedConfirmForNotJobLaunchTran.
    item(key = "foodPaymentArea") {
        // Food delivery only offers QR code payment
        val parentPaymentList = arrayListOf<PaymentMethod>()
        parentPaymentList.add(PaymentMethod.Qrcode())
        SimplePaymentMethodSelect(
            paymentState = paymentState,
            paymentMethodList = parentPaymentList,
            topPadding = topPadding,
            isShowBottomLine = isShowBottomLine,
            onPaymentMethodSelect = {
                keyboard?.hide()
                val foodFarePriceString = paymentState.foodFarePrice.toString()
                viewModel.fareState.fareInputAmount = foodFarePriceString

                mainBottomSheetDialogState.showQRDialog(
                    foodFarePriceString,
                    createQRPaymentPayloadString(paymentState.foodFarePrice),
                    // Forwards the dialog cancel to fareState.
                    fareState::qrCodeDialogCancelCallback
                )
            }
        )
    }
}

fun LazyListScope.foodPaymentDriverInfo() {
    // Fixed rows for food delivery, mission type and QR code payment, then special info, followed
    // by the driver wording.
    item(key = "foodPaymentDriverInfo") {
        /**
         * 行程資訊
         */
        // The title and the rounded card share one column.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.Black),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(id = R.string.journey_info),
                modifier = Modifier.padding(
                    start = 32.dp,
                    top = 12.dp,
                    end = 32.dp,
                    bottom = 4.dp
                ),
                color = gray9E9E9E,
                fontWeight = fontFormat.paymentInfoTitleWeight,
                fontSize = fontFormat.paymentInfoTitleDp.dpToSp(),
                textAlign = TextAlign.Start
            )

            // 包覆行程資訊列內容
            Column(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp)
                    .background(
                        color = gray171A1C,
                        shape = RoundedCornerShape(12.dp)
                    )
                    .padding(bottom = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Special info below is read from ApplicationStateManager.job rather than a
                // parameter, so no rows are added when no job is set.
                InfoRowItem(
                    title = stringResource(id = R.string.mission_type),
                    content = stringResource(id = R.string.require_type_food_delivery)
                )
                InfoRowItem(
                    title = stringResource(id = R.string.task_title_payment_method),
                    content = stringResource(id = R.string.use_qrcode_payment)
                )
                // 特殊服務
                SpecialInfoCheck(info = ApplicationStateManager.job?.jobExInfo)
            }
        }
        // maxLines is Integer.MAX_VALUE, so the wording is not cut to a line limit.
        Text(
            text = stringResource(R.string.driver_info_wording),
            modifier = Modifier.padding(16.dp),
            color = white,
            textAlign = TextAlign.Center,
            fontWeight = FontWeight.Normal,
            maxLines = Integer.MAX_VALUE
        )
    }
}
