/*
 * Builds Compose payment screens for electricity, food-delivery and wine jobs, along with shared
 * list builders for the quotation header, payment-method selection and the wine driver-info block.
 * Each screen gets FareState and its PaymentState from MainViewModel and sets isPayingProcess to
 * true on entry. It then lays out a top bar over one stacked LazyColumn, or, when isHorizontal is
 * set, over two equal-weight columns; the right column measures its own width and passes it to
 * HorizontalKeyboard. Only the electricity keyboard has live callbacks; the food and wine
 * keyboards are disabled with no-op callbacks. A payment-method tap goes through
 * normalPaymentSelect or fixedFareRepaySelect, which log an analytics event and then pick a
 * difference-payment confirm, a meter check, a QR sheet or a generic confirm. All three screens
 * also compose CheckP4D12StateUI with the same fareState.
 */
package tw.com.v8.twtaxidriver.ui.page.main.payment

import android.content.Context
import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.enums.JobRequireType
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.model.CheckMeterAbnormalStatus
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.ui.common.MessageProgressDialog
import tw.com.v8.twtaxidriver.ui.common.ProgressMIDDialog
import tw.com.v8.twtaxidriver.ui.common.SecureStateUpdate
import tw.com.v8.twtaxidriver.ui.common.SystemBarUpdate
import tw.com.v8.twtaxidriver.ui.common.TopAppBarCustomer
import tw.com.v8.twtaxidriver.ui.common.fontFormat
import tw.com.v8.twtaxidriver.ui.page.main.MainPageState
import tw.com.v8.twtaxidriver.ui.page.main.MainViewModel
import tw.com.v8.twtaxidriver.ui.state.FareState
import tw.com.v8.twtaxidriver.ui.state.MainBottomSheetDialogState
import tw.com.v8.twtaxidriver.ui.state.payment.DisplayDetermineJobPrice
import tw.com.v8.twtaxidriver.ui.state.payment.PaymentMethod
import tw.com.v8.twtaxidriver.ui.state.payment.PaymentState
import tw.com.v8.twtaxidriver.ui.theme.black0A0A0B
import tw.com.v8.twtaxidriver.ui.theme.gray171A1C
import tw.com.v8.twtaxidriver.ui.theme.gray616161
import tw.com.v8.twtaxidriver.ui.theme.gray9E9E9E
import tw.com.v8.twtaxidriver.ui.theme.grayBDBDBD
import tw.com.v8.twtaxidriver.ui.theme.white
import tw.com.v8.twtaxidriver.analytics.MixpanelEvents
import tw.com.v8.twtaxidriver.analytics.MixpanelPropertyName
import androidx.constraintlayout.compose.Dimension
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.ui.res.painterResource

/**
 * Electricity fare screen. While ApplicationStateManager.job is set, it shows the editable fare,
 * the payment area and the driver info, and reacts to the job's meter-check status. When no job is
 * set, it navigates back instead. The MID-payment dialog, the card-reader dialogs and
 * CheckP4D12StateUI are composed in either case.
 */
