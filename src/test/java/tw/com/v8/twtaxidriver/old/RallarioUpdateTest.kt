package tw.com.v8.twtaxidriver.old

import android.content.Context
import android.hardware.usb.IUsbSerialReader
import android.hardware.usb.UsbConfiguration
import android.hardware.usb.UsbConstants
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbEndpoint
import android.hardware.usb.UsbInterface
import android.hardware.usb.UsbManager
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performScrollToNode
import com.weltavan.easycardicer.ReaderShadow
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.reader.CardReaderStandIn
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.AppHarness
import tw.com.v8.twtaxidriver.ui.state.DriverState
import tw.com.v8.twtaxidriver.ui.state.TaxiDisplayState

/**
 * Job 29: an offline driver opens the card-reader update from the settings and starts it; the app's
 * loader (AutoLoadClass) finds the reader on USB, sends it the firmware image in frames and the
 * update; the reader takes version 1.05 R0A and the screen reports the update finished, after
 * which back leaves the page without asking.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ReaderShadow::class])
class RallarioUpdateTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private lateinit var server: stubs.dispatch.DispatchServer

    @Before
    fun setUp() { server = AppHarness.start() }

    @After
    fun tearDown() { server.stop() }

    private fun text(id: Int) = AppHarness.context.getString(id)

    private fun shown(id: Int) = rule.onAllNodes(hasText(text(id)), true).fetchSemanticsNodes().isNotEmpty()

    private fun step(name: String, done: () -> Boolean) = AppHarness.step(rule, server, name, 60000, done = done)

    @Test
    fun offlineDriverUpdatesTheReaderFirmware() {
        ReaderShadow.reader = CardReaderStandIn()
        val main = AppHarness.loginToMain(rule)
        AppHarness.runStartedServices()
        // the screen comes back to the front once the socket service runs: its state request (P3030)
        // is then answered to a listening service (the login's may have been answered before it ran)
        main.pause().resume()
        step("driver offline") { DriverState.displayState == TaxiDisplayState.OffLine }
        rule.onNodeWithText(text(R.string.bottom_title_personal)).performClick()
        rule.onNodeWithText(text(R.string.menu_item_setting)).performClick()
        // the rows and the page's button sit under the bottom bar of Robolectric's small screen: clicked through their action
        val updateButton = hasText(text(R.string.rallario_update)) and hasClickAction()
        rule.onNode(hasScrollAction()).performScrollToNode(updateButton)
        rule.onNode(updateButton).performSemanticsAction(SemanticsActions.OnClick)
        step("update page") { shown(R.string.rallario_update_caption_title) && rule.onAllNodes(updateButton).fetchSemanticsNodes().size == 1 }

        // the reader is plugged in (Castles ids, a data interface without the CDC class) and allowed
        val intf = UsbInterface(0, 0, "data", 0, 0, 0)
        intf.setEndpoints(arrayOf(UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0),
            UsbEndpoint(0x02, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0)))
        val cfg = UsbConfiguration(1, "cfg", 0, 0).apply { setInterfaces(arrayOf(intf)) }
        val device = UsbDevice.Builder("/dev/bus/usb/001/002", CardReaderStandIn.VENDOR_ID, CardReaderStandIn.PRODUCT_ID,
            0, 0, 0, "m", "p", "1", arrayOf(cfg), "SN1", false, false, false, false, false)
            .build(object : IUsbSerialReader.Stub() { override fun getSerial(p: String?) = "SN1" })
        shadowOf(AppHarness.context.getSystemService(Context.USB_SERVICE) as UsbManager).addOrUpdateUsbDevice(device, true)

        rule.onNode(updateButton).performSemanticsAction(SemanticsActions.OnClick)
        step("update finished") { shown(R.string.rallario_update_msg_title_finish) }
        assertArrayEquals(intArrayOf(1, 5, 0x0A), ReaderShadow.reader.installedFirmware)
        // finished: back leaves the page without asking to stay
        rule.runOnUiThread { main.get().onBackPressedDispatcher.onBackPressed() }
        rule.waitForIdle()
        assertFalse(shown(R.string.return_reminder))
        step("back to the settings") { rule.onAllNodes(updateButton).fetchSemanticsNodes().isNotEmpty() }
    }
}
