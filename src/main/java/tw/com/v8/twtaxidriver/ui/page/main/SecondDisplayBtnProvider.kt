/*
 * Picks the second station button from the display mode in Compose state and the station's
 * distance. Both are read when invoke runs, so each call uses their current values.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.runtime.State
import tw.com.v8.twtaxidriver.model.StationState

private class SecondDisplayBtnProvider(
    private val stationState: StationState,
    private val staticDisplayDelegate: State<StationDisplay>,
) : () -> StationDisplayBtn {

    override fun invoke(): StationDisplayBtn {
        return when (staticDisplayDelegate.value) {
            // A distance of zero or less picks the add button, and any positive distance, such as
            // 3, picks the mileage button. Reserved below follows the same rule.
            StationDisplay.Basic -> when (stationState.stationDistance > 0) {
                true -> StationDisplayBtn.Mileage
                false -> StationDisplayBtn.BasicAdd
            }

            StationDisplay.Reserved -> when (stationState.stationDistance > 0) {
                true -> StationDisplayBtn.ReservedMileage
                false -> StationDisplayBtn.ScheduleAdd
            }

            // Schedule ignores the distance and always returns ScheduleQuit.
            StationDisplay.Schedule -> StationDisplayBtn.ScheduleQuit
        }
    }
}
