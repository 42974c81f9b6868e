/*
 * Builds and posts the app's system notifications through Android's NotificationManager, with
 * every helper in the companion so no instance is needed. Passenger messages get a themed custom
 * heads-up view and a silent high-importance channel keyed by the sound type. When the type is not
 * Default, the sound is played separately through MediaPlayer. Cloud messages go to one fixed
 * channel. On both paths a tap reaches CheckNotificationActivity directly from Android 12, or
 * NotificationCheckReceiver on earlier versions. The remaining helpers cancel notifications by ID
 * or post plain ongoing or dismissable notifications on channels they do not create themselves.
 */
package tw.com.v8.twtaxidriver.utils

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Build
import android.widget.RemoteViews
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationCompat
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.enums.MessageSoundType
import tw.com.v8.twtaxidriver.model.CloudMessageInfo
import tw.com.v8.twtaxidriver.receivers.NotificationCheckReceiver
import tw.com.v8.twtaxidriver.ui.page.check.CheckNotificationActivity
import tw.com.v8.twtaxidriver.ui.state.message.NotificationMessageInfo

/**
 * All members sit in the companion object, so callers use them on the class itself.
 */
class NotificationUtil {
    inner class MyNotificationAction

    companion object {
        /**
         * Posts one passenger message under messageInfo.notificationId. Posting again with the
         * same ID replaces the shown notification. That ID is also the request code of both
         * PendingIntents, so FLAG_UPDATE_CURRENT swaps their extras in place instead of leaving a
         * stale message behind.
         */
        @SuppressLint("LaunchActivityFromNotification")
        fun showMessageNotification(
            context: Context,
            messageInfo: NotificationMessageInfo,
            messageSoundType: MessageSoundType
        ) {
            val channelID = messageSoundType.channelID
            // Masks uiMode down to its night bits. A null resources or configuration makes the
            // whole expression null, which falls to the else branch and means light mode.
            val isNightMode = when (context.resources?.configuration?.uiMode?.and(
                Configuration.UI_MODE_NIGHT_MASK
            )) {
                Configuration.UI_MODE_NIGHT_YES -> {
                    true
                }
                else -> {
                    false
                }
            }
            // Background, text colours and close icon are set explicitly from isNightMode: white
            // text on black at night, black text on white otherwise, with the close icon drawn to
            // contrast.
            val customView =
                RemoteViews(context.packageName, R.layout.notification_simple_heads_up).apply {
                    setTextViewText(R.id.tv_title, messageInfo.title)
                    setTextViewText(R.id.tv_msg, messageInfo.msg)
                    // Extras are not part of a PendingIntent's identity, so the notification ID is
                    // used as the request code to keep one entry per notification. Android 12 and
                    // later require an explicit mutability flag, hence FLAG_IMMUTABLE from S.
                    val closeIntent = PendingIntent.getBroadcast(
                        context,
                        messageInfo.notificationId,
                        Intent(context, NotificationCheckReceiver::class.java)
                            .setAction("ACTION_MSG_NOTIFICATION_CANCEL")
                            .putExtra(
                                "NOTIFICATION_ID",
                                messageInfo.notificationId
                            ),
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                            PendingIntent.FLAG_UPDATE_CURRENT or
                                    PendingIntent.FLAG_IMMUTABLE
                        else
                            PendingIntent.FLAG_UPDATE_CURRENT
                    )
                    // Tapping the close icon sends the cancel broadcast carrying this
                    // notification's ID to NotificationCheckReceiver instead of opening the app.
                    setOnClickPendingIntent(R.id.image_close, closeIntent)
                    setImageViewResource(
                        R.id.image_close, if (isNightMode)
                            R.drawable.ic_close_dismiss_white
                        else
                            R.drawable.ic_close_dismiss_black
                    )
                    // RemoteViews calls the named method on the view at R.id.notification_bg, so
                    // the string must match a View method that takes a single int.
                    setInt(
                        R.id.notification_bg,
                        "setBackgroundColor",
                        if (isNightMode) Color.BLACK else Color.WHITE
                    )
                    setTextColor(
                        R.id.tv_title,
                        if (isNightMode) Color.WHITE else Color.BLACK
                    )
                    setTextColor(
                        R.id.tv_msg,
                        if (isNightMode) Color.WHITE else Color.BLACK
                    )
                }

            // Title and message are also set as standard content, so the shade entry shows text;
            // the custom view replaces only the heads-up popup. From Android 12 the tap opens
            // CheckNotificationActivity directly, because that platform blocks starting activities
            // from a receiver launched by a notification tap. Earlier versions route the tap
            // through a broadcast to NotificationCheckReceiver. Both carry the message as
            // MESSAGE_INFO, and auto-cancel removes the entry once it is tapped.
            val builder = NotificationCompat.Builder(context, channelID)
                .setSmallIcon(R.mipmap.ic_vehicle)
                .setLargeIcon(
                    BitmapFactory.decodeResource(
                        context.resources,
                        R.mipmap.ic_launcher_prod
                    )
                )
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentTitle(messageInfo.title)
                .setContentText(messageInfo.msg)
                .setAutoCancel(true)
                .setCustomHeadsUpContentView(customView)
                .setContentIntent(
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                        PendingIntent.getActivity(
                            context, messageInfo.notificationId,
                            Intent(context, CheckNotificationActivity::class.java)
                                .setAction("ACTION_ENTER_APP")
                                .putExtra("MESSAGE_INFO", messageInfo),
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )
                    else
                        PendingIntent.getBroadcast(
                            context, messageInfo.notificationId,
                            Intent(context, NotificationCheckReceiver::class.java)
                                .setAction("ACTION_ENTER_APP")
                                .putExtra(
                                    "MESSAGE_INFO",
                                    messageInfo
                                ),
                            PendingIntent.FLAG_UPDATE_CURRENT
                        )
                )

            val notificationManager =
                context.getSystemService(AppCompatActivity.NOTIFICATION_SERVICE) as NotificationManager

            // Each sound type has its own channel ID. Re-creating a channel whose ID already
            // exists does not change its importance or sound, so these settings only apply the
            // first time each ID is registered.
            val channel = NotificationChannel(
                channelID,
                "PassengerMessage",
                NotificationManager.IMPORTANCE_HIGH
            )
            // With a null sound the system plays nothing for this channel; any tone comes from the
            // MediaPlayer below.
            channel.setSound(
                null,
                Notification.AUDIO_ATTRIBUTES_DEFAULT
            )
            notificationManager.createNotificationChannel(channel)
            notificationManager.notify(messageInfo.notificationId, builder.build())

            // Default leaves the notification silent; every other type plays its soundRes once.
            if (messageSoundType != MessageSoundType.Default) {
                var mediaPlayer: MediaPlayer?
                mediaPlayer = MediaPlayer.create(context, messageSoundType.soundRes)?.apply {
                    // The player resets and releases itself when the sound finishes, and only then
                    // is the local reference cleared.
                    setOnCompletionListener {
                        reset()
                        release()
                        mediaPlayer = null
                    }
                    start()
                }
            }
        }

        /**
         * Posts a cloud message on the fixed CarV8 channel. A null notificationId becomes 0 for
         * both the request code and the notify ID. Successive messages without an ID therefore
         * replace one another and share one PendingIntent, whose extras FLAG_UPDATE_CURRENT
         * overwrites with the newest message.
         */
        @SuppressLint("LaunchActivityFromNotification", "UnspecifiedImmutableFlag")
        fun showCloudMessageNotification(context: Context, messageInfo: CloudMessageInfo) {
            // As in showMessageNotification, Android 12 and later open CheckNotificationActivity
            // directly, while older versions go through NotificationCheckReceiver. Both carry the
            // ID and the whole message.
            val intentWithUri =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                    PendingIntent.getActivity(context, messageInfo.notificationId ?: 0,
                        Intent(context, CheckNotificationActivity::class.java)
                            .setAction("ACTION_CHECK_NOTIFICATION")
                            .putExtra(
                                "NOTIFICATION_ID",
                                messageInfo.notificationId
                            )
                            .putExtra(
                                "CLOUD_MESSAGE",
                                messageInfo
                            ),
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                else PendingIntent.getBroadcast(context, messageInfo.notificationId ?: 0,
                    Intent(context, NotificationCheckReceiver::class.java)
                        .setAction("ACTION_CHECK_NOTIFICATION")
                        .putExtra(
                            "NOTIFICATION_ID",
                            messageInfo.notificationId
                        )
                        .putExtra(
                            "CLOUD_MESSAGE",
                            messageInfo
                        ),
                    PendingIntent.FLAG_UPDATE_CURRENT
                )

            val builder = NotificationCompat.Builder(context, "CarV8")
                .setSmallIcon(R.mipmap.ic_vehicle)
                .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher_prod))
                .setContentTitle(messageInfo.title)
                .setContentText(messageInfo.msg)
                .setAutoCancel(true)
                .setContentIntent(intentWithUri)

            val notificationManager =
                context.getSystemService(AppCompatActivity.NOTIFICATION_SERVICE) as NotificationManager

            // Registered on every call; once the CarV8 channel exists, later calls leave its
            // importance unchanged.
            NotificationChannel(
                "CarV8",
                "Normal Notification",
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                notificationManager.createNotificationChannel(this)
            }

            notificationManager.notify(messageInfo.notificationId ?: 0, builder.build())
        }

