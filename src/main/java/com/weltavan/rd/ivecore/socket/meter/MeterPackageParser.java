/*
 * Turns a byte array into one unbroken string of uppercase hex digit pairs. The class also holds a
 * fixed 4096-byte buffer and a fill length that starts at zero.
 */
package com.weltavan.rd.ivecore.socket.meter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MeterPackageParser {
    private static final Logger Log = LoggerFactory.getLogger(MeterPackageParser.class);
    private final byte[] mBtDataBuffer = new byte[4096];
    private int mBtDataLength = 0;

    public static String toHexString(final byte[] target) {
        String hexString;

        if (target == null) {
            return null;
        }

        StringBuilder sb = new StringBuilder(target.length);

        for (byte eByte : target) {
            // Each byte yields two digits and a space, and Formatter prints a negative byte
            // unsigned. For example {0x0A,(byte)0xFF} gives "0A FF " here and "0AFF" once the
            // spaces are removed.
            sb.append(String.format("%02X ", eByte));
        }
        hexString = sb.toString();

        // Remove space
        hexString = hexString.replace(" ", "");

        return hexString;
    }
}
