package tw.com.v8.twtaxidriver.old

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.AppHarness

/** Job 33: the personal tab's banana-cent button opens BananaCentActivity, which asks for the page's text and partner banks (PA023) and shows them: the description, the "what is it" dialog, the banks. */
@RunWith(RobolectricTestRunner::class)
class BananaCentTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private lateinit var server: stubs.dispatch.DispatchServer

    @Before
    fun setUp() {
        server = AppHarness.start()
        server.state.personalButtons = arrayOf(-2, 14, 15, 18, 26, 23)
    }

    @After
    fun tearDown() { server.stop() }

    @Test
    fun balanceAndPartnerBanksAreShown() {
        AppHarness.loginToMain(rule)
        val ctx = AppHarness.context
        rule.onNodeWithText(ctx.getString(R.string.bottom_title_personal)).performClick()
        rule.onNodeWithText(ctx.getString(R.string.menu_item_banana_cents)).performScrollTo().performClick()
        val next = AppHarness.awaitStartedActivity()
        assertEquals(BananaCentActivity::class.java.name, next!!.component?.className)
        val screen = Robolectric.buildActivity(BananaCentActivity::class.java, next).setup().get()
        val banks = screen.findViewById<RecyclerView>(R.id.rv_row_banana_cent_list)
        assertTrue("server got " + server.received().map { it.cmd() },
            AppHarness.idleUntil { (banks.adapter?.itemCount ?: 0) == 1 })
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.layout_desc).visibility)
        assertEquals(server.state.bananaCentMsg, screen.findViewById<TextView>(R.id.tv_desc).text.toString())
        screen.findViewById<View>(R.id.tv_what_is_banana_cent).performClick()   // the "what is it" dialog shows the instruction
        assertEquals(server.state.bananaCentInstruction,
            shadowOf(ShadowDialog.getLatestDialog().findViewById<WebView>(R.id.wv_desc)).lastLoadDataWithBaseURL.data)
        assertEquals("A123456789", server.received("PA023").last().driverId())
    }
}
