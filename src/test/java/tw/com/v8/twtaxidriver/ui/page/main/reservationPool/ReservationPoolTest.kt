package tw.com.v8.twtaxidriver.ui.page.main.reservationPool

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeRight
import androidx.compose.ui.unit.dp
import org.junit.After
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
 * Job 14: the reservation tab lists the pool's open reservations in the driver's pool areas (cities query, reservation
 * list), ready to take; the driver changes the areas (cities update) and grabs a reservation (P4100/P4101), and one
 * another driver took meanwhile (refused).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ReservationPoolTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private lateinit var server: stubs.dispatch.DispatchServer

    @Before
    fun setUp() { server = AppHarness.start() }

    @After
    fun tearDown() { server.stop() }

    private fun text(res: Int) = AppHarness.context.getString(res)
    private fun shown(t: String) = rule.onAllNodesWithText(t, substring = true).fetchSemanticsNodes().isNotEmpty()

    private fun step(name: String, done: () -> Boolean) =
        assertTrue(name, AppHarness.idleUntil { rule.mainClock.advanceTimeBy(20); done() })

    private fun click(t: String) = rule.onAllNodes(hasText(t) and hasClickAction())[0].performSemanticsAction(SemanticsActions.OnClick)

    /** Drags a pool card's swipe thumb: the track is centred on [label] and starts 28 dp into the list (card paddings). */
    private fun swipeCard(label: String) {
        val list = rule.onAllNodes(hasScrollAction() and hasAnyDescendant(hasText(label)), true).fetchSemanticsNodes().last().boundsInRoot
        val node = rule.onNodeWithText(label, useUnmergedTree = true)
        val at = node.fetchSemanticsNode().boundsInRoot.left
        node.performTouchInput { (list.left - at + 52.dp.toPx()).let { swipeRight(startX = it, endX = it + 300.dp.toPx()) } }
    }

    @Test
    fun driverBrowsesPool() {
        server.state.poolInterval = 1   // the change-area button waits this long after each pool load
        val job = server.state.newReservation()
        val elsewhere = server.state.newReservation().apply { cityId = 3; from = "臺中市西屯區臺灣大道三段99號" }
        AppHarness.loginToMain(rule)
        AppHarness.runStartedServices()
        rule.onNodeWithText(text(R.string.bottom_tittle_reservation)).performClick()
        assertTrue("pool not listed", AppHarness.idleUntil { shown(job.from) && shown(text(R.string.take_orders)) })
        assertTrue(!shown(elsewhere.from))

        // areas: Taipei's districts off, Taichung's on; saved on the server, the pool then lists Taichung's only
        step("change area") { rule.onAllNodes(hasText(text(R.string.change_scope)) and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        click(text(R.string.change_scope))
        pickDistricts("臺北市", R.string.cancel_select_all)
        click(text(R.string.region_central))
        pickDistricts("臺中市", R.string.select_all)
        click(text(R.string.confirm))
        step("areas saved") { server.state.driver("A123456789").poolAreas == listOf(300, 301) }
        step("pool reloaded") { shown(elsewhere.from) && !shown(job.from) && shown(text(R.string.take_orders)) }

        // grab: the server gives the reservation to the driver (P4100), the app tells the driver
        swipeCard(text(R.string.take_orders))
        step("grabbed") { elsewhere.phase == "booked" && elsewhere.driverId == "A123456789" }
        step("driver told") { shown(text(R.string.accept_success)) }

        // one listed when the sheet closes, then taken by another driver before the swipe: refused (P4101 -1), the row expires
        val taken = server.state.newReservation().apply { cityId = 3; from = "臺中市南屯區公益路二段51號" }
        click(text(R.string.easy_taxi_call_start_recording))
        step("taken listed") { shown(taken.from) && shown(text(R.string.take_orders)) && !shown(text(R.string.expired)) }
        taken.driverId = "Z999999999"
        taken.phase = "booked"
        swipeCard(text(R.string.take_orders))
        step("refused") { shown("此預約單已被承接") && shown(text(R.string.expired)) }
        assertTrue(taken.driverId == "Z999999999" && taken.phase == "booked")
    }

    /** Opens [city]'s district sheet, presses [all] (select all / cancel select all) and closes the sheet. */
    private fun pickDistricts(city: String, all: Int) {
        step(city) { rule.onAllNodes(hasText(city) and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        click(city)
        step("$city districts") { shown(text(all)) }
        click(text(all))
        click(text(R.string.button_okay))
        rule.waitForIdle()
    }
}
