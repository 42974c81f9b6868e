package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onParent
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.printToString
import androidx.compose.ui.test.swipeRight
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

    /**
     * Runs the app until [done], moving the compositions' clock on too (their coroutines wait on it);
     * on failure prints the screens and what the server got.
     */
    private fun step(name: String, done: () -> Boolean) {
        val ok = AppHarness.idleUntil { rule.mainClock.advanceTimeBy(20); done() }
        if (!ok) println("TREE $name " + rule.onAllNodes(isRoot(), true).printToString(99) + "\nRECEIVED " + server.received().map { it.cmd() })
        assertTrue(name, ok)
    }

    /** Drags the swipe button's thumb (at the track's left end) to the right end. */
    private fun swipe(id: Int) = rule.onNodeWithText(text(id), useUnmergedTree = true).onParent()
        .performTouchInput { swipeRight(startX = left + height / 2, endX = right) }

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
