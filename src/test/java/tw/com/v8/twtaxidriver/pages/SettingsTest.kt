package tw.com.v8.twtaxidriver.pages

import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.AppHarness

/** Job 28: the settings page's map colour and font size rows open their choices, and the rows show what was chosen. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private lateinit var server: stubs.dispatch.DispatchServer

    @Before
    fun setUp() { server = AppHarness.start() }

    @After
    fun tearDown() { server.stop() }

    private fun text(res: Int) = AppHarness.context.getString(res)

    @Test
    fun driverChangesMapColourAndFontSize() {
        val main = AppHarness.loginToMain(rule)
        rule.onNodeWithText(text(R.string.bottom_title_personal)).performClick()
        rule.onNodeWithText(text(R.string.menu_item_setting)).performClick()
        rule.onNode(hasScrollAction()).performScrollToNode(hasText(text(R.string.map_color)))
        rule.onNodeWithText(text(R.string.map_color)).performClick()
        rule.onNodeWithText(text(R.string.map_dark_switch)).performClick()
        main.get().onBackPressedDispatcher.onBackPressed()
        rule.waitForIdle()
        rule.onNode(hasScrollAction()).performScrollToNode(hasText(text(R.string.map_color)))
        rule.onNodeWithText(text(R.string.map_dark_switch)).assertExists()

        rule.onNode(hasScrollAction()).performScrollToNode(hasText(text(R.string.font_size)))
        rule.onNodeWithText(text(R.string.font_size)).performClick()
        rule.onNodeWithText(text(R.string.font_size_big)).performClick()
        main.get().onBackPressedDispatcher.onBackPressed()
        rule.waitForIdle()
        rule.onNode(hasScrollAction()).performScrollToNode(hasText(text(R.string.font_size)))
        assertTrue(rule.onAllNodesWithText(text(R.string.font_size_big)).fetchSemanticsNodes().isNotEmpty())
    }
}
