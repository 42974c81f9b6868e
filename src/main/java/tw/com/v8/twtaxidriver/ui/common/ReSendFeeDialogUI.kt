/*
 * Shows a bottom sheet with a fare title, the amount taken from ReSendFeeDialogState, a message
 * and one button. Pressing the button sets a local flag and calls the dismiss lambda. When the
 * sheet later reports Hidden, an effect runs the state's reSendCallback once, clears it and resets
 * the flag. The callback therefore runs only after the sheet has finished hiding, never while it
 * is still visible.
 */
package tw.com.v8.twtaxidriver.ui.common

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.state.ReSendFeeDialogState
import tw.com.v8.twtaxidriver.ui.theme.black
import tw.com.v8.twtaxidriver.ui.theme.blue2369F6
import tw.com.v8.twtaxidriver.ui.theme.gray616161
import tw.com.v8.twtaxidriver.ui.theme.grayE0E0E0

/**
 * The callback fires only when modalBottomSheetState.currentValue reaches Hidden, so
 * bottomSheetDialogDismiss is expected to drive the sheet there; a dismiss that leaves the sheet
 * shown runs nothing.
 */
@Composable
@OptIn(ExperimentalMaterialApi::class)
fun ReSendFeeDialogUIBottomSheetContent(
    reSendFeeDialogState: ReSendFeeDialogState,
    modalBottomSheetState: ModalBottomSheetState,
    @SuppressLint("ModifierParameter")
    modifier: Modifier = Modifier,
    bottomSheetDialogDismiss: () -> Unit,
) {
    // Marks that the hide came from the button, so hiding by swipe or scrim leaves it false and
    // skips the callback.
    val launchNextDialog = remember { mutableStateOf(false) }

    // Once the sheet has been hidden after the button was pressed, run the pending re-send callback
    LaunchedEffect(modalBottomSheetState.currentValue) {
        // The effect restarts on every change of currentValue, but only a change to Hidden does
        // anything.
        if (modalBottomSheetState.currentValue == ModalBottomSheetValue.Hidden) {
            if (launchNextDialog.value) {
                reSendFeeDialogState.reSendCallback?.invoke()

                // Resetting the flag keeps a later hide that did not come from the button from
                // running the callback again.
                launchNextDialog.value = false

                // Clearing the callback on the shared state means a second press finds null and
                // the safe call invokes nothing, unless a new callback has been set.
                reSendFeeDialogState.reSendCallback = null
            }
        }
    }

    // The bottom padding is 20dp plus navigationPadding, keeping the button clear of the
    // navigation area.
    ConstraintLayout(
        modifier = modifier
            .background(Color.White)
            .fillMaxWidth()
            .padding(bottom = (20.dp + navigationPadding))
    ) {
        // The views stack top to bottom as title, amount, content, then the button column, which
        // is also pinned to the parent's bottom.
        val (
            titleRef,
            contentRef,
            amountRef,
            columnRef
        ) = createRefs()

        Text(
            modifier = Modifier.constrainAs(titleRef) {
                top.linkTo(parent.top, 24.dp)
                start.linkTo(parent.start, 16.dp)
                end.linkTo(parent.end, 16.dp)
                width = Dimension.fillToConstraints
            },
            text = stringResource(id = R.string.title_fare),
            color = black,
            fontSize = 22.dp.dpToSp(),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

        // Sits directly under the title with no gap, and the amount is prefixed with a dollar
        // sign, so an inputFee of 150 shows "$150".
        Text(
            modifier = Modifier.constrainAs(amountRef) {
                top.linkTo(titleRef.bottom, 0.dp)
                start.linkTo(parent.start, 16.dp)
                end.linkTo(parent.end, 16.dp)
                width = Dimension.fillToConstraints
            },
            text = "$" + reSendFeeDialogState.inputFee,
            color = blue2369F6,
            fontSize = fontFormat.popupPayCountTextDp.dpToSp(),
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

        // Allows up to three lines before the text is cut with an ellipsis.
        Text(
            modifier = Modifier.constrainAs(contentRef) {
                top.linkTo(amountRef.bottom, 8.dp)
                start.linkTo(parent.start, 16.dp)
                end.linkTo(parent.end, 16.dp)
                width = Dimension.fillToConstraints
            },
            text = stringResource(R.string.system_not_receive_input_fare),
            color = gray616161,
            fontSize = fontFormat.popupTextDp.dpToSp(),
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3
        )

        // Starts 20dp below the message and spans the full width between the parent's edges.
        Column(
            modifier = Modifier
                .constrainAs(columnRef) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                    top.linkTo(contentRef.bottom, 20.dp)
                    width = Dimension.fillToConstraints
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Divider(
                modifier = Modifier.padding(bottom = 20.dp),
                color = grayE0E0E0,
                thickness = 1.dp,
                startIndent = 0.dp
            )

            // The flag is set before dismiss is called, so it is already true when the Hidden
            // state arrives and the effect runs.
            Button(
                onClick = {
                    launchNextDialog.value = true

                    bottomSheetDialogDismiss()
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(49.dp)
                    .padding(top = 0.dp)
                    .padding(horizontal = 16.dp),
                enabled = true,
                elevation = ButtonDefaults.elevation(
                    defaultElevation = 0.dp
                ),
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.textButtonColors(
                    backgroundColor = blue2369F6
                )
            ) {
                // softWrap is off with maxLines 1, so a long label stays on one line and ends in
                // an ellipsis.
                Text(
                    text = stringResource(R.string.resend_fare_prepay_pay),
                    modifier = Modifier.padding(top = 8.dp, bottom = 8.dp),
                    color = Color.White,
                    fontSize = fontFormat.popupButtonTextDp.dpToSp(),
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1
                )
            }
        }
    }
}
