/*
 * Finds a USB device through the Android UsbManager, opens it and exchanges raw packets over its
 * bulk endpoints. ComOpen1 or ComOpen2 run enumerateDevice, findInterface and openDevice in that
 * order. Each step fills fields (myUsbDevice, then myInterface with epIn/epOut, then
 * myDeviceConnection) that the next step reads, and ComWrite and ComRead also read them, so
 * transfers only work after an open returned 0. ComClose releases the interface and also drops the
 * manager, so a later open on the same instance returns -2. Failures come back as negative codes
 * or null rather than as exceptions.
 */
package dalteren.dalteren;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import java.util.ArrayList;
import java.util.HashMap;

import tw.com.meldaren.driver.pl2303.PL2303Driver;

public class ComUSB {
    private final int VendorID;
    private final int ProductID;
    /**
     * Broadcast action attached to the permission request in openDevice; the user's answer arrives
     * as a broadcast with this action.
     */
    private static final String ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION";
    private static final String TAG = "USB_HOST";
    private PendingIntent mPermissionIntent;
    private UsbManager myUsbManager;
    private UsbDevice myUsbDevice;
    private UsbInterface myInterface;
    private UsbEndpoint epOut;
    private UsbEndpoint epIn;
    private UsbDeviceConnection myDeviceConnection;
    private PL2303Driver serialPort;
    /**
     * Milliseconds allowed for each single bulk transfer, both in ComWrite and in every read
     * attempt of ComRead.
     */
    private static int TIMEOUT = 500;
    private int type;

    /**
     * mVid and mPid are set by both ComOpen methods; mBus and mDevice are set only by ComOpen2 and
     * are read only in the type 2 path of enumerateDevice.
     */
    private int mVid;
    private int mPid;
    private int mBus;
    private int mDevice;
    private Context mContext;

    /* Context:
        * To get an instance of UsbManager from Context, call context.getSystemService
        * (Context.USB_SERVICE).
    */
    public ComUSB(UsbManager usbManager, Context context,String msg) {
        this.VendorID = 0xCA6;
        this.ProductID = 0xA010;
        // Only the manager and context are kept: the manager for listing and opening devices, the
        // context for building the permission intent.
        myUsbManager = usbManager;
        mContext = context;
    }

    /**
     * Stores the chosen device in myUsbDevice. Type 1 matches on the mVid/mPid pair or one of two
     * fixed pairs; type 2 also requires the device to sit at the map position whose path ends in
     * the wanted bus/device pair. It returns 0 whenever any device is attached, even if none
     * matched, so a miss only shows up as -1 from findInterface. When several devices match, the
     * one met last in the iteration wins.
     */
    private int enumerateDevice(int type){
        if(myUsbManager == null){
            return -1;
        }
        HashMap<String, UsbDevice> deviceList = myUsbManager.getDeviceList();
        ArrayList<String> DeviceList = new ArrayList<String>();
        String[] USBStr = new String[0];
        int index = -1;
        if(type == 2){
            // The map keys are device paths; only their last two "/"-separated parts are kept, so
            // a key such as x/001/005 becomes 001/005.
            USBStr = deviceList.keySet().toArray(new String[deviceList.keySet().size()]);
            for(int i =0; i<USBStr.length;i++){
                String[] parts = USBStr[i].toString().split("/");
                DeviceList.add(String.valueOf(parts[parts.length-2] + "/" + parts[parts.length-1]));
            }
            // Bus 1 and device 5 give 001/005, the same zero-padded form as the trimmed keys.
            String BDID_USB = String.format("%03d",mBus) + "/" + String.format("%03d",mDevice);
            for(index=0;index<DeviceList.size();index++){
                if(BDID_USB.equals(DeviceList.get(index))) {
                    break;
                }
            }
            // With no matching key, index is -1, and position never equals -1, so the type 2 loop
            // then selects nothing.
            if(index == DeviceList.size())index = -1;
        }
        if(!deviceList.isEmpty()) {
            // deviceList not empty
            int position = 0;
            for (UsbDevice device : deviceList.values()) {
                if(type == 1){
                    device.getProductId(); //int
                    device.getVendorId(); //int
                    if((mPid == device.getProductId())&&(mVid == device.getVendorId())){
                        myUsbDevice = device; //get USB device
                    }
                    else if((0x111A == device.getProductId())&&(0x471 == device.getVendorId())){
                        myUsbDevice = device; //get USB device
                    }
                    else if((0xA050 == device.getProductId())&&(0xCA6 == device.getVendorId())){
                        myUsbDevice = device; //get USB device
                    }
                }
                else if(type == 2){
                    // position counts entries of values() while index counts entries of keySet();
                    // both are views of the same HashMap and iterate in the same order, so equal
                    // numbers refer to the same device.
                    if((mPid == device.getProductId())&&(mVid == device.getVendorId())&&(position == index)){
                        myUsbDevice = device; //get USB device
                    }
                    else if((0x111A == device.getProductId())&&(0x471 == device.getVendorId())&&(position == index)){
                        myUsbDevice = device; // get USB device
                    }
                }
                position++;
            }
            return 0;
        }else{
            return -1;
        }
    }

