/*
 * Builds the page-content lambda for a horizontal pager, picking which reservation page to draw by
 * looking up the page index in the tab list. Entries equal to MyTask get the driver's task page,
 * and every other entry falls through to the pool page, which also receives pool state, dialog
 * state, the pool handle and the current reload flag.
 */
package tw.com.v8.twtaxidriver.ui.page.main.reservationPool

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import tw.com.v8.twtaxidriver.ui.page.main.MainPageState
import tw.com.v8.twtaxidriver.ui.state.DriverState
import tw.com.v8.twtaxidriver.ui.state.MainBottomSheetDialogState
import tw.com.v8.twtaxidriver.ui.state.MainSheetState
import tw.com.v8.twtaxidriver.ui.state.reservationPool.ReservationPoolHandle
import tw.com.v8.twtaxidriver.ui.state.reservationPool.ReservationPoolState

/**
 * personalTab must hold an entry for every page index the pager requests, or the lookup throws.
 */
internal fun ReservationPagerContent(
    personalTab : ArrayList<ReservationPageType>,
    appState : MainPageState,
    driverState : DriverState,
    mainSheetState : MainSheetState,
    isHorizontal : Boolean,
    reservationPoolState: ReservationPoolState,
    mainBottomSheetDialogState: MainBottomSheetDialogState,
    reservationPoolHandle: ReservationPoolHandle,
    canReGetReservationTask: State<Boolean>
): @Composable PagerScope.(Int) -> Unit = { pageIndex ->
    if ( personalTab[pageIndex] == ReservationPageType.MyTask){
        MyTaskPage(appState, driverState, mainSheetState, isHorizontal = isHorizontal)
    }else{
        // canReGetReservationTask is read through .value inside the composable lambda, so a change
        // to that State recomposes the pool page.
        PoolTaskPage(appState,reservationPoolState, mainBottomSheetDialogState, reservationPoolHandle, canReGetReservationTask.value, isHorizontal = isHorizontal)
    }
}
