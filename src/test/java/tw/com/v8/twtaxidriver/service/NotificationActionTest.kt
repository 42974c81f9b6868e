package tw.com.v8.twtaxidriver.service

import android.app.NotificationManager
import android.content.Context
import android.widget.FrameLayout
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.dispatch.DispatchChat
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.AppHarness
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.socket.MessageSocketHandler

/**
 * Job 40: a passenger's chat message while the chat window is not open becomes a heads-up
 * notification; its close button (a broadcast to NotificationCheckReceiver) dismisses it.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationActionTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private lateinit var server: stubs.dispatch.DispatchServer
    private lateinit var chat: DispatchChat

    @Before
    fun setUp() {
        server = AppHarness.start()
        chat = AppHarness.startChat(server)
    }

    @After
    fun tearDown() {
        chat.stop()
        server.stop()
    }

    @Test
    fun chatNotificationsCloseButtonDismissesIt() {
        AppHarness.loginToMain(rule)
        AppHarness.runStartedServices()
        assertTrue(AppHarness.idleUntil { MessageSocketHandler.isConnect() })
        assertTrue(AppHarness.idleUntil { server.received("P3030").isNotEmpty() })
        val job = server.state.newJob()
        server.pushMission(job)
        assertTrue(AppHarness.idleUntil { AppHarness.runStartedServices(); ApplicationStateManager.job?.id == job.id })
        // The app joins the mission's chat; a join that goes unanswered is asked again (joining
        // connects the chat socket anew when it has dropped).
        var asked = System.currentTimeMillis()
        val joined = AppHarness.idleUntil(60000) {
            val window = ApplicationStateManager.job!!.messageWindowState
            val now = System.currentTimeMillis()
            if (!window.isJoinChat && (window.isNeedReJoinChat && MessageSocketHandler.isConnect() || now - asked > 11000)) {
                asked = now
                MessageSocketHandler.joinToChat(job.id, false)
            }
            window.isJoinChat
        }
        assertTrue("joined: ${chat.received}, connected: ${MessageSocketHandler.isConnect()}", joined)

        // The passenger writes (again if the app's chat room was being joined anew) while the
        // main screen shows: the app posts a heads-up notification of it.
        val manager = shadowOf(AppHarness.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        fun chatNotes() = manager.allNotifications.filter { it.extras.getCharSequence("android.text")?.toString() == "我在門口" }
        var said = 0L
        val posted = AppHarness.idleUntil(45000) {
            if (System.currentTimeMillis() - said > 6000) {
                said = System.currentTimeMillis()
                chat.passengerSays(job.id, "我在門口")
            }
            chatNotes().isNotEmpty()
        }
        assertTrue("notifications: ${manager.allNotifications.map { it.extras }}, chat: ${chat.received}", posted)
        val shown = chatNotes().last()
        @Suppress("DEPRECATION")
        val heads = shown.headsUpContentView.apply(AppHarness.context, FrameLayout(AppHarness.context))
        heads.findViewById<android.view.View>(R.id.image_close).performClick()
        assertTrue("the close button dismisses the notification", AppHarness.idleUntil {
            manager.allNotifications.none { it === shown }
        })

        // Two messages show at once: the older one's close button dismisses the older one, not the newest.
        fun noteOf(text: String) = manager.allNotifications.firstOrNull { it.extras.getCharSequence("android.text")?.toString() == text }
        chat.passengerSays(job.id, "我穿紅外套")
        assertTrue(AppHarness.idleUntil { noteOf("我穿紅外套") != null })
        chat.passengerSays(job.id, "在便利商店前")
        assertTrue(AppHarness.idleUntil { noteOf("在便利商店前") != null })
        val older = noteOf("我穿紅外套")!!
        val newer = noteOf("在便利商店前")!!
        @Suppress("DEPRECATION")
        older.headsUpContentView.apply(AppHarness.context, FrameLayout(AppHarness.context))
            .findViewById<android.view.View>(R.id.image_close).performClick()
        assertTrue("the older notification's close button dismisses the older one", AppHarness.idleUntil {
            manager.allNotifications.none { it === older }
        })
        assertTrue("the newest notification still shows", manager.allNotifications.any { it === newer })
    }
}
