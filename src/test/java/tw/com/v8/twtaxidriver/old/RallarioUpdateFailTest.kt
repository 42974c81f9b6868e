package tw.com.v8.twtaxidriver.old

import android.content.Context
import android.hardware.usb.IUsbSerialReader
import android.hardware.usb.UsbConfiguration
import android.hardware.usb.UsbConstants
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbEndpoint
import android.hardware.usb.UsbInterface
import android.hardware.usb.UsbManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import com.weltavan.easycardicer.ReaderShadow
import org.junit.After
import org.junit.Assert.assertArrayEquals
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
 * Job 29, a failing step: a firmware frame reaches the reader garbled, so the reader refuses the
 * update (status 0x6802, its image check failing); the page shows the app's own error text for
 * that code and the reader keeps its old firmware.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ReaderShadow::class])
class RallarioUpdateFailTest {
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
    fun aRefusedUpdateShowsTheAppsErrorMessage() {
        ReaderShadow.reader = CardReaderStandIn().apply { garbleNextFirmwareFrame() }
        val main = AppHarness.loginToMain(rule)
        AppHarness.runStartedServices()
        main.pause().resume()
        step("driver offline") { DriverState.displayState == TaxiDisplayState.OffLine }
        rule.onNodeWithText(text(R.string.bottom_title_personal)).performClick()
        rule.onNodeWithText(text(R.string.menu_item_setting)).performClick()
        val updateButton = hasText(text(R.string.rallario_update)) and hasClickAction()
        rule.onNode(hasScrollAction()).performScrollToNode(updateButton)
        rule.onNode(updateButton).performSemanticsAction(SemanticsActions.OnClick)
        step("update page") { shown(R.string.rallario_update_caption_title) && rule.onAllNodes(updateButton).fetchSemanticsNodes().size == 1 }

        val intf = UsbInterface(0, 0, "data", 0, 0, 0)
        intf.setEndpoints(arrayOf(UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0),
            UsbEndpoint(0x02, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0)))
        val cfg = UsbConfiguration(1, "cfg", 0, 0).apply { setInterfaces(arrayOf(intf)) }
        val device = UsbDevice.Builder("/dev/bus/usb/001/002", CardReaderStandIn.VENDOR_ID, CardReaderStandIn.PRODUCT_ID,
            0, 0, 0, "m", "p", "1", arrayOf(cfg), "SN1", false, false, false, false, false)
            .build(object : IUsbSerialReader.Stub() { override fun getSerial(p: String?) = "SN1" })
        shadowOf(AppHarness.context.getSystemService(Context.USB_SERVICE) as UsbManager).addOrUpdateUsbDevice(device, true)

        rule.onNode(updateButton).performSemanticsAction(SemanticsActions.OnClick)
        // the app's text for 0x6802, behind its system-error label and the code
        val res = AppHarness.context.resources
        val message = res.getStringArray(R.array.rallario_update_firmware_error_messages)[
            res.getStringArray(R.array.rallario_update_firmware_error_values).indexOf("0x6802")]
        val errorText = "[${text(R.string.rallario_update_system_error_type)} 0x6802]\n$message"
        step("error shown") { shown(R.string.rallario_update_msg_title_error) && rule.onAllNodes(hasText(errorText), true).fetchSemanticsNodes().isNotEmpty() }
        assertArrayEquals(intArrayOf(1, 4, 0x0B), ReaderShadow.reader.installedFirmware)
    }
}
