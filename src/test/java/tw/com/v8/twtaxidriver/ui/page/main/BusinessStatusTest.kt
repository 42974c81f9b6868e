package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.AppHarness
import tw.com.v8.twtaxidriver.ui.state.TaxiDisplayState

/** Job 5: from the main screen's state the driver opens the business status page and goes online (empty car), then offline. */
@RunWith(RobolectricTestRunner::class)
class BusinessStatusTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private lateinit var server: stubs.dispatch.DispatchServer

    @Before
    fun setUp() { server = AppHarness.start() }

    @After
    fun tearDown() { server.stop() }

    @Test
    fun driverGoesOnline() {
        val main = AppHarness.loginToMain(rule)
        AppHarness.runStartedServices()
        main.pause().resume()                   // with the socket service running, the screen's state request is answered
        val driver = server.state.driver(server.defaultDriverId())
        val offline = AppHarness.context.getString(TaxiDisplayState.OffLine.nameRes)
        assertTrue(AppHarness.idleUntil { rule.onAllNodesWithText(offline).fetchSemanticsNodes().isNotEmpty() })
        rule.onAllNodesWithText(offline)[0].performClick()
        // the row takes clicks once the driver's state allows an empty car
        val emptyCar = hasText(AppHarness.context.getString(R.string.empty_car)) and hasClickAction() and isEnabled()
        assertTrue(AppHarness.idleUntil { rule.onAllNodes(emptyCar).fetchSemanticsNodes().isNotEmpty() })
        rule.onAllNodes(emptyCar)[0].performClick()
        assertTrue("server got " + server.received().map { it.cmd() }, AppHarness.idleUntil { driver.jobType == 0 })
        // and offline again: the top bar's offline label asks, and its switch reports the offline state (3072)
        val online = AppHarness.context.getString(TaxiDisplayState.EmptyTaxi.nameRes)
        AppHarness.step(rule, server, "back on the main screen") {   // the page closes once the switch is answered
            rule.onAllNodes(hasText(AppHarness.context.getString(R.string.empty_car))).fetchSemanticsNodes().isEmpty() &&
                rule.onAllNodesWithText(online).fetchSemanticsNodes().isNotEmpty()
        }
        rule.onAllNodesWithText(online)[0].performClick()
        val label = hasText(AppHarness.context.getString(R.string.offline)) and hasClickAction() and isEnabled()
        AppHarness.step(rule, server, "offline label") { rule.onAllNodes(label).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(label)[0].performClick()
        val switch = hasText(AppHarness.context.getString(R.string.immediately_switch)) and hasClickAction()
        AppHarness.step(rule, server, "offline asked") { rule.onAllNodes(switch).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(switch)[0].performClick()
        AppHarness.step(rule, server, "offline") { driver.jobType == 3072 }
    }
}
