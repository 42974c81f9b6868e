package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.AppHarness
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Job 13: the server books a reservation for the driver (P4002 of a reservation); the app confirms it and shows it, and
 * the driver starts it from its page.
 */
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
        val job = server.state.newReservation()   // due in 20 minutes: within the half hour in which it may start
        job.reserveTime = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.US).format(Date(System.currentTimeMillis() + 20 * 60_000L))
        assertTrue(server.pushReservation(job))
        assertTrue(AppHarness.idleUntil {
            server.received("P4005").any { it.body()[3].asString == job.id && it.body()[4].asString == "1" }
        })
        assertTrue(AppHarness.idleUntil { rule.onAllNodesWithText(job.from, substring = true).fetchSemanticsNodes().isNotEmpty() })
        // the app opens its page; back on the main screen the booked list (P4D02) holds it, and its card opens the page
        // again, whose button starts it once the driver confirms: the pickup drive begins
        val start = hasText(AppHarness.context.getString(R.string.start_mission_schedule)) and hasClickAction() and isEnabled()
        rule.onAllNodes(hasContentDescription("back") and hasClickAction())[0].performClick()
        val card = hasText(job.from, substring = true) and hasClickAction()
        AppHarness.step(rule, server, "booked card") { rule.onAllNodes(start).fetchSemanticsNodes().isEmpty() && rule.onAllNodes(card).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(card)[0].performSemanticsAction(SemanticsActions.OnClick)   // the card lies below the small screen's fold
        AppHarness.step(rule, server, "start button") { rule.onAllNodes(start).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(start)[0].performClick()
        AppHarness.step(rule, server, "start asked") { rule.onAllNodesWithText(AppHarness.context.getString(R.string.scheduled_tour_start)).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(start).onLast().performClick()
        AppHarness.step(rule, server, "pickup drive") {
            ApplicationStateManager.job?.id == job.id && rule.onAllNodes(hasText(AppHarness.context.getString(R.string.swipe_right_arrive_point)), true).fetchSemanticsNodes().isNotEmpty()
        }
    }
}