    /**
     * Scans the interfaces in order for a bulk OUT and a bulk IN endpoint and stops at the first
     * interface where both are set. myInterface is left on that interface, or on the last one if
     * none qualifies. It returns 0 whenever a device was chosen, whether or not endpoints were
     * found.
     */
    private int findInterface() {
        if (myUsbDevice != null) {
            myUsbDevice.getInterfaceCount();
            // Reset before the scan so endpoints from an earlier open do not carry over.
            epOut = null;
            epIn = null;
            // Get interface from device and get Endpoint from interface
            for (int i = 0; i < myUsbDevice.getInterfaceCount(); i++) {
                myInterface = myUsbDevice.getInterface(i);
                for (int j = 0; j < myInterface.getEndpointCount(); j++) {
                    UsbEndpoint testEp = myInterface.getEndpoint(j);
                    if (testEp.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK) {
                        if (testEp.getDirection() == UsbConstants.USB_DIR_OUT) {
                            epOut = testEp;
                        } else if (testEp.getDirection() == UsbConstants.USB_DIR_IN) {
                            epIn = testEp;
                        }
                    }
                }
                if (epOut != null && epIn != null) {
                    break;
                }
            }
            return 0;
        } else {
            return -1;
        }
    }
    /**
     * With permission already held, it opens the device and claims myInterface with force set,
     * which detaches any kernel driver. Without permission it only asks the user and returns -1 at
     * once, so the caller has to call ComOpen again after access is granted.
     */
    private int openDevice() {
        try
        {
            if (myInterface != null)
            {
                UsbDeviceConnection conn = null;
                if (myUsbManager.hasPermission(myUsbDevice))
                {
                    conn = myUsbManager.openDevice(myUsbDevice);
                }
                else
                {
                    // The request is answered asynchronously; conn stays null on this path, so the
                    // check below returns -1.
                    mPermissionIntent = PendingIntent.getBroadcast(mContext, 0, new Intent(
                            ACTION_USB_PERMISSION), 0);
                    myUsbManager.requestPermission(myUsbDevice,mPermissionIntent);
                }
                if (conn == null)
                {
                   return -1;
                }
                if (conn.claimInterface(myInterface, true))
                {
                    myDeviceConnection = conn;
                    return 0;
                }
                else
                {
                    // The connection is closed when the claim fails, so no open handle is left
                    // behind.
                    conn.close();
                    return -1;
                }
            }
            return -1;
        }
        catch(Exception ex){
            return -1;
        }
    }
    /**
     * Takes endpoint 1 as the send endpoint and endpoint 0 as the receive endpoint by position,
     * rather than by type and direction as findInterface does.
     */
    private int assignEndpoint() {
        // Bulk send endpoint
        if(myInterface.getEndpoint(1) == null){
            return -1;
        }else{
            epOut = myInterface.getEndpoint(1);
        }
        //Bulk receive endpoint
        if(myInterface.getEndpoint(0) == null){
            return -1;
        }else{
            epIn = myInterface.getEndpoint(0);
        }
        return 0;
    }

