/*
 * Shows the screen where the driver types the trip's end mileage and, for wine jobs, adjusts the
 * wait time, then passes both on to fare calculation. The composable reads the current job from
 * ApplicationStateManager and keeps the typed mileage, focus flag and wait time in remembered
 * state. Clicking Next checks the distance against the job's start mileage. A long wine trip first
 * goes through a confirmation message. Every path that submits calls mileageInputNext, which
 * writes into the job and PaymentState. That call sets isCheckP4D09ForInputEndMileage, the flag
 * that shows the progress dialog at the bottom of the composable, and then asks FareState for the
 * price.
 */
package tw.com.v8.twtaxidriver.ui.page.main.payment

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Divider
import androidx.compose.material.IconButton
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.enums.JobRequireType
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.ui.common.MessageProgressDialog
import tw.com.v8.twtaxidriver.ui.common.SecureStateUpdate
import tw.com.v8.twtaxidriver.ui.common.SystemBarUpdate
import tw.com.v8.twtaxidriver.ui.common.TopAppBarCustomer
import tw.com.v8.twtaxidriver.ui.page.main.MainPageState
import tw.com.v8.twtaxidriver.ui.state.FareState
import tw.com.v8.twtaxidriver.ui.state.MainBottomSheetDialogState
import tw.com.v8.twtaxidriver.ui.state.PublicMsg
import tw.com.v8.twtaxidriver.ui.state.PublicMsgManager
import tw.com.v8.twtaxidriver.ui.state.PublicMsgOption
import tw.com.v8.twtaxidriver.ui.state.mission.MissionPageState
import tw.com.v8.twtaxidriver.ui.state.payment.PaymentState
import tw.com.v8.twtaxidriver.ui.state.payment.WaitTimeFormat
import tw.com.v8.twtaxidriver.ui.theme.black0A0A0B
import tw.com.v8.twtaxidriver.ui.theme.blue2369F6
import tw.com.v8.twtaxidriver.ui.theme.gray171A1C
import tw.com.v8.twtaxidriver.ui.theme.gray25292D
import tw.com.v8.twtaxidriver.ui.theme.gray2E3338
import tw.com.v8.twtaxidriver.ui.theme.gray757575
import tw.com.v8.twtaxidriver.ui.theme.gray9E9E9E
import tw.com.v8.twtaxidriver.ui.theme.grayBDBDBD
import tw.com.v8.twtaxidriver.ui.theme.grayEEEEEE
import tw.com.v8.twtaxidriver.ui.theme.white

/**
 * The whole input UI depends on ApplicationStateManager.job being non-null. The modifier parameter
 * is applied only to the root ConstraintLayout.
 */
