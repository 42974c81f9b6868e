package tw.com.v8.twtaxidriver.ui.page.main.payment

import android.text.TextUtils
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.model.CheckMeterAbnormalStatus
import tw.com.v8.twtaxidriver.ui.common.MessageProgressDialog
import tw.com.v8.twtaxidriver.ui.common.ProgressMIDDialog
import tw.com.v8.twtaxidriver.ui.common.SecureStateUpdate
import tw.com.v8.twtaxidriver.ui.common.SystemBarUpdate
import tw.com.v8.twtaxidriver.ui.page.main.MainPageState
import tw.com.v8.twtaxidriver.ui.page.main.MainViewModel
import tw.com.v8.twtaxidriver.ui.state.DriverState

/**
 * Fare input page for the current job. Landscape splits details and payment into two columns;
 * portrait puts everything in one list. The payment UI is composed only while a job exists, but
 * the reader and progress dialogs below always are.
 */
@Composable
fun MissionFareInputForNormalComposeUI(
    appState: MainPageState,
    viewModel: MainViewModel,
    driverState: DriverState,
    isHorizontal: Boolean,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current

    SystemBarUpdate(appState.statusBarInfo, appState.systemUiController, false)
    SecureStateUpdate(appState, false)

    val fareState = viewModel.fareState
    val keyboardController = LocalSoftwareKeyboardController.current

    val currentJob = ApplicationStateManager.job
    // Keyed on the job instance so a new job gets fresh derived state. Once the job is cleared,
    // the page leaves itself by navigating up.
    val isPop by remember(currentJob) { derivedStateOf { ApplicationStateManager.job == null } }
    if (isPop) {
        appState.navController.navigateUp()
    }

    ApplicationStateManager.job?.let { job ->
        LaunchedEffect(fareState) {
            // Keyed on fareState, so this runs once per fareState, not on every recomposition.
            fareState.paymentState.payingProcess = true
            if (job.jobExInfo?.monkeyCtrlData?.isAvailable == true) {
                // The isBusy check stops update3000State from being sent again if the effect
                // relaunches while the driver is already busy.
                if (!driverState.isBusy) {
                    driverState.isBusy = true
                    viewModel.update3000State()
                }
            }
        }

        DisposableEffect(fareState) {
            // On leaving, the entered fare and taken amount are kept in the tmp fields. Empty
            // values are skipped so they never overwrite an earlier saved entry.
            onDispose {
                val paymentSt = fareState.paymentState
                paymentSt.fareInput.let { s -> if (s.isNotEmpty()) fareState.tmpFareInput = s }
                paymentSt.fareTake.let { s -> if (s.isNotEmpty()) fareState.tmpFareTake = s }
            }
        }
        val paymentSt = fareState.paymentState
        val mainBottomSheetDialogState = viewModel.mainBottomSheetDialogState

        // A missing payment status or diffAmt counts as 0. Any positive difference marks this
        // payment as one triggered by a fare difference.
        val diffAmtLocal = paymentSt.jobPaymentStatus?.diffAmt ?: 0
        val isJobTriggeredByDiff = diffAmtLocal > 0
        // Pay options apply only to quotation jobs. They show in fixed-fare re-payment mode or
        // while the transaction is not ended ("N").
        val isShowQuotationPayOptions = if (job.isQuotation) {
            paymentSt.isFixedFareRePaymentMode || TextUtils.equals(paymentSt.jobPaymentStatus?.isTranEnd, "N")
        } else {
            false
        }
        // The difference takes priority over the quoted amount. For example, diffAmt 120 and
        // qAmount 500 gives 120; diffAmt 0 and qAmount 500 gives 500; with neither present it is
        // 0.
        val fixedFarePaymentAmount = if (diffAmtLocal > 0) {
            diffAmtLocal
        } else {
            job.jobExInfo?.quotation?.qAmount ?: 0
        }
        MissionFareInputNormalContent(
            modifier = modifier,
            title = stringResource(id = R.string.title_navigation_normal),
            isQuotationRequired = job.isQuotation && !isShowQuotationPayOptions,
            buttonOnNaviUpClick = remember(appState) { { appState.navController.navigateUp() } },
            purchase = {
                paymentSt.shouldQuotationFareHintConfirm = false
                if (job.applePayAuth) {
                    // Jobs authorized this way go through the fixed-fare launch transaction
                    // instead of the payment status handler.
                    viewModel.fareState.applePayFixedFareForJobLaunchTran(job)
                } else {
                    // This requires jobPaymentStatus to be set; a null value throws here.
                    viewModel.fareState.handlePaymentStatus(context, paymentSt.jobPaymentStatus!!)
                }
            },
            content = { topBarRef, buttonRef ->
                val (columnPay, columnPayExtra) = createRefs()
                val checkFregCount = fareState.paymentState.missionFareInputCheck
                val isFixedFareRePaymentMode = paymentSt.isFixedFareRePaymentMode
                val disablePayMap = remember(checkFregCount, isFixedFareRePaymentMode) {
                    // Rebuilt when the check counter or re-payment mode changes. derivedStateOf
                    // also tracks state read inside paymentMethodDisableCheck.
                    androidx.compose.runtime.derivedStateOf {
                        paymentMethodDisableCheck(job, paymentSt, fareState, this)
                    }
                }

                if (isHorizontal) {
                    // Starts at 50.dp until the pay column is first measured. onSizeChanged then
                    // keeps it at the column's real height for the pay items.
                    val paySectionHeightDp = remember { mutableStateOf(50.dp) }
                    val density = LocalDensity.current
                    // Only non-quotation jobs type in a fare, using the landscape keypad.
                    if (!job.isQuotation) {
                        // The callbacks are remembered so the keyboard manager receives the same
                        // instances across recompositions.
                        val outputCallback = remember {
                            { input: String -> paymentSt.fareInput = input }
                        }
                        val getInputCallback = remember {
                            { paymentSt.fareInput }
                        }
                        // Falls back to 4 digits when no config is loaded.
                        val fareMaxDigits = viewModel.preferenceHelper.config?.fareMaxDigits ?: 4
                        val keyboardManager = rememberHorizontalKeyboardManager(outputCallback, getInputCallback, fareMaxDigits)
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top,
                            modifier = Modifier
                                .fillMaxWidth()
                                .constrainAs(columnPayExtra) {
                                    top.linkTo(topBarRef.bottom)
                                },
                        ) {
                            LazyColumn(
                                modifier = Modifier
                                    .weight(1f)
                                    .fillMaxWidth(),
                                horizontalAlignment = Alignment.CenterHorizontally,
                            ) {
                                lazyItemsNormal(job, isJobTriggeredByDiff, paymentSt)
                            }
                            LazyColumn(
                                modifier = Modifier
                                    .weight(1f)
                                    .fillMaxWidth()
                                    .onSizeChanged {
                                        paySectionHeightDp.value = with(density) { it.height.toDp() }
                                    },
                            ) {
                                lazyItemsNormalPay(context, viewModel, job, paymentSt, keyboardController, fareState, isJobTriggeredByDiff, disablePayMap, keyboardManager, paySectionHeightDp)
                            }
                        }
                    } else {
                        // Quotation job in re-payment mode: shows a fixed amount with its own pay
                        // panel.
                        if (paymentSt.isFixedFareRePaymentMode) {
                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .constrainAs(columnPayExtra) {
                                        top.linkTo(topBarRef.bottom)
                                    },
                            ) {
                                LazyColumn(
                                    modifier = Modifier
                                        .weight(1f)
                                        .fillMaxWidth(),
                                    horizontalAlignment = Alignment.CenterHorizontally,
                                ) {
                                    lazyItemsFixed(fixedFarePaymentAmount, job, isJobTriggeredByDiff)
                                }
                                LazyColumn(
                                    modifier = Modifier
                                        .weight(1f)
                                        .fillMaxWidth()
                                        .onSizeChanged {
                                            paySectionHeightDp.value = with(density) { it.height.toDp() }
                                        },
                                ) {
                                    lazyItemsFixedPay(context, viewModel, job, paymentSt, fixedFarePaymentAmount, keyboardController, fareState, mainBottomSheetDialogState, paySectionHeightDp)
                                }
                            }
                        } else {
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
                                        if (!isShowQuotationPayOptions) {
                                            bottom.linkTo(buttonRef.top)
                                        }
                                    },
                            ) {
                                LazyColumn(
                                    modifier = Modifier
                                        .weight(1f)
                                        .fillMaxWidth(),
                                    horizontalAlignment = Alignment.CenterHorizontally,
                                ) {
                                    lazyItemsPayOptions(fixedFarePaymentAmount, isJobTriggeredByDiff, job)
                                }
                                // The second column exists only when pay options are shown.
                                // Otherwise the first column takes the full width.
                                if (isShowQuotationPayOptions) {
                                    LazyColumn(
                                        modifier = Modifier
                                            .weight(1f)
                                            .fillMaxWidth(),
                                    ) {
                                        lazyItemsPayOptionsExtra(context, viewModel, job, paymentSt, fixedFarePaymentAmount, keyboardController, fareState, mainBottomSheetDialogState)
                                    }
                                }
                            }
                        }
                    }
                } else {
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxWidth()
                            .constrainAs(columnPay) {
                                top.linkTo(topBarRef.bottom)
                                // This mirrors isQuotationRequired, so the list stops above the
                                // button only when that button is in use.
                                if (job.isQuotation && !isShowQuotationPayOptions) {
                                    bottom.linkTo(buttonRef.top)
                                }
                            },
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        lazyItemsFull(job, paymentSt, fixedFarePaymentAmount, isJobTriggeredByDiff, context, viewModel, keyboardController, fareState, mainBottomSheetDialogState, isShowQuotationPayOptions, appState, disablePayMap)
                    }
                }
            },
        )
        CheckFareReSend(job.id, fareState, mainBottomSheetDialogState, appState.coroutineScope, keyboardController)
        job.checkMeterAbnormalStatus?.let { status ->
            when (status) {
                is CheckMeterAbnormalStatus.Checking -> MessageProgressDialog(
                    messageText = stringResource(id = R.string.process_fare_input),
                )
                is CheckMeterAbnormalStatus.CheckResult -> {
                    // With no error message, processing continues at once. Otherwise the driver
                    // must first confirm the entered amount in a dialog.
                    if (TextUtils.isEmpty(status.errMsg)) {
                        checkMeterAbnormalLater(status.selectPaymentMethod, context, viewModel, job, paymentSt, keyboardController, fareState, mainBottomSheetDialogState)
                    } else {
                        mainBottomSheetDialogState.showConfirmInputAmountDialog(paymentSt.fareInput) {
                            checkMeterAbnormalLater(status.selectPaymentMethod, context, viewModel, job, paymentSt, keyboardController, fareState, mainBottomSheetDialogState)
                        }
                    }
                    // The status is cleared after handling so a check result is acted on only
                    // once. The confirm dialog's callback still runs later.
                    job.checkMeterAbnormalStatus = null
                }
            }
        }
    }

    // These dialogs are composed even when there is no job.
    CheckP4D12StateUI(context, appState, fareState)
    if (viewModel.payingByMID) {
        ProgressMIDDialog(viewModel)
    }

    // Only WAITING, READING and SIGNING show a progress dialog; every other reader status shows
    // nothing.
    when (viewModel.readerStatus) {
        MainViewModel.ReaderStatus.DISMISS -> {}
        MainViewModel.ReaderStatus.WAITING -> MessageProgressDialog(
            messageText = stringResource(id = R.string.rallario_wait_card),
        )
        MainViewModel.ReaderStatus.READING -> MessageProgressDialog(
            messageText = stringResource(id = R.string.rallario_tap_card),
        )
        MainViewModel.ReaderStatus.SIGNING -> MessageProgressDialog(
            messageText = stringResource(id = R.string.rallario_sign_on),
        )
        else -> {}
    }

    if (fareState.paymentState.isCheckP4D16) {
        MessageProgressDialog(
            messageText = stringResource(id = R.string.transaction_progress_and_wait),
        )
    }
}
