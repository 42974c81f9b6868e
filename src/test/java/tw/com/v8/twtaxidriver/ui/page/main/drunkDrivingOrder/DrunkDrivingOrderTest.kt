package tw.com.v8.twtaxidriver.ui.page.main.drunkDrivingOrder

import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTextInput
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.AppHarness

/** Job 21: a designated driver registers a drunk-driving order from the service area page (PA027 check, PA025 address, P9015), gets it as his mission and reports his arrival minutes (PA031, answered by PA032). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class DrunkDrivingOrderTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private lateinit var server: stubs.dispatch.DispatchServer

    @Before
    fun setUp() {
        server = AppHarness.start()
        server.state.personalButtons = arrayOf(-2, 27, 14, 18)
        server.state.driver("A123456789").svcType = 5   // taxi and designated driver
    }

    @After
    fun tearDown() { server.stop() }

    private fun text(res: Int) = AppHarness.context.getString(res)
    private fun shown(t: String) = rule.onAllNodesWithText(t, substring = true).fetchSemanticsNodes().isNotEmpty()

    private fun click(id: Int) = AppHarness.clickEnabled(rule, server, text(id))

    @Test
    fun driverRegistersDrunkDrivingOrder() {
        val main = AppHarness.loginToMain(rule).get()
        AppHarness.runStartedServices()
        rule.onNodeWithText(text(R.string.bottom_title_personal)).performClick()
        rule.onNodeWithText(text(R.string.menu_item_driving_application)).performClick()
        rule.onNodeWithText(text(R.string.order_for_chauffeur_service)).performClick()
        assertTrue("order page not opened", AppHarness.idleUntil { shown(text(R.string.passenger_name)) })

        val fields = rule.onAllNodes(hasSetTextAction())
        fields[0].performTextInput("林小姐")
        fields[1].performTextInput("093")
        rule.onNodeWithText(text(R.string.next_step)).performClick()
        assertTrue("a short phone is refused", AppHarness.idleUntil { shown(text(R.string.please_input_phone_7_to_10)) })
        fields[1].performTextInput("3444555")
        rule.onNodeWithText(text(R.string.next_step)).performClick()
        assertTrue("no address", AppHarness.idleUntil { shown("臺北市 (") })
        rule.onNodeWithText(text(R.string.confirm)).performClick()
        rule.onNodeWithText(text(R.string.ok)).performClick()

        assertTrue("no P9015", AppHarness.idleUntil { server.state.jobs.values.any { it.passengerName == "林小姐" } })
        val job = server.state.jobs.values.single { it.passengerName == "林小姐" }
        assertTrue("mission not taken", AppHarness.idleUntil { server.received("P4005").any { it.body()[3].asString == job.id } })
        assertEquals("0933444555", job.passengerPhone)

        assertTrue("no arrival-time screen", AppHarness.idleUntil { shown(text(R.string.select_time)) })
        rule.onNodeWithText(text(R.string.select_time)).performClick()
        rule.onNode(hasScrollToIndexAction()).performScrollToIndex(14)   // 15 minutes
        rule.onNodeWithText(text(R.string.confirm)).performClick()
        rule.onNodeWithText(text(R.string.button_done)).performClick()
        rule.onNodeWithText(text(R.string.confirm)).performClick()
        AppHarness.step(rule, server, "PA031") { server.received("PA031").any { it.body()[3].asString == job.id && it.body()[4].asInt == 15 } }
        AppHarness.step(rule, server, "arrival time taken") { shown(text(R.string.swipe_right_arrive_point)) }

        // at the trip's end the wait time is picked: the row scrolled under the grey band is the one taken
        AppHarness.swipe(rule, text(R.string.swipe_right_arrive_point))
        click(R.string.mission_double_bill)
        click(R.string.next_step)                     // the agreement
        click(R.string.start_mileage)
        AppHarness.step(rule, server, "mileage field") { rule.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(hasSetTextAction())[0].performTextInput("12345")
        click(R.string.confirm)
        click(R.string.next_step)
        click(R.string.confirm)
        AppHarness.step(rule, server, "signature page") { shown(text(R.string.sign_completed_and_start_journey)) }
        AppHarness.sign(main)
        click(R.string.sign_completed_and_start_journey)
        click(R.string.confirm)
        AppHarness.step(rule, server, "trip started") { job.phase == "started" }
        AppHarness.step(rule, server, "end swipe") { shown(text(R.string.swipe_right_input_mileage)) }
        AppHarness.swipe(rule, text(R.string.swipe_right_input_mileage))
        click(R.string.waiting_time)
        AppHarness.step(rule, server, "wait-time picker") { shown(text(R.string.wait_time_title)) }
        rule.onNode(hasScrollToIndexAction() and hasAnyDescendant(hasText("分"))).performScrollToIndex(59)   // 59 minutes
        click(R.string.confirm)
        AppHarness.step(rule, server, "wait time taken") { shown(text(R.string.waiting_time_format).format(0, 59, 0)) }
    }
}
