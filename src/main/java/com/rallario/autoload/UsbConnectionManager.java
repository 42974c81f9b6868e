/*
 * Locates one of three hard-coded vendor and product ID pairs among the attached USB devices,
 * obtains permission, opens it, claims a data interface and picks bulk IN and OUT endpoints for
 * raw transfers. usbInit must be called before open, because open, the permission request and
 * freeUsbRevReg all use the context it stores. open, write and read report int status codes, with
 * 0 meaning success. close clears the connection state, and reconnect is close followed by
 * open(false), which safeWrite uses for a single retry. The registered receiver only logs
 * permission and attach/detach broadcasts; open polls hasPermission instead of waiting on them.
 */
package com.rallario.autoload;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.Iterator;

public class UsbConnectionManager {

    private UsbManager usbManager;
    private UsbDevice usbDevice = null;
    private UsbDeviceConnection connection;
    private UsbInterface usbInterface;
    private UsbEndpoint epIn;
    private UsbEndpoint epOut;
    private Context myContext;

    private final Object usbLock = new Object();
    private boolean permissionGranted = false;
    /**
     * Guards unregistering, since unregistering a receiver that is not registered throws; both
     * freeUsbRevReg and usbInit clear it after unregistering.
     */
    private boolean isReceiverRegistered = false;

