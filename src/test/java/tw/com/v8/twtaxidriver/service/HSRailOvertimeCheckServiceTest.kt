package tw.com.v8.twtaxidriver.service

import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tw.com.v8.twtaxidriver.AppHarness
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.old.HighSpeedRailActivity
import tw.com.v8.twtaxidriver.ui.page.login.LoginActivity
import tw.com.v8.twtaxidriver.ui.page.main.MainActivity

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

        // Only SocketService reads the car's state (P3031) and the rank answers (P3103). The login's
        // rank check (P3107) goes out before anything starts it, so its answer reaches none; the
        // main screen asks for the car's state (P3030) as it resumes, and its rank list makes it
        // ask again (P3107). On a device SocketService, started as the screen is created, runs long
        // before the server answers; here the stand-in answers at once, so it is run before the
        // screen resumes (run after, the P3031 could come first and be lost).
        val login = ActivityScenario.launch(LoginActivity::class.java)
        AppHarness.typeLogin(rule, "A123456789", "0912345678", "1234")
        var next: Intent? = null
        assertTrue(AppHarness.idleUntil { AppHarness.runStartedServices(); next = shadowOf(AppHarness.context as Application).nextStartedActivity; next != null })
        login.close()
        val main = Robolectric.buildActivity(MainActivity::class.java, next).create()
        assertTrue(SocketService::class.java.name in AppHarness.runStartedServices())
        main.start().postCreate(null).resume().visible()
        assertTrue("server got " + server.received().map { it.cmd() }, AppHarness.idleUntil {
            AppHarness.runStartedServices()
            ApplicationStateManager.station?.let { it.isJoin && it.isHighSpeedRail() } == true
        })
        Robolectric.buildActivity(HighSpeedRailActivity::class.java,
            Intent(AppHarness.context, HighSpeedRailActivity::class.java)).setup()
        assertTrue("server got " + server.received().map { it.cmd() }, AppHarness.idleUntil {
            AppHarness.runStartedServices()
            server.received("P3104").any { it.body().last().asString == "4" }
        })
    }
}
