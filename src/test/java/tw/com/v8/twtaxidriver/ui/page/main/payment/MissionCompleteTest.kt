package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.filter
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onChildren
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onParent
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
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
 * Job 12: the passenger paid the trip in the passenger's app, so ending it opens the completion
 * page at once (P4D11 says the transaction ended); the driver rates the passenger 3 stars (P6200)
 * and completes the mission (P4008).
 */
@RunWith(RobolectricTestRunner::class)
class MissionCompleteTest {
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
    fun driverRatesThePassengerAndCompletes() {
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
        job.finalPrice = 280
        job.paidType = 1
        job.payConfirmed = true
        step("end swipe") { shown(R.string.swipe_right_input_amount) }
        swipe(R.string.swipe_right_input_amount)
        step("complete page") { shown(R.string.mission_complete_button) }
        rule.onNode(hasScrollToNodeAction()).performScrollToNode(hasText(job.passengerName))
        rule.onNodeWithText(job.passengerName, useUnmergedTree = true).onParent().onChildren()
            .filter(hasContentDescription(""))[2].performClick()
        // The button sits under the bottom bar on this small screen: pressed through its click action.
        rule.onAllNodes(hasText(text(R.string.mission_complete_button)) and hasClickAction())[0]
            .performSemanticsAction(SemanticsActions.OnClick)
        step("rated") { server.received("P6200").isNotEmpty() && job.phase == "completed" }
        val rating = server.received("P6200").last().body()
        assertEquals(job.id, rating[3].asString)
        assertTrue(rating[5].asString, rating[5].asString.contains("\"Rating\":\"3.0\""))
    }
}
