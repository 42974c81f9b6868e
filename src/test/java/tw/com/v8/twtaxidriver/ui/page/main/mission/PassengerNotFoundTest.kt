package tw.com.v8.twtaxidriver.ui.page.main.mission

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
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
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager

/**
 * Job 9: after arriving at the pickup and waiting out the no-show time, the driver reports the
 * passenger not found from the mission menu (P5400); the server's fee answer (P5401) asks for the
 * confirmation, the report (P5004 type 3) calls the job off (P4003) and the mission page closes.
 */
@RunWith(RobolectricTestRunner::class)
class PassengerNotFoundTest {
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

    @Test
    fun driverReportsThePassengerNotFound() {
        server.state.noShowTimer = 0                  // the wait at the pickup ends with the planned arrival
        AppHarness.loginToMain(rule)
        AppHarness.runStartedServices()
        step("driver state") { server.received("P3030").isNotEmpty() }
        val job = server.state.newJob()
        assertTrue(server.pushMission(job))
        step("arrive swipe") { shown(R.string.swipe_right_arrive_point) }
        AppHarness.swipe(rule, text(R.string.swipe_right_arrive_point))
        step("arrived") { shown(R.string.mission_start) }
        rule.onAllNodes(hasContentDescription(text(R.string.setting)) and hasClickAction())[0].performClick()
        val notFound = hasText(text(R.string.user_not_find)) and hasClickAction() and isEnabled()
        step("not-found row enabled") { rule.onAllNodes(notFound).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(notFound)[0].performClick()
        step("fee asked") { server.received("P5400").isNotEmpty() }
        assertEquals(job.id, server.received("P5400").last().body()[3].asString)
        // the fee answer's prompt (no fee owed), not the one the app shows when no answer came in 8 s
        step("cancel prompt") { rule.onAllNodes(hasText(text(R.string.cancel_fee_mission_msg_red), substring = true), true).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(hasText(text(R.string.confirm_cancel)) and hasClickAction())[0].performClick()
        step("reported") { server.received("P5004").any { it.body()[4].asString == "3" } }
        step("job called off") { job.phase == "cancelled" }
        step("mission page closed") { ApplicationStateManager.job == null && !shown(R.string.mission_start) }
    }
}
