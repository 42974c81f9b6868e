package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.printToString
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.AppHarness

/** Job 15: server messages (P6000) reach the message centre; the driver opens one and deletes it, then chooses the other and deletes it. */
@RunWith(RobolectricTestRunner::class)
class MessageCenterTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private lateinit var server: stubs.dispatch.DispatchServer

    @Before
    fun setUp() {
        server = AppHarness.start()
        server.state.personalButtons = arrayOf(-2, 4, 14, 15, 18, 6, 25, 27, 30, 33)
    }

    @After
    fun tearDown() { server.stop() }

    private fun shows(text: String) = rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun messageArrivesOpensAndIsDeleted() {
        AppHarness.loginToMain(rule)
        AppHarness.runStartedServices()
        val other = server.state.newMessage("公告", "週末停車場關閉")
        assertTrue(server.pushMessage(server.defaultDriverId(), other) && AppHarness.idleUntil { other.confirmed })
        val msg = server.state.newMessage("公告", "明日道路施工請改道")
        assertTrue(server.pushMessage(server.defaultDriverId(), msg))
        assertTrue(AppHarness.idleUntil { msg.confirmed })      // the app confirms it (P6001)

        val ctx = AppHarness.context
        rule.onNodeWithText(ctx.getString(R.string.bottom_title_personal)).performClick()
        rule.onNodeWithText(ctx.getString(R.string.menu_item_msg_center)).performClick()
        assertTrue(rule.onRoot().printToString(), AppHarness.idleUntil { shows("明日道路施工") })
        rule.onNodeWithText("明日道路施工", substring = true).performClick()
        rule.waitForIdle()
        rule.onNodeWithContentDescription("More Menu").performClick()
        rule.onNode(hasText(ctx.getString(R.string.msg_center_confirm_delete)) and hasClickAction()).performClick()
        assertTrue(AppHarness.idleUntil { !shows("明日道路施工") })
        assertEquals(msg.id, server.received("P6001").last().body()[3].asString)
        // choose the other one in the list and delete the chosen ones
        rule.onNodeWithText(ctx.getString(R.string.msg_center_select)).performClick()
        rule.onNodeWithText("週末停車場", substring = true).performClick()
        rule.onNodeWithText(ctx.getString(R.string.msg_center_delete_choose)).performClick()
        rule.onNode(hasText(ctx.getString(R.string.msg_center_confirm_delete)) and hasClickAction()).performClick()
        assertTrue(AppHarness.idleUntil { !shows("週末停車場") })
    }
}
