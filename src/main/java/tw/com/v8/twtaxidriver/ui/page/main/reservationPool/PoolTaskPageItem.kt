/*
 * Renders one lazy-list item for when loading the reservation pool failed. It shows a full-width
 * error message and a retry button inside a 250.dp column built on the caller's modifier. Pressing
 * retry launches a coroutine in the page state's scope. That coroutine asks the reservation handle
 * to fetch reservations again for the current driver, starting from the last job time held by the
 * failure state.
 */
package tw.com.v8.twtaxidriver.ui.page.main.reservationPool

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.ui.common.fontFormat
import tw.com.v8.twtaxidriver.ui.page.main.MainPageState
import tw.com.v8.twtaxidriver.ui.state.reservationPool.ReservationPoolHandle
import tw.com.v8.twtaxidriver.ui.state.reservationPool.UpdateState
import tw.com.v8.twtaxidriver.ui.theme.blue2369F6
import tw.com.v8.twtaxidriver.ui.theme.white

/**
 * updateState is only read when the button is clicked, so the click uses the value passed at
 * construction, not a later one.
 */
class PoolTaskPageItem (
    private val loadModifier: Modifier,
    private val appState : MainPageState,
    private val reservationPoolHandle: ReservationPoolHandle,
    private val updateState: UpdateState
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // loadModifier comes first in the chain, so a size it already fixes takes precedence over
        // the 250.dp height added here.
        Column(
            modifier = loadModifier
                .height(250.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            Text(
                text = stringResource(R.string.network_error_need_reload),
                modifier = Modifier
                    .padding(start = 16.dp, top = 32.dp, end = 16.dp, bottom = 0.dp)
                    .fillMaxWidth(),
                color = white,
                fontSize = fontFormat.otherTitleDp.dpToSp(),
                fontWeight = fontFormat.otherTitleWeight,
                lineHeight = fontFormat.otherTitleLineHeight.dpToSp(),
            )
            Button(
                onClick = {
                    // Reload the reservation pool from the last job time of the failed load
                    appState.coroutineScope.launch {
                        // When no driver is set, the launched coroutine ends without reloading and
                        // nothing is shown to the user.
                        ApplicationStateManager.driver?.let {
                            // The cast requires updateState to be UpdateState.LoadFail at click
                            // time; any other state makes it throw inside the coroutine.
                            reservationPoolHandle.getReservation(it, (updateState as UpdateState.LoadFail).lastJobTimeMS)
                        }
                    }
                },
                modifier = Modifier
                    .padding(top = 12.dp)
                    .width(92.dp)
                    .height(30.dp),
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.textButtonColors(backgroundColor = blue2369F6),
                elevation = ButtonDefaults.elevation(
                    defaultElevation = 0.dp
                ),
            ) {
                Text(
                    text = "重試",
                    fontSize = fontFormat.smallRegTextDp.dpToSp(),
                    fontWeight = fontFormat.smallRegTextWeight,
                    lineHeight = fontFormat.smallRegTextLineHeight.dpToSp(),
                    color = white,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
