package tw.com.v8.twtaxidriver.ui.page.main.payment

import android.content.Context
import android.content.Intent
import android.hardware.usb.IUsbSerialReader
import android.hardware.usb.UsbConfiguration
import android.hardware.usb.UsbConstants
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbEndpoint
import android.hardware.usb.UsbInterface
import android.hardware.usb.UsbManager
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.weltavan.easycardicer.Icer
import com.weltavan.easycardicer.ReaderShadow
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
import stubs.reader.CardReaderStandIn
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.AppHarness
import tw.com.v8.twtaxidriver.ui.state.PublicMsgManager

/**
 * Job 44 from the app's side: the main screen finds the card reader on USB and asks for its
 * permission; once the driver allows it, the screen signs the reader on (Icer) and reports the
 * reader's device id to dispatch (P3015). A street-hail fare confirmed as EasyCard (the money tab's
 * confirm step) is then taken from the card on the reader and shown as paid; so is one from an iPASS card.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ReaderShadow::class])
class CardReaderSignOnTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private lateinit var server: stubs.dispatch.DispatchServer

    @Before
    fun setUp() { server = AppHarness.start() }

    @After
    fun tearDown() { server.stop() }

    @Test
    fun allowedReaderIsSignedOnAndReported() {
        val context = AppHarness.context
        ReaderShadow.reader = CardReaderStandIn()
        val card = CardReaderStandIn.Card(false, "1111222233334444", 500)
        val usb = shadowOf(context.getSystemService(Context.USB_SERVICE) as UsbManager)
        val intf = UsbInterface(0, 0, "data", UsbConstants.USB_CLASS_CDC_DATA, 0, 0)
        intf.setEndpoints(arrayOf(UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0),
            UsbEndpoint(0x02, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0)))
        val cfg = UsbConfiguration(1, "cfg", 0, 0).apply { setInterfaces(arrayOf(intf)) }
        val reader = UsbDevice.Builder("/dev/bus/usb/001/002", CardReaderStandIn.VENDOR_ID, CardReaderStandIn.PRODUCT_ID,
            0, 0, 0, "m", "p", "1", arrayOf(cfg), "SN1", false, false, false, false, false)
            .build(object : IUsbSerialReader.Stub() { override fun getSerial(p: String?) = "SN1" })
        usb.addOrUpdateUsbDevice(reader, false)

        val main = AppHarness.loginToMain(rule).get()
        AppHarness.runStartedServices()
        // the driver allows the app to use the reader: the system grants it and answers the request
        usb.addOrUpdateUsbDevice(reader, true)
        context.sendBroadcast(Intent("weltavan.USB_PERMISSION").setPackage(context.packageName)
            .putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, true))

        assertTrue(AppHarness.idleUntil { server.received("P3015").isNotEmpty() })
        val deviceId = Icer.get(context).deviceId
        assertTrue(deviceId.isNotEmpty())
        assertEquals(deviceId, server.received("P3015").last().body().last().asString)

        // the fare state takes its context from the socket's first broadcast to the main screen
        assertTrue(AppHarness.idleUntil { main.viewModel.fareState.context != null })
        ReaderShadow.reader.presentCard(card)
        handleConfirmFlow(main, main.viewModel, context.getString(R.string.payment_easy_card), 120)
        assertTrue(AppHarness.idleUntil { PublicMsgManager.manualPaidMsgList.isNotEmpty() })
        val paid = PublicMsgManager.manualPaidMsgList.last()
        assertTrue(paid.isResult)
        assertEquals(120, paid.totalAmount)
        assertEquals(380, card.balance)
        // an iPASS card: the reader is not asked for it unless the config's #IpassTranParams# names a company
        val ipass = CardReaderStandIn.Card(true, "9000111122223333", 200)
        ReaderShadow.reader.presentCard(ipass)
        handleConfirmFlow(main, main.viewModel, context.getString(R.string.payment_easy_card), 66)
        assertTrue(AppHarness.idleUntil { ipass.balance == 134 })
    }
}
