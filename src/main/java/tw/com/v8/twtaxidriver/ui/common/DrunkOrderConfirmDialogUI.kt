/*
 * Builds the content of a bottom sheet that asks the driver to confirm an order for chauffeur
 * service. It shows a title with a close icon, a message that wraps the driver's name and team
 * number, and two buttons. All three controls call bottomSheetDialogDismiss and then replace the
 * state's confirm action with an empty lambda. Only the filled button also runs
 * confirmActionCallback, which it calls first. The layout is a vertical chain of ConstraintLayout
 * references, each anchored to the bottom of the one above.
 */
package tw.com.v8.twtaxidriver.ui.common

import androidx.compose.foundation.BorderStroke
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
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.state.mission.DrunkOrderConfirmState
import tw.com.v8.twtaxidriver.ui.theme.black
import tw.com.v8.twtaxidriver.ui.theme.blue2369F6
import tw.com.v8.twtaxidriver.ui.theme.gray616161
import tw.com.v8.twtaxidriver.ui.theme.grayE0E0E0
import tw.com.v8.twtaxidriver.ui.theme.white

@Composable
fun DrunkOrderConfirmContent(
    state: DrunkOrderConfirmState,
    confirmActionCallback: () -> Unit,
    bottomSheetDialogDismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The bottom padding adds navigationPadding on top of a fixed 20dp. With navigationPadding at
    // 16dp, for example, the buttons end 36dp above the sheet's bottom edge.
    ConstraintLayout(
        modifier = modifier
            .background(Color.White)
            .fillMaxWidth()
            .padding(bottom = 20.dp + navigationPadding)
    ) {
        // All six references come from one createRefs call. The title can therefore link to
        // closeIconRef even though the icon is declared after it.
        val (closeIconRef, titleRef, msgUpRef, driverInfoRef, msgDownRef, buttonsRef) = createRefs()

        //region 標題
        Text(
            modifier = Modifier.constrainAs(titleRef) {
                // The title's end is tied to the close icon's start, and its width fills the space
                // between them. Together with maxLines = 1, this keeps a long title on one line
                // that stops at the icon instead of running under it.
                top.linkTo(parent.top, 24.dp)
                start.linkTo(parent.start, 16.dp)
                end.linkTo(closeIconRef.start, 0.dp)
                width = Dimension.fillToConstraints
            },
            text = stringResource(id = R.string.order_for_chauffeur_service),
            color = black,
            fontSize = dpToSp(22.dp),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Start,
            maxLines = 1
        )

        IconButton(
            modifier = Modifier.constrainAs(closeIconRef) {
                // Linking both top and bottom to the title centres the icon vertically on the
                // title's line.
                top.linkTo(titleRef.top)
                bottom.linkTo(titleRef.bottom)
                end.linkTo(parent.end, 4.dp)
            },
            onClick = {
                bottomSheetDialogDismiss()
                state.setConfirmAction {}
            }
        ) { Icon(imageVector = Icons.Default.Close, contentDescription = "Close") }
        //endregion

        //region 內容
        Text(
            modifier = Modifier.constrainAs(msgUpRef) {
                // The three message texts form a chain. Each sits 8dp below the previous one and
                // fills the width between 16dp margins on both sides.
                top.linkTo(titleRef.bottom, 8.dp)
                start.linkTo(parent.start, 16.dp)
                end.linkTo(parent.end, 16.dp)
                width = Dimension.fillToConstraints
            },
            text = stringResource(id = R.string.drunk_order_confirm_msg_head),
            color = gray616161,
            fontSize = dpToSp(22.dp),
            textAlign = TextAlign.Start,
        )
        Text(
            modifier = Modifier.constrainAs(driverInfoRef) {
                // The driver name and team number fill the format string's first and second
                // arguments, in that order. If the resource's placeholders change order, these
                // arguments must change with them.
                top.linkTo(msgUpRef.bottom, 8.dp)
                start.linkTo(parent.start, 16.dp)
                end.linkTo(parent.end, 16.dp)
                width = Dimension.fillToConstraints
            },
            text = stringResource(
                id = R.string.drunk_order_driver_format,
                state.driverName,
                state.driverTeamNumber
            ),
            color = blue2369F6,
            fontSize = dpToSp(30.dp),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Start
        )
        Text(
            modifier = Modifier.constrainAs(msgDownRef) {
                top.linkTo(driverInfoRef.bottom, 8.dp)
                start.linkTo(parent.start, 16.dp)
                end.linkTo(parent.end, 16.dp)
                width = Dimension.fillToConstraints
            },
            text = stringResource(id = R.string.drunk_order_confirm_msg_tail),
            color = gray616161,
            fontSize = dpToSp(22.dp),
            textAlign = TextAlign.Start,
        )
        //endregion

        //region 按鍵
        Column(
            modifier = Modifier.constrainAs(buttonsRef) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                bottom.linkTo(parent.bottom)
                // The column is tied to both the parent's bottom and 24dp below the last message.
                // Its wrapContent height keeps the buttons directly under the text.
                top.linkTo(msgDownRef.bottom, 24.dp)
                width = Dimension.fillToConstraints
                height = Dimension.wrapContent
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // This 1dp divider spans the full column width. The buttons below it are inset by
            // their own 16dp padding.
            Divider(thickness = 1.dp, color = grayE0E0E0)

            // This is the confirm button. Its handler runs the caller's callback first, then
            // dismisses the sheet, and only then clears the stored confirm action.
            Button(
                modifier = Modifier
                    .padding(start = 16.dp, top = 20.dp, end = 16.dp)
                    .fillMaxWidth()
                    .height(49.dp),
                onClick = {
                    confirmActionCallback()
                    bottomSheetDialogDismiss()
                    state.setConfirmAction {}
                },
                elevation = ButtonDefaults.elevation(0.dp),
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.textButtonColors(
                    backgroundColor = blue2369F6
                ),
            ) {
                Text(
                    modifier = Modifier,
                    text = stringResource(id = R.string.ok),
                    color = white,
                    fontSize = dpToSp(20.dp),
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center
                )
            }
            // This is the outlined secondary button. Like the close icon, it dismisses the sheet
            // and clears the confirm action without calling confirmActionCallback, whatever its
            // label says. It is 46dp tall against the confirm button's 49dp, with an 8dp gap
            // between them.
            Button(
                modifier = Modifier
                    .padding(start = 16.dp, top = 8.dp, end = 16.dp)
                    .fillMaxWidth()
                    .height(46.dp),
                onClick = {
                    bottomSheetDialogDismiss()
                    state.setConfirmAction {}
                },
                elevation = ButtonDefaults.elevation(0.dp),
                shape = RoundedCornerShape(12.dp),
                border = BorderStroke(width = 1.dp, color = blue2369F6),
                colors = ButtonDefaults.textButtonColors(
                    backgroundColor = white
                ),
            ) {
                Text(
                    modifier = Modifier,
                    text = stringResource(id = R.string.update_driver_list),
                    color = blue2369F6,
                    fontSize = dpToSp(18.dp),
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center
                )
            }
        }
        //endregion
    }
}
