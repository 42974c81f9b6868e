/*
 * Decides whether the start button for a scheduled job is enabled.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import tw.com.v8.twtaxidriver.enums.JobRequireType
import tw.com.v8.twtaxidriver.ui.state.mission.DrivingProcessState
import tw.com.v8.twtaxidriver.ui.state.mission.ScheduleTaskState

// 按鈕是否啟動
internal class ScheduleProcessButtonEnable(
    private val state: DrivingProcessState,
    private val scheduleTaskState: ScheduleTaskState
) : () -> Boolean {
    override fun invoke(): Boolean {
        // TimeToTime and Wine jobs are always enabled. Any other require type is enabled only once
        // isScheduleIsTimeDone returns true.
        return when (state.jobRequireType) {
            JobRequireType.TimeToTime, JobRequireType.Wine -> true
            else -> {
                //未到約定時間者 => 無法啟動該任務
                scheduleTaskState.isScheduleIsTimeDone()
            }
        }
    }
}
