/*
 * Shows a blank 150dp item in a lazy list and, while that item is composed, asks the reservation
 * pool handle to start loading, passing it the main page's coroutine scope.
 */
package tw.com.v8.twtaxidriver.ui.page.main.reservationPool

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import tw.com.v8.twtaxidriver.ui.page.main.MainPageState
import tw.com.v8.twtaxidriver.ui.state.reservationPool.ReservationPoolHandle
import tw.com.v8.twtaxidriver.ui.state.reservationPool.UpdateState

class PoolTaskLoadingContent(
    private val updateState: UpdateState,
    private val reservationPoolHandle: ReservationPoolHandle,
    private val appState: MainPageState,
) {

    @Composable
    operator fun LazyItemScope.invoke() {
        // Keyed on updateState, so the effect runs when the item enters composition and again
        // whenever a different updateState is supplied. Leaving composition cancels this effect's
        // own coroutine.
        LaunchedEffect(updateState) {
            reservationPoolHandle.triggerLoading(appState.coroutineScope)
        }
        // 150dp is the same height PoolTaskLoadingSpinner gives its column.
        Spacer(modifier = Modifier.height(150.dp))
    }
}