    /**
     * Stops at the first failing step: -2 no manager, -3 no device attached, -4 no device chosen,
     * -5 open or claim failed or permission still pending, -1 any exception, 0 ready for ComWrite
     * and ComRead.
     */
    public int ComOpen1(int VID ,int PID) {
            mVid = VID;
            mPid = PID;
            try {
                if (myUsbManager == null){
                    return -2;
                }
                else if (enumerateDevice(1) != 0) {
                    return -3;
                }
                else if (findInterface() != 0) {
                    return -4;
                }
                else if (openDevice() != 0) {
                    return -5;
                }
            } catch (Exception e) {
                return -1;
            }
        return 0;
    }
    /**
     * Same chain and codes as ComOpen1, but picks the device by bus and device number as well,
     * which tells apart several attached devices with the same IDs.
     */
    public int ComOpen2(int VID ,int PID ,int busID,int deviceID) {
            mVid = VID;
            mPid = PID;
            mBus = busID;
            mDevice = deviceID;
            try {
                if (myUsbManager == null){
                    return -2;
                }
                else if (enumerateDevice(2) != 0) {
                    return -3;
                }
                else if (findInterface() != 0) {
                    return -4;
                }
                else if (openDevice() != 0) {
                    return -5;
                }
            } catch (Exception e) {
                return -1;
            }
        return 0;
    }

    /**
     * Waits 100 ms, then releases the claimed interface and closes the connection. It returns -1
     * if anything throws, for example when the sleep is interrupted.
     */
    public int ComClose() {
        try {
            Thread.sleep(100);
            if (myDeviceConnection != null) {
                myDeviceConnection.releaseInterface(myInterface);
                myDeviceConnection.close();
                myDeviceConnection = null;
            }
            if (myUsbManager != null) {
                // Once the manager is cleared, any later ComOpen on this instance stops with -2.
                myUsbManager = null;
            }
            if (myInterface != null) {
                myInterface = null;
            }
        } catch (Exception e) {
            return -1;
        }
        return 0;
    }

    /**
     * Sends the whole array in one bulk transfer to epOut within TIMEOUT. It returns -1 when the
     * transfer reports a negative count, or when it throws, for example when no connection is
     * open.
     */
    public int ComWrite(byte[] b) {
        int length = b.length;
        try {
            if (myDeviceConnection.bulkTransfer(epOut, b, length, TIMEOUT) < 0) {
                return -1;
            }
            return 0;
        } catch (Exception e) {
            return -1;
        }
    }
    /*
     * Reads until a whole packet has arrived (length byte at index 2, plus 4 bytes).
     * @return : the packet bytes, or null on timeout or failure
    */
    public byte[]  ComRead(int TimeoutSec)    {
        int ReadByteNum = 0;
        int returned_bytes;
        boolean TagCT = false ;
        int lengthvalue = 0 , headPacket = 0;
        byte[] tmpBuf = new byte[1024];
        byte[] totalread = new byte[1024];
        byte[] rtnData = null;
        try {
            if(myDeviceConnection != null) {
                // TimeoutSec is compared with a difference of currentTimeMillis values, so it is
                // measured in milliseconds.
                for (long start = System.currentTimeMillis(); System.currentTimeMillis() - start < TimeoutSec; ) {
                    // Each attempt blocks for at most TIMEOUT; chunks are appended to totalread
                    // until the packet is complete.
                    returned_bytes = myDeviceConnection.bulkTransfer(epIn, tmpBuf, tmpBuf.length, TIMEOUT);
                    if (returned_bytes > 0) {
                        // totalread holds 1024 bytes; input beyond that makes the copy throw, and
                        // the method then returns null.
                        System.arraycopy(tmpBuf, 0, totalread, ReadByteNum, returned_bytes);
                        ReadByteNum += returned_bytes;
                        if (ReadByteNum >= 3 && !TagCT) {
                            // Read once, as an unsigned value, as soon as three bytes are present.
                            lengthvalue = totalread[2] & 0xFF;
                            headPacket = lengthvalue;
                            TagCT = true;
                        }
                        // A length byte of 5 completes the packet at 9 bytes; any extra bytes that
                        // arrived in the same transfer are also kept in rtnData.
                        if (TagCT && ReadByteNum >= headPacket + 4) {
                            rtnData = new byte[ReadByteNum];
                            System.arraycopy(totalread, 0, rtnData, 0, ReadByteNum);
                            break;
                        }
                    }
                    // A 10 ms pause between attempts keeps the loop from spinning when nothing
                    // arrives.
                    Thread.sleep(10);
                }
            }
        } catch (Exception e) {
        }
        return rtnData;
    }