        /**
         * Cancels each listed ID in order. An empty list does nothing, and IDs that are not
         * showing are ignored by the manager.
         */
        fun clearNotificationFromIds(context: Context, list: List<Int>) {
            val notificationManager =
                context.getSystemService(AppCompatActivity.NOTIFICATION_SERVICE) as NotificationManager
            list.forEach {
                notificationManager.cancel(it)
            }
        }

        /**
         * Posts an ongoing notification that does not auto-cancel, under the fixed ID 5, and
         * returns it. Each call replaces the previous status notification. It does not create
         * default_channel, which must already exist on API 26 and later or nothing is shown.
         */
        fun generateStatusNotification(
            context: Context,
            manager: NotificationManager,
            title: String,
            content: String,
            action: MyNotificationAction?
        ): Notification {
            val notificationManager =
                context.getSystemService(AppCompatActivity.NOTIFICATION_SERVICE) as NotificationManager
            val builder = Notification.Builder(
                context, "default_channel"
            ).setSmallIcon(R.mipmap.ic_vehicle)
                .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher))
                .setContentTitle(title)
                .setContentText(content)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(false)
                .setOngoing(true)
            val notification = builder.build()
            notificationManager.notify(5, notification)
            return notification
        }

        /**
         * Every call yields the same PendingIntent identity, request code 0 with an empty Intent,
         * so all callers share one entry.
         */
        @SuppressLint("UnspecifiedImmutableFlag")
        fun getPendingIntent(context: Context): PendingIntent {
            // From S a mutability flag is mandatory; below S the intent is kept immutable as well.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                return PendingIntent.getActivity(context, 0, Intent(), PendingIntent.FLAG_IMMUTABLE)
            } else {
                return PendingIntent.getActivity(context, 0, Intent(), PendingIntent.FLAG_IMMUTABLE)
            }
        }

        /**
         * Posts a dismissable notification under the caller's ID and channel; a tap fires
         * getPendingIntent and auto-cancel removes it. No channel is created here, and reusing an
         * ID replaces that notification.
         */
        fun generateNotification2(
            context: Context,
            manager: NotificationManager,
            notificationId: Int,
            channel: String,
            title: String,
            content: String,
            action: MyNotificationAction?
        ): Notification {
            val notificationManager =
                context.getSystemService(AppCompatActivity.NOTIFICATION_SERVICE) as NotificationManager
            val builder = Notification.Builder(
                context, channel
            ).setSmallIcon(R.mipmap.ic_vehicle)
                .setContentIntent(getPendingIntent(context))
                .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher))
                .setContentTitle(title)
                .setContentText(content)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setOngoing(false)
            val notification = builder.build()
            notificationManager.notify(notificationId, notification)
            return notification
        }
    }
}
