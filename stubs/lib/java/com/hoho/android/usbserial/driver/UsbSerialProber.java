/*
 * Stand-in for usb-serial-for-android's UsbSerialProber (com.hoho.android.usbserial, not served
 * by any Maven registry). Only the members com.rallario.autoload.AutoLoadClass uses. It knows one
 * kind of adapter: USB CDC ACM (a device with a CDC data interface holding a bulk IN and a bulk
 * OUT endpoint), driven through Android's UsbManager API; vendor-specific adapters (FTDI,
 * Prolific, Silicon Labs, WCH) are not covered.
 */
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import java.util.ArrayList;
import java.util.List;

public class UsbSerialProber {

    private static final UsbSerialProber DEFAULT = new UsbSerialProber();

    public static UsbSerialProber getDefaultProber() {
        return DEFAULT;
    }

    /**
     * One driver per attached device that has a CDC ACM data interface, in the order the
     * UsbManager lists them; an empty list when there is none.
     */
    public List<UsbSerialDriver> findAllDrivers(UsbManager usbManager) {
        List<UsbSerialDriver> drivers = new ArrayList<>();
        if (usbManager == null) return drivers;
        for (UsbDevice device : usbManager.getDeviceList().values()) {
            if (CdcAcmSerialDriver.probe(device)) {
                drivers.add(new CdcAcmSerialDriver(device));
            }
        }
        return drivers;
    }
}
