package tw.com.v8.twtaxidriver.ui.page.main.reservationPool

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import tw.com.v8.twtaxidriver.model.ReservationJobDataForUI
import tw.com.v8.twtaxidriver.ui.page.main.MainPageState
import tw.com.v8.twtaxidriver.ui.state.MainBottomSheetDialogState
import tw.com.v8.twtaxidriver.ui.state.reservationPool.ReservationPoolHandle
import tw.com.v8.twtaxidriver.ui.state.reservationPool.ReservationPoolState

/**
 * Renders one reservation-pool job as a lazy-list item, passing in the job, the layout direction
 * and the handlers for clicking and opening it.
 */
class PoolTaskItemContent(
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

        // Keyed on the job and the handle, so the click handler is rebuilt only when either
        // changes. The open handler below is created anew on every recomposition.
        val clickHandle = remember(jobDataForUi, reservationPoolHandle) {
            PoolTaskItemClick(
                jobDataForUi = jobDataForUi,
                reservationPoolHandle = reservationPoolHandle
            )
        }

        PoolJobItem(
            jobDataForUi = jobUi,
            isHorizontal = isWide,
            coroutineScope = service,
            onJobItemClick = clickHandle,
            onJobItemOpen = PoolTaskItemOpen(
                reservationPoolState = reservationPoolState,
                context = context,
                jobDataForUi = jobDataForUi,
                mainBottomSheetDialogState = mainBottomSheetDialogState
            )
        )
    }
}
