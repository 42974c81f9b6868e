/*
 * Finds a USB device by its product name, gets permission for it, opens a connection on the first
 * accepted interface that has both a bulk IN and a bulk OUT endpoint, and then exchanges raw byte
 * messages over those endpoints. One shared instance holds the device, endpoints and connection,
 * so open() has to succeed before send() and read(), which throw IOException while endpoints are
 * missing. Permission results come back as a broadcast with the custom action that register()
 * listens for, along with attach and detach broadcasts. Timeouts and product name are static and
 * are replaced by every call of open with arguments.
 */
package com.fendatro.tapslib.usb;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Build;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;

public class MicroUsbManager {

    /**
     * Created on the first getInstance call and kept afterwards, so the Context from that first
     * call is the one used later.
     */
    public static MicroUsbManager instance = null;
    private final String TAG = getClass().getSimpleName();
    public static final String ACTION_MICRO_USB_PERMISSION = "com.fendatro.MICRO_USB_PERMISSION";
    public static final int HappyCash_VID = 3238;
    public static final int HappyCash_PID = 40976;

    public static final int VID = 3238;
    public static final int PID = 41040;
    /**
     * Per-transfer timeout for bulk and control transfers, and also the silence gap after which
     * read() stops collecting.
     */
    private static int SINGLE_OP_TIMEOUT_MS = 100;
    private static final int READ_BUFFER_LEN = 4096; //Change buffer size here
    /**
     * Total time budget in milliseconds of one read() loop.
     */
    private static int THREAD_TIMEOUT = 100;
    private static String PRODUCT_NAME = "MP-1201 in FS Mode";

    private UsbDevice usbDevice;
    private UsbEndpoint usbInPoint, usbOutPoint;
    private UsbInterface usbInterface;
    private Context context;
    private MicroUsbReceiver usbReceiver = new MicroUsbReceiver();
    private boolean registered;
    private UsbManager usbManager;
    private UsbDeviceConnection connection;

    private MicroUsbManager(Context context) {
        this.context = context;
        usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
    }

    public static MicroUsbManager getInstance(Context context) {
        if (instance == null){
            instance = new MicroUsbManager(context);
        }
        return instance;
    }

    // check if the usb device is picked up and a connection is open
    public boolean isAttached() {
        return (usbDevice != null && connection!= null);
    }

