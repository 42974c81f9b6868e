package tw.com.v8.twtaxidriver.ui.page.main.mission

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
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
import org.robolectric.annotation.Config
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.AppHarness

/**
 * Job 22: a designated-driver mission starts through its forms: the agreement, the vehicle
 * inspection with the start mileage and a remark, and the passenger's signature, which are sent
 * as the start form (P4020 mode 15); the server's answer (P4021) starts the trip (P4008 E).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class DesignatedDriverFormTest {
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

    private fun click(id: Int) = AppHarness.clickEnabled(rule, server, text(id))

    private fun type(value: String) {
        step("field for $value") { rule.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(hasSetTextAction())[0].performTextInput(value)
        click(R.string.confirm)
    }

    @Test
    fun designatedDriverFillsTheStartForms() {
        val main = AppHarness.loginToMain(rule).get()
        AppHarness.runStartedServices()
        step("driver state") { server.received("P3030").isNotEmpty() }
        val job = server.state.newJob()
        job.requireType = 2
        job.arriveTime = "2099/12/31 23:59:59"        // its arrival time is known: no arrival-minutes screen
        assertTrue(server.pushMission(job))
        step("arrive swipe") { shown(R.string.swipe_right_arrive_point) }
        AppHarness.swipe(rule, text(R.string.swipe_right_arrive_point))
        click(R.string.mission_double_bill)
        click(R.string.next_step)                     // the agreement
        click(R.string.start_mileage)
        click(R.string.confirm)                       // nothing typed yet
        step("an empty mileage is refused") { shown(R.string.no_input_value) }
        type("12345")
        click(R.string.remark)
        type("後座有傘")
        click(R.string.next_step)                     // the inspected car is kept
        click(R.string.confirm)
        step("signature page") { shown(R.string.sign_completed_and_start_journey) }
        AppHarness.sign(main)
        click(R.string.sign_completed_and_start_journey)
        click(R.string.confirm)
        step("start form sent") { server.received("P4020").isNotEmpty() }
        val form = server.received("P4020").last().body()
        assertEquals(job.id, form[3].asString)
        assertEquals(15, form[4].asInt)
        assertEquals(12345, form[5].asInt)
        assertEquals("後座有傘", form[6].asString)
        assertTrue("car picture", form[7].asString.isNotEmpty())
        assertTrue("signature", form[8].asString.isNotEmpty())
        step("trip started") { job.phase == "started" }
        assertEquals(12345, job.startMiles)
    }
}
