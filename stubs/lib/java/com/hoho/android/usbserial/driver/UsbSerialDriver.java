/*
 * Stand-in for usb-serial-for-android's UsbSerialDriver (com.hoho.android.usbserial, not served
 * by any Maven registry). Only the members com.rallario.autoload.AutoLoadClass uses.
 */
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbDevice;

import java.util.List;

public interface UsbSerialDriver {
    UsbDevice getDevice();

    List<UsbSerialPort> getPorts();
}
