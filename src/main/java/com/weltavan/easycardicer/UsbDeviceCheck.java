/*
 * Finds an attached USB device whose vendor ID appears in a fixed table, and makes sure the app
 * holds permission to use it. The outcome is reported through a UsbConnectListener. usbConnect
 * stores the listener and looks up the device with getUsbDevice. It then either reports at once,
 * or registers a broadcast receiver and asks UsbManager for permission. When the permission
 * broadcast arrives, the receiver unregisters itself and passes READY or NO_PERMISSON to the
 * stored listener.
 */
package com.weltavan.easycardicer;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;

public class UsbDeviceCheck {

    private static final Logger Log = LoggerFactory.getLogger(UsbDeviceCheck.class);
    /**
     * Static table shared by all instances; getUsbDevice compares only each entry's vendorId, so
     * productId plays no part in matching.
     */
    private static final List<UsbDeviceData> mUsbDeviceData = new ArrayList<>();

    static {
        mUsbDeviceData.add(new UsbDeviceData(0x0471, 0x28C0));
        mUsbDeviceData.add(new UsbDeviceData(0x0CA6, 0xA010));
    }

    private final Context mContext;
    /**
     * Non-null only while a permission reply is awaited; the null check in registerReceiver and
     * the reset in unregisterReceiver keep at most one registration alive.
     */
    private BroadcastReceiver mUsbReceiver;
    private UsbConnectListener mUsbConnectListener;
    private static class UsbDeviceData {
        int vendorId;
        int productId;

        UsbDeviceData(final int sVendorId, final int sProductId) {
            vendorId = sVendorId;
            productId = sProductId;
        }
    }

    public enum UsbConnectStatus {READY, NO_PERMISSON, NO_CONNECT, NONE};

    public UsbDeviceCheck(final Context context) {
        mContext = context;
    }

    @SuppressLint("WrongConstant")
    public void registerReceiver() {
        if (mUsbReceiver == null) {
            // Must equal the action of the intent built in getPendingIntent, or the reply from
            // UsbManager would not match this filter.
            final String strPermission = "weltavan.USB_PERMISSION";
            final IntentFilter filter = new IntentFilter();
            filter.addAction(strPermission);
            mUsbReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(final Context context, final Intent intent) {
                    final String action = intent.getAction();
                    if (strPermission.equals(action)) {
                        // Unregistering first makes the receiver fire once, like FLAG_ONE_SHOT on
                        // the pending intent; mUsbConnectListener was set by usbConnect before the
                        // request went out.
                        unregisterReceiver();
                        if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false))
                            mUsbConnectListener.onCallback(UsbConnectStatus.READY);
                        else
                            mUsbConnectListener.onCallback(UsbConnectStatus.NO_PERMISSON);
                    }
                }
            };
            ContextCompat.registerReceiver(mContext, mUsbReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }
    }

    public void unregisterReceiver() {
        if (mUsbReceiver != null) {
            mContext.unregisterReceiver(mUsbReceiver);
            mUsbReceiver = null;
        }
    }

    public static UsbDevice getUsbDevice(final Context context) {
        final UsbManager mUsbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        final HashMap<String, UsbDevice> deviceHashMap;
        // A missing USB service is treated as no attached devices, so the method returns null.
        if (mUsbManager != null)
            deviceHashMap = mUsbManager.getDeviceList();
        else
            deviceHashMap = new HashMap<>();

        if (deviceHashMap.size() > 0) {
            for (final UsbDevice device: deviceHashMap.values()) {
                 // Counts table entries whose vendorId equals the device's; e.g. a device with
                 // vendor 0x0CA6 gives count 1 and is returned at once. With several matching
                 // devices, which one comes back depends on HashMap iteration order.
                 int count = Observable.from(mUsbDeviceData).filter(data -> device.getVendorId() == data.vendorId).count()
                        .toBlocking().single();
                 if (count > 0)
                     return device;
            }
        }
        return null;
    }

    public static boolean hasPermission(Context context) {
        final UsbManager mUsbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        final UsbDevice usbDevice = getUsbDevice(context);
        // A non-null device means getUsbDevice got a non-null UsbManager, so mUsbManager is
        // non-null here.
        if (usbDevice != null) {
            return mUsbManager.hasPermission(usbDevice);
        }
        return false;
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    private PendingIntent getPendingIntent() {
        // From Android 12 the intent is made explicit to this package and the PendingIntent
        // mutable, so UsbManager can add EXTRA_PERMISSION_GRANTED when it sends it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            return PendingIntent.getBroadcast(mContext, 0, new Intent("weltavan.USB_PERMISSION").setPackage(mContext.getPackageName()), PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_MUTABLE);
        else
            return PendingIntent.getBroadcast(mContext, 0, new Intent("weltavan.USB_PERMISSION"), PendingIntent.FLAG_ONE_SHOT);
    }

    /**
     *
     * @param listener to notify the callback of method
     */
    @SuppressLint("UnspecifiedImmutableFlag")
    public void usbConnect(final UsbConnectListener listener) {
        mUsbConnectListener = listener;
        final UsbManager mUsbManager = (UsbManager) mContext.getSystemService(Context.USB_SERVICE);
        final UsbDevice mUsbDevice = getUsbDevice(mContext);
        if (mUsbDevice != null) {
            if (mUsbManager.hasPermission(mUsbDevice)) {
                listener.onCallback(UsbConnectStatus.READY);
            } else {
                // Registering before the request ensures the permission reply has a receiver when
                // it is sent.
                registerReceiver();
                mUsbManager.requestPermission(mUsbDevice, getPendingIntent());
            }
        }
        else
            listener.onCallback(UsbConnectStatus.NO_CONNECT);
    }


    public interface  UsbConnectListener {
        void onCallback(UsbConnectStatus state);
    }
}
