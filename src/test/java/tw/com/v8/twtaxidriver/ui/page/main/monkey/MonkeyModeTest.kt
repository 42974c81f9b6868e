package tw.com.v8.twtaxidriver.ui.page.main.monkey

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.AppHarness

/** Job 24: with the dispatch helper on auto, a job offered during the driver's trip is taken for after it (IsMonkeyJob); the app confirms it and tells the driver. */
@RunWith(RobolectricTestRunner::class)
class MonkeyModeTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private lateinit var server: stubs.dispatch.DispatchServer

    @Before
    fun setUp() { server = AppHarness.start() }

    @After
    fun tearDown() { server.stop() }

    private fun confirmed(jobId: String) = server.received("P4005").any { it.body()[3].asString == jobId && it.body()[4].asString == "1" }

    @Test
    fun helperTakesNextJobDuringTrip() {
        server.state.driver("A123456789").apply { monkeyAvailable = true; monkeyStatus = 11 }
        AppHarness.loginToMain(rule)
        AppHarness.runStartedServices()
        val trip = server.state.newJob()
        assertTrue(server.pushMission(trip))
        assertTrue("trip not confirmed", AppHarness.idleUntil { confirmed(trip.id) })

        val next = server.state.newJob()
        assertTrue(server.offerMission(next))
        assertTrue(next.monkey)
        assertTrue("helper job not confirmed", AppHarness.idleUntil { confirmed(next.id) })
        val title = AppHarness.context.getString(R.string.monkey_popup_task_accepted_title)
        assertTrue("driver not told", AppHarness.idleUntil { rule.onAllNodesWithText(title).fetchSemanticsNodes().isNotEmpty() })
    }
}
