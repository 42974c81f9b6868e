package com.weltavan.easycardicer;

import android.content.Context;

import com.rallario.autoload.UsbConnectionManager;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Icer's line to the card reader, over the reader's USB bulk endpoints through
 * UsbConnectionManager. Each request and each reply is one frame: STX, the payload length as 4
 * bytes big-endian, the payload, ETX. The payload is an ICER request in tag form
 * ("&lt;TRANS&gt;&lt;T0100&gt;...") or an iPASS request package ("1002..."), and the reply is of
 * the same kind.
 */
class IcerReaderLink {
    private static final Logger Log = LoggerFactory.getLogger(IcerReaderLink.class);

    static final byte STX = 0x02;
    static final byte ETX = 0x03;

    private static final int WRITE_TIMEOUT_MS = 3000;
    private static final int READ_TIMEOUT_MS = 500;

    private final Context mContext;
    private final UsbConnectionManager mUsb = new UsbConnectionManager();
    private boolean mOpen;

    IcerReaderLink(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Returns 0 when the reader is open, else UsbConnectionManager's code (100 no reader, 104 no
     * permission, ...). The USB permission is asked for elsewhere (UsbDeviceCheck).
     */
    synchronized int open() {
        if (mOpen) return 0;
        mUsb.usbInit(mContext);
        int rc = mUsb.open(false);
        if (rc != 0) {
            mUsb.freeUsbRevReg();
            return rc;
        }
        mOpen = true;
        return 0;
    }

    synchronized void close() {
        if (!mOpen) return;
        mOpen = false;
        mUsb.close();
        mUsb.freeUsbRevReg();
    }

    /**
     * Sends one payload and waits up to timeoutMs for the reply payload. Returns null when the
     * link is not open, the write fails or no whole reply came in time.
     */
    synchronized byte[] exchange(byte[] payload, int timeoutMs) {
        if (!mOpen) return null;
        byte[] frame = new byte[payload.length + 6];
        frame[0] = STX;
        frame[1] = (byte) (payload.length >>> 24);
        frame[2] = (byte) (payload.length >>> 16);
        frame[3] = (byte) (payload.length >>> 8);
        frame[4] = (byte) payload.length;
        System.arraycopy(payload, 0, frame, 5, payload.length);
        frame[frame.length - 1] = ETX;

        mUsb.clearRx();
        int rc = mUsb.safeWrite(frame, WRITE_TIMEOUT_MS);
        if (rc != 0) {
            Log.error("reader write failed: {}", rc);
            return null;
        }

        ByteArrayOutputStream received = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int[] length = new int[1];
        long deadline = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < deadline) {
            if (mUsb.read(buffer, READ_TIMEOUT_MS, length) == 0) {
                received.write(buffer, 0, length[0]);
                byte[] reply = unframe(received.toByteArray());
                if (reply != null) return reply;
            }
        }
        Log.error("reader reply timed out after {} ms", timeoutMs);
        return null;
    }

    /**
     * Returns the payload of the first whole frame, skipping bytes before an STX; null while the
     * frame is not complete.
     */
    static byte[] unframe(byte[] data) {
        int start = 0;
        while (start < data.length && data[start] != STX) start++;
        if (data.length - start < 6) return null;
        int length = ((data[start + 1] & 0xFF) << 24) | ((data[start + 2] & 0xFF) << 16)
                | ((data[start + 3] & 0xFF) << 8) | (data[start + 4] & 0xFF);
        if (length < 0 || data.length - start < length + 6) return null;
        if (data[start + 5 + length] != ETX) return null;
        return Arrays.copyOfRange(data, start + 5, start + 5 + length);
    }
}
