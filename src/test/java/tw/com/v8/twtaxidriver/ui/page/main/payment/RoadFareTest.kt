package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.AppHarness
import tw.com.v8.twtaxidriver.ui.state.DriverState

/** Job 11: a street hail; on the money tab the driver enters the fare (none gets the app's request for it), takes it in cash and is back on the map, free. */
@RunWith(RobolectricTestRunner::class)
class RoadFareTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private lateinit var server: stubs.dispatch.DispatchServer

    @Before
    fun setUp() { server = AppHarness.start() }

    @After
    fun tearDown() { server.stop() }

    private fun text(id: Int) = AppHarness.context.getString(id)

    private fun step(name: String, done: () -> Boolean) = AppHarness.step(rule, server, name, done = done)

    private fun click(id: Int) = rule.onAllNodes(hasText(text(id)) and hasClickAction())[0].performClick()

    @Test
    fun driverTakesAStreetHailFareInCash() {
        AppHarness.loginToMain(rule)
        AppHarness.runStartedServices()
        step("money tab") { rule.onAllNodes(hasText(text(R.string.bottom_title_money)) and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        click(R.string.bottom_title_money)
        step("fare page") { rule.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() && DriverState.isBusy }
        // no fare typed: the app asks for the amount and opens no pay dialog
        click(R.string.payment_other)
        step("amount asked") { ShadowToast.showedToast(text(R.string.enter_amount)) }
        rule.onAllNodes(hasSetTextAction())[0].performTextInput("150")
        click(R.string.payment_other)
        step("pay dialog") { rule.onAllNodes(hasText("$150")).fetchSemanticsNodes().isNotEmpty() }
        click(R.string.confirm)
        step("back on the map") { rule.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isEmpty() && !DriverState.isBusy }
        assertEquals(0, rule.onAllNodes(hasText(text(R.string.title_fare))).fetchSemanticsNodes().size)
    }
}
