package tw.com.v8.twtaxidriver.ui.page.main.payment

import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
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
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.model.CheckMeterAbnormalStatus
import tw.com.v8.twtaxidriver.ui.common.MessageProgressDialog
import tw.com.v8.twtaxidriver.ui.common.ProgressMIDDialog
import tw.com.v8.twtaxidriver.ui.common.SecureStateUpdate
import tw.com.v8.twtaxidriver.ui.common.SystemBarUpdate
import tw.com.v8.twtaxidriver.ui.common.TopAppBarCustomer
import tw.com.v8.twtaxidriver.ui.page.main.MainPageState
import tw.com.v8.twtaxidriver.ui.page.main.MainViewModel
import tw.com.v8.twtaxidriver.ui.state.MainBottomSheetDialogState
import tw.com.v8.twtaxidriver.ui.theme.black0A0A0B
import tw.com.fenrelio.twtaxidriver.R

@Composable
fun MissionFareInputForElectricityComposeUI(
    appState: MainPageState, viewModel: MainViewModel,
    isHorizontal: Boolean,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    SystemBarUpdate(appState.statusBarInfo, appState.systemUiController, false)
    SecureStateUpdate(appState, false)

    val fareState = viewModel.fareState
    val paymentState = fareState.paymentState
    val controller = LocalSoftwareKeyboardController.current


    // Keyed on missionFareInputCheck, so the flag is rebuilt whenever that value changes. Payment
    // methods count as disabled while any check value is present.
    val paymentMethodDisable by remember(
        paymentState.missionFareInputCheck
    ) {
        derivedStateOf {
            paymentState.missionFareInputCheck != null
        }
    }

    // All fare input UI, effects and dialogs in this block exist only while a job is present.
    ApplicationStateManager.job?.let { job ->

        LaunchedEffect(fareState) {
            // Keyed on fareState, so payingProcess is true while this screen shows that fareState.
            // The matching onDispose resets it when the screen leaves or fareState is replaced.
            fareState.paymentState.payingProcess = true
        }

        DisposableEffect(fareState) {
            onDispose {
                fareState.paymentState.payingProcess = false
            }
        }

        val mainBottomSheetDialogState: MainBottomSheetDialogState = viewModel.mainBottomSheetDialogState

        // Shows the dash string when the job has no extra info, no customer pay info or no title.
        val title = (job.jobExInfo?.custPayInfo)
            ?.title
            ?: stringResource(id = R.string.dash)

        ConstraintLayout(
            modifier = modifier
                .background(color = black0A0A0B)
                .fillMaxSize()
        ) {

            val (topBar, bottomBar, bottom) = createRefs()
            TopAppBarCustomer(
                title = { MissionFareInputTopBarTitle() },
                modifier = Modifier
                    .statusBarsPadding()
                    .constrainAs(topBar) {
                    }
                    .fillMaxWidth(),
                navigationIcon = { MissionFareInputTopBarNavigation(appState) },
                backgroundColor = black0A0A0B,
                elevation = 0.dp
            )


            if (isHorizontal) {
                // Starts at 50.dp until the keyboard column reports its size.
                var boxHeight by remember { mutableStateOf(50.dp) }
                val density = LocalDensity.current

                // Remembered without keys, so the callback keeps the paymentState, appState, job
                // and fareState from its first composition in this branch.
                val outputCallback = remember {
                    MissionFareInputOutputCallback(paymentState, appState, viewModel, job, fareState)
                }

                // Also unkeyed, so it keeps the paymentState from its first composition.
                val getInputCallback = remember {
                    MissionFareInputGetInputCallback(paymentState)
                }

                // Falls back to 4 digits when no config or no fareMaxDigits value is set.
                val maxDigits = viewModel.preferenceHelper.config?.fareMaxDigits ?: 4
                val keyboardManager = rememberHorizontalKeyboardManager(
                    outputCallback, getInputCallback,
                    maxDigits
                )


                // In landscape the customer pay summary and the keypad share the width equally,
                // side by side below the top bar.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .constrainAs(bottom) {
                            top.linkTo(topBar.bottom)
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
                        missionFareInputCustomerPayContent(title, job, paymentState)
                    }

                    LazyColumn(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth()
                            .onSizeChanged {
                                // Takes the column's width, not its height, converted from pixels
                                // to dp. A 540 px wide column at density 2.0 gives 270.dp.
                                boxHeight = with(density) {
                                    it.width.toDp()
                                }
                            }
                    ) {
                        missionFareInputKeyboardContent(
                            context,
                            viewModel,
                            job,
                            paymentState,
                            controller,
                            fareState,
                            paymentMethodDisable,
                            keyboardManager, boxHeight
                        )
                    }
                }

            } else {
                // In portrait a single list holds both the summary and the input below the top
                // bar.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .constrainAs(bottomBar) {
                            top.linkTo(topBar.bottom)
                        },
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {


                    missionFareInputFallbackContent(
                        context,
                        viewModel,
                        job,
                        paymentState,
                        controller,
                        fareState,
                        title,
                        appState,
                        paymentMethodDisable
                    )
                }
            }


        }

        CheckFareReSend(
            job.id,
            fareState, mainBottomSheetDialogState,
            appState.coroutineScope, controller
        )

        job.checkMeterAbnormalStatus?.let { checkMeterAbnormalStatus ->
            when (checkMeterAbnormalStatus) {
                is CheckMeterAbnormalStatus.Checking -> {
                    MessageProgressDialog(
                        msg = stringResource(id = R.string.process_fare_input)
                    )
                }

                is CheckMeterAbnormalStatus.CheckResult -> {
                    // An empty or null errMsg goes straight to the follow-up step. Otherwise the
                    // driver must confirm the entered fare amount before the same step runs.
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

                    // Cleared in the same composition that handled the result, so each CheckResult
                    // is acted on once. The confirm dialog's callback runs later and does not
                    // depend on this field.
                    job.checkMeterAbnormalStatus = null
                }
            }
        }
    }

    // Runs during composition, so navigateUp can be called again on each recomposition while no
    // job exists.
    if (ApplicationStateManager.job == null) {
        appState.navController.navigateUp()
    }

    CheckP4D12StateUI(context, appState, fareState)

    if (viewModel.payingByMID) {
        ProgressMIDDialog(viewModel)
    }

    // DISMISS shows nothing. Each other reader status shows its own progress message, and a new
    // status replaces the previous dialog.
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
