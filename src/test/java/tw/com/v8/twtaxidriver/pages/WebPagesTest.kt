package tw.com.v8.twtaxidriver.pages

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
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
import org.robolectric.Shadows.shadowOf
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.AppHarness

/** Job 30: the personal tab's Q&A and announcement buttons open their web pages under their titles. */
@RunWith(RobolectricTestRunner::class)
class WebPagesTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private lateinit var server: stubs.dispatch.DispatchServer

    @Before
    fun setUp() { server = AppHarness.start() }

    @After
    fun tearDown() { server.stop() }

    private fun webView(v: View): WebView? = v as? WebView
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { webView(g.getChildAt(it)) } }

    @Test
    fun qAndAAndAnnouncementsOpen() {
        val main = AppHarness.loginToMain(rule)
        val ctx = AppHarness.context
        rule.onNodeWithText(ctx.getString(R.string.bottom_title_personal)).performClick()
        rule.onNodeWithText(ctx.getString(R.string.menu_item_q_and_a)).performClick()
        rule.waitForIdle()
        assertTrue(rule.onAllNodesWithText(ctx.getString(R.string.menu_item_q_and_a)).fetchSemanticsNodes().isNotEmpty())
        val faq = webView(main.get().window.decorView)
        assertEquals("https://static.example/driver-static-html/faq.html", faq?.let { shadowOf(it).lastLoadedUrl })

        main.get().onBackPressedDispatcher.onBackPressed()
        assertTrue(AppHarness.idleUntil { rule.onAllNodesWithText(ctx.getString(R.string.menu_item_announcement_information)).fetchSemanticsNodes().isNotEmpty() })
        rule.onNodeWithText(ctx.getString(R.string.menu_item_announcement_information)).performClick()
        rule.waitForIdle()
        val board = webView(main.get().window.decorView)
        assertEquals(server.restBaseUrl() + "announcements", board?.let { shadowOf(it).lastLoadedUrl })
    }
}
