package tw.com.v8.twtaxidriver.ui.page.driverApplication

import android.content.Intent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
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

/** Job 34: from the login page's application link, a taxi applicant verifies the phone by SMS (ApplyApi). */
@RunWith(RobolectricTestRunner::class)
class TaxiApplyTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private lateinit var server: stubs.dispatch.DispatchServer

    @Before
    fun setUp() { server = AppHarness.start() }

    @After
    fun tearDown() { server.stop() }

    private fun text(id: Int) = AppHarness.context.getString(id)

    @Test
    fun taxiApplicantVerifiesThePhone() {
        var next: Intent? = null
        ActivityScenario.launch(LoginActivity::class.java).use {
            rule.onNodeWithText(text(R.string.apply_join_team)).performClick()
            rule.waitForIdle()
            rule.onNodeWithText(text(R.string.become_taxi_driver)).performScrollTo().performClick()
            next = AppHarness.awaitStartedActivity()
        }
        assertEquals(TaxiApplyActivity::class.java.name, next?.component?.className)
        assertEquals(TaxiApplyCategory.Taxi, next!!.getSerializableExtra("TaxiApplyCategory"))
        ActivityScenario.launch<TaxiApplyActivity>(next).use {
            rule.onAllNodes(hasSetTextAction())[0].performTextInput("0922333444")
            rule.onNodeWithText(text(R.string.next_step)).performClick()
            assertTrue("server got " + server.restCalls().map { it.cmd() },
                AppHarness.idleUntil { rule.waitForIdle(); server.smsCode("0922333444") != null })
            // the phone page has a text field too: wait for the code page's own button
            assertTrue(AppHarness.idleUntil { rule.waitForIdle(); rule.onAllNodes(hasText(text(R.string.btn_verify))).fetchSemanticsNodes().isNotEmpty() })
            rule.onAllNodes(hasSetTextAction())[0].performTextInput(server.smsCode("0922333444"))
            rule.onNodeWithText(text(R.string.btn_verify)).performClick()
            assertTrue("server got " + server.restCalls().map { it.cmd() }, AppHarness.idleUntil {
                rule.waitForIdle(); server.restCalls().any { it.cmd() == "api/driverapply/checkotp" }
            })
            val all = server.restCalls().map { it.cmd() }
            val calls = all.subList(0, all.indexOf("api/driverapply/checkotp") + 1)
            assertEquals(listOf("api/taxiapply/driverstatus", "api/driverapply/sendsms", "api/driverapply/checkotp"),
                calls.filter { it.startsWith("api/taxiapply/driverstatus") || it.startsWith("api/driverapply/") })
        }
    }
}
