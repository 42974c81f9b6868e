package tw.com.v8.twtaxidriver.ui.page.main.ridesharing

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import kotlinx.coroutines.test.StandardTestDispatcher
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

/** Job 23: from the ride-sharing list the driver searches an address and saves it as a named favourite. */
@RunWith(RobolectricTestRunner::class)
class RideSharingTest {
    @get:Rule
    val rule = createEmptyComposeRule(StandardTestDispatcher())   // coroutines resume on the test's thread, as on the main thread
    private lateinit var server: stubs.dispatch.DispatchServer

    @Before
    fun setUp() {
        server = AppHarness.start()
        server.state.personalButtons = arrayOf(-2, 33, 14, 18)
    }

    @After
    fun tearDown() { server.stop() }

    private fun text(res: Int) = AppHarness.context.getString(res)
    private fun shown(t: String) = rule.onAllNodesWithText(t, substring = true).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun driverAddsFavouriteAddress() {
        AppHarness.loginToMain(rule)
        rule.onNodeWithText(text(R.string.bottom_title_personal)).performClick()
        rule.onNodeWithText(text(R.string.menu_item_ride_sharing)).performClick()
        assertTrue("list not opened", AppHarness.idleUntil { shown(text(R.string.add_new_ride_sharing_title)) })
        rule.onNodeWithText(text(R.string.add_new_ride_sharing_title)).performClick()
        rule.waitForIdle()
        rule.onNode(hasSetTextAction()).performTextInput("市府")
        assertTrue("no search result", AppHarness.idleUntil { shown("市府站") })
        rule.onAllNodesWithText("市府站")[0].performClick()
        rule.waitForIdle()
        rule.onNode(hasSetTextAction()).performTextInput("公司")
        rule.onNodeWithText(text(R.string.btn_save)).performClick()
        rule.onNodeWithText(text(R.string.confirm)).performClick()

        val driver = server.state.driver(server.defaultDriverId())
        val saved = AppHarness.idleUntil { driver.favourites.isNotEmpty() }
        assertTrue("not saved " + server.restCalls().map { it.cmd() } + rule.onRoot().printToString(), saved)
        assertEquals("公司", driver.favourites.single().get("name").asString)
        assertTrue("list not refreshed", AppHarness.idleUntil { shown("公司") && shown(text(R.string.add_new_ride_sharing_title)) })
    }
}
