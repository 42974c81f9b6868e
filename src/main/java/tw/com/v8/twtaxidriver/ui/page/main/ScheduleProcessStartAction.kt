/*
 * Handles the start-scheduled-job button. If the global job state reports a job already working,
 * it shows a short toast and stops. Otherwise it queues a confirm message whose first option runs
 * ScheduleProcessBackToHome and whose second option carries only a cancel label.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import android.content.Context
import android.widget.Toast
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.ui.state.PublicMsg
import tw.com.v8.twtaxidriver.ui.state.PublicMsgManager
import tw.com.v8.twtaxidriver.ui.state.PublicMsgOption
import tw.com.v8.twtaxidriver.ui.state.mission.MissionPageState

// 按下執行排程任務按鈕時執行
internal class ScheduleProcessStartAction(
    private val context: Context,
    private val missionPageState: MissionPageState,
    private val job: Job,
    private val appState: MainPageState
) : () -> Unit {
    override fun invoke() {
        //檢查是否有正在執行中的任務
        if (ApplicationStateManager.job?.isWorking == true) {
            Toast.makeText(
                context,
                R.string.msg_error_wrong_driver_status,
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        val title =
            context.getString(R.string.scheduled_tour_start)
        val description =
            context.getString(R.string.scheduled_tour_start_desc)
        val startMission =
            PublicMsgOption(
                context.getString(R.string.start_mission_schedule),
                ScheduleProcessBackToHome(missionPageState, job, appState)
            )
        val cancel = PublicMsgOption(context.getString(R.string.cancel))
        // Nothing starts here. The job enters the process only if the driver picks the first
        // option of the queued message.
        PublicMsgManager.addBasicMsg(
            PublicMsg.createMsg(
                title,
                description,
                firstOption = startMission,
                secondOption = cancel
            )
        )
    }
}
