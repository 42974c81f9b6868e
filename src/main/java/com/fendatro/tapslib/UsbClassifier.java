/*
 * Classifies an Android USB device as CDC ACM, vendor serial or unknown by scanning its interfaces
 * and endpoints, then matching its vendor and product IDs against a fixed set; the CDC check wins
 * over the ID and bulk checks.
 */
package com.fendatro.tapslib;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;

import java.util.HashSet;
import java.util.Set;

public class UsbClassifier {
    public enum Type { CDC_ACM, USB_SERIAL_VENDOR, UNKNOWN }

    // Vendor:product IDs treated as USB serial adapters
    private static final Set<String> KNOWN_SERIAL = new HashSet<>();
    static {
        KNOWN_SERIAL.add("0403:6001");
        KNOWN_SERIAL.add("0403:6015");
        KNOWN_SERIAL.add("0403:6010");
        KNOWN_SERIAL.add("0403:6011");
        KNOWN_SERIAL.add("067B:2303");
        KNOWN_SERIAL.add("10C4:EA60");
        KNOWN_SERIAL.add("1A86:7523");
        KNOWN_SERIAL.add("1A86:5523");
        KNOWN_SERIAL.add("04D8:00DF");
    }

    public static Type classify(UsbDevice dev) {
        boolean hasCdcComm = false;
        boolean hasCdcData = false;
        boolean hasBulkPair = false;
        for (int i = 0; i < dev.getInterfaceCount(); i++) {
            UsbInterface iface = dev.getInterface(i);
            int cls = iface.getInterfaceClass();
            if (cls == 2) hasCdcComm = true;
            if (cls == 10) hasCdcData = true;
            if (cls == 255) {
                int bulkIn = 0, bulkOut = 0;
                for (int e = 0; e < iface.getEndpointCount(); e++) {
                    UsbEndpoint ep = iface.getEndpoint(e);
                    // Type 2 is bulk; a class 255 vendor interface counts only with at least one
                    // bulk IN and one bulk OUT endpoint.
                    if (ep.getType() == 2) {
                        if (ep.getDirection() == android.hardware.usb.UsbConstants.USB_DIR_IN) bulkIn++;
                        else if (ep.getDirection() == android.hardware.usb.UsbConstants.USB_DIR_OUT) bulkOut++;
                    }
                }
                if (bulkIn > 0 && bulkOut > 0) hasBulkPair = true;
            }
        }
        // CDC_ACM needs both a class 2 communications and a class 10 data interface; either alone
        // falls through.
        if (hasCdcComm && hasCdcData) return Type.CDC_ACM;
        // Uppercase four-digit hex, e.g. vendor 0x10C4 and product 0xEA60 give "10C4:EA60",
        // matching the set's key form.
        String key = String.format("%04X:%04X", dev.getVendorId(), dev.getProductId());
        if (KNOWN_SERIAL.contains(key) || hasBulkPair) return Type.USB_SERIAL_VENDOR;
        return Type.UNKNOWN;
    }
}
