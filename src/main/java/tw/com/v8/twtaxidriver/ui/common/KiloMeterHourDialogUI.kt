/*
 * Shows a trip's total kilometers, with total time added for one state type, plus the start and
 * end kilometer readings taken from a KiloMeterHourState, followed by confirm and cancel actions.
 * KiloMeterHourContent builds everything in a single ConstraintLayout, stacking each block below
 * the one before it. The start and end readings are drawn by the private KiloMeterSection. The
 * close icon, the confirm button and the cancel area all call bottomSheetDialogDismiss and then
 * reset the state's next-step callback to an empty lambda. Only the confirm button first reports
 * state.type through nextStepCallback.
 */
package tw.com.v8.twtaxidriver.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.state.KiloMeterHourState
import tw.com.v8.twtaxidriver.ui.theme.black
import tw.com.v8.twtaxidriver.ui.theme.blue2369F6
import tw.com.v8.twtaxidriver.ui.theme.gray757575
import tw.com.v8.twtaxidriver.ui.theme.grayE0E0E0
import tw.com.v8.twtaxidriver.ui.theme.grayEDEEEF

/**
 * Because bottomSheetDialogDismiss is the last parameter, callers can pass it as a trailing lambda
 * while leaving modifier at its default.
 */
@Composable
fun KiloMeterHourContent(
    state: KiloMeterHourState,
    nextStepCallback: (KiloMeterHourState.Type) -> Unit,
    modifier: Modifier = Modifier,
    bottomSheetDialogDismiss: () -> Unit,
) {
    // The white background is applied before the padding, so the 20dp plus navigationPadding gap
    // at the bottom is also white.
    ConstraintLayout(
        modifier
            .background(Color.White)
            .fillMaxWidth()
            .padding(bottom = 20.dp + navigationPadding)
    ) {
        // Each ref anchors exactly one child. The vertical chain runs title, totals column,
        // start/end row, button column.
        val (closeIconRef, titleRef, rowRef, buttonRef, kmRef) = createRefs()
        Text(
            text = stringResource(R.string.calculate_km_title),
            modifier = Modifier.constrainAs(titleRef) {
                top.linkTo(parent.top, 32.dp)
                start.linkTo(parent.start, 16.dp)
                // Linking the title's end to the close icon's start, together with
                // fillToConstraints, keeps a long title on one ellipsized line that stops before
                // the icon instead of running under it.
                end.linkTo(closeIconRef.start, 0.dp)
                width = Dimension.fillToConstraints
            },
            color = black,
            fontSize = dpToSp(22.dp),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )

        // Closing dismisses the sheet and clears the stored callback without calling
        // nextStepCallback, so no type is reported.
        IconButton(
            onClick = {
                bottomSheetDialogDismiss()
                state.setNextStepCallback {}
            },
            modifier = Modifier.constrainAs(closeIconRef) {
                top.linkTo(parent.top, 20.dp)
                end.linkTo(parent.end, 4.dp)
            },
        ) {
            Icon(
                painterResource(R.drawable.close_icon),
                contentDescription = "close",
            )
        }

        // The totals column spans from 16dp at the start to 4dp at the end, directly below the
        // title.
        Column(
            Modifier
                .constrainAs(kmRef) {
                    top.linkTo(titleRef.bottom, 8.dp)
                    end.linkTo(parent.end, 4.dp)
                    start.linkTo(parent.start, 16.dp)
                    width = Dimension.fillToConstraints
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.total_km_title),
                color = blue2369F6,
                fontSize = dpToSp(18.dp),
                fontWeight = FontWeight.Medium,
                lineHeight = dpToSp(27.dp),
            )

            Text(
                text = state.totalKm,
                color = blue2369F6,
                fontSize = dpToSp(44.dp),
                fontWeight = FontWeight.Medium,
                lineHeight = dpToSp(65.dp),
            )

            // The time label and value appear only for KmWithTime. For other types the column is
            // shorter, and the row linked to kmRef.bottom moves up with it.
            if (state.type == KiloMeterHourState.Type.KmWithTime) {
                Spacer(Modifier.height(8.dp))
                Text(
                    text = stringResource(R.string.total_time_title),
                    color = blue2369F6,
                    fontSize = dpToSp(18.dp),
                    fontWeight = FontWeight.Medium,
                    lineHeight = dpToSp(27.dp),
                )

                Text(
                    text = state.totalTime,
                    color = blue2369F6,
                    fontSize = dpToSp(44.dp),
                    fontWeight = FontWeight.Medium,
                    lineHeight = dpToSp(65.dp),
                )
            }
        }

        // clip comes before background so that the gray fill takes the 10dp rounded corners. With
        // the order swapped, the fill would draw square corners.
        Row(
            Modifier
                .constrainAs(rowRef) {
                    start.linkTo(parent.start, 16.dp)
                    end.linkTo(parent.end, 16.dp)
                    top.linkTo(kmRef.bottom, 12.dp)
                    width = Dimension.fillToConstraints
                }
                .clip(RoundedCornerShape(10.dp))
                .background(grayEDEEEF)
                .padding(vertical = 4.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Both sections take weight(1f), so they split the row's width equally on either side
            // of the 1dp divider.
            KiloMeterSection(
                stringResource(R.string.start_km_title),
                state.startKm,
                gray757575,
                black,
                Modifier.weight(1f)
            )

            // Sizing the Divider to 16dp high and 1dp wide turns it into a short vertical
            // separator between the two readings.
            Divider(
                Modifier
                    .height(16.dp)
                    .width(1.dp),
                color = gray757575,
                startIndent = 0.dp
            )

            KiloMeterSection(
                stringResource(R.string.end_km_title),
                state.endKm,
                gray757575,
                black,
                Modifier.weight(1f)
            )
        }

        // This column is linked to the row above and to the parent's bottom, so the actions sit
        // after the readings at the layout's padded bottom.
        Column(
            Modifier
                .constrainAs(buttonRef) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                    top.linkTo(rowRef.bottom, 20.dp)
                    width = Dimension.fillToConstraints
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The full-width 1dp line is kept 20dp above the confirm button by its bottom padding.
            Divider(
                Modifier
                    .padding(bottom = 20.dp),
                color = grayE0E0E0,
                thickness = 1.dp,
                startIndent = 0.dp
            )

            // nextStepCallback receives state.type before the sheet is dismissed. Only after that
            // is the stored callback replaced with a no-op, so a second tap does nothing further.
            Button(
                onClick = {
                    nextStepCallback(state.type)
                    bottomSheetDialogDismiss()
                    state.setNextStepCallback {}
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(49.dp)
                    .padding(top = 0.dp)
                    .padding(horizontal = 16.dp),
                elevation = ButtonDefaults.elevation(0.dp),
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.textButtonColors(backgroundColor = blue2369F6)
            ) {
                // The label follows the same type test as the time rows. KmWithTime uses
                // confirm_km_time, and any other type uses confirm_km.
                Text(
                    text = if (state.type == KiloMeterHourState.Type.KmWithTime) {
                        stringResource(
                            R.string.confirm_km_time,
                        )
                    } else {
                        stringResource(
                            R.string.confirm_km,
                        )
                    },
                    color = Color.White,
                    fontSize = dpToSp(16.dp),
                    textAlign = TextAlign.Center,
                    lineHeight = dpToSp(22.dp),
                )
            }

            // clickable is applied after both paddings, so only the inner area responds to taps.
            // The 8dp top gap and the 16dp sides of the 49dp box do not.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(49.dp)
                    .padding(top = 8.dp)
                    .padding(horizontal = 16.dp)
                    .clickable {
                        // Cancel performs the same dismiss-then-clear sequence as the close icon
                        // and never calls nextStepCallback.
                        bottomSheetDialogDismiss()
                        state.setNextStepCallback {}
                    },
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = stringResource(R.string.cancel),
                    color = blue2369F6,
                    fontSize = dpToSp(16.dp),
                    textAlign = TextAlign.Center,
                    lineHeight = dpToSp(22.dp),
                )
            }
        }
    }
}

/**
 * Draws one labeled reading, with the name above the value and both centered. The caller's
 * modifier carries the weight that sizes it within the row.
 */
@Composable
private fun KiloMeterSection(
    name: String,
    status: String,
    nameColor: Color,
    statusColor: Color,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The 4dp top padding on the name, together with the row's 4dp vertical padding, keeps the
        // text off the rounded top edge.
        Text(
            text = name,
            modifier = Modifier.padding(top = 4.dp),
            color = nameColor,
            fontSize = dpToSp(16.dp),
            lineHeight = dpToSp(24.dp),
        )
        // The value is drawn larger and heavier than its name, in the caller's statusColor.
        Text(
            text = status,
            color = statusColor,
            fontSize = dpToSp(24.dp),
            fontWeight = FontWeight.Medium,
            lineHeight = dpToSp(33.dp),
        )
    }
}
