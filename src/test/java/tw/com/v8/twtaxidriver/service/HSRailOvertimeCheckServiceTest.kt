package tw.com.v8.twtaxidriver.service

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import tw.com.v8.twtaxidriver.AppHarness
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.old.HighSpeedRailActivity

/**
 * Job 42, HSRailOvertimeCheckService: a driver queued at a high-speed-rail station longer than the
 * station's timeout and away from its dispatch area is taken off the queue (P3104, reason 4) once
 * the station page has read the queue and started the check.
 */
@RunWith(RobolectricTestRunner::class)
class HSRailOvertimeCheckServiceTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private lateinit var server: stubs.dispatch.DispatchServer

    @Before
    fun setUp() { server = AppHarness.start() }

    @After
    fun tearDown() { server.stop() }

    @Test
    fun overtimeDriverIsTakenOffTheRailQueue() {
        val driver = server.state.driver("A123456789")
        val rank = server.state.ranks.getValue("R003")
        rank.hsr.timeoutMin = 1
        rank.queue.add(driver.id)
        rank.joinedAt[driver.id] = System.currentTimeMillis() - 20 * 60_000L
        driver.joinedRank = rank.id

        AppHarness.loginToMain(rule)
        assertTrue(AppHarness.idleUntil { AppHarness.runStartedServices(); ApplicationStateManager.station?.isJoin == true })
        Robolectric.buildActivity(HighSpeedRailActivity::class.java,
            android.content.Intent(AppHarness.context, HighSpeedRailActivity::class.java)).setup()
        assertTrue("server got " + server.received().map { it.cmd() }, AppHarness.idleUntil {
            AppHarness.runStartedServices()
            server.received("P3104").any { it.body().last().asString == "4" }
        })
    }
}
