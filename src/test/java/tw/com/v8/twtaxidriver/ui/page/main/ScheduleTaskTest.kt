package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tw.com.v8.twtaxidriver.AppHarness

/** Job 13: the server books a reservation for the driver (P4002 of a reservation); the app confirms it and shows it. */
@RunWith(RobolectricTestRunner::class)
class ScheduleTaskTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private lateinit var server: stubs.dispatch.DispatchServer

    @Before
    fun setUp() { server = AppHarness.start() }

    @After
    fun tearDown() { server.stop() }

    @Test
    fun bookedReservationIsShown() {
        AppHarness.loginToMain(rule)
        AppHarness.runStartedServices()
        val job = server.state.newReservation()
        assertTrue(server.pushReservation(job))
        assertTrue(AppHarness.idleUntil {
            server.received("P4005").any { it.body()[3].asString == job.id && it.body()[4].asString == "1" }
        })
        assertTrue(AppHarness.idleUntil { rule.onAllNodesWithText(job.from, substring = true).fetchSemanticsNodes().isNotEmpty() })
    }
}
