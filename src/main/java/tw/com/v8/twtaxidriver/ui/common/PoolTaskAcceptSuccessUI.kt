/*
 * Renders the content shown after a pool task is accepted: a title with a close button, a notice
 * message, a grey card with the request type, time and start address read from
 * PoolTaskSuccessDialogState, and a footer with one wide button. A ConstraintLayout stacks these
 * blocks, each constrained to the bottom of the one above, and the footer is also tied to the
 * parent bottom. The close icon and the footer button run the same two calls in the same order:
 * state.onDismiss() first, then the caller's bottomSheetDialogDismiss(). The state is only read
 * for three strings and that callback; nothing here changes it.
 */
package tw.com.v8.twtaxidriver.ui.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.state.PoolTaskSuccessDialogState
import tw.com.v8.twtaxidriver.ui.theme.black
import tw.com.v8.twtaxidriver.ui.theme.blue2369F6
import tw.com.v8.twtaxidriver.ui.theme.gray212121
import tw.com.v8.twtaxidriver.ui.theme.gray616161
import tw.com.v8.twtaxidriver.ui.theme.grayE0E0E0
import tw.com.v8.twtaxidriver.ui.theme.grayEEEEEE
import tw.com.v8.twtaxidriver.ui.theme.green0EA465
import tw.com.v8.twtaxidriver.ui.theme.white
import tw.com.v8.twtaxidriver.ui.theme.yellowFF9E0D

/**
 * The caller supplies the host dismissal as bottomSheetDialogDismiss, while state.onDismiss
 * handles the state side; both are invoked together, so neither path skips the other.
 */
