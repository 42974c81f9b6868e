/*
 * Renders a modal bottom sheet over the screen's main content that either shows a standard message
 * dialog built from BottomSheetDialogState or hosts content supplied by the caller.
 * BottomSheetDialogLayout turns the state's show flag into show and hide calls on the sheet and
 * records which control the user pressed. Once the sheet reaches Hidden, it runs that option's
 * action and resets the state. An effect can also close an expanded message after state.delayTime.
 * BottomSheetContent lays the message out in a ConstraintLayout: title and close button, an
 * optional highlighted block chosen by SpecialMsgType, the body text, then the buttons from
 * BelowButton, and every control reports an ActionType back through one dismiss callback.
 */
package tw.com.v8.twtaxidriver.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.state.AnnotatedStringText
import tw.com.v8.twtaxidriver.ui.state.BottomSheetDialogState
import tw.com.v8.twtaxidriver.ui.state.SpecialMsgType
import tw.com.v8.twtaxidriver.ui.theme.black
import tw.com.v8.twtaxidriver.ui.theme.blue2369F6
import tw.com.v8.twtaxidriver.ui.theme.gray616161
import tw.com.v8.twtaxidriver.ui.theme.grayE0E0E0
import tw.com.v8.twtaxidriver.ui.theme.green0EA465
import tw.com.v8.twtaxidriver.ui.theme.redEB3B21

/**
 * Hosts `content` under a modal sheet driven by `state`. When state.isShowGlobalMessageDialog is
 * true, the sheet shows the standard message from BottomSheetContent. Otherwise it shows
 * otherSheetContent, which receives the sheet state so it can move the sheet itself.
 * hiddenCallback runs only after a hide started by dismissPopUp has finished.
 */
