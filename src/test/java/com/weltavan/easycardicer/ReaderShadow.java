package com.weltavan.easycardicer;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import stubs.reader.CardReaderStandIn;

/** Hands the USB bulk transfers of the reader's connection to the reader stand-in (Robolectric's own shadow loops them back). */
@Implements(UsbDeviceConnection.class)
public class ReaderShadow {
    public static CardReaderStandIn reader;
    @Implementation protected boolean claimInterface(UsbInterface i, boolean force) { return true; }
    @Implementation protected boolean releaseInterface(UsbInterface i) { return true; }
    @Implementation protected void close() {}
    @Implementation protected int controlTransfer(int a, int b, int c, int d, byte[] e, int length, int timeout) { return length; }
    @Implementation protected int bulkTransfer(UsbEndpoint ep, byte[] buf, int off, int len, int timeout) {
        if (ep.getDirection() == UsbConstants.USB_DIR_IN) return reader.read(buf, off, len, timeout);
        reader.write(buf, off, len);
        return len;
    }
    @Implementation protected int bulkTransfer(UsbEndpoint ep, byte[] buf, int len, int timeout) { return bulkTransfer(ep, buf, 0, len, timeout); }
}
