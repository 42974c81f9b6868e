package tw.com.v8.twtaxidriver.ui.page.check

import android.app.Activity
import android.os.Bundle
import tw.com.v8.twtaxidriver.receivers.NotificationCheckReceiver

/**
 * Opened by a notification tap from Android 12 on, where a notification may no longer start an
 * Activity through a BroadcastReceiver. It hands its intent to the same handling as
 * NotificationCheckReceiver (main or login screen, by whether the car is ready) and closes.
 */
class CheckNotificationActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NotificationCheckReceiver().onReceive(this, intent)
        finish()
    }
}