@Composable
fun BottomSheetDialogLayout(
    state: BottomSheetDialogState,
    otherSheetContent: (@Composable (ModalBottomSheetState) -> Unit)? = null,
    hiddenCallback: (() -> Unit)? = null,
    content: @Composable () -> Unit
) {
    // Sheet show() and hide() are suspend calls, so they are launched in this composition-bound
    // scope; those jobs are cancelled if this layout leaves composition.
    val coroutineScope = rememberCoroutineScope()

    // When isCacelable is false, every requested change is refused. Otherwise a move to Hidden
    // records FROM_BG, and hiddenCallback runs once from dismissPopUp. HalfExpanded is refused as
    // well as skipped.
    val bottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = {
            if (state.isCacelable) {
                if (it == ModalBottomSheetValue.Hidden) {
                    state.dismissDialog(BottomSheetDialogState.DismissType.FROM_BG)
                }

                it != ModalBottomSheetValue.HalfExpanded
            } else {
                false
            }
        },
        skipHalfExpanded = true
    )

    // Hides the sheet while state.isShowDialog is false. The lambda is remembered, so one instance
    // is reused across recompositions. hiddenCallback is invoked inside the coroutine after hide()
    // returns, that is, after the hide animation completes.
    val dismissPopUp = remember {
        {
            // Makes repeated calls a no-op once the sheet rests at Hidden, which matters because
            // this lambda is called on every recomposition while isShowDialog is false.
            if (bottomSheetState.currentValue != ModalBottomSheetValue.Hidden) {
                coroutineScope.launch {
                    bottomSheetState.hide()
                    hiddenCallback?.invoke()
                }
            }
        }
    }

    // Counterpart of dismissPopUp for isShowDialog true: it launches show() only when the sheet is
    // not already Expanded, so recompositions while the sheet is open do not start the animation
    // again.
    val bottomSheetDialogShow = remember {
        {
            if (bottomSheetState.currentValue != ModalBottomSheetValue.Expanded) {
                coroutineScope.launch {
                    bottomSheetState.show()
                }
            }
        }
    }

    // Remembers which control closed the message dialog. bottomSheetDialogDismiss writes it before
    // the sheet starts hiding, and the effect reads it once the sheet reaches Hidden, then sets it
    // back to DISMISS so the next dialog starts with no pending action.
    val actionType = remember { mutableStateOf(ActionType.DISMISS) }

    // Passed to every control in BottomSheetContent: FIRST comes from the confirm button, SECOND
    // from the cancel text and CLOSE from the close icon. The type is stored first, then state is
    // told the user dismissed the dialog, then the hide animation is launched. The stored type is
    // what lets the Hidden branch of the effect run the matching option later.
    val bottomSheetDialogDismiss = remember<(ActionType) -> Unit> {
        { type: ActionType ->
            actionType.value = type ?: ActionType.DISMISS
            state.dismissDialog(BottomSheetDialogState.DismissType.FROM_USER)
            coroutineScope.launch {
                bottomSheetState.hide()
            }
        }
    }

    // Auto-dismisses after the delay once expanded; runs the chosen option's action once hidden.
    LaunchedEffect(bottomSheetState.currentValue, state.isShowGlobalMessageDialog, state.isShowDialog) {
        // The effect restarts whenever the sheet value or either show flag changes, and a restart
        // cancels a pending delay. So an auto-dismiss happens only if the sheet stays expanded
        // with the same flags for the whole delayTime.
        when (bottomSheetState.currentValue) {
            ModalBottomSheetValue.Expanded -> {
                // A delayTime of -1 turns auto-dismiss off. Example: with delayTime 3000 and a
                // message dialog expanded, the effect waits 3 s, then falls through to the code
                // after this when.
                if (state.isShowGlobalMessageDialog && state.delayTime != -1L) {
                    delay(state.delayTime)
                } else {
                    // Sheets showing otherSheetContent, and messages with delayTime -1, stay open
                    // until something else closes them.
                    return@LaunchedEffect
                }
            }

            ModalBottomSheetValue.Hidden -> {
                // Runs the stored action only for a message dialog that is really dismissed; if
                // isShowDialog is already true again, no option runs. Example: the user taps
                // confirm, actionType becomes FIRST, the sheet hides, and this branch calls
                // firstOption.optionAction() once before resetting.
                if (state.isShowGlobalMessageDialog && !state.isShowDialog) {
                    when (actionType.value) {
                        ActionType.FIRST -> state.firstOption.optionAction()
                        ActionType.SECOND -> state.secondOption.optionAction()
                        ActionType.CLOSE -> state.closeOption()
                        else -> {
                        }
                    }
                    // Cleared before resetData so that a later pass through this branch does not
                    // repeat the same option.
                    actionType.value = ActionType.DISMISS
                    state.resetData()
                }
                return@LaunchedEffect
            }

            else -> {
                return@LaunchedEffect
            }
        }

        // Reached only after the expanded delay has run out. On this path actionType is still
        // DISMISS, so the Hidden branch will not run any option. autoClickFirstOption is therefore
        // the only way an auto-dismissed dialog triggers the first option.
        if (state.autoClickFirstOption) {
            state.firstOption.optionAction()
        }

        // Marks the dismissal as FROM_CODE. The sheet itself is hidden by dismissPopUp once the
        // state reports isShowDialog as false.
        state.dismissDialog(BottomSheetDialogState.DismissType.FROM_CODE)
    }

    // Drag gestures are disabled, so the sheet moves through the show() and hide() calls in this
    // file, or through otherSheetContent using the state it is given.
    ModalBottomSheetLayout(
        sheetContent = {
            if (state.isShowGlobalMessageDialog) {
                // Both button labels come from the option objects; an empty secondOption text
                // leaves out the cancel text in BottomSheetContent.
                BottomSheetContent(
                    bottomSheetDialogDismiss = bottomSheetDialogDismiss,
                    title = state.title,
                    content = state.content,
                    confirmString = state.firstOption.optionText,
                    cancelString = state.secondOption.optionText,
                    annotatedStringMsgList = state.annotatedStringMsgList,
                    specialMsgType = state.specialMsgType,
                )
            } else {
                // With no other content, the sheet still gets a box at least 1dp high, so its body
                // is never empty.
                if (otherSheetContent == null) {
                    Box(
                        modifier = Modifier.defaultMinSize(minHeight = 1.dp),
                        contentAlignment = Alignment.TopStart
                    ) { }
                } else {
                    otherSheetContent(bottomSheetState)
                }
            }
        },
        sheetState = bottomSheetState,
        sheetGesturesEnabled = false,
        sheetShape = RoundedCornerShape(
            topStart = 16.dp,
            topEnd = 16.dp
        ),
        sheetBackgroundColor = colorResource(id = R.color.white),
        content = { content() }
    )

    // Runs on every composition of this function and turns the state flag into an animation
    // request. Both helpers check the current sheet value first, so repeated calls do not relaunch
    // an animation that has already completed.
    if (state.isShowDialog) {
        bottomSheetDialogShow()
    } else {
        dismissPopUp()
    }
}

