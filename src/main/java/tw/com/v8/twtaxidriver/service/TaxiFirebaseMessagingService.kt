/*
 * Turns each incoming Firebase message's data map into a CloudMessageInfo and shows it through
 * NotificationUtil.showCloudMessageNotification. The data map is also logged at debug level.
 */
package tw.com.v8.twtaxidriver.service

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlin.random.Random
import tw.com.v8.twtaxidriver.extension.log
import tw.com.v8.twtaxidriver.model.CloudMessageAction
import tw.com.v8.twtaxidriver.model.CloudMessageCategory
import tw.com.v8.twtaxidriver.model.CloudMessageInfo
import tw.com.v8.twtaxidriver.utils.NotificationUtil

class TaxiFirebaseMessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        val data = remoteMessage.data
        val category = CloudMessageCategory.getCategoryForValueStr(data["category"])
        // A missing title or msg becomes an empty string, while memSn and jobId may stay null. The
        // category and action strings go through their lookup helpers, and each message gets a new
        // random Int as the last argument.
        val cloudMessagesInfo = CloudMessageInfo(
            data["memSn"],
            data["title"] ?: "",
            data["msg"] ?: "",
            category,
            CloudMessageAction.getActionForValueStr(data["action"]),
            data["jobId"],
            Random.nextInt()
        )
        this.log.debug("onMessageReceived: $data")
        NotificationUtil.showCloudMessageNotification(this, cloudMessagesInfo)
    }

    companion object
}
