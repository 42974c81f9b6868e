package tw.com.v8.twtaxidriver.ui.page.main.mission

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onParent
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.printToString
import androidx.compose.ui.test.swipeRight
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.AppHarness

/**
 * Job 22: a jump-start mission goes through its forms: the agreement and the passenger's signature
 * before the service (P4030 mode 1, whose answer P4031 starts the trip), then at its end the
 * second agreement, the power report and the signature after the service (P4030 mode 2 with the
 * result), whose answer moves on to the payment state (P4D11).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class JumpStartFormTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private lateinit var server: stubs.dispatch.DispatchServer

    @Before
    fun setUp() { server = AppHarness.start() }

    @After
    fun tearDown() { server.stop() }

    private fun text(id: Int) = AppHarness.context.getString(id)

    private fun shown(id: Int) = rule.onAllNodes(hasText(text(id)), true).fetchSemanticsNodes().isNotEmpty()

    private fun step(name: String, done: () -> Boolean) {
        val ok = AppHarness.idleUntil { rule.mainClock.advanceTimeBy(20); done() }
        if (!ok) println("TREE $name " + rule.onAllNodes(isRoot(), true).printToString(99) + "\nRECEIVED " + server.received().map { it.cmd() })
        assertTrue(name, ok)
    }

    private fun click(id: Int) = click(text(id))

    private fun click(label: String) {
        val node = hasText(label) and hasClickAction() and isEnabled()
        step("button $label") { rule.onAllNodes(node).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(node)[0].performClick()
    }

    private fun swipe(id: Int) {
        step("swipe ${text(id)}") { shown(id) }
        rule.onNodeWithText(text(id), useUnmergedTree = true).onParent()
            .performTouchInput { swipeRight(startX = left + height / 2, endX = right) }
    }

    /** Draws a stroke on the drawing pads (the ComposeViews the pages hold inside their own composition). */
    private fun sign(activity: Activity) {
        fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
        val pads = all(activity.window.decorView).filter { v ->
            v is ComposeView && v.width > 0 && generateSequence(v.parent) { it.parent }.any { it.javaClass.simpleName == "AndroidComposeView" }
        }
        assertTrue("no drawing pad", pads.isNotEmpty())
        for (pad in pads) {
            val t = SystemClock.uptimeMillis()
            val w = pad.width.toFloat()
            val h = pad.height.toFloat()
            listOf(MotionEvent.ACTION_DOWN to (0.2f to 0.2f), MotionEvent.ACTION_MOVE to (0.5f to 0.5f),
                MotionEvent.ACTION_MOVE to (0.7f to 0.4f), MotionEvent.ACTION_UP to (0.7f to 0.4f)).forEachIndexed { i, (action, at) ->
                val e = MotionEvent.obtain(t, t + i * 20L, action, w * at.first, h * at.second, 0)
                pad.dispatchTouchEvent(e)
                e.recycle()
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
    }

    @Test
    fun jumpStartReportsThePowerResult() {
        val main = AppHarness.loginToMain(rule).get()
        AppHarness.runStartedServices()
        step("driver state") { server.received("P3030").isNotEmpty() }
        val job = server.state.newJob()
        job.requireType = 4
        assertTrue(server.pushMission(job))
        swipe(R.string.swipe_right_arrive_electricity_point)
        click(R.string.mission_start_electricity)
        click(R.string.next_step)                     // the agreement before the service
        step("signature before") { shown(R.string.sign_completed_and_start_journey) }
        click(R.string.sign_completed_and_start_journey)
        step("an empty signature is refused") { ShadowToast.getTextOfLatestToast() == text(R.string.please_confirm_sign) }
        sign(main)
        click(R.string.sign_completed_and_start_journey)
        click(R.string.confirm)
        step("trip started") { job.phase == "started" }
        assertEquals(1, server.received("P4030").last().body()[4].asInt)
        swipe(R.string.swipe_right_input_amount)
        click(R.string.next_step)                     // the agreement after the service
        click("電霸失效 / 沒電")
        click(R.string.next_step)
        step("signature after") { shown(R.string.send) }
        sign(main)
        click(R.string.send)
        click(R.string.confirm)
        step("power reported") { job.completeSigned }
        val form = server.received("P4030").last().body()
        assertEquals(2, form[4].asInt)
        assertTrue("signature", form[5].asString.isNotEmpty())
        assertEquals("1602:電霸失效 / 沒電", job.powerResult)
        step("payment state asked") { server.received("P4D11").isNotEmpty() }
    }
}
