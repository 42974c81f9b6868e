/*
 * Parcelable data for one chat notification: job id, title, text and posted notification id.
 */
package tw.com.v8.twtaxidriver.ui.state.message

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NotificationMessageInfo(
    val jobId: String?,
    private val memSn: String?,
    val title: String?,
    val msg: String?,
    val notificationId: Int
) : Parcelable