@Composable
fun MissionFareInputForElectricityComposeUI(
    appState: MainPageState, viewModel: MainViewModel,
    isHorizontal: Boolean = viewModel.isHorizontal,
    modifier: Modifier = Modifier
) {
    // Used by the payment area for analytics strings and by the meter-check follow-up below.
    val context = LocalContext.current
    // These two calls run before the job check, so they are applied even on a composition that
    // ends by navigating back.
    SystemBarUpdate(appState.statusBarInfo, appState.systemUiController, false)
    SecureStateUpdate(appState, false)

    val fareState = viewModel.fareState
    val paymentState = fareState.paymentState
    // This value is nullable, which is why every helper further down takes
    // SoftwareKeyboardController? and calls hide() through a safe call.
    val controller = LocalSoftwareKeyboardController.current


    // This is true whenever missionFareInputCheck holds any value and false when it is null. For
    // example, with a null check the method buttons stay enabled, and once a check object is
    // stored they are passed disable = true. The remember key rebuilds the derived state when the
    // check value itself changes.
    val paymentMethodDisable by remember(
        paymentState.missionFareInputCheck
    ) {
        derivedStateOf {
            paymentState.missionFareInputCheck != null
        }
    }

    // The job is captured once as a non-null local, so every lambda below keeps referring to this
    // job object. If the manager's job becomes null, the whole block leaves composition on the
    // next pass.
    ApplicationStateManager.job?.let { job ->

        LaunchedEffect(fareState) {
            // This runs after the first composition of this block and again if viewModel.fareState
            // is replaced with a new instance.
            fareState.paymentState.isPayingProcess = true
        }

        // This is paired with the LaunchedEffect above. When this block leaves composition, or
        // fareState changes, the old state's flag is set back to false, so the flag tracks whether
        // the screen is showing.
        DisposableEffect(fareState) {
            onDispose {
                fareState.paymentState.isPayingProcess = false
            }
        }

        // The same dialog state is shared by CheckFareReSend and by both meter-check branches
        // below.
        val mainBottomSheetDialogState: MainBottomSheetDialogState = viewModel.mainBottomSheetDialogState

        // This falls back to the dash string when jobExInfo, custPayInfo or its title is null. The
        // result goes to ElectricityPaymentInfo and electricityPaymentDriverInfo, so both show the
        // same text.
        val title = (job.jobExInfo?.custPayInfo)
            ?.title
            ?: stringResource(id = R.string.dash)

        ConstraintLayout(
            modifier = modifier
                .background(color = black0A0A0B)
                .fillMaxSize()
        ) {

            // Only one of bottomBar and bottom is constrained per composition; the vertical list
            // uses bottomBar and the horizontal row uses bottom.
            val (topBar, bottomBar, bottom) = createRefs()
            // The top bar's constraint block is empty. The content below links to its bottom, but
            // the bar itself gets no links of its own.
            TopAppBarCustomer(
                title = {
                    // No fontWeight is given, so the Text default weight applies.
                    Text(
                        text = stringResource(id = R.string.title_navigation_input_fare),
                        color = white,
                        fontSize = dpToSp(dp = 20.dp)
                    )
                },
                modifier = Modifier
                    .statusBarsPadding()
                    .constrainAs(topBar) {
                    }
                    .fillMaxWidth(),
                navigationIcon = {
                    // Rebuild the handler only when appState changes, so IconButton keeps a stable
                    // onClick.
                    IconButton(
                        onClick = remember(appState) { { appState.navController.navigateUp() } },
                        enabled = true
                    ) {
                        // The icon itself carries no content description.
                        Icon(
                            imageVector = Icons.Default.ArrowBack,
                            contentDescription = null
                        )
                    }
                },
                backgroundColor = black0A0A0B,
                elevation = 0.dp
            )


            if (isHorizontal) {
                // This holds the right column's measured width, not a height. It starts at 50.dp
                // until onSizeChanged first fires and is passed to HorizontalKeyboard as
                // keyboardWidth.
                var boxHeight by remember { mutableStateOf(50.dp) }
                val density = LocalDensity.current

                // This is remembered without keys, so the lambda keeps the paymentState, job,
                // fareState and appState seen on the first composition of this branch. It is
                // rebuilt only when the horizontal branch re-enters composition.
                val outputCallback = remember {
                    { inputFare: String ->
                        // The PaymentState is updated before the send is scheduled. Both steps use
                        // the page's coroutine scope.
                        fareInputHandle(paymentState, inputFare, appState.coroutineScope)
                        // Send the entered fare to the server once input settles. Nothing is sent
                        // when socketHelper is null; the price is read from fareState when this
                        // runs, not when it is built.
                        debounce(coroutineScope = appState.coroutineScope) {
                            viewModel.socketHelper?.jobDeterminePrice(job.id, fareState.paymentState.inputFare)
                        }
                    }
                }

                // This is also remembered once. It hands the keyboard manager a getter rather than
                // a value, so each read sees the latest fareInput.
                val getInputCallback = remember {
                    // Read on every call, so this returns the current fare input.
                    { paymentState.fareInput }
                }

                // 4 is used when getConfig() yields no config or no fareMaxDigits. For example, a
                // config value of 5 lets the manager accept five digits.
                val maxDigits = viewModel.preferenceHelper.getConfig()?.fareMaxDigits ?: 4
                // The manager receives the output callback, the input getter and the digit limit.
                // Its three methods are bound to the keyboard keys further down.
                val keyboardManager = rememberHorizontalKeyboardManager(
                    outputCallback, getInputCallback,
                    maxDigits
                )


                // The left column shows the entered fare and the info; the right column holds the
                // payment methods and the keypad. Both columns take weight 1f, so each gets half
                // the row.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .constrainAs(bottom) {
                            top.linkTo(topBar.bottom)
                            this.bottom.linkTo(parent.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            // Both dimensions fill their constraints, so the row spans from the
                            // top bar's bottom to the parent's bottom and across the full width.
                            height = Dimension.fillToConstraints
                            width = Dimension.fillToConstraints
                        },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {


                    LazyColumn(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth(),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The fixed key keeps this item's identity stable across recompositions,
                        // as in the vertical branch.
                        item(key = "electricityPaymentHead_H") {
                            // paymentState is read when the item composes, not when the list is
                            // built.
                            HorizontalInputText(
                                paymentState.fareInput,
                                Modifier.padding(top = 60.dp)
                            )
                            ElectricityPaymentInfo(paymentState, title)
                        }
                        // The driver info is added as further items after the head, so it scrolls
                        // with the left column.
                        electricityPaymentDriverInfo(title, job)
                    }

                    // The size callback on this column feeds boxHeight. Any change recomposes the
                    // keyboard item that reads it.
                    LazyColumn(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth()
                            .onSizeChanged {
                                // The pixel width is converted to dp with the current density. For
                                // example, 720 px at density 2.0 gives 360.dp for the keyboard
                                // width.
                                boxHeight = with(density) {
                                    it.width.toDp()
                                }
                            }
                    ) {
                        // Builds the electricity payment rows and then the horizontal keyboard. The
                        // disable flag is read once per build and passed down as a plain Boolean.
                        electricityPaymentArea(
                            context,
                            viewModel,
                            job,
                            paymentState,
                            paymentMethodDisable,
                            controller,
                            fareState,
                            24.dp,
                            false,
                        )
                        item(key = "electricityHorizontalKeyboard") {
                            Spacer(modifier = Modifier.height(12.dp))
                            // Each callback is a bound method reference, remembered per
                            // keyboardManager, so the keyboard receives the same instances until
                            // the manager changes.
                            HorizontalKeyboard(
                                keyboardWidth = boxHeight,
                                disable = false,
                                inputNumCallback = remember(keyboardManager) { keyboardManager::inputNumCallback },
                                backFunCallback = remember(keyboardManager) { keyboardManager::backFunCallback },
                                clearCallback = remember(keyboardManager) { keyboardManager::clearCallback },
                            )
                        }
                    }
                }

            } else {
                // In the vertical layout there is no on-screen keypad; fare entry goes through
                // InputFareTextField, which has its own digit limit taken from the same config
                // fallback.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .constrainAs(bottomBar) {
                            top.linkTo(topBar.bottom)
                            this.bottom.linkTo(parent.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            height = Dimension.fillToConstraints
                        },
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {


                    // A fixed order: the head item, then the payment area, then the driver info. The
                    // fixed key keeps the head item's identity stable across recompositions.
                    item(key = "electricityPaymentHead") {
                        // Input fare field + customer payment info.
                        InputFareTextField(
                            appState = appState,
                            fareInput = paymentState.fareInput,
                            maxDigit = viewModel.preferenceHelper.getConfig()?.fareMaxDigits ?: 4,
                            onInputCallback = { fareStr ->
                                fareInputHandle(paymentState, fareStr, appState.coroutineScope)
                                debounce(coroutineScope = appState.coroutineScope) {
                                    // This is the same debounced send as in the horizontal branch.
                                    // This callback is not remembered, though, so each
                                    // recomposition builds it again over the current values.
                                    viewModel.socketHelper?.jobDeterminePrice(job.id, fareState.paymentState.inputFare)
                                }
                            },
                            onKeyboardShown = {
                                viewModel.sendMixpanelEvent(
                                    MixpanelEvents.CHECKOUT_AMOUNT_ENTERED.value,
                                    mapOf(MixpanelPropertyName.JOB_ID.value to job.id.orEmpty()),
                                )
                            },
                        )
                        // This sits in the same item as the field, so the two always scroll
                        // together.
                        ElectricityPaymentInfo(
                            paymentState = paymentState,
                            customerPayInfo = title,
                        )
                    }
                    // The disabled flag is read here; the area sees later changes only when this
                    // builder runs again.
                    electricityPaymentArea(
                        context = context,
                        viewModel = viewModel,
                        job = job,
                        paymentState = paymentState,
                        paymentMethodDisable = paymentMethodDisable,
                        keyboard = controller,
                        fareState = fareState
                    )
                    // The driver info is emitted last, so it sits below the payment area.
                    electricityPaymentDriverInfo(
                        customerPayInfo = title,
                        job = job
                    )
                }
            }


        }

        // This is composed whenever a job exists, in either orientation and outside the
        // ConstraintLayout. It receives the same scope and keyboard controller as the input
        // callbacks.
        CheckFareReSend(
            job.id,
            fareState, mainBottomSheetDialogState,
            appState.coroutineScope, controller
        )

        // A null status draws nothing. Checking shows a progress dialog for as long as the status
        // stays Checking. CheckResult is acted on and then cleared.
        job.checkMeterAbnormalStatus?.let { checkMeterAbnormalStatus ->
            when (checkMeterAbnormalStatus) {
                is CheckMeterAbnormalStatus.Checking -> {
                    MessageProgressDialog(
                        msg = stringResource(id = R.string.process_fare_input)
                    )
                }

                is CheckMeterAbnormalStatus.CheckResult -> {
                    // TextUtils.isEmpty treats null and empty the same. With no error message the
                    // selected method goes straight to checkMeterAbnormalLater. Otherwise the
                    // confirm dialog shows the current fareInput and makes the same call only when
                    // the driver confirms.
                    if (TextUtils.isEmpty(checkMeterAbnormalStatus.errMsg)) {
                        checkMeterAbnormalLater(
                            checkMeterAbnormalStatus.selectPaymentMethod,
                            context, viewModel, job, paymentState, controller, fareState,
                            mainBottomSheetDialogState
                        )
                    } else {

                        mainBottomSheetDialogState.showConfirmInputAmountDialog(
                            paymentState.fareInput
                        ) {
                            checkMeterAbnormalLater(
                                checkMeterAbnormalStatus.selectPaymentMethod,
                                context, viewModel, job, paymentState, controller, fareState,
                                mainBottomSheetDialogState
                            )
                        }
                    }

                    // The result is cleared in the same pass that handled it, so later
                    // compositions find null and do not open the dialog or repeat the call.
                    job.checkMeterAbnormalStatus = null
                }
            }
        }
    }

    // The navigation is launched once while no job exists.
    if (ApplicationStateManager.job == null) {
        LaunchedEffect(Unit) {
            appState.navController.navigateUp()
        }
    }

    // This runs whether or not a job exists, so the shared state-machine UI is present even while
    // navigating back.
    CheckP4D12StateUI(context, appState, fareState)

    // The MID progress dialog is drawn on top of the screen for as long as payingByMID stays true.
    if (viewModel.payingByMID) {
        ProgressMIDDialog(viewModel)
    }

    // DISMISS draws nothing. WAITING, READING and SIGNING each show a MessageProgressDialog with
    // their own message, so at most one reader dialog is shown at a time.
    when (viewModel.readerStatus) {
        MainViewModel.ReaderStatus.DISMISS -> {
            //ignore
        }

        MainViewModel.ReaderStatus.WAITING -> {
            MessageProgressDialog(
                stringResource(R.string.rallario_wait_card)
            )
        }

        MainViewModel.ReaderStatus.READING -> {
            MessageProgressDialog(
                stringResource(R.string.rallario_tap_card)
            )
        }

        MainViewModel.ReaderStatus.SIGNING -> {
            MessageProgressDialog(
                stringResource(R.string.rallario_sign_on)
            )
        }
    }
}

