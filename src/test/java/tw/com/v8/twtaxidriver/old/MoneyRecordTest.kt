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
import org.robolectric.Shadows.shadowOf
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.AppHarness

/**
 * Job 31: the money record lists today's fares (PA003); the driver blacklists a fare's passenger:
 * the reason picked on RefuseReasonActivity goes with the black-list request (P500E E4), the server
 * keeps it, and its answer (P500F) turns the row's button into "recover".
 */
@RunWith(RobolectricTestRunner::class)
class MoneyRecordTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private lateinit var server: stubs.dispatch.DispatchServer

    @Before
    fun setUp() { server = AppHarness.start() }

    @After
    fun tearDown() { server.stop() }

    private fun RecyclerView.row(id: Int): View? = findViewHolderForAdapterPosition(0)?.itemView?.findViewById(id)

    @Test
    fun driverBlacklistsThePassengerWithAReason() {
        val job = server.state.newJob().apply {
            driverId = "A123456789"; phase = "completed"; paidType = 0; finalPrice = 300; payConfirmed = true
            startedAt = System.currentTimeMillis()
        }
        AppHarness.loginToMain(rule)
        val ctx = AppHarness.context
        rule.onNodeWithText(ctx.getString(R.string.bottom_title_business)).performClick()
        rule.onNodeWithText(ctx.getString(R.string.menu_item_money_record)).performClick()
        val next = AppHarness.awaitStartedActivity()
        assertEquals(MoneyRecordActivity::class.java.name, next!!.component?.className)
        val screen = Robolectric.buildActivity(MoneyRecordActivity::class.java, next).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.today_record_list)
        assertTrue("server got " + server.received().map { it.cmd() },
            AppHarness.idleUntil { list.row(R.id.set_black)?.visibility == View.VISIBLE })
        list.row(R.id.set_black)!!.performClick()

        val forResult = shadowOf(screen).nextStartedActivityForResult
        assertEquals(RefuseReasonActivity::class.java.name, forResult.intent.component?.className)
        val refuse = Robolectric.buildActivity(RefuseReasonActivity::class.java, forResult.intent).setup().get()
        val reasons = refuse.findViewById<RecyclerView>(R.id.rv_refuse_reason_list)
        assertTrue(AppHarness.idleUntil { reasons.row(R.id.btn_option) != null })
        reasons.row(R.id.btn_option)!!.performClick()
        refuse.findViewById<View>(R.id.btn_confirm_send).performClick()
        assertTrue(refuse.isFinishing)
        shadowOf(screen).receiveResult(forResult.intent, shadowOf(refuse).resultCode, shadowOf(refuse).resultIntent)

        val driver = server.state.driver("A123456789")
        assertTrue("server got " + server.received().map { it.cmd() },
            AppHarness.idleUntil { driver.blacklist[job.passengerPhone] == "態度不佳" })
        assertTrue(AppHarness.idleUntil { list.row(R.id.recover_black)?.visibility == View.VISIBLE })
    }
}
