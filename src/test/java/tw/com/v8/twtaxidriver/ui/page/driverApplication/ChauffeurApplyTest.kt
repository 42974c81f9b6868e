package tw.com.v8.twtaxidriver.ui.page.driverApplication

import android.content.Intent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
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

/** Job 35: from the login page's application link, a chauffeur applicant gives the ID and verifies the phone by SMS (ApplyApi). */
@RunWith(RobolectricTestRunner::class)
class ChauffeurApplyTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private lateinit var server: stubs.dispatch.DispatchServer

    @Before
    fun setUp() { server = AppHarness.start() }

    @After
    fun tearDown() { server.stop() }

    private fun text(id: Int) = AppHarness.context.getString(id)

    private fun calls() = "server got " + server.restCalls().map { it.cmd() }

    @Test
    fun chauffeurApplicantVerifiesThePhone() {
        var next: Intent? = null
        ActivityScenario.launch(LoginActivity::class.java).use {
            rule.onNodeWithText(text(R.string.apply_join_team)).performClick()
            rule.waitForIdle()
            rule.onNodeWithText(text(R.string.become_professional_driver)).performScrollTo().performClick()
            rule.waitForIdle()
            rule.onNodeWithText(text(R.string.next_step_start_application)).performClick()
            next = AppHarness.awaitStartedActivity()
        }
        assertEquals(ChauffeurApplyActivity::class.java.name, next?.component?.className)
        ActivityScenario.launch<ChauffeurApplyActivity>(next).use {
            rule.onAllNodes(hasSetTextAction())[0].performTextInput("B123456789")
            rule.onNodeWithText(text(R.string.next_step)).performClick()
            assertTrue(calls(), AppHarness.idleUntil { rule.waitForIdle(); rule.onAllNodes(androidx.compose.ui.test.hasText(text(R.string.title_phone_verification))).fetchSemanticsNodes().isNotEmpty() })
            rule.onAllNodes(hasSetTextAction())[0].performTextInput("0922555666")
            rule.onNodeWithText(text(R.string.next_step)).performClick()
            assertTrue(calls(), AppHarness.idleUntil { rule.waitForIdle(); server.smsCode("0922555666") != null })
            assertTrue(AppHarness.idleUntil { rule.waitForIdle(); rule.onAllNodes(androidx.compose.ui.test.hasText(text(R.string.please_input_verification_code))).fetchSemanticsNodes().isNotEmpty() })
            rule.onAllNodes(hasSetTextAction())[0].performTextInput(server.smsCode("0922555666"))
            rule.onNodeWithText(text(R.string.btn_verify)).performClick()
            assertTrue(calls(), AppHarness.idleUntil { rule.waitForIdle(); server.restCalls().any { it.cmd() == "api/driverapply/checkotp" } })
            assertEquals(listOf("api/agentapply/isagentaudited", "api/agentapply/driverstatus", "api/driverapply/sendsms", "api/driverapply/checkotp"),
                server.restCalls().map { it.cmd() }.let { it.subList(0, it.indexOf("api/driverapply/checkotp") + 1) }.filter { it.startsWith("api/agentapply/isagentaudited") || it.startsWith("api/agentapply/driverstatus") || it.startsWith("api/driverapply/") })
        }
    }
}