/**
 * Food-delivery fare screen. It does not read ApplicationStateManager.job; it shows the fare head,
 * the payment area and the driver info from fareState alone, with a disabled keypad in landscape.
 * It sets isPayingProcess to true on entry, and nothing in this function sets it back to false.
 */
@Composable
fun MissionFareInputForFoodDeliveryComposeUI(appState: MainPageState, viewModel: MainViewModel, isHorizontal: Boolean = viewModel.isHorizontal, modifier: Modifier = Modifier) {

    // In this screen the context is used only by CheckP4D12StateUI at the end.
    val context = LocalContext.current

    /**
     * 狀態列狀態更新
     */
    SystemBarUpdate(statusBarInfo = appState.statusBarInfo,
        systemUiController = appState.systemUiController,
        isDark = false)

    /**
     * 螢幕安全狀態更新
     */
    SecureStateUpdate(appState = appState, isSecure = false)

    /**
     * 收費 UI 狀態
     */
    val fareState = viewModel.fareState

    // This is read once per composition and passed to the head and payment-area builders in both
    // layouts.
    val paymentState = fareState.paymentState

    /**
     * 進入畫面時標記付款流程進行中
     */
    LaunchedEffect(key1 = fareState) { fareState.paymentState.isPayingProcess = true }

    /**
     * 本頁 UI 最底層為 ConstraintLayout Container
     */
    ConstraintLayout(modifier = modifier
        .background(color = black0A0A0B)
        .fillMaxSize()
    ) {
        // This is read inside the ConstraintLayout content and may be null. It is passed to
        // foodPaymentArea in both layouts.
        val keyboardController = LocalSoftwareKeyboardController.current
        // The same dialog state instance goes to both orientations' payment areas.
        val mainBottomSheetDialogState = viewModel.mainBottomSheetDialogState

        /**
         * 創建規範結構物件
         */
        val (constraintLayoutTopAppBar, constraintLayoutMissionPrePayInputUI, constraintLayoutMissionPrePayHorizontalInputUI) = createRefs()

        /**
         * 最頂層 Top Back App Toolbar
         */
        TopAppBarCustomer(
            title = {
                // Same 20dp size as the input-fare title, but in Medium weight.
                Text(
                    text = stringResource(id = R.string.title_navigation_normal),
                    color = white,
                    fontSize = dpToSp(dp = 20.dp),
                    fontWeight = FontWeight.Medium
                )
            },
            modifier = Modifier
                .statusBarsPadding()
                .constrainAs(ref = constraintLayoutTopAppBar) {
                    // The bar is pinned to the parent's top and both sides. Both layouts below
                    // hang off its bottom.
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .fillMaxWidth(),
            navigationIcon = {
                IconButton(onClick = remember(appState) { { appState.navController.navigateUp() } }) {
                    Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null, tint = Color.White)
                }
            },
            backgroundColor = black0A0A0B,
            elevation = 0.dp,
        )

        /**
         * 橫向螢幕時左右並排兩個清單
         */
        if (isHorizontal) {

            /**
             * 右側清單寬度，依清單尺寸更新
             */
            val halfHorizonWidth = remember {
                // Placeholder width used until the right column reports its first size. The value
                // is remembered across recompositions but is lost when the horizontal branch
                // leaves composition.
                mutableStateOf(value = 50.dp)
            }

            // This is captured outside the size callback, because the callback is not composable
            // and cannot read LocalDensity itself.
            val density = LocalDensity.current

            // Two columns of weight 1f split the row evenly: the head and driver info on the left,
            // the payment area and keypad on the right.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(ref = constraintLayoutMissionPrePayHorizontalInputUI) {
                        // Anchors the content below the top bar and to the parent's bottom, start
                        // and end; the height stretches between the top bar and the parent bottom.
                        top.linkTo(constraintLayoutTopAppBar.bottom)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        height = Dimension.fillToConstraints
                        width = Dimension.fillToConstraints
                    }
            ) {
                LazyColumn(
                    modifier = Modifier.weight(weight = 1f).fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The head is fixed at 38dp, and the driver info follows it.
                    foodPaymentHead(
                        paymentState = paymentState,
                        topPadding = 38.dp
                    )
                    // Placed after the head, so the driver info scrolls below it in the left
                    // column.
                    foodPaymentDriverInfo()
                }
                // Only this column reports its size, because only the keypad inside it needs a
                // width.
                LazyColumn(
                    modifier = Modifier
                        .weight(weight = 1f)
                        .fillMaxWidth()
                        .onSizeChanged {
                            // For example, 1080 px at density 3.0 stores 360.dp. Writing the state
                            // recomposes the keyboard item that reads it.
                            halfHorizonWidth.value = with(density) { it.width.toDp() }
                        },
                ) {
                    // The payment area, then one keyboard item below it.
                    foodPaymentArea(
                        viewModel,
                        paymentState,
                        keyboardController,
                        mainBottomSheetDialogState,
                        fareState,
                        24.dp,
                        false
                    )
                    item(key = "horizontalKeyboard") {
                        Spacer(modifier = Modifier.height(82.dp))
                        // The food fare is fixed by the server, so the keys are disabled and no-ops.
                        HorizontalKeyboard(
                            keyboardWidth = halfHorizonWidth.value,
                            disable = true,
                            inputNumCallback = {},
                            backFunCallback = {},
                            clearCallback = {}
                        )
                    }
                }
            }
        } else {
            // Both dimensions use fillToConstraints, so the list fills exactly the space between
            // the top bar and the parent's bottom.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(ref = constraintLayoutMissionPrePayInputUI) {
                        // Starts directly below the top bar and stretches to the parent's bottom,
                        // from edge to edge.
                        top.linkTo(constraintLayoutTopAppBar.bottom)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        height = Dimension.fillToConstraints
                        width = Dimension.fillToConstraints
                    },
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Emitted in order: head, payment area, then driver info.
                foodPaymentHead(
                    paymentState = paymentState
                )
                // Called without the last two arguments, so foodPaymentArea's own defaults for top
                // padding and the bottom line apply here.
                foodPaymentArea(
                    viewModel,
                    paymentState,
                    keyboardController,
                    mainBottomSheetDialogState,
                    fareState
                )
                foodPaymentDriverInfo()
            }
        }
    }

    /**
     * P4D1.2 State Machine UI
     */
    CheckP4D12StateUI(context = context, mainPageState = appState, fareState = fareState)
}

