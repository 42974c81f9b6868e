package tw.com.v8.twtaxidriver.service

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tw.com.v8.twtaxidriver.AppHarness
import tw.com.v8.twtaxidriver.enums.JobStatus
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager

/**
 * Job 37: SocketService takes the server's pushes after login: an assigned job becomes the app's
 * job and is confirmed (P4005), a cancel marks it cancelled, a server logout stops the services.
 */
@RunWith(RobolectricTestRunner::class)
class SocketServiceTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private lateinit var server: stubs.dispatch.DispatchServer

    @Before
    fun setUp() { server = AppHarness.start() }

    @After
    fun tearDown() { server.stop() }

    @Test
    fun pushesAssignCancelAndLogout() {
        AppHarness.loginToMain(rule)
        assertTrue(AppHarness.runStartedServices().contains(SocketService::class.java.name))
        AppHarness.idleUntil { server.received("P3000").isNotEmpty() }

        val job = server.state.newJob()
        assertTrue(server.pushMission(job))
        assertTrue(AppHarness.idleUntil { ApplicationStateManager.job?.id == job.id && server.received("P4005").isNotEmpty() })
        assertTrue(server.received("P4005").last().body().any { !it.isJsonNull && it.isJsonPrimitive && it.asString == job.id })

        assertTrue(server.cancelMission(job.id, 0, "passenger"))
        assertTrue(AppHarness.idleUntil { ApplicationStateManager.job?.id != job.id || ApplicationStateManager.job?.status == JobStatus.MISSION_CANCEL })

        val app = shadowOf(AppHarness.context as android.app.Application)
        assertTrue(server.logout(server.defaultDriverId(), "bye"))
        val stopped = mutableListOf<Intent>()
        assertTrue(AppHarness.idleUntil {
            generateSequence { app.nextStoppedService }.forEach { stopped += it }
            stopped.any { it.component?.className == SocketService::class.java.name }
        })
    }
}
