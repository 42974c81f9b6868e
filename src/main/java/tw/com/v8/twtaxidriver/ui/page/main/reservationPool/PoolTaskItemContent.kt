/*
 * Builds two kinds of reservation-pool list rows in Compose. PoolTaskItemContent draws the header
 * card: the pool-scope title, a change-area button and the current area text. The button is blue
 * and clickable only when canReGetReservationTask is true; otherwise it is gray and shows a
 * countdown. PoolDataItem draws one job row through PoolJobItem. A finished drag on that row runs
 * PoolTaskOrderClick, and a tap runs PoolTaskPopupClick. Both classes get their state and handles
 * through constructors and render when invoked from a lazy list item scope.
 */
package tw.com.v8.twtaxidriver.ui.page.main.reservationPool

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.page.main.MainPageState
import tw.com.v8.twtaxidriver.ui.state.reservationPool.ReservationPoolHandle
import tw.com.v8.twtaxidriver.ui.state.reservationPool.ReservationPoolState
import tw.com.v8.twtaxidriver.ui.theme.blue2369F6
import tw.com.v8.twtaxidriver.ui.theme.gray1C1F22
import tw.com.v8.twtaxidriver.ui.theme.gray757575
import tw.com.v8.twtaxidriver.ui.theme.grayEEEEEE
import tw.com.v8.twtaxidriver.ui.theme.white
import android.content.Context
import androidx.compose.runtime.remember
import tw.com.v8.twtaxidriver.model.ReservationJobDataForUI
import tw.com.v8.twtaxidriver.ui.state.MainBottomSheetDialogState

/**
 * canReGetReservationTask is a constructor value, so it is fixed for each instance, and the button
 * only changes state when a new instance is built.
 */
internal class PoolTaskItemContent(
    private val scopeTitleModifier: Modifier,
    private val reservationPoolState: ReservationPoolState,
    private val canReGetReservationTask: Boolean,
    private val reservationPoolHandle: ReservationPoolHandle,
    private val appState: MainPageState,
) {

    /**
     * scopeTitleModifier comes first in the chain. The padding follows the dark rounded
     * background, so it sits inside that background.
     */
    @Composable
    operator fun invoke(item: LazyItemScope) {
        val title = stringResource(id = R.string.pool_scope)

        Column(
            modifier = scopeTitleModifier
                .background(gray1C1F22, shape = RoundedCornerShape(12.dp))
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // The title has weight 1f and fills whatever the fixed-size button leaves. The button
            // is 92 by 30 dp when enabled and widens to 131 by 30 dp while disabled and showing
            // the countdown.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // 預訂派單範圍
                Text(
                    text = title,
                    modifier = Modifier.weight(1f),
                    color = white,
                    fontSize = 24.dp.dpToSp(),
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Start,
                    lineHeight = 33.dp.dpToSp(),
                )
                // 更改區域
                Box(
                    modifier = Modifier
                        .size(if (canReGetReservationTask) 92.dp else 131.dp, 30.dp)
                        .background(
                            if (canReGetReservationTask) blue2369F6 else grayEEEEEE,
                            RoundedCornerShape(
                                12.dp
                            )
                        )
                        .clickable(
                            enabled = canReGetReservationTask,
                            onClick = PoolTaskChangeAreaClick(
                                reservationPoolState = reservationPoolState,
                                reservationPoolHandle = reservationPoolHandle,
                                appState = appState,
                            )
                        ),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The label follows the same flag as the button: white change_scope text when
                    // enabled, gray countdown text when disabled.
                    Text(
                        text = if (canReGetReservationTask) {
                            stringResource(id = R.string.change_scope)
                        } else {
                            // enableGetReservationCountDown is passed as the format argument of
                            // change_scope_countdown, so the label shows the value read during
                            // composition.
                            stringResource(
                                id = R.string.change_scope_countdown,
                                reservationPoolState.enableGetReservationCountDown
                            )
                        },
                        modifier = Modifier.align(Alignment.Center),
                        color =
                            if (canReGetReservationTask) white else gray757575,
                        fontSize = 16.dp.dpToSp(),
                        fontWeight = FontWeight.Normal,
                    )
                }
            }
            // The second line of the card shows currentSettingAreaStr, 8 dp below the title row.
            Text(
                text = reservationPoolState.currentSettingAreaStr,
                modifier = Modifier
                    .padding(top = 8.dp),
                color = white,
                fontSize = 20.dp.dpToSp(),
                fontWeight = FontWeight.Normal,
                lineHeight = 30.dp.dpToSp(),
            )
        }
    }
}

/**
 * One job row. Its invoke is an extension on LazyItemScope, so it must be called with a
 * LazyItemScope receiver in scope.
 */
class PoolDataItem(
    private val jobDataForUi: ReservationJobDataForUI,
    private val isHorizontal: Boolean,
    private val appState: MainPageState,
    private val reservationPoolHandle: ReservationPoolHandle,
    private val reservationPoolState: ReservationPoolState,
    private val context: Context,
    private val mainBottomSheetDialogState: MainBottomSheetDialogState,
) {

    @Composable
    operator fun LazyItemScope.invoke() {
        val jobUi = jobDataForUi
        val isWide = isHorizontal

        val service = appState.coroutineScope

        // remember, keyed on the job data and the handle, keeps one order-click instance across
        // recompositions and builds a new one only when either key changes. The popup click below
        // is not remembered and is created on every composition.
        val clickHandle = remember(jobDataForUi, reservationPoolHandle) {
            PoolTaskOrderClick(
                jobDataForUi = jobDataForUi,
                reservationPoolHandle = reservationPoolHandle
            )
        }

        // A finished drag orders the job: the button is set to Loading, then orderPoolTask runs. A
        // tap opens the job's popup.
        PoolJobItem(
            jobDataForUi = jobUi,
            isHorizontal = isWide,
            coroutineScope = service,
            onDragDone = clickHandle,
            onClick = PoolTaskPopupClick(
                reservationPoolState = reservationPoolState,
                context = context,
                jobDataForUi = jobDataForUi,
                mainBottomSheetDialogState = mainBottomSheetDialogState
            )
        )
    }
}
