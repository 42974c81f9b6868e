package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.AppHarness

/**
 * Job 10, the meter: during the trip the car's MID relays the meter (PID15 meter.on, then
 * meter.fare); the meter's fare opens the fare page filled with it and is checked (P4D09) without
 * the driver typing it.
 */
@RunWith(RobolectricTestRunner::class)
class MeterFareTest {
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

    @Test
    fun theMetersFareFillsTheFarePage() {
        val driver = server.defaultDriverId()
        server.state.driver(driver).equipMid = true
        server.state.allowPayMethod = 1023 and 4.inv()     // not cash only: the MID can be picked
        AppHarness.loginToMain(rule)
        AppHarness.runStartedServices()
        step("driver state") { server.received("P3030").isNotEmpty() }
        val job = server.state.newJob()
        assertTrue(server.pushMission(job))
        step("arrive swipe") { shown(R.string.swipe_right_arrive_point) }
        swipe(R.string.swipe_right_arrive_point)
        step("start button") { shown(R.string.mission_start) }
        rule.onAllNodes(hasText(text(R.string.mission_start)) and hasClickAction())[0].performClick()
        step("trip started") { job.phase == "started" }
        step("end swipe") { shown(R.string.swipe_right_input_amount) }
        val counter = System.currentTimeMillis()
        assertTrue(server.midMeter(driver, "meter.on", 0, counter))
        assertTrue(server.midMeter(driver, "meter.fare", 285, counter + 1))
        step("meter fare checked") { server.received("P4D09").any { it.body()[5].asInt == 285 } }
        step("fare page filled") { rule.onAllNodes(hasSetTextAction() and hasText("285")).fetchSemanticsNodes().isNotEmpty() }
        // the passenger pays on the MID (PID20, PID21 pay method 1), named by the login's pay types (P3011)
        val mid = hasText(text(R.string.payment_mid)) and hasClickAction() and isEnabled()
        step("fare confirmed") { rule.onAllNodes(mid).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(mid)[0].performClick()
        step("pay dialog") { shown(R.string.confirm) }
        rule.onAllNodes(hasText(text(R.string.confirm)) and hasClickAction())[0].performClick()
        step("paid by the MID") { rule.onAllNodes(hasText("信用卡"), true).fetchSemanticsNodes().isNotEmpty() }
    }
}