    // pick up the provided usb device
    public void attach(UsbDevice usbDevice) {

        // Devices with another product name are skipped without error, so open() can pass every
        // connected device through here.
        if (!PRODUCT_NAME.equals(usbDevice.getProductName())) {
            return;
        }

        // if has permission
        if (usbManager.hasPermission(usbDevice)) {
            this.usbDevice = usbDevice;
        } else {
            // Below Android S the flags stay 0.
            int immutableFlag = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                immutableFlag = PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_ALLOW_UNSAFE_IMPLICIT_INTENT;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                immutableFlag = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE;
            }
            PendingIntent pi = PendingIntent.getBroadcast(context, 0, new Intent(ACTION_MICRO_USB_PERMISSION), immutableFlag);
            usbManager.requestPermission(usbDevice, pi);
        }
    }

    // open the device with the default timeouts and the product name already set
    public void open() {
        open(SINGLE_OP_TIMEOUT_MS, PRODUCT_NAME, SINGLE_OP_TIMEOUT_MS);
    }

    /**
     * Overwrites the shared statics, so the product name given here becomes the only one attach()
     * accepts afterwards; the no-argument open() keeps the one already set.
     */
    public void open(int thread_timeout , String productName, int single_op_timeout) {
        THREAD_TIMEOUT = thread_timeout;
        PRODUCT_NAME = productName;
        SINGLE_OP_TIMEOUT_MS = single_op_timeout;

        // The statics above are already overwritten, so new timeouts apply even when this returns
        // because a device is attached.
        if (!isAttached()) {
            HashMap<String, UsbDevice> usbDevices = usbManager.getDeviceList();
            if (!usbDevices.isEmpty()) {
                // Each matching permitted device overwrites usbDevice, so with several matches the
                // last one visited is kept.
                usbDevices.forEach((name, usb) -> {
                    attach(usb);
                });
            }
            if (usbDevice == null) {
                return;
            }
        } else {
            return;
        }

        // find the bulk IN and OUT endpoints to communicate
        for (int i = 0; i < usbDevice.getInterfaceCount(); i++) {
            UsbInterface ui = usbDevice.getInterface(i);

            // We have to exclude all classes we don't support
            if (10 != ui.getInterfaceClass()) {
                if (2 != ui.getInterfaceClass()) {
                    if (ui.getInterfaceClass() != 0) {
                        continue;
                    }
                }
            }
            for (int j = 0; j < ui.getEndpointCount(); j++) {
                UsbEndpoint uep = ui.getEndpoint(j);
                uep.getType();
                // A later bulk endpoint of the same direction in one interface replaces an earlier
                // one.
                if (uep.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK) {
                    if (uep.getDirection() == UsbConstants.USB_DIR_IN) {
                        usbInPoint = uep;
                    } else  {
                        usbOutPoint = uep;
                    }
                }
            }
            // The first interface holding both directions wins; claiming with force true takes it
            // from any kernel driver, and if openDevice returns null isAttached() stays false.
            if (usbInPoint != null && usbOutPoint != null) {
                // We have found all our endpoints, return now
                usbInterface = ui;
                connection = usbManager.openDevice(usbDevice);
                if (connection != null) {
                    connection.claimInterface(ui, true);
                }
                return;
            }

            // to reset and try again
            usbInterface = null;
            usbInPoint = null;
            usbOutPoint = null;
        }
    }

    /**
     * Clearing usbDevice makes isAttached() false, so the next open() rescans the device list.
     */
    public void close() {
        if (connection != null) {
            connection.releaseInterface(usbInterface);
            connection.close();
        }

        usbDevice = null;

    }

    public void register() {
        // Guards against registering the same receiver twice.
        if (registered) return;

        registered = true;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_MICRO_USB_PERMISSION);
        intentFilter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        intentFilter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From TIRAMISU an export flag is required; exporting lets the permission broadcast
            // sent through the PendingIntent reach the receiver.
            context.registerReceiver(usbReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(usbReceiver, intentFilter);
        }
    }

    public void unregister() {
        // unregisterReceiver throws for a receiver that is not registered, so the flag keeps calls
        // in order.
        if (!registered) return;
        registered = false;
        context.unregisterReceiver(usbReceiver);
    }

    // send a request to the HappyCash
    public void send(byte[] req) throws IOException {
        int ret = 0;

        if (usbInPoint == null || usbOutPoint == null) {
            throw new IOException("endPoint is null");
        }
        // bulkTransfer returns the byte count or a negative value on failure; a short write is not
        // treated as an error.
        ret = this.connection.bulkTransfer(this.usbOutPoint, req, req.length, SINGLE_OP_TIMEOUT_MS);
        if(ret < 0) {
            throw new IOException("request result is failed " + ret);
        }
    }

    // read from the response of HappyCash
    public byte[] read() throws  IOException{
        int ret = 0;
        long timeout = SINGLE_OP_TIMEOUT_MS;

        if (usbInPoint == null || usbOutPoint == null) {
            throw new IOException("endPoint is null");
        }
        byte[] tempData = new byte[READ_BUFFER_LEN];
        ByteArrayOutputStream data = new ByteArrayOutputStream(READ_BUFFER_LEN);
        long startTime = System.currentTimeMillis();
        long lastData = startTime;
        // Example with open(500, name, 100): bytes arrive at 40 ms, the following transfers time
        // out, and at about 140 ms the silence gap reaches 100 ms so the loop breaks; if nothing
        // ever arrives it runs until 500 ms.
        while (System.currentTimeMillis() - startTime < THREAD_TIMEOUT) {
            ret = this.connection.bulkTransfer(this.usbInPoint, tempData, tempData.length, (int) timeout);
            if (ret > 0) {
                data.write(tempData, 0, ret);
                lastData = System.currentTimeMillis();
            } else if (data.size() > 0 && System.currentTimeMillis() - lastData >= timeout) {
                break;
            } else {
                // While nothing has been received or the gap is still short, the fixed control
                // request is sent before the next bulk read.
                this.connection.controlTransfer(0, 0xA1, 0, 0, null, 0, (int) timeout);
            }
        }
        // Empty when no bytes arrived within the time budget, so callers must check the length.
        return data.toByteArray();
    }
}
