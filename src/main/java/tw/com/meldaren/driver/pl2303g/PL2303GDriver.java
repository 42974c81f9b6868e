/*
 * Drives a USB-to-serial bridge through Android's USB host API. enumerate matches attached devices
 * against a list of vendor:product ID strings, asks for permission where needed, and opens a ready
 * device on a background thread that claims its interface and finds the bulk and interrupt
 * endpoints. InitByPortSetting must run after that connection exists: it sends a vendor command,
 * programs line coding and flow control through setup, and may start a ReadThread. With the read
 * thread, received bytes go from bulk transfers into a shared fixed-capacity queue that read
 * drains; without it, read performs the bulk transfer itself. write splits data into bulk
 * transfers, a broadcast receiver handles permission grants and detach events, and end releases
 * everything.
 */
package tw.com.meldaren.driver.pl2303g;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Build;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class PL2303GDriver<UsbConfiguration> {
	private final int bulkPacketSize = 64;
	private boolean useSyncTracking = false;

	/**
	 * Staging area for one bulk-IN transfer. readOffset marks the next unread byte and
	 * bytesBuffered how many remain, so a later readFromDevice call can serve a small request from
	 * leftover data.
	 */
	byte readBuffer[] = new byte[4096];
	/**
	 * Fair queue of received bytes, each widened to an Integer, filled by ReadThread and drained
	 * by read; its capacity of 4096 caps how much unread data is held.
	 */
	private ArrayBlockingQueue<Integer> readQueue = new ArrayBlockingQueue<Integer>(4096, true);
	/**
	 * Guards readQueue between ReadThread and read; being static, it is one lock shared by every
	 * driver instance.
	 */
	public static Object ReadQueueLock = new Object();
	private int readOffset;
	private int bytesBuffered;

	private int syncCount = 0;
	private int syncTotal = 0;
	private boolean syncPending = false;

	private UsbManager usbManager;
	private UsbDevice usbDevice;
	private UsbDeviceConnection usbConnection;
	private UsbInterface usbInterface;
	private UsbEndpoint inEndpoint;
	private UsbEndpoint outEndpoint;
	private UsbEndpoint interruptEndpoint;

	/**
	 * Timeouts start at 100 ms in initialize; PL2303Device_SetCommTimeouts changes only the read
	 * and write values.
	 */
	private int readTimeout; // ms
	private int writeTimeout; // ms
	private int controlTimeout; // ms
	private boolean needsInit = false;
	private BaudRate baudRate;
	private DataBits dataBits;
	private Parity parity;
	private StopBits stopBits;
	private FlowControl initialFlowControl;
	private ReadThread readThread;
	private boolean readThreadRunning;

	/**
	 * Seven-byte CDC line coding block, filled by setup: bytes 0 to 3 hold the little-endian bit
	 * rate, followed by stop bits, parity and data bits.
	 */
	private byte controlBuffer[] = new byte[7];
	private int reservedValue = 0;
	private byte reservedByte = 0;
	private int baseFlags;

	private int txLimit;
	private int rxLimit;
	private int pendingReads;
	private int pendingWrites;

	private int errorCount;
	private int lineErrorCount;
	private boolean useReadThread;
	private int deviceIdCount;
	private int lastStatus;
	private ArrayList<String> deviceIdList = new ArrayList<String>();
	private String permissionAction;
	private boolean connectionReady;
	/**
	 * Static hand-off from startConnectThread to connectRunnable, so it holds the device from the
	 * most recent connect request across all instances.
	 */
	public static UsbDevice sDevice;
	Context context;
	private int portIndex = 0;
	private final int valueTwo = 2;
	private final int valueThree = 3;
	private final int valueFour = 4;
	private final int valueFive = 5;
	private final int valueSix = 6;
	private final int valueSeven = 7;
	private final int valueEight = 8;
	private final int valueNine = 9;
	private final int valueTen = 10;
	private final boolean strictMode = true;
	private final boolean blockingMode = false;
	private FlowControl currentFlowControl;
	private final int xonChar = 0x11;
	private final int xoffChar = 0x13;
	/**
	 * An XOFF byte seen by ReadThread clears this and an XON byte sets it, but only while XON/XOFF
	 * flow control is on; write and setup return 0 while it is false.
	 */
	private boolean xonReceived;

	private boolean isSpecialChip;

	/**
	 * Action and extra key of the broadcast this driver sends when a device is rejected or
	 * detached; the extra carries the text "255".
	 */
	public final String PLUART_MESSAGE = "tw.PL2303USBMessage";
	public final String PLUART_DETACHED = "USB.Detached";
	public final int PLDETACHED_VALUE = 255;
	private boolean isEnumerated = false;
	private boolean isCompositeDevice = false;
	private int counter1 = 0;
	private int counter2 = 0;
	private int counter3 = 0;
	private int counter4 = 0;
	private int counter5 = 0;
	private int counter6 = 0; 

	public PL2303GDriver(UsbManager usbManager, Context context, String permissionAction) {
		initialize(usbManager, context, permissionAction, true);
	}
	/**
	 * Resets connection state to nothing open, installs the accepted ID list, and sets the
	 * defaults: 9600 8N1, no flow control and 100 ms timeouts. Matching in enumerate depends on
	 * this list being filled first.
	 */
	private void initialize(UsbManager usbManager, Context context, String permissionAction, boolean useReadThread) {
		this.usbManager = usbManager;
		usbDevice = null;
		inEndpoint = null;
		outEndpoint = null;
		interruptEndpoint = null;
		readOffset = 0;
		bytesBuffered = 0;
		connectionReady = false;
		readThreadRunning = false;
		isSpecialChip = false;
		this.context= context;
		this.useReadThread = useReadThread;
		this.permissionAction = permissionAction;
		xonReceived = true;
		currentFlowControl = FlowControl.OFF;
		addDeviceId("067B:23A3");
		addDeviceId("067B:23B3");
		addDeviceId("067B:23C3");
		addDeviceId("067B:23D3");
		addDeviceId("067B:23E3");
		addDeviceId("067B:23F3");
		addDeviceId("067B:2320");
		addDeviceId("067B:2321");
		addDeviceId("067B:2322");
		addDeviceId("067B:2323");
		addDeviceId("0FB8:23A3");
		deviceIdCount = deviceIdList.size();
		baseFlags = 0;
		txLimit = 15;
		rxLimit = 3;
		pendingReads = 0;
		pendingWrites = 0;
		errorCount = 0;
		lineErrorCount = 0;
		lastStatus = 0;
		readTimeout = 100;
		writeTimeout = 100;
		controlTimeout = 100;
		baudRate = BaudRate.B9600;
		dataBits = DataBits.D8;
		parity = Parity.NONE;
		stopBits = StopBits.S1;
		initialFlowControl = FlowControl.OFF;

	}


	/**
	 * Always closes any current connection first, so passing null just tears down. A
	 * single-interface device is accepted only if its interface has vendor class 0xFF and exactly
	 * three endpoints. For a multi-interface device, the first two interfaces are probed until
	 * their endpoint counts sum to 3. On success usbDevice, usbConnection and usbInterface are
	 * set; on rejection the detach broadcast is sent and end is called.
	 */
	private void connectDevice(UsbDevice device) {
		if (usbConnection != null) {
			if (usbInterface != null) {
				usbConnection.releaseInterface(usbInterface);
				usbInterface = null;
			}

			usbConnection.close();
			this.usbDevice = null;
			this.usbConnection = null;
		}

		if (device == null)
		{
			return;
		}

		UsbDeviceConnection connection;
		UsbInterface intf;
		int tmpEndpointCount = 0;
		int tmpInterfaceCount = device.getInterfaceCount();

		// openDevice can return null, for example without permission; each branch below checks for
		// that before using the connection.
		connection = usbManager.openDevice(device);

		// Single interface device
		if(tmpInterfaceCount == 1)
		{
			intf = device.getInterface(tmpInterfaceCount - 1);
			if(intf.getInterfaceClass() == 0xFF && intf.getEndpointCount() == 3)
			{
				// Check whether open device succeeded.
				if(connection != null)
				{
					// Check whether the USB Interface is available. Set true when force claim.
					// Kernel driver will be detach and claimInterface force.
					if(connection.claimInterface(intf, true))
					{
						this.usbDevice = device;
						this.usbConnection = connection;
						usbInterface = intf;
						findEndpoints(usbInterface);
					}
					else
					{
						connection.close();

					}
				}
			}
			else
			{
				if (connection != null)
					connection.close();
				Intent intent = new Intent(PLUART_MESSAGE);
				intent.putExtra(PLUART_DETACHED,String.valueOf(PLDETACHED_VALUE));
				context.sendBroadcast(intent);
				end();
			}
		}
		else // Multiple interfaces
		{
			for (int i=0;connection != null && i<2;i++)
			{
				// Get next USB Interface, usually Bulk Interface
				intf = device.getInterface(i);

				if (connection.claimInterface(intf, true))
				{

					// Counts accumulate across interfaces. An interrupt interface with 1 endpoint
					// followed by a bulk interface with 2 reaches 3 on the second pass, by which
					// time findEndpoints has gathered endpoints from both.
					tmpEndpointCount += intf.getEndpointCount();
					findEndpoints(intf);
					// Check whether total Endpoint number = 3, which is Interrrupt, Bulk-In ,Bulk-Out.
					if(tmpEndpointCount == 3)
					{
						this.usbDevice = device;
						this.usbConnection = connection;
						usbInterface = intf;

						// Class 239, subclass 2, protocol 1 is the USB code for a device using
						// interface association descriptors. When it is set,
						// sendVendorCommandChecked and readModemStatus skip their transfers.
						if(usbDevice.getDeviceClass() == 239
								&& usbDevice.getDeviceSubclass() == 2
								&& usbDevice.getDeviceProtocol() == 1)
						{
							// Composite device (interface association descriptor)
							isCompositeDevice = true;
						}

						return;
					}
				}
				else
				{
					connection.close();
				}
			}
			if (connection != null)
				connection.close();


			Intent intent = new Intent(PLUART_MESSAGE);
			intent.putExtra(PLUART_DETACHED,String.valueOf(PLDETACHED_VALUE));
			context.sendBroadcast(intent);
			end();
		}
	}

	/**
	 * Appends without checking for duplicates and keeps deviceIdCount equal to the list size,
	 * which the matching loops use as their bound.
	 */
	private boolean addDeviceId(String deviceId) {
		deviceIdList.add(deviceId);
		deviceIdCount = deviceIdList.size();
		return true;
	}

	/**
	 * Returns true as soon as one listed device already has permission, after starting its
	 * connection thread. Connecting finishes asynchronously, so callers must wait for it before
	 * calling InitByPortSetting. A listed device without permission gets a request and the scan
	 * continues; false means no device was ready yet.
	 */
	public boolean enumerate() {

		HashMap < String, UsbDevice > deviceList;

		usbManager = (UsbManager)context.getSystemService(Context.USB_SERVICE);
		deviceList = usbManager.getDeviceList();

		PendingIntent permissionIntent;

		Iterator < UsbDevice > value = deviceList.values().iterator();

		// From API 31 a PendingIntent must state its mutability, and the intent is made explicit
		// to this package; older levels pass flags 0.
		if (Build.VERSION.SDK_INT >= 31) {
			permissionIntent = PendingIntent.getBroadcast(context, 0,
					new Intent(permissionAction).setPackage(context.getPackageName()), PendingIntent.FLAG_MUTABLE);

		} else {
			permissionIntent = PendingIntent.getBroadcast(context, 0,
					new Intent(permissionAction), 0);

		}
		while (value.hasNext()) {
			UsbDevice d = value.next();
			for (int j = 0; j < deviceIdCount; j++) {
				// Vendor and product IDs are formatted as four uppercase hex digits each, so
				// vendor 0x67B with product 0x23A3 becomes "067B:23A3" and matches the list entry
				// exactly.
				if (String.format("%04X:%04X",
						d.getVendorId(), d.getProductId())
						.equals(
								deviceIdList.get(j))
						&& isDeviceAllowed(d.getDeviceName())) {
					IntentFilter filter = new IntentFilter(permissionAction);
					filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
					// API 34 requires an export flag when registering a receiver for non-system
					// broadcasts; RECEIVER_NOT_EXPORTED keeps it local to the app.
					if (Build.VERSION.SDK_INT >= 34) {
						context.registerReceiver(usbReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
					} else {
						context.registerReceiver(usbReceiver, filter);
					}

					if (usbManager.hasPermission(d)) {
						startConnectThread(d);
						// Sets isSpecialChip when the ID equals one of these three strings; end
						// clears it again.
						if(String.format("%04X:%04X",d.getVendorId(), d.getProductId()).equals("067B:2551") ||
							String.format("%04X:%04X",d.getVendorId(), d.getProductId()).equals("067B:2503") ||
							String.format("%04X:%04X",d.getVendorId(), d.getProductId()).equals("067B:A100"))
							isSpecialChip = true;
						return true;
					} else {
						usbManager.requestPermission(d, permissionIntent);
					}
				}
			}
		}
		return false;
	}

	private void startConnectThread(UsbDevice device) {
		sDevice = device;
		Thread t = new Thread(connectRunnable);
		t.start();
	}

	/**
	 * Connects only when no endpoints are ready yet. It then sets connectionReady whether or not
	 * connectDevice succeeded, which is why prepareConnection also checks usbDevice.
	 */
	private Runnable connectRunnable = new Runnable() {

		public void run() {
			UsbDevice dev = sDevice;
			if (!isConnected()) {
				connectDevice(dev);
				connectionReady = true;
			}
		}
	};
	/**
	 * Gate for InitByPortSetting. It needs a finished connect attempt and an open device, then
	 * sends vendor request 10 with value 0xfe. In background-read mode it creates a ReadThread
	 * without starting it. Setting portIndex to 10 here lets setup accept rates above 1228800.
	 */
	private boolean prepareConnection()
	{
		if(connectionReady == false)	return false;
		if(usbDevice == null)	return false;
		portIndex = 10;
		if(sendVendorCommandChecked(valueTen, 0xfe) < 0)	return false;
		if(useReadThread)
		{
			readThread = new ReadThread();
		} else {
			readThread = null;
		}
		return true;
	}

	/**
	 * Order matters: prepareConnection must succeed before setup can reach the device, and the
	 * read thread starts only after setup returns a non-negative result.
	 */
	public boolean InitByPortSetting(BaudRate baudrate, DataBits data, StopBits stop,
			Parity parity, FlowControl flowcontrol)
	{
		int result = 0;

		if (prepareConnection() == false)
			return false;
		try {
			result = setup(baudrate, data, stop, parity,flowcontrol);
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (result < 0) {
			return false;
		}

		if (useReadThread) {
			startReadThread();
		}
		return true;
	}

	/**
	 * Does nothing unless a device is open. Otherwise it stops the read thread, clears
	 * isSpecialChip, unregisters the receiver and closes the connection through
	 * connectDevice(null).
	 */
	public void end() {
		if (usbDevice != null) {
			if (useReadThread) {
				stopReadThread();
			}
			isSpecialChip=false;
			context.unregisterReceiver(usbReceiver);
			connectDevice(null);
		}
	}

	public boolean isConnected() {
		return (usbDevice != null && inEndpoint != null && outEndpoint != null);
	}

	/**
	 * Scans every endpoint. A bulk IN endpoint becomes inEndpoint, any other bulk endpoint becomes
	 * outEndpoint, and an interrupt IN endpoint becomes interruptEndpoint; a later match
	 * overwrites an earlier one. Fields stay as they were when nothing matches, which lets
	 * connectDevice's multi-interface loop combine endpoints from two interfaces.
	 */
	private boolean findEndpoints(UsbInterface intf) {
		if (intf == null) {
			return false;
		}
		for (int i = 0; i < intf.getEndpointCount(); ++i) {
			if (intf.getEndpoint(i).getType() == UsbConstants.USB_ENDPOINT_XFER_BULK) {
				if (intf.getEndpoint(i).getDirection() == UsbConstants.USB_DIR_IN) {
					inEndpoint = intf.getEndpoint(i);
				} else {
					outEndpoint = intf.getEndpoint(i);
				}
			} else if (intf.getEndpoint(i).getType() == UsbConstants.USB_ENDPOINT_XFER_INT) {
				if (intf.getEndpoint(i).getDirection() == UsbConstants.USB_DIR_IN) {
					interruptEndpoint = intf.getEndpoint(i);
				}
			}
		}
		return true;
	}

	/**
	 * Registered by enumerate for the permission action and for detach events. On a granted
	 * permission it checks the device against the ID list again before starting a connect thread.
	 */
	private final BroadcastReceiver usbReceiver = new BroadcastReceiver() {

		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();

			UsbDevice dev = intent
					.getParcelableExtra(UsbManager.EXTRA_DEVICE);
			if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {
				// nothing to do on attach
			} else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
				String intfName = dev.getDeviceName();
				if (usbDevice != null && usbDevice.equals(intfName)) {
					Intent DetachIntent = new Intent(PLUART_MESSAGE);
					DetachIntent.putExtra(PLUART_DETACHED, String.valueOf(PLDETACHED_VALUE));
					PL2303GDriver.this.context.sendBroadcast(DetachIntent);
					end();
				}
			} else if (action.equals(permissionAction)) {
				synchronized (this) {
					if (intent.getBooleanExtra(
							UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
						if (dev != null) {
							for (int j = 0; j < deviceIdCount; j++) {
								if (String.format("%04X:%04X",
										dev.getVendorId(), dev.getProductId()).equals(deviceIdList.get(j))) {
									startConnectThread(dev);
									break;
								}
							}
						}
					}
				}
			}

		}
	};

	/**
	 * Background poller. Each pass reads one chunk from the device, moves its bytes into readQueue
	 * under ReadQueueLock, then waits sleepIntervalMs, which stays 500 until updateReadInterval
	 * changes it. Bytes that do not fit once the queue is full are dropped from that chunk.
	 */
	class ReadThread extends Thread {
		private int bytesRead;
		private int queueSize;
		private boolean offerAccepted = true;

		private volatile boolean stopRequested = false;
		private AtomicInteger sleepIntervalMs = new AtomicInteger(500);

		public void setReadInterval(int intervalMs) {
			sleepIntervalMs.set(intervalMs);
		}

		/**
		 * Sets the volatile flag and spins until run returns, then empties the queue, so read sees
		 * no stale data after a stop.
		 */
		public void stopThread() {
			stopRequested = true;
			while (isAlive()) {

			}
			readQueue.clear();
		}

		/**
		 * Yields in a loop, instead of sleeping, until more than intervalMs has elapsed; 0 returns
		 * at once.
		 */
		private void waitMillis(int intervalMs) {
			if (0 == intervalMs) {
				return;
			}
			long startTime = System.currentTimeMillis();
			while (true) {
				long currentTime = System.currentTimeMillis();
				Thread.yield();

				if (currentTime - startTime > intervalMs) {
					return;
				}

			}
		}

		public void run() {
			try {
				byte[] buf = new byte[4096];
				while (!stopRequested) {
					if ((bytesRead = readFromDevice(buf, buf.length)) > 0) {

						synchronized (ReadQueueLock) {
							queueSize = readQueue.size();
							// Skips the copy when the queue already holds buf.length (4096)
							// entries, which equals its capacity.
							if ((buf.length != queueSize)) {
								for (int i = 0; (i < bytesRead)
										&& (queueSize < buf.length); ++i) {
									int rBuf = buf[i];
									// XON/XOFF characters toggle transmission and are not queued
									if (FlowControl.XONXOFF == currentFlowControl) {
										if (xoffChar == rBuf) {
											xonReceived = false;
											continue;
										} else if (xonChar == rBuf) {
											xonReceived = true;
											continue;
										}
									}
									// offer fails without blocking once the queue is full, and the
									// break drops the rest of this chunk.
									offerAccepted = readQueue.offer(rBuf);
									if (!offerAccepted) {
										break;
									}
									queueSize = readQueue.size();
								}
							}
						}
					}
					waitMillis(sleepIntervalMs.get());

				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Sets the thread's priority after starting it and records whether it is alive, so a second
	 * call does nothing while it runs.
	 */
	private void startReadThread() {
		if (!readThreadRunning) {
			readThread.start();
			readThread.setPriority(Thread.MAX_PRIORITY);
			readThreadRunning = readThread.isAlive();
		}
	}

	private void stopReadThread() {
		if (readThreadRunning) {
			if (readThread != null) {

				readThread.stopThread();
				readThreadRunning = readThread.isAlive();
				readThread = null;
			}
		}
	}

	/**
	 * Faster rates get shorter polling waits so the queue is filled in time: B9600 gives 25 ms and
	 * B921600 gives 5 ms. B0 gives 10000 ms. A rate with no case here, such as B12000000, returns
	 * early and leaves the interval unchanged.
	 */
	private void updateReadInterval(BaudRate baudrate) {
		int sleepTimeMs = 0;

		int[] sleepTimeMaps = new int[] { 3, 5, 10, 25, 100, 200 };
		switch (baudrate) {
		case B3000000:
		case B6000000:
		case B1228800:
		case B2457600:
			sleepTimeMs = sleepTimeMaps[0];
			break;
		case B115200:
		case B230400:
		case B460800:
		case B614400:
		case B921600:
			sleepTimeMs = sleepTimeMaps[1];
			break;
		case B14400:
		case B19200:
		case B38400:
		case B57600:
			sleepTimeMs = sleepTimeMaps[2];
			break;
		case B1200:
		case B1800:
		case B2400:
		case B4800:
		case B9600:
			sleepTimeMs = sleepTimeMaps[3];
			break;
		case B300:
		case B600:
			sleepTimeMs = sleepTimeMaps[4];
			break;
		case B75:
		case B150:
			sleepTimeMs = sleepTimeMaps[5];
			break;
			// 0 bps
		case B0:
			sleepTimeMs = 10000;
			break;
		default:
			return;
		}
		if (readThread != null)
			readThread.setReadInterval(sleepTimeMs);
	}

	/**
	 * Copies at most min(buf.length, 4096) bytes. In thread mode it takes what the queue holds:
	 * with a 100-byte buffer, 30 queued bytes return 30, 500 queued bytes return 100, and an empty
	 * queue returns 0. Otherwise it reads directly from the device, mapping errors and timeouts to
	 * 0.
	 */
	public int read(byte[] buf) {
		int available = buf.length;

		if (available == 0) {
			return 0;
		}

		if (available > 4096) {
			available = 4096;
		}
		if (useReadThread) {

			int readSize = 0;

			synchronized (ReadQueueLock) {
				int queueSize = readQueue.size();

				if (queueSize > 0) {
					if (available >= queueSize)
					{
						available = queueSize;
					}

					for (int i = 0; i < available; ++i) {
						Integer rData = readQueue.poll();
						if (rData == null) {
							break;
						}

						buf[i] = (byte) (rData & 0xff);

					}
					readSize = available;
				}
			}
			return readSize;
		} else {

			int rBytes = readFromDevice(buf, available);
			if (rBytes > 0) {
				if (available >= rBytes)
				{
					return rBytes;
				}
				else
					return available;
			}
			else
				return 0;

		}
	}

	/**
	 * Serves a request from leftover readBuffer data when enough is buffered. Otherwise one bulk
	 * transfer of up to 4096 bytes refills readBuffer, as much as was requested is copied out, and
	 * bytesBuffered keeps the rest for later calls. A negative bulkTransfer error is returned as
	 * is, and an empty transfer returns 0.
	 */
	private int readFromDevice(byte[] rBuf, int requested) {
		if (rBuf.length == 0 || requested == 0) {
			return 0;
		}
		int bulkBytes = 0;
		int rBytes = 0;

		if (usbConnection == null) {
			readThread.stopThread();
			return -1;
		}
		if ((bytesBuffered > 0) && (requested <= bytesBuffered)) {

			if (!useSyncTracking) {
				System.arraycopy(readBuffer, readOffset, rBuf, 0, requested);
			} else {
				for (int i = 0; i < requested; ++i) {
					rBuf[i] = readBuffer[readOffset++];
					++syncCount;

					while ((syncCount - 1) % 10 != rBuf[i] - '0') {
						++syncCount;

					}

				}

				syncTotal += requested;
				syncPending = true;
			}
			bytesBuffered -= requested;
			rBytes = requested;

		} else {

			if (bytesBuffered > 0) {
				requested -= bytesBuffered;
				System.arraycopy(readBuffer, readOffset, rBuf, 0,
						bytesBuffered);
			}
			bulkBytes = usbConnection.bulkTransfer(inEndpoint, readBuffer,
					readBuffer.length, readTimeout);

			if (bulkBytes < 0) {
				return bulkBytes;
			} else if (bulkBytes == 0) {
				return 0;
			}

			// Number of 64-byte packets, rounded up: 130 bytes gives 2 full packets plus one
			// partial, so 3.
			int actualPackets = (bulkBytes / bulkPacketSize);
			if ((bulkBytes % bulkPacketSize) > 0) {
				++actualPackets;
			}

			bytesBuffered = bulkBytes;

			int src = 0;
			int dst = 0;
			for (int i = 0; i < actualPackets; ++i) {
				src = i * bulkPacketSize;
				for (int j = 0; j < bulkPacketSize; ++j) {
					readBuffer[dst++] = readBuffer[src + j];
				}
			}
			readOffset = 0;
			int iJ = 0;
			while ((bytesBuffered > 0) && (requested > 0)) {
				int rByte = iJ++;
				rBuf[rByte] = readBuffer[readOffset++];

				if (useSyncTracking) {
					++syncCount;

					while ((syncCount - 1) % 10 != rBuf[rByte] - '0') {

						++syncCount;
					}

				}
				--bytesBuffered;
				--requested;
				++rBytes;
			}
			if (useSyncTracking) {
				if (rBytes > 0) {
					syncTotal += rBytes;
					syncPending = true;
				}

				if (syncPending) {

					syncPending = false;
				}
			}
		}

		return rBytes;
	}

	public int write(byte buf[]) {
		return write(buf, buf.length);
	}

	/**
	 * Sends bufSize bytes in chunks of at most 4096 through a scratch buffer, adding what each
	 * transfer reports; 10000 bytes go as 4096, 4096 and 1808. Returns -1 with no connection or on
	 * any failed transfer, and 0 while XOFF is in effect.
	 */
	public int write(byte[] buf, int bufSize) {
		byte[] b = new byte [4096];
		if (usbConnection == null) {
			return -1;
		}
		//check xon/xoff received
		if(FlowControl.XONXOFF == currentFlowControl && !xonReceived)
			return 0;
		int sendBytes = 0;
		int totalBytes = 0;

		while (totalBytes < bufSize) {
			if(totalBytes + b.length > bufSize)
				sendBytes = bufSize - totalBytes;
			else
				sendBytes = b.length;

			System.arraycopy(buf, totalBytes, b, 0, sendBytes);
			sendBytes = usbConnection.bulkTransfer(outEndpoint, b, sendBytes, writeTimeout);
			if (sendBytes < 0) {
				return -1;
			}

			totalBytes += sendBytes;
		}
		return totalBytes;

	}

	/**
	 * First reads the current line coding, which serves only as a check that the device answers.
	 * It then builds and sends new line coding, issues a class request with no data stage, and
	 * sets flow control from the vendor status byte. Any step's negative result is returned at
	 * once; -2 to -6 mark an unsupported rate, stop bits, parity, data bits or flow control.
	 */
	public int setup(BaudRate baudRate, DataBits dataBits, StopBits stopBits,
			Parity parity, FlowControl flowControl) throws IOException {
		if (usbConnection == null) {
			return -1;
		}
		if(FlowControl.XONXOFF == currentFlowControl && !xonReceived)
			return 0;

		int baudRateValue = 0;
		int result;
		int status;

		//CDC GetLineCoding
		result = usbConnection.controlTransfer(0xa1, 0x21, 0, 0, controlBuffer, 7, controlTimeout);

		if(result < 0)
			return result;

		switch (baudRate) {
		case B0:
			baudRateValue = 0;
			break;
		case B75:
			baudRateValue = 75;
			break;
		case B150:
			baudRateValue = 150;
			break;
		case B300:
			baudRateValue = 300;
			break;
		case B600:
			baudRateValue = 600;
			break;
		case B1200:
			baudRateValue = 1200;
			break;
		case B1800:
			baudRateValue = 1800;
			break;
		case B2400:
			baudRateValue = 2400;
			break;
		case B4800:
			baudRateValue = 4800;
			break;
		case B9600:
			baudRateValue = 9600;
			break;
		case B14400:
			baudRateValue = 14400;
			break;
		case B19200:
			baudRateValue = 19200;
			break;
		case B38400:
			baudRateValue = 38400;
			break;
		case B57600:
			baudRateValue = 57600;
			break;
		case B115200:
			baudRateValue = 115200;
			break;
		case B230400:
			baudRateValue = 230400;
			break;
		case B460800:
			baudRateValue = 460800;
			break;
		case B614400:
			baudRateValue = 614400;
			break;
		case B921600:
			baudRateValue = 921600;
			break;
		case B1228800:
			baudRateValue = 1228800;
			break;
		case B2457600:
			baudRateValue = 2457600;
			break;
		case B3000000:
			baudRateValue = 3000000;
			break;
		case B6000000:
			baudRateValue = 6000000;
			break;
		case B12000000:
			baudRateValue = 12000000;
			break;
		default:
			return -2;
		}

		// portIndex stays 0 until prepareConnection or an earlier setup call sets it, so calling
		// setup first rejects rates above 1228800.
		if(baudRateValue > 1228800 && portIndex == 0){
			return -2;
		}
		if (readThread != null)
			updateReadInterval(baudRate);

		// The rate goes little-endian into the low three bytes, and the top byte is always zero.
		// For example, 9600 (0x2580) is stored as 0x80, 0x25, 0x00. Three bytes still fit the
		// largest rate, 12000000 (0xB71B00).
		controlBuffer[0] = (byte) (baudRateValue & 0xFF);
		controlBuffer[1] = (byte) ((baudRateValue >> 8) & 0xFF);
		controlBuffer[2] = (byte) ((baudRateValue >> 16) & 0xFF);
		controlBuffer[3] = 0x00;

		switch (stopBits) {
		case S1:
			controlBuffer[4] = 0x00;
			break;
		case S2:
			controlBuffer[4] = 0x02;
			break;
		default:
			return -3;
		}

		switch (parity) {
		case NONE:
			controlBuffer[5] = 0x00;
			break;
		case ODD:
			controlBuffer[5] = 0x01;
			break;
		case EVEN:
			controlBuffer[5] = 0x02;
			break;
		default:
			return -4;
		}

		switch (dataBits) {
		case D5:
			controlBuffer[6] = 0x05;
			break;
		case D6:
			controlBuffer[6] = 0x06;
			break;
		case D7:
			controlBuffer[6] = 0x07;
			break;
		case D8:
			controlBuffer[6] = 0x08;
			break;
		default:
			return -5;
		}
		//CDC SetLineCoding
		result = usbConnection.controlTransfer(0x21, 0x20, 0, 0, controlBuffer, 7, controlTimeout);
		if(result < 0){
			return result;
		}

		result = usbConnection.controlTransfer(0x21, 0x23, 0, 0, null, 0, controlTimeout);
		if(result < 0){
			return result;
		}

		//init flow control
		portIndex = 10;
		// Element 0 holds the transfer status and element 1 the status byte. Below, bits 0x0c
		// select hardware flow control: starting from 0x00, OFF sends 0x0C, RTSCTS 0x08, DTRDSR
		// 0x04 and RTSCTSDTRDSR 0x00. XONXOFF clears bit 0x10 instead.
		int[] temp = readModemStatus(10);
		status = temp[0];
		if(status < 0)
		{
			return status;
		}
		switch (flowControl) {
		case OFF:
			temp[1] &= ~0x0c;
			temp[1] |= 0x0c;

			status = sendVendorCommandChecked(portIndex, temp[1]);
			if (status < 0)
			{
				return status;
			}

			break;
		case RTSCTS:
			temp[1] &= ~0x0c;
			temp[1] |= 0x08;
			status = sendVendorCommandChecked(portIndex, temp[1]);
			if(status < 0)
			{
				return status;
			}
			break;
		// No vendor command is sent for this mode; only currentFlowControl changes.
		case RFRCTS:
			break;
		case DTRDSR:
			temp[1] &= ~0x0c;
			temp[1] |= 0x04;
			status = sendVendorCommandChecked(portIndex, temp[1]);
			if(status < 0)
			{
				return status;
			}

			break;
		case RTSCTSDTRDSR:
			temp[1] &= ~0x0c;
			status = sendVendorCommandChecked(portIndex, temp[1]);
			if(status < 0)
			{
				return status;
			}
			break;
		case XONXOFF:
			//set xonxoff
			temp[1] &= ~0x10;
			status = sendVendorCommandChecked(portIndex, temp[1]);
			if(status < 0)
			{
				return status;
			}
			break;
		default:
			return -6;
		}
		// Recorded only after the device accepted the setting; ReadThread and write use it for
		// XON/XOFF handling.
		currentFlowControl = flowControl;

		if (needsInit) {
			status = sendVendorCommand(0, 0x31);
			if (status < 0)
			{
				return status;
			}
			status = sendVendorCommand(1, 0x0808 - 0x0800);
			if(status < 0)
			{
				return status;
			}
		}

		return 0;
	}

	/**
	 * Vendor OUT request 0x80 with no data stage. The request argument is passed as the wValue
	 * field and value as wIndex.
	 */
	private int sendVendorCommand(int request, int value) {
		if(usbConnection == null)
			return -1;

		int status = 0;
		status = usbConnection.controlTransfer(0x40, 0x80, request, value,
				null, 0, controlTimeout);
		return status;
	}

	/**
	 * Rejects negative values. The new timeout applies to later bulk transfers only; the control
	 * timeout keeps its value from initialize.
	 */
	public boolean PL2303Device_SetCommTimeouts(int msTimeOut)
	{
		if(msTimeOut < 0)
			return false;

		readTimeout = msTimeOut;
		writeTimeout = msTimeOut;

		return true;
	}

	/**
	 * Same vendor OUT request as sendVendorCommand, but for composite devices it returns 0 without
	 * any transfer, so flow control setup succeeds on them without effect.
	 */
	private int sendVendorCommandChecked(int index, int value) {

		if(isCompositeDevice)
			return 0;

		if(usbConnection == null)
			return -1;

		int status = 0;
		status = usbConnection.controlTransfer(0x40, 0x80, index, value, null, 0, controlTimeout);

		return status;
	}

	/**
	 * Vendor IN request 0x81 that reads one byte. The byte is sign-extended into element 1 only
	 * when element 0, the transfer result, is non-negative. Composite devices get {0, 0} without a
	 * transfer, and a missing connection gives -1 in element 0.
	 */
	private int[] readModemStatus(int index){
		int[] temp = new int[2];
		byte[] tmp = new byte[1];
		temp[0] = 0;
		if(isCompositeDevice)
			return temp;

		if(usbConnection == null){
			temp[0] = -1;
			return temp;
		}
		temp[0] = usbConnection.controlTransfer(0xC0, 0x81, index, 0, tmp, 1,
				controlTimeout);
		if (temp[0] >= 0) {
			temp[1] = tmp[0];
		}
		return temp;
	}

	/**
	 * Returns true for every name, so enumerate matches by ID alone; a subclass in this package
	 * could override it.
	 */
	boolean isDeviceAllowed(String deviceName) {
		return true;
	}


	/**
	 * setup maps each constant to its numeric rate. B12000000 is accepted there but has no polling
	 * interval in updateReadInterval.
	 */
	public enum BaudRate {
		B0, B75, B150, B300, B600, B1200, B1800, B2400, B4800, B9600, B14400, B19200, B38400, B57600, B115200, B230400, B460800, B614400, B921600, B1228800, B2457600, B3000000, B6000000, B12000000
	}
	public enum DataBits {
		D5, D6, D7, D8,
	}

	public enum Parity {
		NONE, ODD, EVEN,
	}

	public enum StopBits {
		S1, S2,
	}
	/**
	 * setup turns each mode into status bits for a vendor command, except RFRCTS, for which no
	 * command is sent.
	 */
	public enum FlowControl
	{
		OFF			,	//default
		RTSCTS    	,
		RFRCTS    	,
		DTRDSR 		,
		RTSCTSDTRDSR,
		XONXOFF		,
	}
}
