package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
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

/**
 * Job 10, QR code: after the fare is checked (P4D09) the driver picks the QR code, which confirms
 * fare and pay method (P4018) and shows the code; the job stays unpaid until the passenger pays it,
 * then the payment result (P6302) has the app report the trip (P4D07) and the payment state (P4D11)
 * opens the completion page.
 */
@RunWith(RobolectricTestRunner::class)
class QrPaymentTest {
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

    private fun swipe(id: Int) = AppHarness.swipe(rule, text(id))

    @Test
    fun passengerPaysTheQrCode() {
        server.state.allowPayMethod = 1023 and 4.inv()     // not cash only: the QR code can be picked
        AppHarness.loginToMain(rule)
        AppHarness.runStartedServices()
        step("driver state") { server.received("P3030").isNotEmpty() }
        val job = server.state.newJob()
        assertTrue(server.pushMission(job))
        step("arrive swipe") { shown(R.string.swipe_right_arrive_point) }
        swipe(R.string.swipe_right_arrive_point)
        step("start button") { shown(R.string.mission_start) }
        rule.onAllNodes(hasText(text(R.string.mission_start)) and hasClickAction())[0].performClick()
        step("trip started") { job.phase == "started" }
        step("end swipe") { shown(R.string.swipe_right_input_amount) }
        swipe(R.string.swipe_right_input_amount)
        step("fare page") { rule.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(hasSetTextAction())[0].performTextInput("300")
        val qr = hasText(text(R.string.payment_qrcode)) and hasClickAction() and isEnabled()
        step("fare confirmed") { rule.onAllNodes(qr).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(qr)[0].performSemanticsAction(SemanticsActions.OnClick)
        // the code is shown and the server waits for the passenger
        step("QR code shown") { job.paidType == 5 && shown(R.string.title_payment_qrcode) }
        assertFalse(job.payConfirmed)
        assertTrue(server.qrPay(job.id))
        step("complete page") { shown(R.string.mission_complete_button) && job.phase == "completed" }
        assertEquals(300, job.finalPrice)
        assertEquals(5, job.paidType)
    }
}
