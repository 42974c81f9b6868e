/*
 * Renders one booking job as a dark rounded card in a lazy list. The card has a circular job-type
 * icon, the type label with its display time, a divider, an address label with the address, and a
 * detail button. Every shown value is read from bookingJobState. When isLate is true, the icon
 * circle and the button turn red and the label uses its late string. Taps take two paths: the card
 * body runs the handler built by jobCheckAction, and the button runs the one built by
 * jobCheckActionInSheet, both given mainSheetState and the job.
 */
package tw.com.v8.twtaxidriver.ui.page.main.reservationPool

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.enums.JobRequireType
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.common.fontFormat
import tw.com.v8.twtaxidriver.ui.state.BookingJobState
import tw.com.v8.twtaxidriver.ui.state.MainSheetState
import tw.com.v8.twtaxidriver.ui.theme.blue2369F6
import tw.com.v8.twtaxidriver.ui.theme.gray1C1F22
import tw.com.v8.twtaxidriver.ui.theme.gray9E9E9E
import tw.com.v8.twtaxidriver.ui.theme.grayBDBDBD
import tw.com.v8.twtaxidriver.ui.theme.redEB3B21
import tw.com.v8.twtaxidriver.ui.theme.white
import tw.com.v8.twtaxidriver.ui.theme.yellowFF9E0D

/**
 * Declared on LazyItemScope, so it can only be called from inside a lazy list item. The caller's
 * itemModifier starts the card's modifier chain, so its sizing and animation modifiers apply
 * before the card's own background and padding.
 */
@Composable
internal fun LazyItemScope.MyTaskItem(
    itemModifier: Modifier = Modifier,
    mainSheetState: MainSheetState,
    bookingJobState: BookingJobState
) {
    // Modifier order matters here. The rounded background and clickable come before padding, so
    // the colored area and the touch target both include the 12dp inner padding. Moving padding
    // ahead of them would leave an uncolored, untappable margin around the content.
    Column(
        modifier = itemModifier
            .background(color = gray1C1F22, RoundedCornerShape(12.dp))
            .clickable(
                onClick = remember(mainSheetState, bookingJobState) {
                    // jobCheckAction runs during composition, not on tap. The value it returns
                    // becomes the click handler. remember rebuilds it only when mainSheetState or
                    // bookingJobState changes, so recompositions with the same objects reuse the
                    // same handler.
                    jobCheckAction(mainSheetState, bookingJobState)
                }
            )
            .padding(
                horizontal = 12.dp,
                vertical = 12.dp
            )
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Header row. The text column's weight(1f) makes it fill whatever width is left after the
        // fixed 52dp icon circle, so long labels wrap instead of pushing the icon out of place.
        Row(
            Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {

            // require type icon
            Box(
                modifier = Modifier
                    .size(52.dp)
                    .background(
                        color = if (bookingJobState.isLate) redEB3B21 else yellowFF9E0D,
                        shape = CircleShape
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                // The Box is set to TopStart, but align(Alignment.Center) overrides that for the
                // icon, so the icon sits centered in the 52dp circle. The white tint replaces the
                // drawable's own colors, keeping it readable on both the red (late) and orange
                // backgrounds. type.name serves as the accessibility description.
                Image(
                    painter = painterResource(bookingJobState.type.icon),
                    contentDescription = bookingJobState.type.name,
                    modifier = Modifier.align(Alignment.Center),
                    colorFilter = ColorFilter.tint(white)
                )
            }

            // book type and time
            Column(
                modifier = Modifier
                    .padding(
                        start = 8.dp
                    )
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // require type
                Text(
                    text = stringResource(
                        if (bookingJobState.isLate) R.string.require_type_display_late
                        else R.string.require_type_display,
                        stringResource(bookingJobState.type.nameRes)
                    ),
                    modifier = Modifier
                        .fillMaxWidth(),
                    color = grayBDBDBD,
                    fontSize = dpToSp(fontFormat.taskInfoTitleDp),
                    fontWeight = fontFormat.taskInfoTitleWeight,
                    textAlign = TextAlign.Start,
                    lineHeight = dpToSp(fontFormat.taskInfoTitleLineHeight)
                )

                // job time
                Text(
                    text = bookingJobState.displayTime,
                    modifier = Modifier.fillMaxWidth(),
                    color = white,
                    fontSize = dpToSp(fontFormat.taskInfoDesDp),
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Start,
                    lineHeight = dpToSp(fontFormat.taskInfoDesLineHeight)
                )
            }
        }

        // Line
        Divider(Modifier
            .fillMaxWidth()
            .padding(
                vertical = 12.dp
            )
            .height(1.dp)
            .background(color = white))

        // address Title
        Row(
            Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // An 8dp gray dot that marks the address label. The address text below is indented
            // 12dp so it lines up past the dot and its 4dp gap.
            Box(
                modifier = Modifier
                    .size(8.dp)
                    .background(gray9E9E9E, CircleShape)
            )
            // The label depends only on the job type. An Electricity job shows
            // task_title_connect_location, and any other type shows task_title_start_address. Both
            // labels sit above the same bookingJobState.address text.
            Text(
                text = stringResource(
                    if (bookingJobState.type == JobRequireType.Electricity) R.string.task_title_connect_location
                    else R.string.task_title_start_address
                ),
                modifier = Modifier
                    .padding(
                        start = 4.dp
                    ),
                color = gray9E9E9E,
                fontSize = dpToSp(fontFormat.taskInfoTitleDp),
                fontWeight = fontFormat.taskInfoTitleWeight,
                lineHeight = dpToSp(fontFormat.taskInfoTitleLineHeight)
            )
        }

        // start address
        Text(
            text = bookingJobState.address,
            modifier = Modifier
                .padding(
                    start = 12.dp
                )
                .fillMaxWidth(),
            color = white,
            fontSize = dpToSp(fontFormat.taskInfoDesDp),
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Start,
            lineHeight = dpToSp(fontFormat.taskInfoDesLineHeight)
        )

        // job detail
        Button(
            onClick = remember(mainSheetState, bookingJobState) {
                // Remembered with the same keys as the card click. The button handles its own
                // taps, so pressing it runs jobCheckActionInSheet and not the card's jobCheckAction.
                jobCheckActionInSheet(mainSheetState, bookingJobState)
            },
            modifier = Modifier
                .padding(
                    top = 12.dp
                )
                .fillMaxWidth()
                .height(fontFormat.detailBtnHeight),
            elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.textButtonColors(
                backgroundColor = if (bookingJobState.isLate) redEB3B21 else blue2369F6
            )
        ) {
            // The button label uses the title font size and weight but sets no lineHeight, unlike
            // the other texts. It takes the default line height inside the detailBtnHeight button.
            Text(
                text = stringResource(R.string.task_detail_btn_text),
                color = white,
                fontSize = dpToSp(fontFormat.taskInfoTitleDp),
                fontWeight = fontFormat.taskInfoTitleWeight
            )
        }
    }
}
