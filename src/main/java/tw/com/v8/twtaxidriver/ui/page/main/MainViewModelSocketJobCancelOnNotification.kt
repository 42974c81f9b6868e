/*
 * Handles a job-cancel cloud message: after a short pause it may force navigation to the home or
 * scheduled-task page, then shows either a dialog or a toast. The dialog is queued on
 * PublicMsgManager with one confirm option. It is chosen in two cases: no job is running and
 * either no mission-accept page is open or that page shows the cancelled job; or a job is running
 * and the message is for a monkey job. In every other case a toast is shown on the main thread.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import android.content.Context
import android.widget.Toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.log
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.model.CloudMessageAction
import tw.com.v8.twtaxidriver.model.CloudMessageInfo
import tw.com.v8.twtaxidriver.ui.state.PublicMsg
import tw.com.v8.twtaxidriver.ui.state.PublicMsgManager
import tw.com.v8.twtaxidriver.ui.state.PublicMsgOption
import tw.com.v8.twtaxidriver.ui.state.mission.MissionAcceptState

suspend fun CoroutineScope.socketJobCancelOnNotification(messageInfo: CloudMessageInfo, context: Context, viewModel: MainViewModel) {
    // Suspends 100 ms before any other step; delay is cancellable, so a cancelled scope ends here.
    delay(100)
    log.debug("checkNotification CancelJob : ${messageInfo.jobId}")
    val targetPage = when (messageInfo.action) {
        CloudMessageAction.DisplayHomePage -> {
            "Main"
        }

        CloudMessageAction.DisplayScheduledTaskPage -> {
            "ScheduleTaskList"
        }

        else -> null
    }
    // Actions other than the two listed give null and leave navigation unchanged.
    if (!targetPage.isNullOrEmpty()) {
        viewModel.changeMandatoryNavigateName(
            targetPage,
            "job cancel notification action"
        )
    }
    val isCancelJobExcuteNowOrMissionAcceptPageOfTarget =
        if (ApplicationStateManager.job == null) {
            if (MissionAcceptState.isMissionAcceptState) {
                // A cancel for a different job leaves the accept page running and falls through to
                // a toast.
                val isTarget = MissionAcceptState.acceptJob.id == messageInfo.jobId
                if (isTarget) {
                    MissionAcceptState.stopPageAction()
                }
                isTarget
            } else {
                true
            }
        } else {
            messageInfo.isMonkeyJob
        }
    if (isCancelJobExcuteNowOrMissionAcceptPageOfTarget) {
        val title =
            if (messageInfo.isMonkeyJob) {
                context.getString(R.string.monkey_mission_cancel)
            } else {
                context.getString(R.string.mission_cancel)
            }
        val message = messageInfo.toastStr ?: ""
        PublicMsgManager.addBasicMsg(
            PublicMsg.createMsg(
                title,
                message,
                firstOption = PublicMsgOption(
                    optionText = context.getString(R.string.confirm),
                )
            ),
        )
    } else {
        // Toast.makeText needs a Looper thread, so the toast is built on Main; it is shorter while
        // the accept page is shown.
        withContext(Dispatchers.Main) {
            if (MissionAcceptState.isMissionAcceptState) {
                Toast.makeText(context, messageInfo.toastStr, Toast.LENGTH_SHORT)
                    .show()
            } else {
                Toast.makeText(context, messageInfo.toastStr, Toast.LENGTH_LONG)
                    .show()
            }
        }
    }
}