    // USB 權限 / 插拔廣播接收者
    private final BroadcastReceiver usbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // This action string matches the Intent built in requestUsbPermission, so the
            // permission result arrives here, but it is only logged.
            if ("com.example.USB_PERMISSION".equals(action)) {
                LogUtil.d("EVEN : ACTION_USB_PERMISSION.equals(action)");
            } else if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {
                LogUtil.d("USB Attached");
            } else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
                LogUtil.d("USB Detached");
            }
        }
    };

    public void freeUsbRevReg() {

        if (isReceiverRegistered) {
            try {
                myContext.unregisterReceiver(usbReceiver);
            } catch (Exception e) {
                LogUtil.d("unregister error", e);
            }
            isReceiverRegistered = false;
        }
    }

    /**
     * 初始化 USB 並註冊廣播接收者
     */
    public void usbInit(Context context) {
        // 如果已註冊，先實體反註冊
        if (isReceiverRegistered) {
            try {
                myContext.unregisterReceiver(usbReceiver);
            } catch (Exception e) {
                LogUtil.d("unregister error", e);
            }
            isReceiverRegistered = false;
        }

        // The application context keeps the registration independent of any activity and is reused
        // later by open and requestUsbPermission.
        myContext = context.getApplicationContext();
        usbManager = (UsbManager) myContext.getSystemService(Context.USB_SERVICE);

        IntentFilter f = new IntentFilter("com.example.USB_PERMISSION");
        f.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        f.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        ContextCompat.registerReceiver(
                myContext,
                usbReceiver,
                f,
                null,
                null,
                ContextCompat.RECEIVER_NOT_EXPORTED
        );

        // 設為已註冊
        isReceiverRegistered = true;
    }

    /**
     * 要求 USB 權限
     */
    private void requestUsbPermission(UsbDevice usbDevice) {
        final int REQUEST_CODE = 0;
        final int flags = PendingIntent.FLAG_IMMUTABLE;
        PendingIntent pi = PendingIntent.getBroadcast(
                myContext,
                REQUEST_CODE,
                new Intent("com.example.USB_PERMISSION"),
                flags
        );
        usbManager.requestPermission(usbDevice, pi);
    }

    /**
     * Sleeps one second before each check, so iRetry 10 waits up to about ten seconds. It returns
     * 0 at the first successful check, else 104; interrupts are swallowed and the loop continues.
     */
    private int tryUsbHasPermission(UsbDevice usbDevice, int iRetry) {
        for (int iCnt = 0; iCnt < iRetry; iCnt++) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException ignored) {
            }

            if (usbManager.hasPermission(usbDevice)) {
                return 0;
            }
        }
        LogUtil.d("No USB permission");
        return 104;
    }

    /**
     * Codes: 100 means no device or no matching target, 104 no permission, 103 openDevice failed,
     * 102 no usable interface or claim failed, 101 a bulk endpoint is missing, and 0 means opened.
     * With fReOpenUSBIfNeed true, a missing permission triggers the system request followed by up
     * to ten one-second polls; with false it fails at once with 104.
     */
    public int open(boolean fReOpenUSBIfNeed) {

        // This local shadows the field, which is assigned only once permission is confirmed.
        UsbDevice usbDevice = null;
        LogUtil.d("usb open");

        usbManager = (UsbManager) myContext.getSystemService(Context.USB_SERVICE);

        HashMap<String, UsbDevice> devices = usbManager.getDeviceList();
        if (devices.isEmpty()) {
            LogUtil.d("No USB device");
            return 100;
        }

        // Find Target
        UsbDevice dev;
        Iterator<UsbDevice> iter = devices.values().iterator();
        while (iter.hasNext()) {

            dev = iter.next();
            LogUtil.d("Vendor ID : %d, Product ID : %d", dev.getVendorId(), dev.getProductId());
            // The first device in map iteration order that matches any of the three pairs is used;
            // HashMap order is unspecified, so with several matches the choice is not fixed.
            if ((dev.getVendorId() == 3238 && dev.getProductId() == 41040) || (dev.getVendorId() == 3238 && dev.getProductId() == 40976) || (dev.getVendorId() == 1137 && dev.getProductId() == 4378)) {

                for (int j = 0; j < dev.getInterfaceCount(); j++) {
                    UsbInterface intf = dev.getInterface(j);

                    for (int k = 0; k < intf.getEndpointCount(); k++) {
                        UsbEndpoint ep = intf.getEndpoint(k);

                    }
                }
                usbDevice = dev;
                break;
            }
        }


        if (usbDevice == null) {
            LogUtil.d("Target not found");
            return 100;
        }

        try {
            Thread.sleep(1000);
        } catch (InterruptedException ignored) {
        }

        if (fReOpenUSBIfNeed) {
            if (!usbManager.hasPermission(usbDevice)) {

                requestUsbPermission(usbDevice);

                if (tryUsbHasPermission(usbDevice, 10) != 0) {
                    return 104;
                }
            }
        } else {
            if (!usbManager.hasPermission(usbDevice)) {
                LogUtil.d("No USB permission");

                return 104;
            }
        }

        // From here on, failures return with this field still set; close clears it.
        this.usbDevice = usbDevice;

        // Open Device
        connection = usbManager.openDevice(usbDevice);
        if (connection == null) {
            LogUtil.d("openDevice fail");
            return 103;
        }

        // Cleared so that an interface from an earlier open is never reused.
        usbInterface = null;

        for (int i = 0; i < this.usbDevice.getInterfaceCount(); i++) {

            UsbInterface iface = this.usbDevice.getInterface(i);

            // Check CDC interface
            if (iface.getInterfaceClass() == UsbConstants.USB_CLASS_CDC_DATA) {
                // Interfaces are checked in index order. A CDC data interface is taken, and for
                // the 3238/40976 pair an interface of class 0 is also accepted, whichever appears
                // first.
                usbInterface = iface;
                break;
            }

            // If this device's iface class is not CDC then using below code.
            if ((this.usbDevice.getVendorId() == 3238 && this.usbDevice.getProductId() == 40976) && iface.getInterfaceClass() == 0) {
                usbInterface = iface;
                break;
            }
        }

        if (usbInterface == null) {
            LogUtil.d("No CDC interface");
            return 102;
        }

        // force true makes Android detach any kernel driver bound to the interface before claiming
        // it.
        if (!connection.claimInterface(usbInterface, true)) {
            LogUtil.d("claimInterface fail");
            return 102;
        }


        epIn = null;
        epOut = null;

        for (int i = 0; i < usbInterface.getEndpointCount(); i++) {

            UsbEndpoint ep = usbInterface.getEndpoint(i);
            // Only bulk endpoints count; the first IN and the first OUT found are kept, and later
            // ones are ignored.
            if (ep.getType() != UsbConstants.USB_ENDPOINT_XFER_BULK) {
                continue;
            }

            if (ep.getDirection() == UsbConstants.USB_DIR_IN) {
                if (epIn == null) {
                    epIn = ep;
                }
            } else if (ep.getDirection() == UsbConstants.USB_DIR_OUT) {
                if (epOut == null) {
                    epOut = ep;
                }
            }
        }

        if ((epIn == null) || (epOut == null)) {
            LogUtil.d("Endpoint not found");
            return 101;
        }

        LogUtil.d("USB OPEN SUCCESS");
        return 0;
    }

    /**
     * 寫入 USB
     */
    public int write(byte[] buf, int timeout) {
        if (connection == null || epOut == null) {
            return 110;
        }
        // bulkTransfer returns the byte count, or a negative value on failure. Any positive count
        // maps to 0, even if fewer than buf.length bytes went out; 0 maps to 105 and a negative
        // value to 106.
        int iRc = connection.bulkTransfer(epOut, buf, buf.length, timeout);
        if (iRc > 0) {
            return 0;
        } else if (iRc == 0) {
            return 105;
        }

        return 106;
    }

    /**
     * 寫入 USB / 寫入錯誤重新重建連線後，再寫入一次。
     */
    public int safeWrite(byte[] buf, int timeout) {
        int iRc;

        iRc = write(buf, timeout);

        if (iRc == 0) {
            return iRc;
        } else {

            LogUtil.d("ERR : USB Write Fail Retry");

            // The reconnect result is not checked. If reopening fails before a connection or an
            // OUT endpoint is set up, the second write returns 110.
            reconnect();

            iRc = write(buf, timeout);
        }

        return iRc;
    }

    /**
     * 關閉後重新開啟 USB 連線
     */
    public boolean reconnect() {

        try {
            close();   // 關閉舊連線
            Thread.sleep(1000);

            // open(false) never shows a permission request, so a device that has lost permission
            // makes this return false.
            return open(false) == 0;

        } catch (Exception e) {
            LogUtil.e("AUTO_LOADER Reconnect error: %s", e);
            return false;
        }
    }

    public int read(byte[] buf, int timeout, int[] outLen) {

        if (connection == null || epIn == null) {
            return 108;
        }

        int rc = connection.bulkTransfer(epIn, buf, buf.length, timeout);
        // outLen[0] receives the raw result, including a negative value on failure, so the
        // returned code must be checked first: 0 means data, 107 none, 109 error and 108 not open.
        outLen[0] = rc;

        if (rc > 0) {
            return 0;
        } else if (rc == 0) {
            return 107;
        }

        return 109;
    }

    /**
     * 清 USB 接收緩衝
     */
    public void clearRx() {
        if (connection == null || epIn == null) return;
        byte[] buf = new byte[256];

        while (true) {
            // Reads and discards 256-byte chunks with a 50 ms timeout until a transfer returns
            // nothing or fails; the loop keeps running as long as the device keeps sending.
            int rc = connection.bulkTransfer(epIn, buf, buf.length, 50);
            if (rc <= 0) break;
        }
    }

    /**
     * 釋放 USB
     */
    public void close() {
        LogUtil.d("usb close");
        try {
            // The interface is released before the connection that claimed it is closed.
            // Exceptions are only logged, and the fields below are nulled either way, so the next
            // open finds no leftover connection, interface or endpoints.
            if (connection != null) {
                if (usbInterface != null) {
                    connection.releaseInterface(usbInterface);
                }
                connection.close();
            }
        } catch (Exception e) {
            LogUtil.d("close error", e);
        }

        connection = null;
        epIn = null;
        epOut = null;
        usbInterface = null;
        if (usbDevice != null) {
            usbDevice = null;
        }
    }

}
