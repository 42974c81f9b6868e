package tw.com.v8.twtaxidriver.pages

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
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.AppHarness

/** Job 20: the personal tab's SOS button counts down, reports the emergency (P5005 E), and cancel clears it (P5005 U). */
@RunWith(RobolectricTestRunner::class)
class EmergencySosTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private lateinit var server: stubs.dispatch.DispatchServer

    @Before
    fun setUp() { server = AppHarness.start() }

    @After
    fun tearDown() { server.stop() }

    @Test
    fun sosCountsDownReportsAndCancels() {
        AppHarness.loginToMain(rule)
        val ctx = AppHarness.context
        rule.onNodeWithText(ctx.getString(R.string.bottom_title_personal)).performClick()
        rule.onNodeWithText(ctx.getString(R.string.menu_item_emergency)).performClick()
        rule.onNodeWithText(ctx.getString(R.string.fake_start_emergency_state)).assertExists()
        val driver = server.state.driver("A123456789")
        assertTrue("no P5005 E", AppHarness.idleUntil { driver.emergency == "E" })
        rule.onNodeWithText(ctx.getString(R.string.fake_emergency_state)).assertExists()
        rule.onNodeWithText(ctx.getString(R.string.cancel)).performClick()
        assertTrue("no P5005 U", AppHarness.idleUntil { driver.emergency == "U" })
        assertEquals(listOf("E", "U"), server.received("P5005").map { it.body()[3].asString })
    }
}
