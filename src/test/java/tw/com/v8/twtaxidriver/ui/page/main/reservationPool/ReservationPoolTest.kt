package tw.com.v8.twtaxidriver.ui.page.main.reservationPool

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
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
import tw.com.v8.twtaxidriver.ui.state.reservationPool.ReservationPoolState

/** Job 14: the reservation tab lists the pool's open reservations; the driver swipes one to grab it (P4100), then adds a city to his pool areas. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ReservationPoolTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private lateinit var server: stubs.dispatch.DispatchServer

    @Before
    fun setUp() {
        server = AppHarness.start()
        server.state.poolInterval = 1
    }

    @After
    fun tearDown() { server.stop() }

    private fun text(res: Int) = AppHarness.context.getString(res)
    private fun shown(t: String) = rule.onAllNodesWithText(t, substring = true).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun driverGrabsPoolReservationAndChoosesAreas() {
        val job = server.state.newReservation()
        val main = AppHarness.loginToMain(rule)
        rule.onNodeWithText(text(R.string.bottom_tittle_reservation)).performClick()
        assertTrue("pool not listed", AppHarness.idleUntil { shown(job.from) })

        // the swipe button's thumb starts at the card's inner left edge (16 dp margin + 12 dp padding), level with its label
        val label = rule.onNodeWithText(text(R.string.take_orders)).fetchSemanticsNode().boundsInRoot
        rule.onRoot().performTouchInput {
            val y = label.center.y
            down(Offset(40.dp.toPx(), y))
            repeat(10) { moveBy(Offset((width - 60.dp.toPx()) / 10, 0f), 30) }
            up()
        }
        val grabbed = AppHarness.idleUntil { job.phase == "booked" }
        assertTrue("not grabbed " + server.received().map { it.cmd() } + ReservationPoolState.poolItemTaskList.map { it.jobStatus to it.btnType } + main.get().viewModel.socketHelper + shown(text(R.string.title_network_error)), grabbed)

        assertTrue(AppHarness.idleUntil { shown(text(R.string.change_scope)) })
        rule.onNodeWithText(text(R.string.change_scope)).performClick()
        rule.onNodeWithText("新北市").performClick()
        rule.onNodeWithText(text(R.string.select_all)).performClick()
        rule.onNodeWithText(text(R.string.button_okay)).performClick()
        rule.onNodeWithText(text(R.string.confirm)).performClick()
        val driver = server.state.driver(server.defaultDriverId())
        assertTrue("areas not saved", AppHarness.idleUntil { driver.poolCities == listOf(1, 2) })
    }
}
