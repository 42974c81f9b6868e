package tw.com.v8.twtaxidriver.old

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.AppHarness

/** Job 32: the personal tab's high-speed-rail service list opens HighSpeedRailActivity, which polls the nearby HSR ranks (P311A). */
@RunWith(RobolectricTestRunner::class)
class HighSpeedRailTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private lateinit var server: stubs.dispatch.DispatchServer

    @Before
    fun setUp() {
        server = AppHarness.start()
        server.state.personalButtons = arrayOf(-2, 14, 15, 18, 26, 23)
    }

    @After
    fun tearDown() { server.stop() }

    @Test
    fun railQueuePagePollsTheNearbyRanks() {
        AppHarness.loginToMain(rule)
        val ctx = AppHarness.context
        rule.onNodeWithText(ctx.getString(R.string.bottom_title_personal)).performClick()
        rule.onNodeWithText(ctx.getString(R.string.menu_item_high_speed_rail_service)).performScrollTo().performClick()
        rule.onNodeWithText(ctx.getString(R.string.high_speed_list_scheduling_operations)).performClick()
        val next = AppHarness.awaitStartedActivity()
        assertEquals(HighSpeedRailActivity::class.java.name, next!!.component?.className)
        val before = server.received("P311A").size
        Robolectric.buildActivity(HighSpeedRailActivity::class.java, next).setup()
        assertTrue("server got " + server.received().map { it.cmd() },
            AppHarness.idleUntil { server.received("P311A").size > before })
        assertEquals("A123456789", server.received("P311A").last().driverId())
    }
}
