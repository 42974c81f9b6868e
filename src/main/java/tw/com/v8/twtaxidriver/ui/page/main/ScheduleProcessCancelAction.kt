/*
 * Decides whether the schedule process page handles a job-cancel message. When the current
 * navigation route is "ScheduleProcess" and ScheduleTaskState's job id equals the given id, it
 * queues a notification through PublicMsgManager and returns true. The notification's confirm
 * option runs ScheduleProcessCancelNavigate. In every other case it queues nothing and returns
 * false.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import android.content.Context

import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.ui.state.PublicMsg
import tw.com.v8.twtaxidriver.ui.state.PublicMsgManager
import tw.com.v8.twtaxidriver.ui.state.PublicMsgOption
import tw.com.v8.twtaxidriver.ui.state.mission.ScheduleTaskState

class ScheduleProcessCancelAction(private val viewModel: MainViewModel, private val context: Context) : (String, String) -> Boolean {
    override fun invoke(jobId: String, msg: String): Boolean {
        // Stays false unless every check below passes, which tells the caller the message was left
        // unhandled.
        var isHandle = false
        // Is null when there is no nav controller or back stack entry, so the route check fails.
        val currentRoute = viewModel.navHostController?.currentBackStackEntry?.destination?.route
        // Only notify when the canceled job is the one shown on the schedule process page
        if (currentRoute == "ScheduleProcess") {
            val currentJobId = ScheduleTaskState.getScheduleJobId()
            // If no schedule job id is recorded, nothing is queued.
            if (currentJobId != null) {
                if (currentJobId == jobId) {
                    val title = context.getString(R.string.notification)
                    val confirm = context.getString(R.string.confirm)
                    // Confirming the message sends the view model back to the Main route.
                    val cancelNavigate = ScheduleProcessCancelNavigate(viewModel)
                    PublicMsgManager.addBasicMsg(
                        PublicMsg.createMsg(
                            title,
                            msg,
                            false,
                            PublicMsgOption(confirm, cancelNavigate)
                        )
                    )
                    isHandle = true
                }
            }
        }
        return isHandle
    }
}