// Wine mission fare input screen, which lays out the toolbar and the fare lists in a
// constraint layout, and switches between a horizontal and a vertical arrangement.
@Composable
fun MissionFareInputForWineComposeUI(
    appState: MainPageState,
    viewModel: MainViewModel,
    isHorizontal: Boolean = viewModel.isHorizontal,
    modifier: Modifier = Modifier
) {
    //region var
    val context = LocalContext.current
    // The same FareState instance drives the on-entry flag, the payment area and
    // CheckP4D12StateUI.
    val fareState = viewModel.fareState
    // The job is read into a local so the null check below smart-casts it to Job for every builder
    // call.
    val job = ApplicationStateManager.job
    val paymentState = fareState.paymentState
    // The determined job price is read once per composition and passed as displayInfo to the head,
    // area and driver-info builders, so all three show the same snapshot.
    val price = paymentState.displayDetermineJobPrice
    //endregion

    SystemBarUpdate(
        statusBarInfo = appState.statusBarInfo,
        systemUiController = appState.systemUiController,
        false
    )

    // This is set before the job check, so it applies even when the screen navigates back.
    SecureStateUpdate(appState = appState, false)

    // With no job, nothing is laid out here and only the navigate-up effect and CheckP4D12StateUI
    // below are composed.
    if (job != null) {
        // This marks the payment flow as running when the screen first shows, and again if
        // fareState is replaced.
        LaunchedEffect(key1 = fareState) {
            fareState.paymentState.isPayingProcess = true
        }

        ConstraintLayout(
            modifier = modifier
                .background(color = black0A0A0B)
                .fillMaxSize()
        ) {
            //region var
            val focusManager = LocalSoftwareKeyboardController.current
            // This instance is handed to windPaymentArea in both orientations.
            val bottomSheetDialogState = viewModel.mainBottomSheetDialogState
            //endregion

            val (toolbar, verticalStacks, horizontalStacks) = createRefs()

            // The toolbar is linked only to the parent's top. Both content layouts attach to its
            // bottom with a 15.dp margin.
            TopAppBarCustomer(
                title = {
                    Text(
                        text = stringResource(R.string.customer_order_task_title),
                        modifier = Modifier.padding(start = 16.dp, top = 14.dp, bottom = 14.dp),
                        textAlign = TextAlign.Center
                    )
                },
                modifier = Modifier
                    .statusBarsPadding()
                    .constrainAs(ref = toolbar) {
                        top.linkTo(parent.top)
                    }.fillMaxWidth(),
                navigationIcon = {
                    IconButton(onClick = { appState.navController.popBackStack() }) {
                        // Unlike the other two screens, this back icon comes from a drawable, is
                        // sized to 20 by 20 dp and carries a content description.
                        Icon(
                            painter = painterResource(id = R.drawable.round_keyboard_backspace_24),
                            contentDescription = stringResource(R.string.cd_back),
                            tint = Color.White,
                            modifier = Modifier.size(DpSize(width = 20.dp, height = 20.dp))
                        )
                    }
                },
                backgroundColor = black0A0A0B,
                elevation = 0.dp
            )

            if (isHorizontal) {
                // This holds the measured width of the right column. It starts at 50.dp until the
                // first size callback, and remember keeps it across recompositions. Only the
                // horizontal layout creates it, so only its keyboard receives it.
                val startWidth = remember { mutableStateOf(50.dp) }
                val density = LocalDensity.current
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                    modifier = Modifier
                        .fillMaxWidth()
                        .constrainAs(ref = horizontalStacks) {
                            // The 15.dp margin leaves a gap below the toolbar before the columns
                            // begin.
                            top.linkTo(anchor = toolbar.bottom, 15.dp)
                            // Stretches the content from below the top bar to the parent's bottom
                            // and sides; fillToConstraints makes both dimensions fill those links.
                            bottom.linkTo(parent.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            height = Dimension.fillToConstraints
                            width = Dimension.fillToConstraints
                        }
                ) {
                    //region left block
                    LazyColumn(
                        horizontalAlignment = Alignment.CenterHorizontally,
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth()
                    ) {
                        //region Load job format fare UI
                        // The head is emitted before the driver info so it sits above it.
                        windPaymentHead(price, job, 38.dp)
                        // The driver info follows the head in the left column and uses the same
                        // price snapshot.
                        windPaymentDriverInfo(price, job)
                        //endregion
                    }
                    //endregion

                    //region right block
                    LazyColumn(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth()
                            .onSizeChanged {
                                // For example, 720 px at density 2.0 stores 360.dp, which the
                                // keyboard item then reads as its width.
                                startWidth.value = with(density) {
                                    it.width.toDp()
                                }
                            }
                    ) {
                        // The payment area first, then the keyboard item, with 24.dp top padding and
                        // no bottom line.
                        windPaymentArea(
                            context = context,
                            viewModel = viewModel,
                            displayInfo = price,
                            job = job,
                            fareState = fareState,
                            paymentState = paymentState,
                            keyboard = focusManager,
                            mainBottomSheetDialogState = bottomSheetDialogState,
                            topPadding = 24.dp,
                            isShowBottomLine = false
                        )
                        // This fixed key keeps the item's identity stable across recompositions.
                        item(key = "horizontalKeyboard") {
                            Spacer(modifier = Modifier.height(12.dp))
                            // The wine fare is fixed by the server, so the keys are disabled.
                            // Reading the width here recomposes this item when it changes.
                            HorizontalKeyboard(
                                keyboardWidth = startWidth.value,
                                disable = true,
                                inputNumCallback = {},
                                backFunCallback = {},
                                clearCallback = {},
                            )
                        }
                    }
                    //endregion
                }
            } else {
                //region stacking block
                LazyColumn(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier
                        .fillMaxWidth()
                        .constrainAs(ref = verticalStacks) {
                            // The stacked list has no keyboard, so no width is measured here.
                            top.linkTo(anchor = toolbar.bottom, 15.dp)
                            // Fills the height between the toolbar's bottom and the parent's bottom.
                            bottom.linkTo(parent.bottom)
                            // Only the top and bottom are linked here. The width comes from
                            // fillMaxWidth, not from constraints.
                            height = Dimension.fillToConstraints
                        }
                ) {
                    // Items in call order: head, then payment area, then driver info. Reordering
                    // these calls reorders the list on screen.
                    //region Load job format fare UI
                    windPaymentHead(displayInfo = price, job = job)
                    //endregion

                    windPaymentArea(
                        context = context,
                        viewModel = viewModel,
                        displayInfo = price,
                        job = job,
                        fareState = fareState,
                        paymentState = paymentState,
                        keyboard = focusManager,
                        mainBottomSheetDialogState = bottomSheetDialogState
                    )
                    // The driver info is emitted last, so the wine bill and journey details appear
                    // under the payment methods.
                    windPaymentDriverInfo(displayInfo = price, job = job)
                }
                //endregion
            }
        }
    }

    //region Check job
    if (ApplicationStateManager.job == null) {
        // This reads the manager again rather than the local copy. The navigation is launched
        // once while the job is null.
        LaunchedEffect(Unit) {
            appState.navController.navigateUp()
        }
    }
    //endregion

    //region Check global state machine
    CheckP4D12StateUI(context, appState, fareState)
    //endregion
}

