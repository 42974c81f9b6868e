package tw.com.v8.twtaxidriver.ui.page.main.mission

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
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

    private fun step(name: String, done: () -> Boolean) = AppHarness.step(rule, server, name, done = done)

    private fun click(id: Int) = click(text(id))

    private fun click(label: String) {
        val node = hasText(label) and hasClickAction() and isEnabled()
        step("button $label") { rule.onAllNodes(node).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(node)[0].performClick()
    }

    private fun swipe(id: Int) {
        step("swipe ${text(id)}") { shown(id) }
        AppHarness.swipe(rule, text(id))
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
        step("an empty signature is refused") { ShadowToast.showedToast(text(R.string.please_confirm_sign)) }
        AppHarness.sign(main)
        click(R.string.sign_completed_and_start_journey)
        click(R.string.confirm)
        step("trip started") { job.phase == "started" }
        assertEquals(1, server.received("P4030").last().body()[4].asInt)
        swipe(R.string.swipe_right_input_amount)
        click(R.string.next_step)                     // the agreement after the service
        click("電霸失效 / 沒電")
        click(R.string.next_step)
        step("signature after") { shown(R.string.send) }
        AppHarness.sign(main)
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
