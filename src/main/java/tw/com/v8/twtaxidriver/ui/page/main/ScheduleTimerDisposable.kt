/*
 * Disposal result for a DisposableEffect on the schedule page, which stops the schedule timer when
 * the effect leaves composition or its keys change.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.runtime.DisposableEffectResult
import tw.com.v8.twtaxidriver.ui.state.mission.ScheduleTaskState

class ScheduleTimerDisposable(
    private val scheduleTaskState: ScheduleTaskState
) : DisposableEffectResult {
        override fun dispose() {
            scheduleTaskState.stopScheduleTimer()
        }
    }
