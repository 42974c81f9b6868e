/*
 * Draws one rounded, dark navigation card for a mission stop. The card has a tappable navigation
 * icon on the left and the stop's title and address on the right. The caller supplies the
 * NavigationData and the click callback. The stop's NavigationType decides the title text, while
 * getNavigationColor decides the colour of the marker dot and the title. JobRequireType matters
 * only for the start stop.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.enums.JobRequireType
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.common.fontFormat
import tw.com.v8.twtaxidriver.ui.state.mission.NavigationData
import tw.com.v8.twtaxidriver.ui.state.mission.NavigationType
import tw.com.v8.twtaxidriver.ui.theme.blue2369F6
import tw.com.v8.twtaxidriver.ui.theme.gray1C1F22
import tw.com.v8.twtaxidriver.ui.theme.white

// Navigation info card: a clickable navigation icon, the location title with its colored
// marker, and the address.
@Composable
fun SimpleNavigationInfo(
    jobRequireType: JobRequireType,
    modifier: Modifier = Modifier,
    navigationData: NavigationData,
    onNavigationClick: () -> Unit = {}
) {

    val context = LocalContext.current
    // The card is at least fontFormat.placeUiHeightDp tall and grows with the address text. The
    // background shape rounds the 12dp corners without clipping the children.
    ConstraintLayout(
        modifier = modifier
            .heightIn(min = fontFormat.placeUiHeightDp)
            .background(gray1C1F22, shape = RoundedCornerShape(12.dp))
    ) {
        // These two references let the text column attach to the icon column's end edge rather
        // than to a fixed offset.
        val (bottomIcon, bottomTitle) = createRefs()
        // Linking both top and bottom to the parent centres the icon column vertically in a card
        // that may be taller. Because padding comes after clickable, the 16dp end gap is part of
        // the tap area.
        Column(
            modifier = Modifier
                .constrainAs(bottomIcon) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
                .clickable { onNavigationClick() }
                .padding(end = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_navigation),
                contentDescription = ""
            )
            Text(
                text = stringResource(id = R.string.mission_process_navigation),
                color = blue2369F6,
                fontSize = dpToSp(16.dp)
            )
        }
        // The text column starts at the icon column's end and stops at the parent's end. Long
        // addresses wrap in that space instead of running under the icon.
        Column(
            modifier = Modifier
                .constrainAs(bottomTitle) {
                    start.linkTo(bottomIcon.end)
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    // fillToConstraints makes the width equal to the space left after the icon.
                    // The later fillMaxWidth cannot widen the column past that space.
                    width = Dimension.fillToConstraints
                }
                .padding(bottom = 8.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The type is read once and used for the dot colour, the title text and the title
            // colour, so all three always match the same stop kind.
            val type = navigationData.type
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The 8dp dot uses the same getNavigationColor result as the title beside it.
                Box(
                    modifier = Modifier
                        .size(8.dp)
                        .background(getNavigationColor(type), CircleShape)
                )
                // For a Start stop, the Electricity job type swaps the usual start-address label
                // for the connect-location label. QuotationCenter is the only case that formats a
                // string argument: a sort of 2 fills the dock-number string's placeholder with 2.
                Text(
                    text = when (type) {
                        is NavigationType.Start -> if (jobRequireType == JobRequireType.Electricity) {
                            stringResource(id = R.string.task_title_connect_location)
                        } else {
                            stringResource(id = R.string.task_title_start_address)
                        }

                        is NavigationType.End, is NavigationType.QuotationEnd -> stringResource(id = R.string.task_title_end_address)
                        is NavigationType.QuotationStart -> stringResource(id = R.string.task_title_start_address)
                        is NavigationType.QuotationCenter -> stringResource(
                            id = R.string.mission_process_dock_num,
                            type.sort
                        )
                    },
                    modifier = Modifier.padding(4.dp),
                    color = getNavigationColor(type),
                    fontSize = dpToSp(fontFormat.otherTitleDp),
                    fontWeight = fontFormat.otherTitleWeight
                )
            }
            // The 12dp start padding equals the 8dp dot plus the title's 4dp padding. This lines
            // the address up under the title text rather than under the dot.
            Text(
                text = navigationData.address,
                modifier = Modifier
                    .padding(start = 12.dp)
                    .fillMaxWidth(),
                color = white,
                fontSize = dpToSp(fontFormat.placeTextDp),
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Start
            )
        }
    }
}
