/*
 * Part of the stand-in for usb-serial-for-android (com.hoho.android.usbserial, not served by any
 * Maven registry): a USB CDC ACM serial adapter over Android's UsbManager API. One port per
 * device: the first CDC data interface with bulk IN and OUT endpoints, and the first
 * communication interface (if any) for the line settings.
 */
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class CdcAcmSerialDriver implements UsbSerialDriver {

    private final UsbDevice mDevice;
    private final UsbSerialPort mPort;

    public CdcAcmSerialDriver(UsbDevice device) {
        mDevice = device;
        mPort = new CdcAcmSerialPort();
    }

    static boolean probe(UsbDevice device) {
        return findDataInterface(device) != null;
    }

    private static UsbInterface findDataInterface(UsbDevice device) {
        for (int i = 0; i < device.getInterfaceCount(); i++) {
            UsbInterface intf = device.getInterface(i);
            if (intf.getInterfaceClass() == UsbConstants.USB_CLASS_CDC_DATA
                    && findEndpoint(intf, UsbConstants.USB_DIR_IN) != null
                    && findEndpoint(intf, UsbConstants.USB_DIR_OUT) != null) {
                return intf;
            }
        }
        return null;
    }

    private static UsbInterface findControlInterface(UsbDevice device) {
        for (int i = 0; i < device.getInterfaceCount(); i++) {
            UsbInterface intf = device.getInterface(i);
            if (intf.getInterfaceClass() == UsbConstants.USB_CLASS_COMM) return intf;
        }
        return null;
    }

    private static UsbEndpoint findEndpoint(UsbInterface intf, int direction) {
        for (int i = 0; i < intf.getEndpointCount(); i++) {
            UsbEndpoint ep = intf.getEndpoint(i);
            if (ep.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK && ep.getDirection() == direction) return ep;
        }
        return null;
    }

    @Override
    public UsbDevice getDevice() {
        return mDevice;
    }

    @Override
    public List<UsbSerialPort> getPorts() {
        return Collections.singletonList(mPort);
    }

    private class CdcAcmSerialPort implements UsbSerialPort {
        private static final int USB_RT_ACM = UsbConstants.USB_TYPE_CLASS | 0x01; // class request to an interface
        private static final int SET_LINE_CODING = 0x20;
        private static final int SET_CONTROL_LINE_STATE = 0x22;
        private static final int CONTROL_TIMEOUT_MS = 5000;

        private UsbDeviceConnection mConnection;
        private UsbInterface mControlInterface;
        private UsbInterface mDataInterface;
        private UsbEndpoint mReadEndpoint;
        private UsbEndpoint mWriteEndpoint;

        @Override
        public synchronized void open(UsbDeviceConnection connection) throws IOException {
            if (connection == null) throw new IllegalArgumentException("connection is null");
            if (mConnection != null) throw new IOException("Already open");
            UsbInterface data = findDataInterface(mDevice);
            if (data == null) throw new IOException("No CDC data interface");
            UsbInterface control = findControlInterface(mDevice);
            if (control != null && !connection.claimInterface(control, true)) {
                throw new IOException("Could not claim control interface");
            }
            if (!connection.claimInterface(data, true)) {
                throw new IOException("Could not claim data interface");
            }
            mConnection = connection;
            mControlInterface = control;
            mDataInterface = data;
            mReadEndpoint = findEndpoint(data, UsbConstants.USB_DIR_IN);
            mWriteEndpoint = findEndpoint(data, UsbConstants.USB_DIR_OUT);
            // DTR and RTS on, as a terminal does when it opens the line.
            controlRequest(SET_CONTROL_LINE_STATE, 0x03, null);
        }

        @Override
        public synchronized void close() throws IOException {
            UsbDeviceConnection connection = mConnection;
            if (connection == null) return;
            mConnection = null;
            try {
                connection.releaseInterface(mDataInterface);
                if (mControlInterface != null) connection.releaseInterface(mControlInterface);
            } finally {
                connection.close();
            }
        }

        @Override
        public boolean isOpen() {
            return mConnection != null;
        }

        @Override
        public void setParameters(int baudRate, int dataBits, int stopBits, int parity) throws IOException {
            if (baudRate <= 0) throw new IllegalArgumentException("Invalid baud rate: " + baudRate);
            if (dataBits < 5 || dataBits > 8) throw new IllegalArgumentException("Invalid data bits: " + dataBits);
            byte stopBitsCode;
            switch (stopBits) {
                case 1: stopBitsCode = 0; break;
                case 3: stopBitsCode = 1; break;
                case 2: stopBitsCode = 2; break;
                default: throw new IllegalArgumentException("Invalid stop bits: " + stopBits);
            }
            if (parity < 0 || parity > 4) throw new IllegalArgumentException("Invalid parity: " + parity);
            byte[] lineCoding = {
                    (byte) (baudRate & 0xff),
                    (byte) ((baudRate >> 8) & 0xff),
                    (byte) ((baudRate >> 16) & 0xff),
                    (byte) ((baudRate >> 24) & 0xff),
                    stopBitsCode,
                    (byte) parity,
                    (byte) dataBits};
            controlRequest(SET_LINE_CODING, 0, lineCoding);
        }

        @Override
        public void setFlowControl(FlowControl flowControl) throws IOException {
            checkOpen();
            // CDC ACM has no flow-control request.
            if (flowControl != FlowControl.NONE) {
                throw new UnsupportedOperationException("Flow control " + flowControl + " not supported");
            }
        }

        @Override
        public void write(byte[] src, int timeout) throws IOException {
            UsbDeviceConnection connection = checkOpen();
            long deadline = timeout > 0 ? System.currentTimeMillis() + timeout : 0;
            int offset = 0;
            while (offset < src.length) {
                int remaining = 0;
                if (deadline != 0) {
                    remaining = (int) (deadline - System.currentTimeMillis());
                    if (remaining <= 0) throw new IOException("Write timed out after " + offset + " of " + src.length + " bytes");
                }
                int chunk = Math.min(src.length - offset, Math.max(mWriteEndpoint.getMaxPacketSize(), 64) * 64);
                int written = connection.bulkTransfer(mWriteEndpoint, src, offset, chunk, remaining);
                if (written <= 0) throw new IOException("Write failed after " + offset + " of " + src.length + " bytes");
                offset += written;
            }
        }

        @Override
        public int read(byte[] dest, int timeout) throws IOException {
            UsbDeviceConnection connection = checkOpen();
            int read = connection.bulkTransfer(mReadEndpoint, dest, dest.length, timeout);
            // A timeout comes back as -1 from the platform.
            return Math.max(read, 0);
        }

        @Override
        public void purgeHwBuffers(boolean purgeWriteBuffers, boolean purgeReadBuffers) throws IOException {
            UsbDeviceConnection connection = checkOpen();
            // Nothing is held back on the write side; on the read side what is waiting (up to 64
            // packets) is read and dropped.
            if (purgeReadBuffers) {
                byte[] scratch = new byte[Math.max(mReadEndpoint.getMaxPacketSize(), 64)];
                for (int i = 0; i < 64; i++) {
                    if (connection.bulkTransfer(mReadEndpoint, scratch, scratch.length, 10) <= 0) break;
                }
            }
        }

        private UsbDeviceConnection checkOpen() throws IOException {
            UsbDeviceConnection connection = mConnection;
            if (connection == null) throw new IOException("Port not open");
            return connection;
        }

        private void controlRequest(int request, int value, byte[] buffer) throws IOException {
            UsbDeviceConnection connection = checkOpen();
            int index = mControlInterface != null ? mControlInterface.getId() : 0;
            int length = buffer != null ? buffer.length : 0;
            int result = connection.controlTransfer(USB_RT_ACM, request, value, index, buffer, length, CONTROL_TIMEOUT_MS);
            if (result < 0) throw new IOException("Control request 0x" + Integer.toHexString(request) + " failed: " + result);
        }
    }
}
