package tw.com.v8.twtaxidriver.ui.page.main.mission

import android.content.Intent
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.AppHarness

/** Job 18: on the mission page the driver calls the passenger; the dialer opens on the number the job carries. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class CustomerCallTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private lateinit var server: stubs.dispatch.DispatchServer

    @Before
    fun setUp() { server = AppHarness.start() }

    @After
    fun tearDown() { server.stop() }

    private fun text(id: Int) = AppHarness.context.getString(id)

    private fun step(name: String, done: () -> Boolean) = AppHarness.step(rule, server, name, done = done)

    @Test
    fun driverCallsThePassenger() {
        AppHarness.loginToMain(rule)
        AppHarness.runStartedServices()
        step("driver state") { server.received("P3030").isNotEmpty() }
        val job = server.state.newJob()
        job.passengerPhone = "0933444555"
        assertTrue(server.pushMission(job))
        step("mission page") { rule.onAllNodes(hasText(text(R.string.swipe_right_arrive_point)), true).fetchSemanticsNodes().isNotEmpty() }
        val call = hasText(text(R.string.mission_call)) and hasClickAction()
        val lists = rule.onAllNodes(hasScrollToNodeAction())
        for (i in lists.fetchSemanticsNodes().indices) runCatching { lists[i].performScrollToNode(hasText(text(R.string.mission_call))) }
        step("call button") { rule.onAllNodes(call).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(call)[0].performClick()
        val dial = AppHarness.awaitStartedActivity { it.action == Intent.ACTION_DIAL }
        assertNotNull("no dialer started", dial)
        assertEquals("tel:0933444555", dial!!.data.toString())
    }
}
