package tw.com.v8.twtaxidriver.service

import android.app.NotificationManager
import android.content.Context
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tw.com.v8.twtaxidriver.AppHarness
import tw.com.v8.twtaxidriver.model.CloudMessageInfo
import tw.com.v8.twtaxidriver.ui.page.check.CheckNotificationActivity
import tw.com.v8.twtaxidriver.ui.page.login.LoginActivity

/**
 * Job 40: a push message becomes a notification; tapping it (CheckNotificationActivity, the
 * NotificationCheckReceiver's handling) opens the login page with the message while the car is
 * not ready.
 */
@RunWith(RobolectricTestRunner::class)
class TaxiFirebaseMessagingServiceTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private lateinit var server: stubs.dispatch.DispatchServer

    @Before
    fun setUp() { server = AppHarness.start() }

    @After
    fun tearDown() { server.stop() }

    @Test
    fun pushShowsNotificationAndItsTapOpensLogin() {
        val service = Robolectric.buildService(TaxiFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(
            RemoteMessage.Builder("driver@fcm.googleapis.com")
                .addData("title", "公告").addData("msg", "明日系統維護").addData("category", "1").addData("jobId", "J77")
                .build()
        )
        val manager = AppHarness.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val shown = shadowOf(manager).allNotifications.single()
        assertEquals("公告", shown.extras.getCharSequence("android.title").toString())
        assertEquals("明日系統維護", shown.extras.getCharSequence("android.text").toString())

        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals(CheckNotificationActivity::class.java.name, tap.component?.className)
        Robolectric.buildActivity(CheckNotificationActivity::class.java, tap).setup()
        val opened = shadowOf(AppHarness.context as android.app.Application).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, opened.component?.className)
        @Suppress("DEPRECATION")
        val info = opened.getParcelableExtra<CloudMessageInfo>("CLOUD_MESSAGE")!!
        assertEquals("J77", info.jobId)
        assertEquals("明日系統維護", info.msg)
    }
}
