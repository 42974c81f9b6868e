/*
 * Cleanup for a swipe-to-confirm control, returned from a DisposableEffect. When the effect is
 * disposed, it checks the swipeable state. Only if that state is Confirmed does it call dragDone
 * and then reset the swipe to Default.
 */
package tw.com.v8.twtaxidriver.ui.common

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState
import androidx.compose.runtime.DisposableEffectResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
internal class SwipeButtonDisposeResult(
    private val swipeAbleState: SwipeableState<ConfirmationState>,
    private val dragDone: () -> Unit,
    private val coroutineScope: CoroutineScope) : DisposableEffectResult {
    override fun dispose() {
        // Every state other than Confirmed disposes without firing dragDone.
        when(swipeAbleState.currentValue){
            ConfirmationState.Confirmed -> {
                dragDone()
                // snapTo suspends, so the reset is launched on the given scope. dragDone has
                // already run synchronously before the snap starts.
                coroutineScope.launch {
                    swipeAbleState.snapTo(ConfirmationState.Default)
                }
            }else -> {}
        }
    }
}
