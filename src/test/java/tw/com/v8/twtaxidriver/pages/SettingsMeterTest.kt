package tw.com.v8.twtaxidriver.pages

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.AppHarness
import tw.com.v8.twtaxidriver.model.meter.BLEMeterInfo

/**
 * Job 28, the meter test: in a car with a MID, the settings' meter test page waits for the meter,
 * then shows what the MID relays (PID15 meter.fare): the fare-printed message and the fare.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsMeterTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private lateinit var server: stubs.dispatch.DispatchServer

    @Before
    fun setUp() { server = AppHarness.start() }

    @After
    fun tearDown() { server.stop() }

    private fun text(id: Int) = AppHarness.context.getString(id)

    private fun shown(s: String) = rule.onAllNodes(hasText(s), true).fetchSemanticsNodes().isNotEmpty()

    private fun step(name: String, done: () -> Boolean) = AppHarness.step(rule, server, name, done = done)

    @Test
    fun meterTestShowsWhatTheMidRelays() {
        val driver = server.defaultDriverId()
        server.state.driver(driver).equipMid = true
        AppHarness.loginToMain(rule)
        AppHarness.runStartedServices()
        step("driver state") { server.received("P3030").isNotEmpty() }
        rule.onNodeWithText(text(R.string.bottom_title_personal)).performClick()
        rule.onNodeWithText(text(R.string.menu_item_setting)).performClick()
        val testRow = hasText(text(R.string.test_car_meter_connection)) and hasClickAction()
        rule.onNode(hasScrollAction()).performScrollToNode(testRow)
        rule.onNode(testRow).performSemanticsAction(SemanticsActions.OnClick)
        step("meter test page waits") { shown(text(R.string.message_wait)) }

        assertTrue(server.midMeter(driver, "meter.fare", 285, System.currentTimeMillis()))
        step("fare shown") { shown(BLEMeterInfo.GetCMDDesc(-0x4C)) && shown("285") }
    }
}