/**
 * Fixed-fare header. When isJobTriggeredByDiff is false, it shows a label, the amount and a
 * two-line wording. When it is true, it shows only the amount and then CustPayInfo with an empty
 * payment type. The caller's modifier is applied only to the label, so it has no effect in the
 * diff case.
 */
@Composable
fun QuotationHeadView(
    amount: Int,
    isJobTriggeredByDiff: Boolean = false,
    modifier: Modifier = Modifier
) {
    if (!isJobTriggeredByDiff) {
        Text(
            modifier = modifier.padding(top = 20.dp),
            text = stringResource(id = R.string.fix_fare),
            color = grayBDBDBD,
            fontSize = fontFormat.normalFareTitleDp.dpToSp(),
            fontWeight = fontFormat.normalFareTitleWeight
        )
    }
    // In Kotlin the first $ is literal because it is not followed by an identifier, so an amount
    // of 350 renders as $350. The top padding is 20.dp when this is the first line, and 5.dp when
    // it follows the label.
    Text(
        modifier = Modifier
            .padding(
                top = if (isJobTriggeredByDiff) 20.dp else 5.dp,
                bottom = 5.dp
            ),
        text = "$$amount",
        color = white,
        fontSize = fontFormat.fixedFareDp.dpToSp(),
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Center
    )
    // The wording is capped at two lines and padded 16.dp on each side.
    if (!isJobTriggeredByDiff) {
        Text(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
            text = stringResource(id = R.string.fix_fare_wording),
            color = gray616161,
            fontSize = fontFormat.paymentInfoTitleDp.dpToSp(),
            fontWeight = fontFormat.paymentInfoTitleWeight,
            textAlign = TextAlign.Center,
            maxLines = 2
        )
    }
    // An empty string is passed as the payment type, so CustPayInfo gets only the diff flag to
    // work from.
    if (isJobTriggeredByDiff) {
        CustPayInfo("", isJobTriggeredByDiff = true)
    }
}





