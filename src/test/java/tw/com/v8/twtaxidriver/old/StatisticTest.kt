package tw.com.v8.twtaxidriver.old

import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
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
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.AppHarness

/** Job 31: the business tab's statistics button opens StatisticActivity, which asks for the statistics (PA011) and lists them. */
@RunWith(RobolectricTestRunner::class)
class StatisticTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private lateinit var server: stubs.dispatch.DispatchServer

    @Before
    fun setUp() { server = AppHarness.start() }

    @After
    fun tearDown() { server.stop() }

    @Test
    fun statisticsAreRequestedAndListed() {
        AppHarness.loginToMain(rule)
        val ctx = AppHarness.context
        rule.onNodeWithText(ctx.getString(R.string.bottom_title_business)).performClick()
        rule.onNodeWithText(ctx.getString(R.string.menu_item_statistic)).performClick()
        val next = AppHarness.awaitStartedActivity()
        assertEquals(StatisticActivity::class.java.name, next!!.component?.className)
        val screen = Robolectric.buildActivity(StatisticActivity::class.java, next).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.statistic_group_list)
        assertTrue("server got " + server.received().map { it.cmd() },
            AppHarness.idleUntil { list.visibility == View.VISIBLE && (list.adapter?.itemCount ?: 0) > 0 })
        assertEquals("A123456789", server.received("PA011").last().driverId())
    }
}
