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
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.weltavan.easycardicer.ReaderShadow
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.reader.CardReaderStandIn
import tw.com.v8.twtaxidriver.AppHarness
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Job 44, the reader's log reads: after the main screen has signed the reader on (which the reader
 * library logs by day), the server asks for the logs of a time window (PA005); the app adds the
 * reader's day log (Icer's log list) to its own and uploads each file (PA010 with its name).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ReaderShadow::class])
class ReaderLogUploadTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private lateinit var server: stubs.dispatch.DispatchServer

    @Before
    fun setUp() { server = AppHarness.start() }

    @After
    fun tearDown() { server.stop() }

    @Test
    fun serverLogRequestUploadsTheReaderDayLog() {
        val context = AppHarness.context
        ReaderShadow.reader = CardReaderStandIn()
        val usb = shadowOf(context.getSystemService(Context.USB_SERVICE) as UsbManager)
        val intf = UsbInterface(0, 0, "data", UsbConstants.USB_CLASS_CDC_DATA, 0, 0)
        intf.setEndpoints(arrayOf(UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0),
            UsbEndpoint(0x02, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0)))
        val cfg = UsbConfiguration(1, "cfg", 0, 0).apply { setInterfaces(arrayOf(intf)) }
        val reader = UsbDevice.Builder("/dev/bus/usb/001/002", CardReaderStandIn.VENDOR_ID, CardReaderStandIn.PRODUCT_ID,
            0, 0, 0, "m", "p", "1", arrayOf(cfg), "SN1", false, false, false, false, false)
            .build(object : IUsbSerialReader.Stub() { override fun getSerial(p: String?) = "SN1" })
        usb.addOrUpdateUsbDevice(reader, false)

        AppHarness.loginToMain(rule)
        AppHarness.runStartedServices()
        // the driver allows the app to use the reader: the main screen signs it on (and the reader library logs it)
        usb.addOrUpdateUsbDevice(reader, true)
        context.sendBroadcast(Intent("weltavan.USB_PERMISSION").setPackage(context.packageName)
            .putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, true))
        assertTrue(AppHarness.idleUntil { server.received("P3015").isNotEmpty() })

        val now = System.currentTimeMillis()
        val format = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault())
        val window = JsonArray().apply { add(format.format(Date(now - 3600000))); add(format.format(Date(now + 3600000))) }
        assertTrue(server.push(server.defaultDriverId(), "PA005", window.toString()))

        val dayLog = SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(Date()) + ".log"
        assertTrue("server got " + server.received().map { it.cmd() }, AppHarness.idleUntil {
            server.received("PA010").any { JsonParser.parseString(it.text()).asJsonObject.get("FileName").asString == dayLog }
        })
    }
}
