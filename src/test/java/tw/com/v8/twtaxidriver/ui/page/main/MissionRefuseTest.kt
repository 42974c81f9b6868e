package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.AppHarness
import tw.com.v8.twtaxidriver.ui.state.mission.MissionAcceptState

/** Job 8: the driver refuses an offered mission (P4006) and the server may offer it again. */
@RunWith(RobolectricTestRunner::class)
class MissionRefuseTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private lateinit var server: stubs.dispatch.DispatchServer

    @Before
    fun setUp() { server = AppHarness.start() }

    @After
    fun tearDown() { server.stop() }

    @Test
    fun driverRefusesAnOfferedMission() {
        AppHarness.loginToMain(rule)
        AppHarness.runStartedServices()
        val job = server.state.newJob()
        job.browseSeconds = 0
        assertTrue(server.offerMission(job))
        val reject = AppHarness.context.getString(R.string.mission_reject)
        assertTrue(AppHarness.idleUntil {
            MissionAcceptState.isMissionAcceptState && rule.onAllNodesWithText(reject).fetchSemanticsNodes().isNotEmpty()
        })
        // the button sits below Robolectric's small screen: pressed through its click action
        rule.onAllNodesWithText(reject)[0].performSemanticsAction(SemanticsActions.OnClick)
        assertTrue(AppHarness.idleUntil { job.phase == "new" && server.received("P4006").isNotEmpty() })
        assertEquals("the driver's refusal, not the offer's timeout", "0", server.received("P4006").last().body()[4].asString)
        assertTrue(!MissionAcceptState.isMissionAcceptState)
    }
}