/**
 * Header for the repay screen: a large amount in a 52 dp size converted to sp, followed by
 * CustPayInfo for the given payment type. The caller's modifier applies to the amount text.
 */
@Composable
fun QuotationHeadViewForRePay(
    amount: Int,
    paymentType: String,
    isJobTriggeredByDiff: Boolean = false,
    modifier: Modifier = Modifier
) {
    Text(
        modifier = modifier.padding(top = 12.dp),
        text = "$$amount",
        color = white,
        fontSize = 52.dp.dpToSp(),
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Center
    )
    CustPayInfo(paymentType, isJobTriggeredByDiff = isJobTriggeredByDiff)
}





/**
 * Adds one list item with the payment-method selector for an entered fare. A tap logs the method
 * and the entered amount, then routes by fare difference. A positive diffAmt goes to the
 * difference confirm or to the meter follow-up. Otherwise the entered fare must be present and not
 * "0", and a positive determined price starts the meter check.
 */
fun LazyListScope.normalPaymentSelect(
    context: Context,
    viewModel: MainViewModel,
    job: Job,
    paymentState: PaymentState,
    paymentMethodDisable: Boolean,
    keyboardController: SoftwareKeyboardController?,
    fareState: FareState,
    topPadding: Dp = 16.dp,
    isShowBottomLine: Boolean = true
) {
    // The fixed key keeps the selector's identity stable across recompositions of the surrounding
    // list.
    item(key = "normalPaymentArea") {
        SimplePaymentMethodSelect(
            paymentState = paymentState,
            paymentMethodList = paymentState.paymentMethod,
            disable = paymentMethodDisable,
            topPadding = topPadding,
            isShowBottomLine = isShowBottomLine,
            onPaymentMethodSelect = { selectPaymentMethod ->
                viewModel.sendMixpanelEvent(
                    MixpanelEvents.PAYMENT_METHOD_CLICKED.value,
                    mapOf(
                        MixpanelPropertyName.JOB_ID.value to (job.id ?: ""),
                        MixpanelPropertyName.PAYMENT_METHOD.value to context.getString(selectPaymentMethod.realNameRes),
                        MixpanelPropertyName.CHECKOUT_AMOUNT.value to paymentState.fareInput
                    )
                )

                if ((paymentState.jobPaymentStatus?.diffAmt ?: 0) > 0) {
                    // With a positive difference, a method that qualifies opens the difference
                    // confirm with that diffAmt. For example, diffAmt 50 with a bound card opens
                    // the confirm for 50.
                    if (selectPaymentMethod.isJobTriggeredByDiffPaymentMethod()) {
                        showJobTriggeredByDiffConfirm(
                            context = context,
                            viewModel = viewModel,
                            job = job,
                            paymentState = paymentState,
                            fareState = fareState,
                            selectPaymentMethod = selectPaymentMethod,
                            diffAmt = paymentState.jobPaymentStatus?.diffAmt ?: 0,
                            mainBottomSheetDialogState = viewModel.mainBottomSheetDialogState
                        )
                    } else {
                        // With a positive difference, other methods skip the fare-input check and
                        // go straight to the meter-check follow-up with the selected method.
                        checkMeterAbnormalLater(
                            selectPaymentMethod = selectPaymentMethod,
                            context = context,
                            viewModel = viewModel,
                            job = job,
                            paymentState = paymentState,
                            keyboardController = keyboardController,
                            fareState = fareState,
                            mainBottomSheetDialogState = viewModel.mainBottomSheetDialogState
                        )
                    }
                } else {
                    // A null fareDetermine or finalPrice counts as 0, so no meter check is started
                    // in that case.
                    val needCheckMeterAbnormal =
                        (paymentState.fareDetermine?.finalPrice ?: 0) > 0

                    // Only the exact string "0" and the empty string are rejected here. For
                    // example, "250" passes and "" shows the enter-amount toast.
                    if (paymentState.fareInput.isNotEmpty() && paymentState.fareInput != "0") {
                        // When the fare is entered but finalPrice is not positive, the tap does
                        // nothing beyond the analytics event.
                        if (needCheckMeterAbnormal) {
                            // The keyboard is hidden for non-quotation jobs only.
                            if (!job.isQuotation) {
                                // The safe call means nothing happens when no keyboard controller
                                // is available.
                                keyboardController?.hide() // 隱藏鍵盤
                            }

                            // The entered string is converted to Int, so "250" becomes a price of
                            // 250 for the meter check.
                            fareState.checkMeterAbnormal(
                                job = job,
                                paymentMethod = selectPaymentMethod,
                                price = paymentState.fareInput.toInt()
                            )
                        }
                    } else {
                        // Setting the flow's value shows the message wherever toastMsgFlow is
                        // collected. The tap stops here without starting any check.
                        viewModel.toastMsgFlow.value =
                            context.getString(R.string.enter_amount)
                    }
                }
            }
        )
    }
}