/**
 * Builds the body of the standard message sheet. The vertical order is title, optional special
 * block, body text, then buttons, each anchored to the one above it through the references below.
 * The close icon, confirm button and cancel text all report through bottomSheetDialogDismiss.
 */
@Composable
fun BottomSheetContent(
    bottomSheetDialogDismiss: (ActionType) -> Unit,
    title: String,
    content: String,
    confirmString: String,
    modifier: Modifier = Modifier,
    cancelString: String? = null,
    annotatedStringMsgList: List<AnnotatedStringText>? = null,
    specialMsgType: SpecialMsgType? = null,
) {
    // Every child is positioned inside this full-width box through constraints. The bottom padding
    // is a fixed 20dp plus navigationPadding.
    ConstraintLayout(
        modifier = modifier
            .background(Color.White)
            .fillMaxWidth()
            .padding(bottom = 20.dp + navigationPadding)
    ) {
        // Not every reference is placed in every dialog: messageRefId, validRefId and subRefId are
        // constrained only by the SpecialMsgType branches that use them. The body anchor further
        // down must therefore point only at references the active branch placed.
        val (
            closeRefId,
            titleRefId,
            contentRefId,
            buttonRefId,
            messageRefId,
            validRefId,
            subRefId
        ) = createRefs()

        Text(
            text = title,
            modifier = Modifier.constrainAs(titleRefId) {
                // The title is centred vertically on the close button and ends at its start edge.
                // With fillToConstraints and one line, a long title is ellipsized instead of
                // running under the icon.
                top.linkTo(closeRefId.top)
                bottom.linkTo(closeRefId.bottom)
                start.linkTo(parent.start, 16.dp)
                end.linkTo(closeRefId.start)
                width = Dimension.fillToConstraints
            },
            color = black,
            fontSize = 22.dp.dpToSp(),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Start,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )

        // Reports CLOSE, which after hiding runs state.closeOption() instead of either option
        // action.
        IconButton(
            onClick = { bottomSheetDialogDismiss(ActionType.CLOSE) },
            modifier = Modifier.constrainAs(closeRefId) {
                top.linkTo(parent.top, 20.dp)
                end.linkTo(parent.end, 20.dp)
            }
        ) {
            Icon(
                imageVector = Icons.Filled.Close,
                contentDescription = null,

            )
        }

        // Chooses the highlighted block. NoNeedUpdateDocument is matched by equality, not by type.
        // The other cases are type checks whose branches read the type's fields.
        when (specialMsgType) {
            is SpecialMsgType.ReportPower -> {
                // Success shows the success string in green and failure shows the fail string in
                // red, both at 44dp passed through dpToSp.
                val txt = if (specialMsgType.isSuccess) {
                    stringResource(id = R.string.result_success)
                } else {
                    stringResource(id = R.string.result_fail)
                }
                Text(
                    text = txt,
                    modifier = Modifier.constrainAs(messageRefId) {
                        top.linkTo(titleRefId.bottom, 16.dp)
                        start.linkTo(parent.start, 16.dp)
                        end.linkTo(parent.end, 16.dp)
                        width = Dimension.fillToConstraints
                    },
                    color = if (specialMsgType.isSuccess) green0EA465 else redEB3B21,
                    fontSize = 44.dp.dpToSp(),
                    textAlign = TextAlign.Start
                )
            }

            // Shows the fixed no_expiry_date string; this case carries no fields to display.
            SpecialMsgType.NoNeedUpdateDocument -> {
                Text(
                    text = stringResource(id = R.string.no_expiry_date),
                    modifier = Modifier.constrainAs(messageRefId) {
                        top.linkTo(titleRefId.bottom, 24.dp)
                        start.linkTo(parent.start, 16.dp)
                        end.linkTo(parent.end, 16.dp)
                        width = Dimension.fillToConstraints
                    },
                    color = blue2369F6,
                    fontSize = 44.dp.dpToSp(),
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Start
                )
            }

            is SpecialMsgType.NoNeedUpdateHasDateDocument -> {
                // Two stacked texts: the label sits in validRefId and the date 3dp below it in
                // messageRefId. The body anchor to messageRefId therefore lands under the date.
                Text(
                    text = stringResource(id = R.string.valid_until_txt),
                    modifier = Modifier.constrainAs(validRefId) {
                        top.linkTo(titleRefId.bottom, 24.dp)
                        start.linkTo(parent.start, 16.dp)
                        end.linkTo(parent.end, 16.dp)
                        width = Dimension.fillToConstraints
                    },
                    color = blue2369F6,
                    fontSize = 18.dp.dpToSp(),
                    fontWeight = FontWeight.Medium,
                    lineHeight = 27.dp.dpToSp(),
                    textAlign = TextAlign.Start
                )
                Text(
                    text = specialMsgType.dateStr,
                    modifier = Modifier.constrainAs(messageRefId) {
                        top.linkTo(validRefId.bottom, 3.dp)
                        start.linkTo(parent.start, 16.dp)
                        end.linkTo(parent.end, 16.dp)
                        width = Dimension.fillToConstraints
                    },
                    color = blue2369F6,
                    fontSize = 44.dp.dpToSp(),
                    fontWeight = FontWeight.Medium,
                    lineHeight = 65.dp.dpToSp(),
                    textAlign = TextAlign.Start
                )
            }

            is SpecialMsgType.ApplyPayFail -> {
                // Formats specialMsgType.price into the mission_money string resource.
                Text(
                    text = stringResource(id = R.string.mission_money, specialMsgType.price),
                    modifier = Modifier.constrainAs(messageRefId) {
                        top.linkTo(titleRefId.bottom, 28.dp)
                        start.linkTo(parent.start, 16.dp)
                        end.linkTo(parent.end, 16.dp)
                        width = Dimension.fillToConstraints
                    },
                    color = redEB3B21,
                    fontSize = 44.dp.dpToSp(),
                    fontWeight = FontWeight.Medium,
                    lineHeight = 65.dp.dpToSp(),
                    textAlign = TextAlign.Start
                )
            }

            is SpecialMsgType.RideSharingCommon -> {
                // The 16dp side inset comes from padding applied before constrainAs, not from
                // constraint margins as in the earlier branches.
                Text(
                    text = specialMsgType.highlightContent,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .constrainAs(messageRefId) {
                            top.linkTo(titleRefId.bottom, 32.dp)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            width = Dimension.fillToConstraints
                        },
                    color = blue2369F6,
                    fontSize = 30.dp.dpToSp(),
                    fontWeight = FontWeight.Bold,
                    lineHeight = 44.dp.dpToSp(),
                    textAlign = TextAlign.Start
                )
            }

            is SpecialMsgType.RideSharingCheck -> {
                // The label occupies messageRefId, and the count row below takes subRefId, so the
                // body for this type anchors to subRefId.
                Text(
                    text = stringResource(id = R.string.ride_sharing_msg_lave_times),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .constrainAs(messageRefId) {
                            top.linkTo(titleRefId.bottom, 24.dp)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            width = Dimension.fillToConstraints
                        },
                    color = blue2369F6,
                    fontSize = 18.dp.dpToSp(),
                    fontWeight = FontWeight.Medium,
                    lineHeight = 27.dp.dpToSp(),
                    textAlign = TextAlign.Start
                )

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .constrainAs(subRefId) {
                            top.linkTo(messageRefId.bottom, 6.dp)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            width = Dimension.fillToConstraints
                        },
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // Count and unit align on their text baseline, so the 44sp number and the 16sp
                    // unit read as one line. Both sizes are given in sp directly, not through
                    // dpToSp.
                    Text(
                        text = specialMsgType.laveTimes.toString(),
                        modifier = Modifier.alignByBaseline(),
                        color = blue2369F6,
                        fontSize = 44.sp,
                        fontWeight = FontWeight.Medium,
                        lineHeight = 65.sp
                    )

                    Text(
                        text = stringResource(id = R.string.ride_sharing_times),
                        modifier = Modifier
                            .padding(start = 4.dp)
                            .alignByBaseline(),
                        color = blue2369F6,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                        lineHeight = 24.sp
                    )
                }
            }

            is SpecialMsgType.AutoMonkeyJobAssigned -> {
                // Fixed accepted-task text in messageRefId, followed 16dp below by
                // specialMsgType.address in subRefId.
                Text(
                    text = stringResource(id = R.string.monkey_popup_task_accepted_content),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .constrainAs(messageRefId) {
                            top.linkTo(titleRefId.bottom, 16.dp)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            width = Dimension.fillToConstraints
                        },
                    color = gray616161,
                    fontSize = 22.dp.dpToSp(),
                    fontWeight = FontWeight.Normal,
                    lineHeight = 32.dp.dpToSp(),
                    textAlign = TextAlign.Start
                )

                Text(
                    text = specialMsgType.address,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .constrainAs(subRefId) {
                            top.linkTo(messageRefId.bottom, 16.dp)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            width = Dimension.fillToConstraints
                        },
                    color = blue2369F6,
                    fontSize = 30.dp.dpToSp(),
                    fontWeight = FontWeight.Medium,
                    lineHeight = 44.dp.dpToSp(),
                    textAlign = TextAlign.Start
                )
            }

            else -> {}
        }

        // Body precedence: a non-null annotatedStringMsgList wins even when empty, then non-blank
        // content, else an empty Box. The Box still claims contentRefId, so the button column
        // always has an anchor.
        if (annotatedStringMsgList != null) {
            Text(
                text = buildAnnotatedString {
                    // Each entry becomes one styled span, in list order. Example: entries ("Pay ",
                    // red, Bold) and ("now", gray, Normal) give the text "Pay now", with only "Pay
                    // " red and bold.
                    annotatedStringMsgList.forEach {
                        append(
                            AnnotatedString(
                                text = it.text,
                                spanStyle = SpanStyle(it.color, fontWeight = it.fontWeight)
                            )
                        )
                    }
                },
                modifier = Modifier
                    .heightIn(min = 30.dp)
                    .constrainAs(contentRefId) {
                        // The top anchor follows the lowest reference placed by the special
                        // branch. That is messageRefId for the single-block types, subRefId for
                        // RideSharingCheck and AutoMonkeyJobAssigned, and the title when there is
                        // no special block. The same mapping is repeated in the two branches
                        // below, and all three must change together when a type is added.
                        when (specialMsgType) {
                            is SpecialMsgType.ReportPower,
                            SpecialMsgType.NoNeedUpdateDocument,
                            is SpecialMsgType.ApplyPayFail -> {
                                // These large single messages get a 28dp gap; the other special
                                // blocks get 24dp.
                                top.linkTo(messageRefId.bottom, 28.dp)
                            }

                            is SpecialMsgType.RideSharingCommon -> {
                                top.linkTo(messageRefId.bottom, 24.dp)
                            }

                            is SpecialMsgType.NoNeedUpdateHasDateDocument -> {
                                top.linkTo(messageRefId.bottom, 24.dp)
                            }

                            is SpecialMsgType.RideSharingCheck,
                            is SpecialMsgType.AutoMonkeyJobAssigned ->{
                                top.linkTo(subRefId.bottom, 24.dp)
                            }

                            else -> {
                                top.linkTo(titleRefId.bottom, 24.dp)
                            }
                        }
                    },
                color = gray616161,
                fontSize = fontFormat.popupTextDp.dpToSp(),
                textAlign = TextAlign.Start
            )
        } else if (content.isNotBlank()) {
            Text(
                text = content,
                modifier = Modifier
                    .heightIn(min = 30.dp)
                    .constrainAs(contentRefId) {
                        // Same anchor mapping as the annotated branch above, for plain content
                        // text.
                        when (specialMsgType) {
                            is SpecialMsgType.ReportPower,
                            SpecialMsgType.NoNeedUpdateDocument,
                            is SpecialMsgType.ApplyPayFail -> {
                                top.linkTo(messageRefId.bottom, 28.dp)
                            }

                            is SpecialMsgType.RideSharingCommon -> {
                                top.linkTo(messageRefId.bottom, 24.dp)
                            }

                            is SpecialMsgType.NoNeedUpdateHasDateDocument -> {
                                top.linkTo(messageRefId.bottom, 24.dp)
                            }

                            is SpecialMsgType.RideSharingCheck,
                            is SpecialMsgType.AutoMonkeyJobAssigned ->{
                                top.linkTo(subRefId.bottom, 24.dp)
                            }

                            else -> {
                                top.linkTo(titleRefId.bottom, 24.dp)
                            }
                        }
                    },
                color = gray616161,
                fontSize = fontFormat.popupTextDp.dpToSp(),
                textAlign = TextAlign.Start
            )
        } else {
            // The placeholder is placed with the same anchor, so the 20dp gap to the buttons is
            // measured from the special block or the title.
            Box(
                modifier = Modifier.constrainAs(contentRefId) {
                    when (specialMsgType) {
                        is SpecialMsgType.ReportPower,
                        SpecialMsgType.NoNeedUpdateDocument,
                        is SpecialMsgType.ApplyPayFail -> {
                            top.linkTo(messageRefId.bottom, 28.dp)
                        }

                        is SpecialMsgType.RideSharingCommon -> {
                            top.linkTo(messageRefId.bottom, 24.dp)
                        }

                        is SpecialMsgType.NoNeedUpdateHasDateDocument -> {
                            top.linkTo(messageRefId.bottom, 24.dp)
                        }

                        is SpecialMsgType.RideSharingCheck,
                        is SpecialMsgType.AutoMonkeyJobAssigned ->{
                            top.linkTo(subRefId.bottom, 24.dp)
                        }

                        else -> {
                            top.linkTo(titleRefId.bottom, 24.dp)
                        }
                    }
                },
            )
        }

        // A full-width column below the body. BelowButton emits its divider and confirm button
        // straight into it, so they stack here.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.constrainAs(buttonRefId) {
                top.linkTo(contentRefId.bottom, 20.dp)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
            }
        ) {
            BelowButton(
                onClickConfirm = bottomSheetDialogDismiss,
                confirmString = confirmString,
            )

            // The cancel text appears only for a non-null, non-empty label; a label of only spaces
            // still shows.
            if (!cancelString.isNullOrEmpty()) {
                // clickable comes after both paddings, so the touch area leaves out the 8dp top
                // gap and the 16dp sides. The 49dp height includes that gap.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(49.dp)
                        .padding(top = 8.dp)
                        .padding(horizontal = 16.dp)
                        .clickable(onClick = { bottomSheetDialogDismiss(ActionType.SECOND) }),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = cancelString,
                        color = blue2369F6,
                        fontSize = 16.dp.dpToSp(),
                        textAlign = TextAlign.Center,
                        lineHeight = 22.dp.dpToSp(),
                    )
                }
            }
        }
    }
}

