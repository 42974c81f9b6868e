package tw.com.v8.twtaxidriver.ui.page.main

import android.text.TextUtils
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.ui.state.AssignPointPageState
import tw.com.v8.twtaxidriver.ui.theme.red46120A
import tw.com.v8.twtaxidriver.ui.theme.redFBD8D3
import tw.com.v8.twtaxidriver.ui.theme.white

// Builds the assign-point detail area: the rank row, the sticky
// assignment header with its counters, and the rank memo.
@OptIn(ExperimentalFoundationApi::class)
fun LazyListScope.assignPointDetailUpArea(
    appState: MainPageState,
    pageState: AssignPointPageState,
    displayBgColor: Color,
    displayDecColor: Color,
    staticDisplay: StationDisplay,
) {
    // Item keys must stay unique across the whole lazy list, because Compose rejects duplicate
    // keys. Other items added to the same list must not reuse "rankName", "assignBtnAction" or
    // "rankMemo".
    item(key = "rankName"){
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .background(color =displayBgColor)
                .fillMaxWidth()
        ) {
            Spacer(modifier = Modifier.height(8.dp))
            // A null rankName shows as empty text, but the row and its 8dp top spacer still take
            // up space.
            Text(
                text = pageState.rankName ?: "",
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
                    ,
                color = white,
                fontSize = 30.dp.dpToSp(),
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Start,
            )
        }
    }
    // A sticky header stays pinned to the top while the items below it scroll, so the three
    // counters remain visible. It uses displayBgColor so it matches the rank row it scrolls over.
    stickyHeader(key = "assignBtnAction") {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .background(color =displayBgColor)
                .fillMaxWidth()
        ) {
            Spacer(modifier = Modifier.height(12.dp))
            Row(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
                    .height(68.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The three columns share the width equally through weight(1f). The 11dp paddings
                // (end, horizontal, start) leave the same gap on both sides of each divider.
                Column(
                    modifier = Modifier
                        .padding(end = 11.dp)
                        .weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Only the label and info icon respond to taps. The count below them does not.
                    Row(
                        modifier = Modifier.clickable { assignPointDetailUpAreaClick(appState) },
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = stringResource(id = R.string.air_registered),
                            color = displayDecColor,
                            fontSize = 16.dp.dpToSp()
                        )
                        Image(painter = painterResource(id = R.drawable.ic_icon_info), contentDescription = "", modifier = Modifier.padding(start = 4.dp))
                    }
                    // Basic mode shows only waitNum. Other modes show the station's wait over
                    // waitNum, with 0 when no station is set. For example, a wait of 3 and a
                    // waitNum of 7 gives "3/7", and no station gives "0/7".
                    Text(
                        text = if(staticDisplay == StationDisplay.Basic) "${pageState.waitNum}" else "${ApplicationStateManager.station?.wait ?: 0}/${pageState.waitNum}",
                        color = white,
                        fontSize = 30.dp.dpToSp(),
                        fontWeight = FontWeight.Bold
                    )

                }
                // The 1dp by 16dp divider is a short vertical rule centred between two counters.
                Divider(modifier = Modifier
                    .height(16.dp)
                    .width(1.dp)
                    .background(color = white))
                Column(
                    modifier = Modifier
                        .padding(horizontal = 11.dp)
                        .weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    Text(
                        text = stringResource(id = R.string.air_out_of_work),
                        color = displayDecColor,
                        fontSize = 16.dp.dpToSp(),
                    )
                    Text(
                        text = "${pageState.seedNum}",
                        color = white,
                        fontSize = 30.dp.dpToSp(),
                        fontWeight = FontWeight.Bold
                    )

                }
                Divider(modifier = Modifier
                    .height(16.dp)
                    .width(1.dp)
                    .background(color = white))
                Column(
                    modifier = Modifier
                        .padding(start = 11.dp)
                        .weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    Text(
                        text = stringResource(id = R.string.air_on_hold),
                        color = displayDecColor,
                        fontSize = 16.dp.dpToSp(),
                    )
                    Text(
                        text = "${pageState.keepNum}",
                        color = white,
                        fontSize = 30.dp.dpToSp(),
                        fontWeight = FontWeight.Bold
                    )

                }
            }
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
    // TextUtils.isEmpty is true for both null and "", so the memo item is left out of the list
    // entirely in either case. A memo of only spaces is still shown.
    if (!TextUtils.isEmpty(pageState.rankMemo)) {
        item(key = "rankMemo") {
            Spacer(modifier = Modifier.height(8.dp))
            Box(modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .background(color = redFBD8D3, shape = RoundedCornerShape(8.dp))
                .padding(10.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // The Elvis fallback is needed only for the type. The check above does not
                // smart-cast a property read from another object.
                Text(
                    text = pageState.rankMemo ?: "",
                    modifier = Modifier
                        .fillMaxWidth(),
                    color = red46120A,
                    fontSize = 16.dp.dpToSp(),
                    textAlign = TextAlign.Start,
                )
            }
        }
    }
}
