/*
 * Builds the start button's label from the schedule countdown state. A late schedule takes
 * priority. Otherwise, an enabled button whose type is not in notCheckTimeList shows the plain
 * start text. Everything else shows a countdown that uses smaller units as the start time gets
 * closer.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import android.content.Context
import androidx.compose.runtime.State
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.ui.state.mission.DrivingProcessState
import tw.com.v8.twtaxidriver.ui.state.mission.ScheduleTaskState

// 按鈕文字訊息
internal class ScheduleProcessButtonText(
    private val scheduleTaskState: ScheduleTaskState,
    private val context: Context,
    private val state: DrivingProcessState,
    private val btnEnable: State<Boolean>
) : () -> String {
    override fun invoke(): String {
        return when {
            // This is checked first, so a late schedule overrides both the enabled flag and the
            // countdown.
            scheduleTaskState.scheduleIsLater -> {
                context.getString(R.string.schedule_late_start_mission)
            }
            else -> {
                when {
                    // Both conditions must hold. A type listed in notCheckTimeList, or a disabled
                    // button, falls through to the countdown text.
                    !notCheckTimeList.contains(state.jobRequireType) && btnEnable.value ->
                        context.getString(R.string.start_mission_schedule)
                    else -> {
                        // Picks the two largest non-zero units. For example, 1 day 5 hours gives
                        // the over-one-day text with 1 and 5. 0 days 3 hours gives the
                        // hours-and-minutes text. 0 days 0 hours gives minutes and seconds.
                        when {
                            scheduleTaskState.scheduleDay > 0 -> context.getString(
                                R.string.start_mission_over_one_day,
                                scheduleTaskState.scheduleDay,
                                scheduleTaskState.scheduleHour
                            )
                            scheduleTaskState.scheduleHour > 0 -> context.getString(
                                R.string.start_mission_within_one_day,
                                scheduleTaskState.scheduleHour,
                                scheduleTaskState.scheduleMinute
                            )
                            else -> context.getString(
                                R.string.start_mission_within_one_hour,
                                scheduleTaskState.scheduleMinute,
                                scheduleTaskState.scheduleSec
                            )
                        }
                    }
                }
            }
        }
    }
}
