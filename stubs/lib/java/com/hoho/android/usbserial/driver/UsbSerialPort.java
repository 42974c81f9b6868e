/*
 * Stand-in for usb-serial-for-android's UsbSerialPort (com.hoho.android.usbserial, not served by
 * any Maven registry). Only the members com.rallario.autoload.AutoLoadClass uses; the one
 * implementation is CdcAcmSerialPort.
 */
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbDeviceConnection;

import java.io.Closeable;
import java.io.IOException;

public interface UsbSerialPort extends Closeable {

    enum FlowControl { NONE, RTS_CTS, DTR_DSR, XON_XOFF }

    /** Takes over the opened device connection and claims the port's interfaces. */
    void open(UsbDeviceConnection connection) throws IOException;

    /** Releases the interfaces and closes the connection; a port that is not open is left as is. */
    @Override
    void close() throws IOException;

    boolean isOpen();

    /**
     * @param stopBits 1, 2, or 3 for one and a half
     * @param parity 0 none, 1 odd, 2 even, 3 mark, 4 space
     */
    void setParameters(int baudRate, int dataBits, int stopBits, int parity) throws IOException;

    void setFlowControl(FlowControl flowControl) throws IOException;

    /** Writes all of src or throws; timeout in ms for the whole write, 0 waits without limit. */
    void write(byte[] src, int timeout) throws IOException;

    /** Returns the number of bytes read into dest, 0 when none came within timeout ms. */
    int read(byte[] dest, int timeout) throws IOException;

    void purgeHwBuffers(boolean purgeWriteBuffers, boolean purgeReadBuffers) throws IOException;
}
