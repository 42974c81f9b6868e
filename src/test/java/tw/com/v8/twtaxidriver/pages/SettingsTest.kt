package tw.com.v8.twtaxidriver.pages

import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.AppHarness
import tw.com.v8.twtaxidriver.ui.page.main.MainActivity
import tw.com.v8.twtaxidriver.ui.state.SettingSubState
import tw.com.v8.twtaxidriver.utils.PreferenceHelper

/** Job 28: the settings page's map colour, font size, mission sound and meter auto-connect rows open their choices; the rows show what was chosen and it is kept. */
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
    fun driverChangesSettingsAndTheyAreKept() {
        val main = AppHarness.loginToMain(rule)
        rule.onNodeWithText(text(R.string.bottom_title_personal)).performClick()
        rule.onNodeWithText(text(R.string.menu_item_setting)).performClick()
        choose(main.get(), R.string.map_color, R.string.map_dark_switch)
        choose(main.get(), R.string.font_size, R.string.font_size_big)
        choose(main.get(), R.string.ring_category, R.string.rhythm_music)
        choose(main.get(), R.string.auto_connect_ble, R.string.auto_ble_close)
        // The choices are kept for the next start.
        val kept = PreferenceHelper(AppHarness.context)
        assertEquals(1, kept.getMapDisplayMode())
        assertTrue(kept.isFontSizeBig())
        assertEquals(SettingSubState.MusicMode.RHYTHM.value, kept.getMusicMode())
        assertFalse(kept.isBLEAutoConnect())
    }

    /** Opens a settings row's choices, picks one and comes back: the row shows the choice. */
    private fun choose(main: MainActivity, row: Int, choice: Int) {
        rule.onNode(hasScrollAction()).performScrollToNode(hasText(text(row)))
        rule.onNodeWithText(text(row)).performClick()
        rule.onNodeWithText(text(choice)).performClick()
        main.onBackPressedDispatcher.onBackPressed()
        rule.waitForIdle()
        rule.onNode(hasScrollAction()).performScrollToNode(hasText(text(row)))
        assertTrue(rule.onAllNodesWithText(text(choice)).fetchSemanticsNodes().isNotEmpty())
    }
}
