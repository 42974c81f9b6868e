package tw.com.v8.twtaxidriver.ui.page.main.reservationPool

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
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

/** Job 14: the reservation tab lists the pool's open reservations in the driver's pool areas (cities query, reservation list), ready to take. */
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

    @Test
    fun driverBrowsesPool() {
        val job = server.state.newReservation()
        val elsewhere = server.state.newReservation().apply { cityId = 3; from = "臺中市西屯區臺灣大道三段99號" }
        AppHarness.loginToMain(rule)
        rule.onNodeWithText(text(R.string.bottom_tittle_reservation)).performClick()
        assertTrue("pool not listed", AppHarness.idleUntil { shown(job.from) && shown(text(R.string.take_orders)) })
        assertTrue(!shown(elsewhere.from))
    }
}
