/*
 * Decides what happens to newly arrived chat messages for a job. If the matching chat route is on
 * screen and the app is in the foreground, the messages are reported read over the socket and the
 * list is told to scroll. Otherwise the job is marked unread and one notification is posted per
 * message. resumeCheckHasUnReadMsg repeats the read handling for the regular job and the monkey
 * job when their chat screens are showing. gotoMessageWindows holds a pending request to open a
 * chat window.
 */
package tw.com.v8.twtaxidriver.ui.state.message

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import java.util.Random
import tw.com.v8.twtaxidriver.TaxiApplication
import tw.com.v8.twtaxidriver.extension.getContext
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.model.message.MessageInfo
import tw.com.v8.twtaxidriver.socket.MessageSocketHandler
import tw.com.v8.twtaxidriver.ui.page.main.MainViewModel
import tw.com.v8.twtaxidriver.utils.NotificationUtil

class MessageCheckState(private val viewModel: MainViewModel) {

    var gotoMessageWindows by mutableStateOf<GoMessageWindows?>(null)

    /** Whether a chat window is asked for (read by the main screen); setting false drops the request. */
    var isGotoMessageWindows: Boolean
        get() = gotoMessageWindows != null
        set(value) {
            if (!value) gotoMessageWindows = null
        }

    fun currentRouteName(): String? {
        return viewModel.navHostController?.currentBackStackEntry?.destination?.route
    }

    fun isBackground(): Boolean {
        return viewModel.getApplication<TaxiApplication>().isAppBackground()
    }

    fun resumeCheckHasUnReadMsg(context: Context) {
        val currentJob = ApplicationStateManager.job
        if (currentJob != null) {
            // The route string must equal the nav destination route exactly, or unread messages on
            // an open chat screen are never marked read.
            if (currentRouteName() == "MessageWindows") {
                if (currentJob.messageWindowState.isHasUnReadMsg) {
                    checkMessageAction(context,currentJob)
                }
            }
        }
        // The two jobs are checked independently, but only one route can be current, so at most
        // one of them is handled per call.
        val monkeyModeJob = ApplicationStateManager.monkeyJob
        if (monkeyModeJob != null) {
            if (currentRouteName() == "MonkeyMessageWindows") {
                if (monkeyModeJob.messageWindowState.isHasUnReadMsg) {
                    checkMessageAction(context,monkeyModeJob)
                }
            }
        }
    }

    fun checkMessageAction(context: Context, job: Job) {
        MessageSocketHandler.checkCurrentTimeInfo()
        job.messageWindowState.checkMessageRead(job.id ?: "")
        // The unread flag is cleared only after the read report is sent. Notifications posted for
        // these messages are then removed.
        job.messageWindowState.isHasUnReadMsg = false
        job.messageWindowState.clearNotification(context)
        job.messageWindowState.isNeedScrollToLast = true
    }

    fun checkNewMessage(job: Job, list: List<MessageInfo>, checkRouteName: String) {
        // Both conditions are needed. If the chat screen stays on the route while the app is
        // backgrounded, new messages still raise notifications.
        if (currentRouteName() == checkRouteName && !isBackground()) {
            job.messageWindowState.isNeedScrollToLast = true
            val checkIds = list.map { it.id }
            MessageSocketHandler.readedMessage(job.id ?: "", ArrayList(checkIds))
        } else {
            // The sound type is read once and used for every notification in this batch.
            val messageType = viewModel.currentMessageSoundType()
            job.messageWindowState.isHasUnReadMsg = true
            list.forEach {
                val messageId = Random().nextInt()
                val notificationMessageInfo = NotificationMessageInfo(
                    job.id,
                    ApplicationStateManager.driver?.memSn,
                    job.jobExInfo?.custInfo?.custName ?: "",
                    it.message,
                    messageId
                )
                NotificationUtil.showMessageNotification(viewModel.getContext(), notificationMessageInfo, messageType)
                job.messageWindowState.addNotificationId(messageId)
            }
        }
    }
}