@Composable
fun PoolTaskAcceptSuccessContent(
    state: PoolTaskSuccessDialogState,
    modifier: Modifier = Modifier,
    bottomSheetDialogDismiss: () -> Unit
) {
    // Background comes before padding in the chain, so the bottom strip added by navigationPadding
    // is still painted white.
    ConstraintLayout(
        modifier = modifier
            .background(Color.White)
            .fillMaxWidth()
            .padding(bottom = navigationPadding)
    ) {
        // All five references exist before any child is laid out, which lets the title constrain
        // itself to closeIconRef even though the icon is declared after it.
        val (closeIconRef, titleRef, messageRef, boardInfoRef, footerRef) = createRefs()

        Text(
            modifier = Modifier
                .constrainAs(titleRef) {
                    // The title runs from 16dp in from the start up to the close icon's start;
                    // fillToConstraints makes it use exactly that span, and maxLines = 1 keeps it
                    // to a single line beside the icon.
                    top.linkTo(parent.top, 24.dp)
                    start.linkTo(parent.start, 16.dp)
                    end.linkTo(closeIconRef.start, 0.dp)
                    width = Dimension.fillToConstraints
                },
            text = stringResource(id = R.string.accept_success),
            color = black,
            fontSize = dpToSp(22.dp),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Start,
            maxLines = 1
        )

        IconButton(
            onClick = {
                state.onDismiss()
                bottomSheetDialogDismiss()
            },
            modifier = Modifier.constrainAs(closeIconRef) {
                // Linking both top and bottom to the title centres the icon vertically on the
                // title, whatever the title's height.
                top.linkTo(titleRef.top)
                bottom.linkTo(titleRef.bottom)
                end.linkTo(parent.end, 4.dp)
            }
        ) {
            Image(
                modifier = Modifier.wrapContentSize(),
                painter = painterResource(id = R.drawable.ic_icon_close),
                contentDescription = "close"
            )
        }

        // Padding is applied before constrainAs, so the message keeps a 16dp inset on both sides
        // inside the full-width constraint and sits 8dp under the title.
        Text(
            modifier = Modifier
                .padding(start = 16.dp, top = 8.dp, end = 16.dp)
                .fillMaxWidth()
                .constrainAs(messageRef) {
                    top.linkTo(titleRef.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                },
            text = stringResource(id = R.string.accept_success_notice_msg),
            color = gray616161,
            fontSize = dpToSp(22.dp),
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Start
        )

        // The order of modifiers builds the card: the first padding is a 16dp outer margin (12dp
        // above), the rounded grey background is drawn inside it, and the last padding(12.dp)
        // insets the card's contents.
        Column(
            modifier = Modifier
                .padding(start = 16.dp, top = 12.dp, end = 16.dp)
                .fillMaxWidth()
                .constrainAs(boardInfoRef) {
                    top.linkTo(messageRef.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .background(
                    color = grayEEEEEE,
                    shape = RoundedCornerShape(12.dp)
                )
                .padding(12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A 52dp yellow circle holding the taxi icon, tinted white and centred.
                Box(
                    modifier = Modifier
                        .size(52.dp)
                        .background(
                            color = yellowFF9E0D,
                            shape = CircleShape
                        )
                ) {
                    Image(
                        modifier = Modifier.align(Alignment.Center),
                        painter = painterResource(id = R.drawable.ic_icon_taxi),
                        contentDescription = "",
                        colorFilter = ColorFilter.tint(white)
                    )
                }
                // Two lines sit 8dp to the right of the circle: the formatted request type above
                // the time.
                Column(
                    modifier = Modifier
                        .padding(start = 8.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // R.string.require_type_display is used as a format string, with state.typeStr
                    // as its argument.
                    Text(
                        text = stringResource(id = R.string.require_type_display, state.typeStr),
                        color = gray616161,
                        fontSize = dpToSp(16.dp),
                        fontWeight = FontWeight.Normal,
                        lineHeight = dpToSp(24.dp)
                    )
                    Text(
                        text = state.timeStr,
                        color = gray212121,
                        fontSize = dpToSp(24.dp),
                        fontWeight = FontWeight.Medium,
                        lineHeight = dpToSp(33.dp)
                    )
                }
            }
            // A 1dp divider 12dp below the type and time row separates it from the address
            // section.
            Divider(
                modifier = Modifier.padding(top = 12.dp),
                color = grayE0E0E0,
                thickness = 1.dp
            )
            Row(
                modifier = Modifier
                    .padding(top = 12.dp)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // An 8dp green dot marks the start address label, which uses the same green.
                Box(
                    modifier = Modifier
                        .size(8.dp)
                        .background(
                            color = green0EA465,
                            shape = CircleShape
                        )
                )
                Text(
                    modifier = Modifier
                        .padding(start = 4.dp),
                    text = stringResource(id = R.string.task_title_start_address),
                    color = green0EA465,
                    fontSize = dpToSp(16.dp),
                    lineHeight = dpToSp(24.dp)
                )
            }
            // The 12dp start padding equals the 8dp dot plus the label's 4dp padding, so the
            // address lines up with the label text instead of with the dot.
            Text(
                modifier = Modifier
                    .padding(start = 12.dp)
                    .fillMaxWidth(),
                text = state.addressStr,
                color = gray212121,
                fontSize = dpToSp(24.dp),
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Start,
                lineHeight = dpToSp(33.dp)
            )
        }

        // The footer sits 24dp below the card and is also tied to the parent bottom, so it closes
        // the layout; fillToConstraints makes its divider span the full width.
        Column(
            modifier = Modifier
                .constrainAs(footerRef) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(boardInfoRef.bottom, 24.dp)
                    bottom.linkTo(parent.bottom)
                    width = Dimension.fillToConstraints
                }
        ) {
            Divider(
                color = grayE0E0E0,
                thickness = 1.dp
            )
            // The fixed 89dp box centres the 49dp button, leaving (89 − 49) / 2 = 20dp above and
            // below it.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(89.dp)
            ) {
                // Uses the same order as the close icon, state.onDismiss() then
                // bottomSheetDialogDismiss(), so either control gives the same result. Zero
                // default elevation keeps the blue button flat against the footer.
                Button(
                    modifier = Modifier
                        .padding(start = 16.dp, end = 16.dp)
                        .fillMaxWidth()
                        .height(49.dp)
                        .align(Alignment.Center),
                    onClick = {
                        state.onDismiss()
                        bottomSheetDialogDismiss()
                    },
                    shape = RoundedCornerShape(12.dp),
                    elevation = ButtonDefaults.elevation(
                        defaultElevation = 0.dp
                    ),
                    colors = ButtonDefaults.textButtonColors(
                        backgroundColor = blue2369F6
                    )
                ) {
                    // Text sizes are set in dp throughout this layout and converted with dpToSp;
                    // this label uses 16dp text with a 17.6dp line height.
                    Text(
                        text = stringResource(id = R.string.easy_taxi_call_start_recording),
                        color = white,
                        fontSize = dpToSp(16.dp),
                        fontWeight = FontWeight.Medium,
                        lineHeight = dpToSp(17.6.dp)
                    )
                }
            }
        }
    }
}