    // Baudrate case
    private PL2303Driver.BaudRate baudRateChange(int iBaudRate) {
        // Maps a numeric rate to the PL2303Driver.BaudRate constant of the same value; 0 maps to
        // B0 and any unlisted rate falls back to B115200.
        PL2303Driver.BaudRate baudRate = PL2303Driver.BaudRate.B0;
        switch (iBaudRate) {
            case 0:
                baudRate = PL2303Driver.BaudRate.B0;
                break;
            case 75:
                baudRate = PL2303Driver.BaudRate.B75;
                break;
            case 150:
                baudRate = PL2303Driver.BaudRate.B150;
                break;
            case 300:
                baudRate = PL2303Driver.BaudRate.B300;
                break;
            case 600:
                baudRate = PL2303Driver.BaudRate.B600;
                break;
            case 1200:
                baudRate = PL2303Driver.BaudRate.B1200;
                break;
            case 1800:
                baudRate = PL2303Driver.BaudRate.B1800;
                break;
            case 2400:
                baudRate = PL2303Driver.BaudRate.B2400;
                break;
            case 4800:
                baudRate = PL2303Driver.BaudRate.B4800;
                break;
            case 9600:
                baudRate = PL2303Driver.BaudRate.B9600;
                break;
            case 14400:
                baudRate = PL2303Driver.BaudRate.B14400;
                break;
            case 19200:
                baudRate = PL2303Driver.BaudRate.B19200;
                break;
            case 38400:
                baudRate = PL2303Driver.BaudRate.B38400;
                break;
            case 57600:
                baudRate = PL2303Driver.BaudRate.B57600;
                break;
            case 115200:
                baudRate = PL2303Driver.BaudRate.B115200;
                break;
            case 230400:
                baudRate = PL2303Driver.BaudRate.B230400;
                break;
            case 460800:
                baudRate = PL2303Driver.BaudRate.B460800;
                break;
            case 614400:
                baudRate = PL2303Driver.BaudRate.B614400;
                break;
            case 921600:
                baudRate = PL2303Driver.BaudRate.B921600;
                break;
            case 1228800:
                baudRate = PL2303Driver.BaudRate.B1228800;
                break;
            case 2457600:
                baudRate = PL2303Driver.BaudRate.B2457600;
                break;
            case 3000000:
                baudRate = PL2303Driver.BaudRate.B3000000;
                break;
            case 6000000:
                baudRate = PL2303Driver.BaudRate.B6000000;
                break;
            case 12000000:
                baudRate = PL2303Driver.BaudRate.B12000000;
                break;
            default:
                baudRate = PL2303Driver.BaudRate.B115200;
        }
        return baudRate;
    }
}
