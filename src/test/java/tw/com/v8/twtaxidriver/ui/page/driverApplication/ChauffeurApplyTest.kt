package tw.com.v8.twtaxidriver.ui.page.driverApplication

import android.content.Intent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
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
import tw.com.v8.twtaxidriver.ui.page.driverApplication.TaxiApplyTest.Companion.await
import tw.com.v8.twtaxidriver.ui.page.driverApplication.TaxiApplyTest.Companion.pickPhoto
import tw.com.v8.twtaxidriver.ui.page.driverApplication.TaxiApplyTest.Companion.verifyPhone
import tw.com.v8.twtaxidriver.ui.page.login.LoginActivity

/** Job 35: from the login page's application link, a chauffeur applicant gives the ID, verifies the phone by SMS, writes the personal data and sends a photo (ApplyApi). */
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

    private fun pick(title: Int, item: String) {
        rule.onAllNodesWithText(text(title))[0].performScrollTo().performClick()
        rule.onNodeWithText(item).performClick()
        rule.onNodeWithText(text(R.string.confirm_msg)).performClick()
    }

    @Test
    fun chauffeurApplicantSendsDataAndPhoto() {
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
        ActivityScenario.launch<ChauffeurApplyActivity>(next).use { scenario ->
            rule.onAllNodes(hasSetTextAction())[0].performTextInput("B123456789")
            rule.onNodeWithText(text(R.string.next_step)).performClick()
            assertTrue(calls(), rule.await(text(R.string.title_phone_verification)))
            // a member's phone gets the approved sheet: back closes it and the phone page stays
            rule.onAllNodes(hasSetTextAction())[0].performTextInput("0912345678")
            rule.onNodeWithText(text(R.string.next_step)).performClick()
            assertTrue(calls(), rule.await(text(R.string.already_applied_designated_driver)))
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            assertTrue(AppHarness.idleUntil { rule.waitForIdle(); rule.onAllNodesWithText(text(R.string.approved)).fetchSemanticsNodes().isEmpty() })
            rule.onNodeWithText(text(R.string.title_phone_verification)).assertExists()
            rule.onAllNodes(hasSetTextAction())[0].performTextClearance()
            verifyPhone(rule, server, "0922555666", null)
            // personal data: name, birth date, city, district, address
            assertTrue(calls(), rule.await(text(R.string.contact_email)))
            rule.onAllNodes(hasSetTextAction())[0].performTextInput("陳大文")
            rule.onAllNodes(hasSetTextAction())[1].performTextInput("1990/01/01")
            pick(R.string.city, "臺北市")
            pick(R.string.please_select_region, "大安區")
            rule.onAllNodes(hasSetTextAction())[3].performScrollTo().performTextInput("復興南路一段 1 號")
            rule.onNodeWithText(text(R.string.send)).performClick()
            assertTrue(calls(), rule.await(text(R.string.personal_id)))
            assertTrue(server.restCalls().any { it.cmd() == "api/agentapply/writememberinfo" && it.text().contains("陳大文") })
            // the selfie is sent as soon as it is confirmed
            rule.onAllNodesWithText(text(R.string.option_self_photo))[0].performClick()
            pickPhoto(rule, scenario) { a -> ViewModelProvider(a)[ChauffeurApplyViewModel::class.java].selectPhoto() }
            assertTrue(calls(), AppHarness.idleUntil { rule.waitForIdle(); server.restCalls().any { it.cmd() == "api/agentapply/uploadlicense" } })
            assertTrue(calls(), rule.await(text(R.string.personal_id)))
        }
    }
}