/**
 * Adds one list item with the payment-method selector for a fixed repay amount. A tap logs the
 * fixed amount, not the typed input, then opens the difference confirm, the QR sheet or a generic
 * confirm. Unlike normalPaymentSelect, there is no fare-input or meter check; every non-difference
 * tap goes to a sheet with this amount.
 */
fun LazyListScope.fixedFareRepaySelect(
    context: Context,
    viewModel: MainViewModel,
    job: Job,
    paymentState: PaymentState,
    amount: Int,
    keyboardController: SoftwareKeyboardController?,
    fareState: FareState,
    mainBottomSheetDialogState: MainBottomSheetDialogState,
    topPadding: Dp = 16.dp,
    isShowBottomLine: Boolean = true
) {
    // This key differs from normalPaymentArea, so both selectors can live in the same list.
    item(key = "fixedFareRepayArea") {
        SimplePaymentMethodSelect(
            paymentState = paymentState,
            paymentMethodList = paymentState.paymentMethod,
            topPadding = topPadding,
            isShowBottomLine = isShowBottomLine,
            onPaymentMethodSelect = { selectPaymentMethod ->
                viewModel.sendMixpanelEvent(
                    MixpanelEvents.PAYMENT_METHOD_CLICKED.value,
                    mapOf(
                        MixpanelPropertyName.JOB_ID.value to (job.id ?: ""),
                        MixpanelPropertyName.PAYMENT_METHOD.value to context.getString(selectPaymentMethod.realNameRes),
                        MixpanelPropertyName.CHECKOUT_AMOUNT.value to amount,
                    ),
                )

                val diffAmt = paymentState.jobPaymentStatus?.diffAmt ?: 0

                // A positive difference with a method that triggers a difference payment takes
                // only the confirm path, skipping both the QR and confirm sheets.
                if (diffAmt > 0 && selectPaymentMethod.isJobTriggeredByDiffPaymentMethod()) {
                    // With a positive difference, a method that qualifies takes this branch. A
                    // positive difference with any other method falls through to the QR or generic
                    // confirm below.
                    showJobTriggeredByDiffConfirm(
                        context = context,
                        viewModel = viewModel,
                        job = job,
                        paymentState = paymentState,
                        fareState = fareState,
                        selectPaymentMethod = selectPaymentMethod,
                        diffAmt = diffAmt,
                        mainBottomSheetDialogState = mainBottomSheetDialogState,
                    )
                } else if (selectPaymentMethod.nameRes == PaymentMethod.Qrcode().nameRes) {
                    // Matched by nameRes, not identity. The shown price and the QR payload both
                    // come from amount, so they always match.
                    qrcodeShow(
                        jobID = job.id ?: "",
                        payType = selectPaymentMethod.code,
                        fareState = fareState,
                        keyboard = keyboardController,
                        fareInputAmount = amount.toString(),
                        fareInputPayType = createQRPaymentPayloadString(amount),
                        mainBottomSheetDialogState = mainBottomSheetDialogState,
                    )
                } else {
                    // The generic confirm receives the fixed amount as a string and the method's
                    // display name from realNameRes.
                    otherPaymentConfirmShow(
                        context = context,
                        job = job,
                        fareState = fareState,
                        fareInputAmount = amount.toString(),
                        fareInputPayType = context.getString(selectPaymentMethod.realNameRes),
                        selectPaymentMethod = selectPaymentMethod,
                        keyboard = keyboardController,
                        mainBottomSheetDialogState = mainBottomSheetDialogState,
                        viewModel = viewModel,
                    )
                }
            }
        )
    }
}

