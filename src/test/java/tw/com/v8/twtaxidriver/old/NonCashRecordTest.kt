package tw.com.v8.twtaxidriver.old

import android.widget.LinearLayout
import android.widget.TextView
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.AppHarness

/**
 * Job 31: the business tab's non-cash button opens NonCashRecordActivity, which asks for the
 * driver's non-cash payments (PA013) and lists one row per payment (item_noncash_record).
 */
@RunWith(RobolectricTestRunner::class)
class NonCashRecordTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private lateinit var server: stubs.dispatch.DispatchServer

    @Before
    fun setUp() { server = AppHarness.start() }

    @After
    fun tearDown() { server.stop() }

    @Test
    fun nonCashPaymentsAreRequestedAndListed() {
        server.state.newJob().apply {
            driverId = "A123456789"; phase = "completed"; paidType = 5; finalPrice = 420; payConfirmed = true
            startedAt = System.currentTimeMillis()
        }
        AppHarness.loginToMain(rule)
        val ctx = AppHarness.context
        rule.onNodeWithText(ctx.getString(R.string.bottom_title_business)).performClick()
        rule.onNodeWithText(ctx.getString(R.string.menu_item_no_cash)).performClick()
        val next = AppHarness.awaitStartedActivity()
        assertEquals(NonCashRecordActivity::class.java.name, next!!.component?.className)
        val screen = Robolectric.buildActivity(NonCashRecordActivity::class.java, next).setup().get()
        val rows = screen.findViewById<LinearLayout>(R.id.linearLayout_money_record_detail)
        val row = { rows.getChildAt(0)?.findViewById<TextView>(R.id.textView_item_money_record_time) }
        assertTrue("server got " + server.received().map { it.cmd() }, AppHarness.idleUntil { row() != null })
        assertEquals(1, rows.childCount)
        assertTrue(row()!!.text.toString(), row()!!.text.contains("QR Code 成功"))
        assertTrue(rows.getChildAt(0).findViewById<TextView>(R.id.textView_item_money_record_money).text.contains("420"))
        assertEquals("A123456789", server.received("PA013").last().body()[3].asString)
    }
}
