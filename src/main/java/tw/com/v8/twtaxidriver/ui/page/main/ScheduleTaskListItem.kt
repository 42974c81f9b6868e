/*
 * Renders one scheduled booking job as a tappable card inside a lazy list, reading every value
 * from bookingJobState. The card stacks a header row (a coloured circle holding the job type's
 * icon beside a label and the display time), a divider, a location heading, the address, and a
 * full-width navigate button. The isLate flag changes three things at once: the circle colour, the
 * label's string resource, and the button colour. Tapping the card and tapping the button are
 * routed separately, and each route builds its own callback from the same mainSheetState and
 * bookingJobState pair.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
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
import tw.com.v8.twtaxidriver.ui.state.BookingJobState
import tw.com.v8.twtaxidriver.ui.state.MainSheetState
import tw.com.v8.twtaxidriver.ui.theme.blue2369F6
import tw.com.v8.twtaxidriver.ui.theme.gray1C1F22
import tw.com.v8.twtaxidriver.ui.theme.gray9E9E9E
import tw.com.v8.twtaxidriver.ui.theme.grayBDBDBD
import tw.com.v8.twtaxidriver.ui.theme.redEB3B21
import tw.com.v8.twtaxidriver.ui.theme.white
import tw.com.v8.twtaxidriver.ui.theme.yellowFF9E0D

/** Card for one scheduled task in the schedule task list. */
@Composable
internal fun LazyItemScope.ScheduleTaskListItem(
    mainSheetState: MainSheetState,
    bookingJobState: BookingJobState
) {
    // Modifier order sets the layout. The first padding comes before background, so the 16dp side
    // margins and 12dp top gap stay outside the rounded dark background and outside the clickable
    // area. The second padding comes after clickable, so the 12dp inner spacing is still part of
    // the tap target. Inside the card, the header works like this. When isLate is true, the circle
    // uses redEB3B21 and the label uses require_type_display_late. When it is false, they use
    // yellowFF9E0D and require_type_display. In both cases the job type's own name string is
    // passed as the format argument. The location heading uses task_title_connect_location only
    // for JobRequireType.Electricity, and task_title_start_address for every other type.
    Column(
        modifier = Modifier
            .padding(start = 16.dp, top = 12.dp, end = 16.dp)
            .background(gray1C1F22, RoundedCornerShape(12.dp))
            .clickable(
                onClick = remember(mainSheetState, bookingJobState) {
                    // Whatever ScheduleTaskItemClickHandler produces is used directly as the
                    // card's onClick callback. Because remember is keyed on both states, a new
                    // callback is built only when mainSheetState or bookingJobState changes. This
                    // avoids a fresh allocation on every recomposition. It also keeps a recycled
                    // list slot from holding on to the previous job when it is reused for a
                    // different one.
                    ScheduleTaskItemClickHandler(
                        mainSheetState,
                        bookingJobState
                    )
                }
            )
            .padding(horizontal = 12.dp, vertical = 12.dp)
            .fillMaxWidth(),
        content = {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                content = {
                    Box(
                        modifier = Modifier
                            .size(52.dp)
                            .background(
                                color = if (bookingJobState.isLate) redEB3B21 else yellowFF9E0D,
                                shape = CircleShape
                            ),
                        content = {
                            Image(
                                modifier = Modifier.align(Alignment.Center),
                                painter = painterResource(id = bookingJobState.type.icon),
                                contentDescription = bookingJobState.type.name,
                                colorFilter = ColorFilter.tint(color = white)
                            )
                        }
                    )
                    Column(
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                        content = {
                            Text(
                                text = stringResource(
                                    id = if (bookingJobState.isLate) R.string.require_type_display_late else R.string.require_type_display,
                                    stringResource(id = bookingJobState.type.nameRes)
                                ),
                                modifier = Modifier
                                    .fillMaxWidth(),
                                textAlign = TextAlign.Start,
                                color = grayBDBDBD,
                                fontSize = 16.dp.dpToSp(),
                            )
                            Text(
                                text = bookingJobState.displayTime,
                                modifier = Modifier
                                    .fillMaxWidth(),
                                textAlign = TextAlign.Start,
                                color = white,
                                fontSize = 24.dp.dpToSp(),
                                fontWeight = FontWeight.Medium,
                            )
                        }
                    )
                }
            )
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 12.dp)
                    .height(1.dp)
                    .background(white)
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
                content = {
                    Box(
                        modifier = Modifier
                            .size(8.dp)
                            .background(
                                color = gray9E9E9E,
                                shape = CircleShape
                            )
                    )
                    Text(
                        text = stringResource(id = if (bookingJobState.type == JobRequireType.Electricity) R.string.task_title_connect_location else R.string.task_title_start_address),
                        modifier = Modifier
                            .padding(start = 4.dp),
                        color = gray9E9E9E,
                        fontSize = 16.dp.dpToSp(),
                    )
                }
            )
            Text(
                text = bookingJobState.address,
                modifier = Modifier
                    .padding(start = 12.dp)
                    .fillMaxWidth(),
                textAlign = TextAlign.Start,
                color = white,
                fontSize = 24.dp.dpToSp(),
                fontWeight = FontWeight.Medium,
            )
            Button(
                onClick = remember(mainSheetState, bookingJobState) {
                    // The button gets its own callback, built from ScheduleTaskItemActionHandler
                    // with the same remember keys as the card. Since the Button handles its own
                    // clicks, a tap on it goes here rather than to the card's click handler.
                    // Elevation is set to 0dp so the button sits flat on the card. Its background
                    // uses textButtonColors, switching to redEB3B21 for a late job and blue2369F6
                    // otherwise, which matches the circle's late colour.
                    ScheduleTaskItemActionHandler(
                        mainSheetState,
                        bookingJobState
                    )
                },
                modifier = Modifier
                    .padding(top = 12.dp)
                    .fillMaxWidth()
                    .height(38.dp),
                shape = RoundedCornerShape(12.dp),
                elevation = ButtonDefaults.elevation(
                    defaultElevation = 0.dp
                ),
                colors = ButtonDefaults.textButtonColors(
                    backgroundColor = if (bookingJobState.isLate) redEB3B21 else blue2369F6
                )
            ) {
                // The button label is the same order_action_navigate_label for every job type and
                // lateness state; only the button's background colour above varies. As with the
                // other texts in the card, the font size is written as a dp value passed through
                // dpToSp.
                Text(
                    text = stringResource(id = R.string.order_action_navigate_label),
                    color = white,
                    fontSize = 18.dp.dpToSp(),
                    fontWeight = FontWeight.Bold
                )
            }
        }
    )
}
