package com.weltavan.easycardicer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Parcelable;

import com.rallario.autoload.AutoLoadClass;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import stubs.reader.CardReaderStandIn;

/** The e-ticket reader on USB (a stand-in device): firmware update (job 29) and an EasyCard payment with its retry (job 44). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ReaderShadow.class)
public class CardReaderTest {
    private final CardReaderStandIn reader = new CardReaderStandIn();
    private Context ctx;

    @Before
    public void attachReader() {
        ctx = RuntimeEnvironment.getApplication();
        ReaderShadow.reader = reader;
        UsbEndpoint in = new UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0);
        UsbEndpoint out = new UsbEndpoint(0x02, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0);
        UsbInterface intf = new UsbInterface(0, 0, "data", UsbConstants.USB_CLASS_CDC_DATA, 0, 0);
        intf.setEndpoints(new Parcelable[]{in, out});
        UsbConfiguration cfg = new UsbConfiguration(1, "cfg", 0, 0);
        cfg.setInterfaces(new Parcelable[]{intf});
        UsbDevice dev = new UsbDevice.Builder("/dev/bus/usb/001/002", CardReaderStandIn.VENDOR_ID, CardReaderStandIn.PRODUCT_ID,
                0, 0, 0, "m", "p", "1", new UsbConfiguration[]{cfg}, "SN1", false, false, false, false, false)
                .build(new IUsbSerialReader.Stub() { public String getSerial(String p) { return "SN1"; } });
        shadowOf((UsbManager) ctx.getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(dev, true);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 40000;
        while (!done.getAsBoolean()) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
            if (System.currentTimeMillis() > end) fail("timeout");
        }
    }

    @Test
    public void firmwareUpdateInstallsTheShippedImage() {
        AutoLoadClass loader = new AutoLoadClass();
        assertEquals(0, loader.init(ctx));
        List<Integer> progress = new ArrayList<>();
        assertEquals(0, loader.taxiDownload(progress::add));
        assertEquals(Integer.valueOf(55), progress.get(progress.size() - 1));
        assertArrayEquals(new int[]{1, 5, 10}, reader.getInstalledFirmware());
        loader.freeLoader();
    }

    @Test
    public void paymentDebitsTheCardAndACardTakenAwayIsRetried() throws Exception {
        Icer icer = Icer.get(ctx).updateIsRelease(false).updateDriverNo("D1").updateCarNo("C1").updateStoreId("S1");
        String[] signOn = new String[1];
        icer.signOnRallaRio(ctx, r -> signOn[0] = r.getIcer() + ":" + r.getIcerCode());
        waitFor(() -> signOn[0] != null);
        assertEquals("true:0", signOn[0]);

        reader.presentCard(new CardReaderStandIn.Card(false, "1111222233334444", 500));
        Icer.Card[] paid = new Icer.Card[1];
        String[] failed = new String[1];
        Icer.RetryListener[] retry = new Icer.RetryListener[1];
        Icer.PayListener listener = new Icer.PayListener() {
            public void onStart() {}
            public void onReadIPass() {}
            public void onSuccess(Icer.Card c) { paid[0] = c; }
            public void onFail(String e, Icer.Card c) { failed[0] = e; }
            public void onRetry(String e, Icer.RetryListener r, Icer.Card c) { retry[0] = r; failed[0] = "retry " + e; }
            public void onTimeout() { failed[0] = "timeout"; }
        };
        icer.pay(120, listener, "J1", ctx);
        waitFor(() -> paid[0] != null || failed[0] != null);
        assertNull(failed[0]);
        assertEquals(380, paid[0].nBalance);

        reader.takeCardAwayDuringNextPayment();
        paid[0] = null;
        icer.pay(50, listener, "J2", ctx);
        waitFor(() -> failed[0] != null);
        assertEquals("retry -125", failed[0]);
        reader.presentCard(new CardReaderStandIn.Card(false, "1111222233334444", 380));
        failed[0] = null;
        retry[0].onRetry();
        waitFor(() -> paid[0] != null || failed[0] != null);
        assertEquals(330, paid[0].nBalance);

        // Once its bill is uploaded, J1 is still reported as paid, with nothing left to upload.
        icer.uploadBillAll(ctx);
        String[] version = new String[1];
        icer.getDeviceInfo(v -> version[0] = v); // queued behind the upload on the one worker
        waitFor(() -> version[0] != null);
        Icer.PaymentBillStatus status = Executors.newSingleThreadExecutor().submit(() -> icer.getPaymentStatus("J1")).get();
        assertTrue(status.isExist);
        assertFalse(status.isBillNeedUpload || status.isItcNeedUpload);
    }
}