/**
 * Emits a divider, then a full-width confirm button, with no container of its own, so the caller's
 * layout decides their arrangement. The modifier parameter applies to the divider only; the button
 * keeps its own fixed modifier. A click always passes FIRST.
 */
@Composable
fun BelowButton(
    onClickConfirm: (actionType: ActionType) -> Unit,
    confirmString: String,
    modifier: Modifier = Modifier,
    buttonColor: Color = blue2369F6,
    textColor: Color = Color.White,
    dividerColor: Color = grayE0E0E0
) {

    Divider(
        modifier = modifier.padding(bottom = 20.dp),
        color = dividerColor,
        thickness = 1.dp,
    )

    // 49dp high with 16dp side padding, no elevation and 12dp corners. textButtonColors is given
    // buttonColor as its background, so the button is drawn filled.
    Button(
        onClick = { onClickConfirm(ActionType.FIRST) },
        modifier = Modifier
            .fillMaxWidth()
            .height(49.dp)
            .padding(top = 0.dp)
            .padding(horizontal = 16.dp),
        enabled = true,
        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
        shape = RoundedCornerShape(12.dp),
        colors = ButtonDefaults.textButtonColors(
            backgroundColor = buttonColor,
        )
    ) {
        Text(
            text = confirmString,
            color = textColor,
            fontSize = 18.dp.dpToSp(),
            fontWeight = FontWeight.Medium,
            lineHeight = 25.dp.dpToSp()
        )
    }
}
