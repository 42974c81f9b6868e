package tw.com.v8.twtaxidriver.pages

import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.AppHarness

/** Job 26: from member info the driver checks the old password, then sets a new one the server keeps. */
@RunWith(RobolectricTestRunner::class)
class ChangePasswordTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private lateinit var server: stubs.dispatch.DispatchServer

    @Before
    fun setUp() { server = AppHarness.start() }

    @After
    fun tearDown() { server.stop() }

    private fun text(res: Int) = AppHarness.context.getString(res)
    private fun shown(res: Int) = AppHarness.idleUntil { rule.waitForIdle(); rule.onAllNodesWithText(text(res)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun driverChangesPassword() {
        AppHarness.loginToMain(rule)
        rule.onNodeWithText(text(R.string.bottom_title_personal)).performClick()
        rule.onNodeWithText(text(R.string.view_member_info), useUnmergedTree = true).performClick()
        assertTrue("member info did not open", shown(R.string.car_no_title))
        rule.onNode(hasScrollAction()).performScrollToNode(hasText(text(R.string.password_setting)))
        rule.onNodeWithText(text(R.string.password_setting)).performClick()
        assertTrue("password check did not open", shown(R.string.input_original_passcode))
        rule.onNode(hasSetTextAction()).performTextInput("1234")
        rule.onNodeWithText(text(R.string.next_step)).performClick()
        assertTrue("new password page did not open", shown(R.string.input_new_password))
        val fields = rule.onAllNodes(hasSetTextAction())
        fields[0].performTextInput("5678")
        fields[1].performTextInput("5679")
        rule.onNodeWithText(text(R.string.btn_save)).performClick()
        assertTrue("a repeat that differs is refused", shown(R.string.not_match_newly_password_confirm_again))
        assertEquals("1234", server.state.driver("A123456789").password)
        fields[1].performTextClearance()
        fields[1].performTextInput("5678")
        rule.onNodeWithText(text(R.string.btn_save)).performClick()
        assertTrue(AppHarness.idleUntil { server.state.driver("A123456789").password == "5678" })
        assertTrue(AppHarness.idleUntil { ShadowToast.showedToast(text(R.string.password_changed_success)) })
        assertEquals(1, server.restCalls().count { it.cmd == "api/password/checkpassword" })
    }
}
