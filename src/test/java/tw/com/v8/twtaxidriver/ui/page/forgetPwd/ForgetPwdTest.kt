package tw.com.v8.twtaxidriver.ui.page.forgetPwd

import android.content.Intent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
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
import tw.com.v8.twtaxidriver.ui.page.login.LoginActivity

/** Job 3: from the login page's link, the driver gets an SMS code, checks it, sets a new password and sees the end page. */
@RunWith(RobolectricTestRunner::class)
class ForgetPwdTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private lateinit var server: stubs.dispatch.DispatchServer

    @Before
    fun setUp() { server = AppHarness.start() }

    @After
    fun tearDown() { server.stop() }

    private fun text(id: Int) = AppHarness.context.getString(id)

    private fun await(cond: () -> Boolean) {
        assertTrue("server got " + server.restCalls().map { it.cmd() }, AppHarness.idleUntil { rule.waitForIdle(); cond() })
    }

    @Test
    fun driverResetsAForgottenPassword() {
        var next: Intent? = null
        ActivityScenario.launch(LoginActivity::class.java).use {
            rule.onNodeWithText(text(R.string.forget_passcode)).performClick()
            next = AppHarness.awaitStartedActivity()
        }
        assertEquals(ForgetPwdActivity::class.java.name, next?.component?.className)
        ActivityScenario.launch<ForgetPwdActivity>(next).use {
            rule.onAllNodes(hasSetTextAction())[0].performTextInput("A123456789")
            rule.onAllNodes(hasSetTextAction())[1].performTextInput("8888")
            rule.onNodeWithText(text(R.string.next_step)).performClick()
            await { server.smsCode("A123456789") != null && rule.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size == 1 }
            rule.onAllNodes(hasSetTextAction())[0].performTextInput(server.smsCode("A123456789"))
            rule.onNodeWithText(text(R.string.next_step)).performClick()
            await { rule.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size == 2 }
            rule.onAllNodes(hasSetTextAction())[0].performTextInput("5678")
            rule.onAllNodes(hasSetTextAction())[1].performTextInput("5678")
            rule.onNodeWithText(text(R.string.next_step)).performClick()
            await { rule.onAllNodes(androidx.compose.ui.test.hasText(text(R.string.restart_login))).fetchSemanticsNodes().isNotEmpty() }
            assertEquals("5678", server.state.driver("A123456789").password)
        }
    }
}
