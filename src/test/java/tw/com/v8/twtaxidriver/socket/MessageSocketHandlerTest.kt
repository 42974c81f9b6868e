package tw.com.v8.twtaxidriver.socket

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.dispatch.DispatchChat
import tw.com.v8.twtaxidriver.AppHarness
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.ui.state.message.MessageInfoState
import tw.com.v8.twtaxidriver.model.message.SendMessageInfo

/** Job 16: during a mission the driver and the passenger chat through the chat server (Socket.IO). */
@RunWith(RobolectricTestRunner::class)
class MessageSocketHandlerTest {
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
    fun driverAndPassengerChatDuringTheMission() {
        AppHarness.loginToMain(rule)
        AppHarness.runStartedServices()
        assertTrue("chat connects after login", AppHarness.idleUntil { MessageSocketHandler.isConnect() })
        val job = server.state.newJob()
        server.pushMission(job)
        assertTrue(AppHarness.idleUntil { AppHarness.runStartedServices(); ApplicationStateManager.job?.id == job.id })

        MessageSocketHandler.joinToChat(job.id, false)
        val window = ApplicationStateManager.job!!.messageWindowState
        // A join whose answer comes after the app's ack timeout is marked for a new join, as the app does on reconnect.
        assertTrue(AppHarness.idleUntil {
            if (!window.isJoinChat && window.isNeedReJoinChat) MessageSocketHandler.joinToChat(job.id, false)
            window.isJoinChat
        })
        // The join goes out as a JSON object whose fields the server reads.
        assertTrue(chat.received.toString(), chat.received.any { it.startsWith("joinToChat:{\"JobId\":\"${job.id}\",\"IsService\":") })
        chat.passengerSays(job.id, "我在門口")
        assertTrue(AppHarness.idleUntil {
            window.messageList.any { (it as? MessageInfoState)?.messageInfo?.message == "我在門口" }
        })
        MessageSocketHandler.sendMessage(job.id, SendMessageInfo("馬上到"))
        assertTrue(AppHarness.idleUntil { chat.messages(job.id).any { it.get("Message").asString == "馬上到" } })
        assertEquals(1, chat.messages(job.id).last().get("Role").asInt)
    }
}