// True for the payment methods that can trigger a job by a fare difference.
private fun PaymentMethod.isJobTriggeredByDiffPaymentMethod(): Boolean {
    // These are is-checks, so any instance of these four subtypes matches, and every other
    // subtype, Qrcode included, returns false.
    return this is PaymentMethod.Bind ||
        this is PaymentMethod.ApplePayBind ||
        this is PaymentMethod.CashOrOther ||
        this is PaymentMethod.PaperSignature
}

/* 付款頁的司機資訊區塊：帳單明細與行程資訊 */
fun LazyListScope.windPaymentDriverInfo(displayInfo: DisplayDetermineJobPrice, job: Job) {
    // The fixed key lets this block keep its identity when the wine screen recomposes. Its black
    // background sets it apart from the surrounding layout.
    item(key = "windPaymentDriverInfo") {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = Color.Black),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            /* 帳單資訊 */
            Text(
                text = stringResource(R.string.bill_info),
                modifier = Modifier
                    .padding(
                        start = 32.dp,
                        top = 12.dp,
                        end = 32.dp,
                        bottom = 4.dp
                    ),
                color = gray9E9E9E,
                fontSize = fontFormat.paymentInfoTitleDp.dpToSp(),
                fontWeight = fontFormat.paymentInfoTitleWeight,
                textAlign = TextAlign.Start
            )

            // The padding before the background insets the rounded card 16 dp from the sides. The
            // padding after it adds 8 dp inside the card's bottom edge.
            Column(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp)
                    .background(
                        color = gray171A1C,
                        shape = RoundedCornerShape(12.dp, 12.dp, 12.dp, 12.dp)
                    )
                    .padding(
                        bottom = 8.dp
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // One row per bill entry in list order. An empty list leaves only the card's
                // bottom padding.
                for (billInfo in displayInfo.billInfoList) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // The title and content each take weight 1F, so each gets half the row,
                        // with the content right-aligned.
                        Text(
                            text = billInfo.title,
                            modifier = Modifier
                                .padding(
                                    start = 16.dp,
                                    top = 8.dp,
                                )
                                .weight(1F),
                            color = grayBDBDBD,
                            fontSize = fontFormat.paymentInfoDesDp.dpToSp(),
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.Start
                        )

                        Text(
                            text = billInfo.content,
                            modifier = Modifier
                                .padding(
                                    start = 0.dp,
                                    top = 8.dp,
                                    end = 16.dp
                                )
                                .weight(1F),
                            color = white,
                            fontSize = fontFormat.paymentInfoDesDp.dpToSp(),
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.End
                        )
                    }
                }
            }

            /* 行程資訊 */
            Text(
                text = stringResource(R.string.journey_info),
                modifier = Modifier
                    .padding(
                        start = 32.dp,
                        top = 12.dp,
                        end = 32.dp,
                        bottom = 4.dp
                    ),
                color = gray9E9E9E,
                fontSize = fontFormat.paymentInfoTitleDp.dpToSp(),
                fontWeight = fontFormat.paymentInfoTitleWeight,
                textAlign = TextAlign.Start
            )

            /* 行程資訊本體（背景框） */
            Column(
                modifier = Modifier
                    .padding(
                        start = 16.dp,
                        end = 16.dp
                    )
                    .background(
                        color = gray171A1C,
                        shape = RoundedCornerShape(12.dp, 12.dp, 12.dp, 12.dp)
                    )
                    .padding(
                        bottom = 8.dp
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // 依任務類型決定顯示的文字
                val title = if (job.jobExInfo?.requireType == JobRequireType.Wine){
                    // Wine jobs get the wine label; any other requireType, or a null jobExInfo,
                    // gets the time-to-time label.
                    R.string.require_type_wine
                } else {
                    R.string.require_type_time_to_time
                }

                /* 任務類型資訊 */
                InfoRowItem(title = stringResource(R.string.mission_type), content = stringResource(title)
                )

                //顯示各自的狀態
                if (job.jobExInfo?.requireType == JobRequireType.Wine) {
                    // The wait time is formatted from separate hour, minute and second fields.
                    // gpsDist is converted to Double to match the mileage format argument.
                    InfoRowItem(title = stringResource(R.string.wait_time_title), content = stringResource(R.string.waiting_time_format,displayInfo.waitHour,displayInfo.waitMinute,displayInfo.waitSecond))
                    InfoRowItem(title = stringResource(R.string.gps_estimated_km), content = stringResource(R.string.gps_mileage_format,displayInfo.gpsDist.toDouble()))
                } else {
                    // Non-wine jobs show the reservation time and completion time, taken as
                    // ready-made strings from displayInfo.
                    InfoRowItem(title = stringResource(R.string.reservation_car_time_title), content = displayInfo.scheduleTime)
                    InfoRowItem(title = stringResource(R.string.task_complete_time_title), content = displayInfo.taskCompleteTime)
                }
                /* 起始里程 */
                InfoRowItem(title = stringResource(R.string.start_mileage), content = stringResource(R.string.mileage_format,job.startMiles))
                /* 結束里程 */
                InfoRowItem(title = stringResource(R.string.end_mileage), content = stringResource(R.string.mileage_format,job.endMiles))
                /* 總里程 */
                InfoRowItem(title = stringResource(R.string.total_miles), content = stringResource(R.string.mileage_format,displayInfo.agentLength))
                /* 特殊情況檢查 */
                SpecialInfoCheck(job.jobExInfo)
            }
            // A 10 dp gap ends the block after the journey card.
            Spacer(modifier = Modifier.height(10.dp))
        }
    }
}
