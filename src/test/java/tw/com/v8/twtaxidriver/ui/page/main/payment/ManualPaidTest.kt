package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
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
 * Job 10, fare paid by hand: the passenger paid part of the fare during the trip. Ending the trip, the
 * payment state (P4D12) lists those payments, the manual-paid page shows them, its confirm asks about the
 * rest, and the app reports the job with pay type 9 (P4D07 Report); the server's payment state then opens the
 * completion page.
 */
@RunWith(RobolectricTestRunner::class)
class ManualPaidTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private lateinit var server: stubs.dispatch.DispatchServer

    @Before
    fun setUp() { server = AppHarness.start() }

    @After
    fun tearDown() { server.stop() }

    private fun text(id: Int, vararg args: Any) = AppHarness.context.getString(id, *args)

    private fun shown(t: String) = rule.onAllNodes(hasText(t, substring = true), true).fetchSemanticsNodes().isNotEmpty()

    private fun step(name: String, done: () -> Boolean) = AppHarness.step(rule, server, name, done = done)

    private fun click(t: String) = rule.onAllNodes(hasText(t) and hasClickAction())[0].performClick()

    @Test
    fun driverEndsTripPaidPartlyByHand() {
        AppHarness.loginToMain(rule)
        AppHarness.runStartedServices()
        step("driver state") { server.received("P3030").isNotEmpty() }
        val job = server.state.newJob().apply { estimatedFare = 250 }
        job.paidByHand.add(arrayOf<Any>("街口支付", 100, System.currentTimeMillis()))
        assertTrue(server.pushMission(job))
        step("arrive swipe") { shown(text(R.string.swipe_right_arrive_point)) }
        AppHarness.swipe(rule, text(R.string.swipe_right_arrive_point))
        step("start button") { shown(text(R.string.mission_start)) }
        click(text(R.string.mission_start))
        step("trip started") { job.phase == "started" }
        step("end swipe") { shown(text(R.string.swipe_right_input_amount)) }
        AppHarness.swipe(rule, text(R.string.swipe_right_input_amount))

        step("manual-paid page") { shown("街口支付") && shown(text(R.string.amount_due, 250)) }
        click(text(R.string.confirm))
        step("rest asked") { shown(text(R.string.remaining_payment)) && shown("150") }
        click(text(R.string.confirm_end_trip))
        step("complete page") { job.phase == "completed" && shown(text(R.string.mission_complete_button)) }
        assertEquals(9, job.paidType)
        assertEquals(100, job.finalPrice)
    }
}
