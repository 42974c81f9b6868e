/*
 * Handles notification broadcasts by action. It either opens the main screen or the login screen,
 * depending on whether DriverState reports the car as ready, or it cancels a posted notification.
 * For the check and enter actions, the parcelable payload is passed on to the launched activity
 * under the same action and extra key. An action not matched by the when block is ignored.
 */
package tw.com.v8.twtaxidriver.receivers

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable

import tw.com.v8.twtaxidriver.extension.log
import tw.com.v8.twtaxidriver.model.CloudMessageInfo
import tw.com.v8.twtaxidriver.ui.page.login.LoginActivity
import tw.com.v8.twtaxidriver.ui.page.main.MainActivity
import tw.com.v8.twtaxidriver.ui.state.DriverState
import tw.com.v8.twtaxidriver.ui.state.message.NotificationMessageInfo

class NotificationCheckReceiver : BroadcastReceiver() {

    companion object {}

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            "ACTION_CHECK_NOTIFICATION" -> {
                // On API 33 and later the class-typed getParcelableExtra is used. Older versions
                // use the untyped overload with a safe cast. In both branches a missing or
                // mismatched extra becomes null, and that null is still forwarded.
                val msgInfo : CloudMessageInfo? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getParcelableExtra("CLOUD_MESSAGE", CloudMessageInfo::class.java)
                } else {
                    intent.getParcelableExtra<Parcelable>("CLOUD_MESSAGE") as? CloudMessageInfo
                }
                if (DriverState.isCarReady) {
                    // FLAG_ACTIVITY_NEW_TASK is required because a receiver's context is not an
                    // Activity, and starting an activity from such a context without this flag
                    // throws.
                    context.startActivity(Intent(context, MainActivity::class.java)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .setAction("ACTION_CHECK_NOTIFICATION")
                        .putExtra("CLOUD_MESSAGE", msgInfo))

                    log.debug("checkNotification main2")
                }
                else {
                    // The login path keeps the action and the message, so the login screen gets
                    // the same payload that the main screen would have received.
                    context.startActivity(Intent(context, LoginActivity::class.java)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .setAction("ACTION_CHECK_NOTIFICATION")
                        .putExtra("CLOUD_MESSAGE", msgInfo))

                    log.debug("checkNotification login2")
                }
            }
            "ACTION_ENTER_APP" -> {
                if (DriverState.isCarReady) {
                    // The payload is read only when the car is ready. Otherwise login opens with
                    // no action and no extra, so the message is dropped.
                    val msgInfo : NotificationMessageInfo? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        intent.getParcelableExtra("MESSAGE_INFO", NotificationMessageInfo::class.java)
                    } else {
                        intent.getParcelableExtra<Parcelable>("MESSAGE_INFO") as? NotificationMessageInfo
                    }
                    context.startActivity(Intent(context, MainActivity::class.java)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .setAction("ACTION_ENTER_APP")
                        .putExtra("MESSAGE_INFO", msgInfo))
                }
                else {
                    context.startActivity(Intent(context, LoginActivity::class.java)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                }
            }
            "ACTION_MSG_NOTIFICATION_CANCEL" -> {
                val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE)
                    as NotificationManager
                // -1 is both the default for a missing extra and the sentinel value, so without an
                // id nothing is cancelled.
                val notificationId = intent.getIntExtra("NOTIFICATION_ID", -1)
                if (notificationId != -1) {
                    notificationManager.cancel(notificationId)
                }
            }
        }
    }

}
