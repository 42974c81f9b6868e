/*
 * Renders one Tab per entry of personalTab, matching each list index to the same page index of
 * pagerState. Selection follows the pager's current page, and a tap animates the pager through
 * coroutineScope. When the reservation pool is unavailable, only MyTask can be opened and other
 * tabs show a toast instead. The MyTask tab carries a red count badge driven by reserveLen, and
 * the PoolTask tab can carry a notice label controlled by reservationPoolShowNotice.
 */
package tw.com.v8.twtaxidriver.ui.page.main.reservationPool

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.enums.EnableBtnConfig
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.theme.gray73787E
import tw.com.v8.twtaxidriver.ui.theme.redEB3B21
import tw.com.v8.twtaxidriver.ui.theme.white
import tw.com.v8.twtaxidriver.ui.theme.yellow4C2F04
import tw.com.v8.twtaxidriver.ui.theme.yellowFFB13D

/**
 * List order defines tab indexes, so it must line up with the pager's page order. reserveLen is
 * read as State, so a count change recomposes the badge. reservationPoolShowNotice is a plain
 * Boolean fixed at construction, so changing it needs a new instance.
 */
class ReservationTabs(private val personalTab: ArrayList<ReservationPageType>,
                      private val pagerState: PagerState,
                      private val enableBtnConfig: EnableBtnConfig,
                      private val context: Context,
                      private val coroutineScope: CoroutineScope,
                      private val reservationPoolShowNotice: Boolean,
                      private val reserveLen: State<Int>): @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The index serves both as the selection test and as the scroll target; for example, the
        // third entry is selected when currentPage is 2, and tapping it scrolls to page 2.
        personalTab.forEachIndexed { index, reservationPageType ->
            Tab(
                selected = pagerState.currentPage == index,
                onClick = {
                    // Without the reservation pool only the own-task tab can be opened
                    if(!enableBtnConfig.hasReservationPool() && personalTab[index] != ReservationPageType.MyTask)
                    {
                        // Only the toast is shown, so the pager stays on its current page.
                        Toast.makeText(context, R.string.designated_unavailable_toast, Toast.LENGTH_SHORT).show()
                    }else
                        coroutineScope.launch {
                            // animateScrollToPage is a suspend function, so it must run inside the
                            // coroutine scope rather than directly in the click callback.
                            pagerState.animateScrollToPage(index)
                        }
                },
                text = {
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ){
                        // The title is white only for the page the pager currently shows and gray
                        // for every other tab.
                        Text(
                            stringResource(reservationPageType.titleRes),
                            color = if (pagerState.currentPage == index) Color.White else gray73787E,
                            fontSize = 18.dp.dpToSp(),
                            fontWeight = FontWeight.Medium
                        )
                        // The badge appears only on MyTask and only for a positive count, so zero
                        // hides it.
                        if(reservationPageType == ReservationPageType.MyTask && reserveLen.value > 0) {
                            Box(
                                modifier = Modifier
                                    .padding(start = 4.dp)
                                    .size(19.dp)
                                    .background(
                                        redEB3B21,
                                        shape = CircleShape
                                    ),
                                contentAlignment = Alignment.TopStart
                            ){
                                // The count is shown as plain digits centred in the fixed 19 dp
                                // circle, with no cap or formatting.
                                Text(
                                    reserveLen.value.toString(),
                                    modifier = Modifier.align(Alignment.Center),
                                    color = white,
                                    fontSize = 12.dp.dpToSp(),
                                    fontWeight = FontWeight.Normal
                                )
                            }
                        }
                        // The label depends only on the constructor flag and the tab type, so at
                        // most one of the two badges can appear on any tab.
                        if (reservationPageType == ReservationPageType.PoolTask && reservationPoolShowNotice) {
                            Box(
                                modifier = Modifier
                                    .padding(start = 4.dp)
                                    .width(31.dp)
                                    .height(19.dp)
                                    .clip(RoundedCornerShape(8.dp))
                                    .background(yellow4C2F04),
                                contentAlignment = Alignment.TopStart
                            ){
                                // The localized notice string sits centred in a fixed 31 by 19 dp
                                // rounded box.
                                Text(
                                    stringResource(R.string.pool_new_notice),
                                    modifier = Modifier.align(Alignment.Center),
                                    color = yellowFFB13D,
                                    fontSize = 10.dp.dpToSp(),
                                    fontWeight = FontWeight.Bold,
                                    letterSpacing = 0.4.dp.dpToSp(),
                                    lineHeight = 15.dp.dpToSp(),
                                )
                            }
                        }
                    }
                }
            )
        }
    }
}