@Composable
fun InputEndMileageScreen(appState: MainPageState, missionPageState: MissionPageState, fareState: FareState, mainBottomSheetDialogState: MainBottomSheetDialogState, modifier: Modifier = Modifier) {
    // Taken from fareState on each composition and used in two places: the progress-dialog check
    // at the end and the argument to mileageInputNext.
    val paymentState = fareState.paymentState

    // Both helpers run on every composition with false. What false selects is decided inside
    // SystemBarUpdate and SecureStateUpdate.
    SystemBarUpdate(appState.statusBarInfo, appState.systemUiController, false)
    SecureStateUpdate(appState, false)

    val context = LocalContext.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // Remembered so the same requester survives recomposition. The TextField attaches it through
    // Modifier.focusRequester, and the LaunchedEffect below uses it to move focus into that field.
    val focusRequester = remember { FocusRequester() }

    // With no current job, nothing inside this block is composed: no top bar, field or button.
    // Only the progress-dialog check after the block still runs.
    ApplicationStateManager.job?.also { job ->
        LaunchedEffect(fareState) {
            // Marks the payment flow as in progress as soon as this screen is entered, before any
            // mileage has been submitted.
            fareState.paymentState.isPayingProcess = true
            focusRequester.requestFocus()
        }

        // remember reads the wine wait time only on first composition, so later changes to it do
        // not reach this field. Only the wait-time dialog updates it after that.
        val inputWaitTime = remember {
            // A new WaitTimeFormat is filled with hour, minute and second copied from
            // missionPageState. The picker callback later edits this same object.
            mutableStateOf(WaitTimeFormat().apply {
                hour = missionPageState.wineWaitHour
                minute = missionPageState.wineWaitMinute
                second = missionPageState.wineWaitSec
            })
        }
        // The field is prefilled from a mileage already stored on the job. For example, endMiles
        // 12345 gives "12345". A value of 0 counts as not entered and gives an empty field, so the
        // "0" placeholder shows instead.
        var inputEndMileage by remember { mutableStateOf(if (job.endMiles != 0) "${job.endMiles}" else "") }
        // Written by onFocusChanged on the TextField and read by its placeholder lambda.
        var inputFocus by remember { mutableStateOf(false) }

        ConstraintLayout(modifier = modifier.fillMaxSize().background(black0A0A0B)) {
            // Three references lay out the screen: the top bar pinned to the top, the Next bar
            // pinned to the bottom, and the content column stretched between them.
            val (topBar, nextButton, content) = createRefs()

            // TopAppBar
            TopAppBarCustomer(
                modifier = Modifier.statusBarsPadding().constrainAs(topBar) {
                    // The bar is pinned to the parent's top, start and end. statusBarsPadding,
                    // applied before constrainAs, keeps it below the status bar.
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }.fillMaxWidth().height(62.dp), // 62.dp
                backgroundColor = black0A0A0B,
                elevation = 0.dp,
                navigationIcon = {
                    IconButton(onClick = { appState.navController.navigateUp() }) {
                        // The back arrow only navigates up; it does not reset isPayingProcess or
                        // anything typed. The image has an empty content description.
                        Image(painter = painterResource(id = R.drawable.ic_icon_arrow_back), colorFilter = ColorFilter.tint(white), contentDescription = "")
                    }
                },
                title = {
                    Text(
                        text = stringResource(id = R.string.please_input_end_mileage),
                        color = white,
                        fontSize = 20.dp.dpToSp(),
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Start
                    )
                },
            )

            // Next
            val bottomCondition = inputEndMileage.isNotEmpty()
            // A fixed 89dp bar at the bottom. The content column links its bottom to this bar's
            // top, so the two never overlap.
            Box(modifier = Modifier.fillMaxWidth().height(89.dp).constrainAs(nextButton) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                bottom.linkTo(parent.bottom)
            }, contentAlignment = Alignment.TopStart) {
                // A 1dp divider drawn along the top edge of the bar, separating it from the
                // content above.
                Divider(modifier = Modifier.fillMaxWidth().height(1.dp).background(gray25292D).align(Alignment.TopCenter)) // 1.dp

                // The button is disabled while the field is empty. The isEmpty check inside
                // onClick is a second guard against the same case.
                Button(
                    enabled = (bottomCondition),
                    onClick = {
                        // Checks the typed end mileage against the job's start mileage before
                        // moving on to payment. Empty input is ignored with no message. The field
                        // is capped at 7 digits, so toInt cannot overflow.
                        if (inputEndMileage.isEmpty()) return@Button
                        val endMileage = inputEndMileage.toInt()
                        when {
                            // Zero or negative distance is rejected. For example, with startMiles
                            // 1000, typing 1000 gives 0 and typing 900 gives -100, and both show
                            // this toast.
                            endMileage <= job.startMiles -> {
                                Toast.makeText(
                                    context,
                                    R.string.msg_error_dist_negative_zero,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                            (endMileage - job.startMiles) > 999999 -> {
                                // Distances over 999999 are rejected. For example, with startMiles
                                // 5, typing 1000100 gives 1000095, which is over the limit. The
                                // 7-digit field allows values up to 9999999, so this case can be
                                // reached.
                                Toast.makeText(
                                    context,
                                    R.string.msg_error_dist_incorrect,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                            else -> {
                                // The keyboard is hidden on every valid path, both before the wine
                                // prompt appears and before a direct submission. The wine check
                                // below uses 20 as its threshold. For example, with startMiles
                                // 100, typing 120 (distance 20) opens the prompt, while typing 119
                                // (distance 19) skips it.
                                keyboardController?.hide()
                                // Long wine trips need the driver to confirm the mileage first
                                if (job.jobExInfo?.requireType == JobRequireType.Wine &&
                                    (endMileage - job.startMiles) >= 20
                                ) {
                                    // Submission now happens only through the Confirm button.
                                    // Cancel carries no action, so nothing is submitted from it.
                                    PublicMsgManager.addBasicMsg(
                                        PublicMsg.createMsg(
                                            title = context.getString(R.string.mileage_tips),
                                            msg = context.getString(R.string.mileage_tips_desc),
                                            firstOption = PublicMsgOption(
                                                optionText = context.getString(R.string.confirm),
                                                optionAction = {
                                                    // Without a connected socket nothing is
                                                    // submitted. The wait time is read when Confirm
                                                    // is tapped, not when the prompt was built.
                                                    if (fareState.checkSocketConnect(context)) {
                                                        mileageInputNext(appState, job, fareState, paymentState, endMileage, inputWaitTime.value)
                                                    }
                                                }
                                            ),
                                            secondOption = PublicMsgOption(
                                                optionText = context.getString(R.string.cancel)
                                            )
                                        )
                                    )
                                    // Ends the click handler so the direct submission further down
                                    // does not also run while the prompt is open.
                                    return@Button
                                }
                                // Submission needs a connected socket. Otherwise the click is
                                // dropped. inputWaitTime is passed for every job type; where the
                                // wait-time row is hidden, it is still the initial wine wait time.
                                if (fareState.checkSocketConnect(context).not()) return@Button
                                // Direct path, reached for non-wine jobs and for wine trips
                                // shorter than 20. It makes the same call as the Confirm option of
                                // the prompt.
                                mileageInputNext(appState, job, fareState, paymentState, endMileage, inputWaitTime.value)
                            }
                        }
                    },
                    shape = RoundedCornerShape(12.dp),
                    modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth().height(49.dp).align(Alignment.Center),
                    colors = ButtonDefaults.textButtonColors(backgroundColor = if(bottomCondition) blue2369F6 else grayEEEEEE)
                ) {
                    // Only the label colour follows bottomCondition; the button's enabled state is
                    // set above.
                    Text(text = stringResource(R.string.input_end_mileage_next), color = if (bottomCondition) white else gray757575, fontSize = 18.dp.dpToSp(), fontWeight = FontWeight.Medium)
                }
            }

            // EndMileage Input
            Column(modifier = Modifier.fillMaxSize().background(black0A0A0B).constrainAs(content) {
                // The column is placed between the top bar's bottom and the Next bar's top.
                top.linkTo(topBar.bottom)
                bottom.linkTo(nextButton.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                // fillToConstraints sets the height to the gap between the two bars, so the column
                // does not take the full height that fillMaxSize would otherwise give it.
                height = Dimension.fillToConstraints
            }, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
                Text(modifier = Modifier.padding(top = 4.dp), text = stringResource(R.string.end_mileage), color = grayBDBDBD, fontSize = dpToSp(18.dp))
                // The field's value comes only from inputEndMileage, so any edit rejected in
                // onValueChange leaves the shown text unchanged.
                TextField(
                    value = inputEndMileage,
                    modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth().focusRequester(focusRequester).onFocusChanged { inputFocus = it.isFocused },
                    onValueChange = {
                        val text = it.filter { char ->
                            Character.isDigit(char)
                        }
                        // Accept at most 7 digits and no leading zero. Rejected edits keep the
                        // previous value. For example, "0" or "12345678" is ignored.
                        if (text.length <= 7 &&
                            text.startsWith("0").not()
                        ) {
                            // This is the only place that changes the mileage after its initial
                            // value. Non-digits are stripped before the length check, so pasting
                            // "12,345" stores "12345".
                            inputEndMileage = text
                        }
                    },
                    singleLine = false,
                    textStyle = TextStyle(fontSize = dpToSp(44.dp), fontWeight = FontWeight.Medium, textAlign = TextAlign.Center),
                    placeholder = {
                        // Shows a placeholder "0" while the mileage input has no focus; while the
                        // input is focused, nothing is drawn.
                        if (!inputFocus) {
                            // The "0" is centred in a full-width Row, matching the centred 44dp
                            // style of the typed text.
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.Top
                            ) {
                                Text(
                                    text = "0",
                                    color = blue2369F6,
                                    fontSize = 44.dp.dpToSp(),
                                    fontWeight = FontWeight.Medium
                                )
                            }
                        }
                    },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() }),
                    colors = TextFieldDefaults.textFieldColors(textColor = blue2369F6, backgroundColor = Color.Transparent, focusedIndicatorColor = Color.Transparent, unfocusedIndicatorColor = Color.Transparent, errorIndicatorColor = Color.Transparent, focusedLabelColor = blue2369F6)
                )
                // Shows the distance live as the driver types, and 0 while the field is empty. For
                // example, with startMiles 1000, "1250" shows 250. Partial input can show a
                // negative value: "9" shows -991.
                Text(text = stringResource(id = R.string.total_mileage_format, if(inputEndMileage.isEmpty()) 0 else inputEndMileage.toInt() - job.startMiles), color = white, fontSize = dpToSp(18.dp))

                // The wait-time row is shown only for wine jobs. For other jobs, inputWaitTime
                // keeps its initial values and is still submitted.
                if (job.jobExInfo?.requireType == JobRequireType.Wine) {
                    // Tapping anywhere in the rounded 51dp row opens the wait-time picker.
                    Row(modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp).background(gray2E3338, shape = RoundedCornerShape(12.dp)).fillMaxWidth().height(51.dp).clickable {
                        keyboardController?.hide()
                        // The keyboard is hidden first so it does not cover the bottom sheet. The
                        // picker starts at the current wait time, and the callback writes the
                        // picked values back into the same object; inputWaitTime.value itself is
                        // never reassigned.
                        mainBottomSheetDialogState.showWaitTimeNumberPickerDialog(
                            inputWaitTime.value.hour,
                            inputWaitTime.value.minute,
                            inputWaitTime.value.second
                        ) { hour, minute, second ->
                            inputWaitTime.value.hour = hour
                            inputWaitTime.value.minute = minute
                            inputWaitTime.value.second = second
                        }
                    }, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                        Text(text = stringResource(id = R.string.waiting_time), color = white, fontSize = dpToSp(18.dp), fontWeight = FontWeight.Medium, modifier = Modifier.padding(start = 12.dp))
                        // The wait time is rendered from the three fields of the current
                        // WaitTimeFormat object through the waiting_time_format string resource.
                        // The row's weight makes this text take the space between the label and
                        // the arrow.
                        Text(text = stringResource(id = R.string.waiting_time_format, inputWaitTime.value.hour, inputWaitTime.value.minute, inputWaitTime.value.second), color = white, fontSize = dpToSp(16.dp), fontWeight = FontWeight(350), textAlign = TextAlign.End, modifier = Modifier.weight(1f))
                        // The arrow image is tinted white and has an empty content description,
                        // like the back button.
                        Image(painter = painterResource(id = R.drawable.ic_icon_arrow_end), modifier = Modifier.padding(start = 4.dp, end = 13.5.dp), colorFilter = ColorFilter.tint(white), contentDescription = "" )
                    }
                }

                // A read-only summary card follows, showing the task type and start mileage for
                // the driver to check.
                Text(text = stringResource(id = R.string.mission_process_info), color = gray9E9E9E, fontSize = dpToSp(16.dp), modifier = Modifier.padding(top = 12.dp, start = 32.dp))
                Column(modifier = Modifier.padding(top = 4.dp, start = 16.dp, end = 16.dp).fillMaxWidth().background(gray171A1C, shape = RoundedCornerShape(12.dp)).padding(16.dp, 8.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top, modifier = Modifier.fillMaxWidth()) {
                        Text(text = stringResource(id = R.string.task_type), color = grayBDBDBD, fontSize = dpToSp(18.dp) )
                        // Any job whose requireType is not Wine, including one with null
                        // jobExInfo, is shown with the time-to-time label.
                        Text(text = stringResource(id = if (job.jobExInfo?.requireType == JobRequireType.Wine) R.string.require_type_wine else R.string.require_type_time_to_time), color = white, fontSize = dpToSp(18.dp), textAlign = TextAlign.End, modifier = Modifier.weight(1f) )
                    }
                    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top, modifier = Modifier.padding(top = 8.dp).fillMaxWidth()) {
                        Text(text = stringResource(id = R.string.start_mileage), color = grayBDBDBD, fontSize = dpToSp(18.dp) )
                        // The start mileage shown here is the same job.startMiles that both the
                        // Next validation and the distance text subtract.
                        Text(text = stringResource(id = R.string.mileage_format, job.startMiles), color = white, fontSize = dpToSp(18.dp), textAlign = TextAlign.End, modifier = Modifier.weight(1f) )
                    }
                }
            }
        }
    }

    // Check P4D09
    if (paymentState.isCheckP4D09ForInputEndMileage) {
        // Because this check sits outside the job block, the progress dialog shows whenever the
        // flag is true, even if there is no current job.
        MessageProgressDialog(stringResource(id = R.string.please_wait))
    }
}

/**
 * Shared by both submission paths. The order matters: the job and PaymentState are written first,
 * so jobDeterminePriceSubDriver sees the new end mileage and wait time, and the flag is set before
 * that call so the progress dialog appears on the next composition.
 */
fun mileageInputNext(appState: MainPageState, job: Job, fareState: FareState, paymentState: PaymentState, endMileage: Int, waitTimeFormat: WaitTimeFormat) {
    // The screen passes the job read from ApplicationStateManager, so this write is what prefills
    // the field if the screen is composed again.
    job.endMiles = endMileage
    paymentState.waitTimeFormat = waitTimeFormat
    // Turns on the progress dialog at the end of InputEndMileageScreen. Nothing in this function
    // turns it off.
    paymentState.isCheckP4D09ForInputEndMileage = true
    // Check P4D09
    fareState.jobDeterminePriceSubDriver(job)
}
