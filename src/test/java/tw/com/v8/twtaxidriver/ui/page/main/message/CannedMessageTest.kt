package tw.com.v8.twtaxidriver.ui.page.main.message

import android.app.AlertDialog
import android.content.DialogInterface
import android.widget.Button
import android.widget.LinearLayout
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.AppHarness
import tw.com.v8.twtaxidriver.old.SendMessageActivity

/** Job 17: the driver adds a canned reply (saved through the canned-message API), then sends a quick message to dispatch (P5000) from SendMessageActivity. */
@RunWith(RobolectricTestRunner::class)
class CannedMessageTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private lateinit var server: stubs.dispatch.DispatchServer

    @Before
    fun setUp() {
        server = AppHarness.start()
        server.state.personalButtons = arrayOf(-2, 30, 6, 14, 18)
    }

    @After
    fun tearDown() { server.stop() }

    private fun text(res: Int) = AppHarness.context.getString(res)

    @Test
    fun driverAddsCannedReplyAndSendsMessageToDispatch() {
        val main = AppHarness.loginToMain(rule)
        val driver = server.state.driver(server.defaultDriverId())
        rule.onNodeWithText(text(R.string.bottom_title_personal)).performClick()
        rule.onNodeWithText(text(R.string.menu_canned_message)).performClick()
        assertTrue(AppHarness.idleUntil { runCatching { rule.onNodeWithText("我到了").assertExists() }.isSuccess })
        rule.onNodeWithText(text(R.string.add_canned_message)).performClick()
        rule.onNode(hasSetTextAction()).performTextInput("前方塞車，稍晚抵達")
        rule.onNodeWithText(text(R.string.new_add)).performClick()
        // saved, and the page back in its list mode (the answer closes the input), so back leaves the page
        assertTrue("not saved", AppHarness.idleUntil {
            driver.cannedMessages.containsValue("前方塞車，稍晚抵達") && rule.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isEmpty()
        })
        assertEquals(3, driver.cannedMessages.size)

        main.get().onBackPressedDispatcher.onBackPressed()
        assertTrue(AppHarness.idleUntil { rule.onAllNodesWithText(text(R.string.menu_item_send_msg)).fetchSemanticsNodes().isNotEmpty() })
        rule.onNodeWithText(text(R.string.menu_item_send_msg)).performClick()
        val next = AppHarness.awaitStartedActivity()
        assertEquals(SendMessageActivity::class.java.name, next!!.component?.className)
        val screen = Robolectric.buildActivity(SendMessageActivity::class.java, next).setup().get()
        val list = screen.findViewById<LinearLayout>(R.id.linearLayout_container)
        val buttons = (0 until list.childCount).map { list.getChildAt(it) as Button }
        buttons.first { it.text == "塞車中" }.performClick()
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(AppHarness.idleUntil { server.received("P5000").isNotEmpty() })
        assertEquals("M2", server.received("P5000").last().body()[3].asString)
    }
}
