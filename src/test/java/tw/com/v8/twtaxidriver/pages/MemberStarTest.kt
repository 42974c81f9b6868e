package tw.com.v8.twtaxidriver.pages

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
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
import androidx.compose.ui.test.onNodeWithText

/** Job 27: the personal tab's star badge opens the driver's rating, as the dispatch server counts it. */
@RunWith(RobolectricTestRunner::class)
class MemberStarTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private lateinit var server: stubs.dispatch.DispatchServer

    @Before
    fun setUp() { server = AppHarness.start() }

    @After
    fun tearDown() { server.stop() }

    private fun shown(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun driverSeesRating() {
        server.state.driver("A123456789").stars.apply { clear(); add(intArrayOf(5)); add(intArrayOf(4)); add(intArrayOf(3)) }
        AppHarness.loginToMain(rule)
        val ctx = AppHarness.context
        rule.onNodeWithText(ctx.getString(R.string.bottom_title_personal)).performClick()
        rule.onAllNodesWithContentDescription("Star")[0].performClick()
        assertTrue("rating page did not open", AppHarness.idleUntil { shown(ctx.getString(R.string.member_star_title)) })
        assertTrue(shown(String.format(java.util.Locale.getDefault(), "%.1f", 4.0)))
        assertTrue(shown("3 顆星"))
    }
}
