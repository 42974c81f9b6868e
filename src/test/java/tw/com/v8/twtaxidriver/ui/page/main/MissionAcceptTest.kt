package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tw.com.v8.twtaxidriver.AppHarness
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.ui.state.mission.MissionAcceptState

/** Job 8: the server offers a mission (P4000); the driver accepts it (P4001) and gets it assigned (P4002). */
@RunWith(RobolectricTestRunner::class)
class MissionAcceptTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private lateinit var server: stubs.dispatch.DispatchServer

    @Before
    fun setUp() { server = AppHarness.start() }

    @After
    fun tearDown() { server.stop() }

    @Test
    fun driverAcceptsAnOfferedMission() {
        AppHarness.loginToMain(rule)
        AppHarness.runStartedServices()
        val job = server.state.newJob()
        job.browseSeconds = 0
        assertTrue(server.offerMission(job))
        assertTrue(AppHarness.idleUntil { MissionAcceptState.isMissionAcceptState })
        assertTrue(AppHarness.idleUntil { MissionAcceptState.acceptJobState.currentProBrowserTimeSec == 0 })
        rule.onNodeWithText(MissionAcceptState.acceptJobState.acceptWord).performClick()
        assertTrue(AppHarness.idleUntil { ApplicationStateManager.job?.id == job.id })
        assertEquals(job.id, server.received("P4001").last().body()[3].asString)
        assertEquals("assigned", job.phase)
    }
}
