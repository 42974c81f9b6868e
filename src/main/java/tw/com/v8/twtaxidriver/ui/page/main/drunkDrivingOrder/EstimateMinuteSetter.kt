/*
 * Exposes a MutableState<Int> as an (Int) -> Unit setter, so each write notifies Compose readers
 * of the state.
 */
package tw.com.v8.twtaxidriver.ui.page.main.drunkDrivingOrder

import androidx.compose.runtime.MutableState

internal class EstimateMinuteSetter(
    private val estimateMinute: MutableState<Int>,
) : (Int) -> Unit {
    override fun invoke(minutes: Int) {
        estimateMinute.value = minutes
    }
}
