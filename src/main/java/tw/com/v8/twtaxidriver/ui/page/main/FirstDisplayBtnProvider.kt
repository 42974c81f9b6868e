/*
 * Turns the station display mode into the first button, reading the Compose state on every call:
 * Basic gives BasicMap, while Reserved and Schedule both give ScheduleMap.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.runtime.State

private class FirstDisplayBtnProvider(private val staticDisplayDelegate: State<StationDisplay>) :
    () -> StationDisplayBtn {

    override fun invoke(): StationDisplayBtn {
        return when (staticDisplayDelegate.value) {
            StationDisplay.Basic -> StationDisplayBtn.BasicMap
            StationDisplay.Reserved, StationDisplay.Schedule -> StationDisplayBtn.ScheduleMap
        }
    }
}
