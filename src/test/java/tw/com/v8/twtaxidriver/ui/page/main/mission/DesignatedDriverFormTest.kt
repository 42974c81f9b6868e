package tw.com.v8.twtaxidriver.ui.page.main.mission

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onParent
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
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
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.AppHarness

/**
 * Job 22: a designated-driver mission starts through its forms: the agreement, the vehicle
 * inspection with the start mileage and a remark, and the passenger's signature, which are sent
 * as the start form (P4020 mode 15); the server's answer (P4021) starts the trip (P4008 E).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class DesignatedDriverFormTest {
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

    private fun click(id: Int) {
        val node = hasText(text(id)) and hasClickAction() and isEnabled()
        step("button ${text(id)}") { rule.onAllNodes(node).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(node)[0].performClick()
    }

    private fun type(value: String) {
        step("field for $value") { rule.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(hasSetTextAction())[0].performTextInput(value)
        click(R.string.confirm)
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
    fun designatedDriverFillsTheStartForms() {
        val main = AppHarness.loginToMain(rule).get()
        AppHarness.runStartedServices()
        step("driver state") { server.received("P3030").isNotEmpty() }
        val job = server.state.newJob()
        job.requireType = 2
        assertTrue(server.pushMission(job))
        step("arrive swipe") { shown(R.string.swipe_right_arrive_point) }
        rule.onNodeWithText(text(R.string.swipe_right_arrive_point), useUnmergedTree = true).onParent()
            .performTouchInput { swipeRight(startX = left + height / 2, endX = right) }
        click(R.string.mission_double_bill)
        click(R.string.next_step)                     // the agreement
        click(R.string.start_mileage)
        click(R.string.confirm)                       // nothing typed yet
        step("an empty mileage is refused") { shown(R.string.no_input_value) }
        type("12345")
        click(R.string.remark)
        type("後座有傘")
        click(R.string.next_step)                     // the inspected car is kept
        click(R.string.confirm)
        step("signature page") { shown(R.string.sign_completed_and_start_journey) }
        sign(main)
        click(R.string.sign_completed_and_start_journey)
        click(R.string.confirm)
        step("start form sent") { server.received("P4020").isNotEmpty() }
        val form = server.received("P4020").last().body()
        assertEquals(job.id, form[3].asString)
        assertEquals(15, form[4].asInt)
        assertEquals(12345, form[5].asInt)
        assertEquals("後座有傘", form[6].asString)
        assertTrue("car picture", form[7].asString.isNotEmpty())
        assertTrue("signature", form[8].asString.isNotEmpty())
        step("trip started") { job.phase == "started" }
        assertEquals(12345, job.startMiles)
    }
}
