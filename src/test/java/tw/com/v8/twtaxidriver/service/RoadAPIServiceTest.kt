package tw.com.v8.twtaxidriver.service

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tw.com.v8.twtaxidriver.AppHarness

/** Job 38: after login the main screen starts RoadAPIService, which reports the driver's status (P3000). */
@RunWith(RobolectricTestRunner::class)
class RoadAPIServiceTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private lateinit var server: stubs.dispatch.DispatchServer

    @Before
    fun setUp() { server = AppHarness.start() }

    @After
    fun tearDown() { server.stop() }

    @Test
    fun mainScreenStartsTheStatusReports() {
        AppHarness.loginToMain(rule)
        assertTrue(AppHarness.runStartedServices().contains(RoadAPIService::class.java.name))
        assertTrue(AppHarness.idleUntil { server.received("P3000").isNotEmpty() })
        assertEquals("A123456789", server.received("P3000").first().driverId())
    }
}
