package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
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

/**
 * Job 10: the driver ends an assigned trip, enters the fare (checked by P4D09), takes it in cash
 * (P4D13 check, P4D07 and P4018); the server's payment state (P4D11) then opens the completion page,
 * which reports the trip complete (P4008).
 */
@RunWith(RobolectricTestRunner::class)
class MissionPaymentTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private lateinit var server: stubs.dispatch.DispatchServer

    @Before
    fun setUp() { server = AppHarness.start() }

    @After
    fun tearDown() { server.stop() }

    private fun text(id: Int) = AppHarness.context.getString(id)

    private fun shown(id: Int) = rule.onAllNodes(hasText(text(id)), true).fetchSemanticsNodes().isNotEmpty()

    private fun step(name: String, done: () -> Boolean) = AppHarness.step(rule, server, name, done = done)

    private fun swipe(id: Int) = AppHarness.swipe(rule, text(id))

    private fun click(id: Int) = rule.onAllNodes(hasText(text(id)) and hasClickAction())[0].performClick()

    @Test
    fun driverEntersTheFareAndTakesCash() {
        AppHarness.loginToMain(rule)
        AppHarness.runStartedServices()
        // the login's driver-state request (P3030) is answered before the mission comes: an answer naming
        // the job makes the app reload it from the server (P500B), which may land after the arrive swipe
        step("driver state") { server.received("P3030").isNotEmpty() }
        val job = server.state.newJob()
        assertTrue(server.pushMission(job))
        step("arrive swipe") { shown(R.string.swipe_right_arrive_point) }
        swipe(R.string.swipe_right_arrive_point)
        step("start button") { shown(R.string.mission_start) }
        click(R.string.mission_start)
        step("trip started") { job.phase == "started" }
        step("end swipe") { shown(R.string.swipe_right_input_amount) }
        swipe(R.string.swipe_right_input_amount)
        step("fare page") { rule.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(hasSetTextAction())[0].performTextInput("300")
        step("fare checked") { server.received("P4D09").any { it.body()[5].asInt == 300 } }
        step("fare confirmed") { rule.onAllNodes(hasText(text(R.string.payment_other)) and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        click(R.string.payment_other)
        step("pay dialog") { shown(R.string.confirm) }
        click(R.string.confirm)
        step("complete page") { shown(R.string.mission_complete_button) && job.phase == "completed" }
        assertEquals(300, job.finalPrice)
        assertEquals(0, job.paidType)
        assertTrue(job.payConfirmed)
    }
}
