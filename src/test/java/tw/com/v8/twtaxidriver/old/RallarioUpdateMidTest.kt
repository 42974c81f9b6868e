package tw.com.v8.twtaxidriver.old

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
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.AppHarness
import tw.com.v8.twtaxidriver.TaxiApplication
import tw.com.v8.twtaxidriver.ui.state.DriverState
import tw.com.v8.twtaxidriver.ui.state.TaxiDisplayState

/**
 * Job 29 in a car with a MID: the update goes to the MID through dispatch (PMID1 "40") once the
 * MID has answered its status check; the MID's progress reports (PID41) bring the screen to done.
 */
@RunWith(RobolectricTestRunner::class)
class RallarioUpdateMidTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private lateinit var server: stubs.dispatch.DispatchServer

    @Before
    fun setUp() { server = AppHarness.start() }

    @After
    fun tearDown() { server.stop() }

    private fun text(id: Int) = AppHarness.context.getString(id)

    private fun shown(id: Int) = rule.onAllNodes(hasText(text(id)), true).fetchSemanticsNodes().isNotEmpty()

    private fun step(name: String, done: () -> Boolean) = AppHarness.step(rule, server, name, 60000, done = done)

    @Test
    fun updateThroughTheMidReachesDone() {
        server.state.driver(server.defaultDriverId()).equipMid = true
        val main = AppHarness.loginToMain(rule)
        AppHarness.runStartedServices()
        main.pause().resume()
        step("driver offline") { DriverState.displayState == TaxiDisplayState.OffLine }
        step("MID answered") { !(AppHarness.context as TaxiApplication).state.isMposStateExpire() }
        rule.onNodeWithText(text(R.string.bottom_title_personal)).performClick()
        rule.onNodeWithText(text(R.string.menu_item_setting)).performClick()
        val updateButton = hasText(text(R.string.rallario_update)) and hasClickAction()
        rule.onNode(hasScrollAction()).performScrollToNode(updateButton)
        rule.onNode(updateButton).performSemanticsAction(SemanticsActions.OnClick)
        step("update page") { shown(R.string.rallario_update_caption_title) && rule.onAllNodes(updateButton).fetchSemanticsNodes().size == 1 }

        rule.onNode(updateButton).performSemanticsAction(SemanticsActions.OnClick)
        step("update sent") { server.received("PMID1").any { it.text().contains("-40\"") } }
        step("update finished") { shown(R.string.rallario_update_msg_title_finish) }
    }
}
