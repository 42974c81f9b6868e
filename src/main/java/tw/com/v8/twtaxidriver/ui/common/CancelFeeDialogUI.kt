/*
 * Renders the content of a cancellation-fee bottom sheet from a CancelFeeDialogState: a one-line
 * title, an optional fee amount, body text of up to five lines, and a confirm button below a
 * divider. The elements are stacked in a ConstraintLayout. Each element's top anchor is picked
 * during composition by checking which earlier strings are non-empty, so blank fields are skipped
 * in the chain. The button is the only interaction. It just calls the supplied dismiss callback
 * and changes no state here.
 */
package tw.com.v8.twtaxidriver.ui.common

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
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.state.CancelFeeDialogState
import tw.com.v8.twtaxidriver.ui.theme.black
import tw.com.v8.twtaxidriver.ui.theme.blue2369F6
import tw.com.v8.twtaxidriver.ui.theme.gray616161
import tw.com.v8.twtaxidriver.ui.theme.grayE0E0E0

/**
 * 取消費用 BottomSheet 內容
 */
@Composable
fun CancelFeeDialogUIBottomSheetContent(
    state: CancelFeeDialogState,
    modifier: Modifier = Modifier,
    bottomSheetDialogDismiss: () -> Unit
) {
    // The bottom padding is navigationPadding plus 20dp, so the button always keeps at least 20dp
    // above that extra inset.
    ConstraintLayout(
        modifier = modifier.background(color = Color.White).fillMaxWidth()
            .padding(bottom = 20.dp.plus(navigationPadding))
    ) {
        // All four refs are created even when the fee text is not composed. Every link to
        // costTextView below sits behind the same cancelFee.isNotEmpty() check, so the unused ref
        // is never anchored to.
        val (titleTextView, costTextView, contentTextView, buttonColumnRef) = createRefs()

        // The title is composed even when cancelFeeTitle is empty. In that case later elements do
        // not anchor to it and link to parent.top instead.
        Text(
            text = state.cancelFeeTitle,
            modifier = Modifier.constrainAs(titleTextView) {
                top.linkTo(parent.top, 24.dp)
                start.linkTo(parent.start, 16.dp)
                end.linkTo(parent.end, 16.dp)
                width = Dimension.fillToConstraints
            },
            color = black,
            fontSize = 22.dp.dpToSp(),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

        // The fee line appears only for a non-empty cancelFee string, and it is not otherwise
        // validated.
        if (state.cancelFee.isNotEmpty()) {
            // In "$${...}" the first $ is a literal character, so a cancelFee of "120" displays as
            // "$120".
            Text(
                text = "$${state.cancelFee}",
                modifier = Modifier.constrainAs(costTextView) {
                    // With a title, the fee sits 8dp below it. Without one, it sits 24dp from the
                    // top, matching the title's own top margin.
                    top.linkTo(
                        anchor = if (state.cancelFeeTitle.isNotEmpty()) titleTextView.bottom
                        else parent.top,
                        margin = if (state.cancelFeeTitle.isNotEmpty()) 8.dp
                        else 24.dp
                    )
                    start.linkTo(parent.start, 16.dp)
                    end.linkTo(parent.end, 16.dp)
                    width = Dimension.fillToConstraints
                },
                color = blue2369F6,
                fontSize = fontFormat.popupPayCountTextDp.dpToSp(),
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }

        Text(
            text = state.cancelFeeContext,
            modifier = Modifier.constrainAs(contentTextView) {
                // The body links to the nearest non-empty element above it: the fee, else the
                // title, else the parent. The margin is always 8dp, so with no title and no fee
                // the body starts only 8dp from the top, not 24dp.
                top.linkTo(
                    anchor = when {
                        state.cancelFee.isNotEmpty() -> costTextView.bottom
                        state.cancelFeeTitle.isNotEmpty() -> titleTextView.bottom
                        else -> parent.top
                    },
                    margin = 8.dp
                )
                start.linkTo(parent.start, 16.dp)
                end.linkTo(parent.end, 16.dp)
                width = Dimension.fillToConstraints
            },
            color = gray616161,
            fontSize = fontFormat.popupTextDp.dpToSp(),
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 5
        )

        Column(
            modifier = Modifier.constrainAs(buttonColumnRef) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                bottom.linkTo(parent.bottom)
                // The anchor chain goes one level further than the body's: body, then fee, then
                // title, then parent. For example, with an empty body and a fee of "50", the
                // divider starts 20dp below the fee line.
                top.linkTo(
                    anchor = when {
                        state.cancelFeeContext.isNotEmpty() -> contentTextView.bottom
                        state.cancelFee.isNotEmpty() -> costTextView.bottom
                        state.cancelFeeTitle.isNotEmpty() -> titleTextView.bottom
                        else -> parent.top
                    },
                    margin = 20.dp
                )
                width = Dimension.fillToConstraints
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The divider spans the full sheet width. Its 20dp bottom padding sets the gap before
            // the button.
            Divider(modifier = Modifier.padding(bottom = 20.dp),
                    color = grayE0E0E0,
                    thickness = 1.dp)
            // Pressing the button only invokes bottomSheetDialogDismiss. Dismissing the sheet is
            // left to the caller.
            Button(onClick = { bottomSheetDialogDismiss() },
                       enabled = true,
                       elevation = ButtonDefaults.elevation(
                           defaultElevation = 0.dp
                       ),
                       colors = ButtonDefaults.textButtonColors(backgroundColor = blue2369F6),
                       shape = RoundedCornerShape(12.dp),
                       modifier = Modifier.fillMaxWidth().height(49.dp).padding(horizontal = 16.dp)) {
                Text(text = "確定", color = Color.White, fontSize = fontFormat.smallTextDp.dpToSp(), fontWeight = FontWeight.Bold)
            }
        }
    }
}
