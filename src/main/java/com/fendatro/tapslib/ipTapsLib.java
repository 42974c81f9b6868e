/*
 * Connects the card-payment calls of the ipJar_* methods, plus the native ipentryfunction, to the
 * Android device: the USB card reader, files under a base directory, plain and TLS network
 * sockets, time and random numbers. Reader I/O has two modes chosen by the usb type string: "COM"
 * goes through a bound UsbService whose received chunks reach MyHandler on a background
 * HandlerThread, and any other type calls MicroUsbManager directly. MyHandler joins the chunks as
 * hex until the last two bytes are 10 03, then publishes the frame in usbreceivedata for the
 * polling loops of ipJar_rw_open and ipJar_rw_recv. In COM mode the order is
 * startiPASSSUsbService, ipJar_rw_open, then ipJar_rw_send before each ipJar_rw_recv, and
 * stopiPASSSUsbService undoes the setup. File names containing "log" go into an IPASS_EXE_LOG
 * subdirectory, where DEBUG_LOG appends daily files and prunes old ones, and results come back as
 * int status codes or as element 0 of a byte[][] with the payload in element 1.
 */
package com.fendatro.tapslib;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.hardware.usb.UsbDeviceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;

import com.fendatro.tapslib.usb.MicroUsbManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.net.ssl.SSLSocket;

/**
 *
 * <p>ipTapsLib</p>
 * Connects the iPASS library to the card reader, files and network of the device
 */

public class ipTapsLib {
    /**
     * Version tag written to the debug log by the argument-taking constructors and returned
     * unchanged by ipJarVersion.
     */
    private final String iPASSJarVersionNo = "TAXI0020";
    /**
     * Base directory for every file path built here. The constructors that derive it from the
     * app's external files directory end it with a separator, and names such as "test.txt" and
     * "IPASS_EXE_LOG/" are concatenated straight onto it, so a path_name passed in instead needs
     * its own trailing separator.
     */
    private String IPASS_DIRECTORY_NAME = "";

    private final String TAG = getClass().getSimpleName();
    //network
    private Thread socketconnectthread;
    private int ip_port;
    private String ip_host;
    /**
     * Volatile because the connect thread publishes it while ipJar_tls_connect polls it from the
     * calling thread; null means no TLS connection is held.
     */
    private volatile SSLSocket sslsocket;
    private final netTlsScocket netTlssocket = new netTlsScocket();
    private Socket socket;
    /**
     * Hand-off buffer for the send runnables and ipJar_tls_send.
     */
    private byte[] Socketsenddata;
    /**
     * Last network payload, handed back in element 1 by the receive methods.
     */
    private byte[] Socketrecvdata;
    /**
     * Status code of the latest network operation, written both by the calling thread and by the
     * connect and send runnables.
     */
    private int socket_ret;
    private final netSocket netsocket = new netSocket();
    /**
     * Non-blocking channel and its selector used by the ipJar_sock_* methods: opened by connect,
     * reused by send and recv, then closed and nulled by ipJar_sock_close.
     */
    private SocketChannel socketChannel = null;
    private Selector selector = null;

    //usb connect
    private UsbDeviceConnection connection;
    /**
     * Complete reader reply in COM mode. MyHandler sets it on the handler thread once a frame is
     * complete, and the polling loops read it on the caller's thread. It is reset to null before
     * each write so that a frame from earlier traffic is not taken as the reply.
     */
    private volatile byte[] usbreceivedata;
    /**
     * Hex text of the received chunks, kept until a frame end is seen. StringBuffer's synchronized
     * methods matter here because the caller thread clears it while the handler thread appends to
     * it.
     */
    private final StringBuffer tmpusbreceivedata = new StringBuffer();
    /**
     * Marks that a command was written and a reply is awaited; ipJar_rw_recv waits for data only
     * while it is true and clears it on every waiting exit.
     */
    private volatile boolean usbSendFlag;

    /**
     * Background looper thread for MyHandler, so USB data is processed while the caller sits in
     * the sleep loops of the rw methods.
     */
    private HandlerThread mHandlerThread;
    private MyHandler mHandler;
    private ipTapsCommon tapsCommon;
    private Activity iptapslib_activity;
    /**
     * Set to 0 by the constructors and ipJar_tls_connect, and to 1 after a send returns without
     * throwing.
     */
    private int socketsend_flag;

    private Context iPASSContext = null;
    private MicroUsbManager usbManager;
    /**
     * Result of bindService. It keeps startiPASSSUsbService from binding twice and
     * stopiPASSSUsbService from unbinding a binding that was never made.
     */
    private boolean isConnected = false;
    private UsbService usbService;
    /**
     * Device name last given to ipJar_rw_open; ipJar_rw_send compares it to decide on text
     * re-encoding, and repeatConnectUSB reuses it.
     */
    private String noWUSBName = null;
    /**
     * Lets setFilters register the receiver once and lets stop unregister only what was
     * registered.
     */
    private boolean usbReceiverRegistered = false;
    /**
     * Per-operation timeout in ms, passed to MicroUsbManager.open next to the overall timeout.
     */
    private int SINGLE_OP_TIMEOUT_MS = 100;
    /**
     * Transport selector: "COM" picks the bound UsbService path and any other value the
     * MicroUsbManager path; only the five-argument constructor changes it from "COM".
     */
    private String noWUSBType = "COM";

    @NotProguard
    public interface DisplayListener{
        /**
         * Receives the status codes passed to ipJar_exelib_txn_ui_indicate_callback, on the
         * caller's thread.
         */
        void showMessage(int msg);
    }

    /**
     * Marker annotation without members, placed on the listener interface and its field.
     */
    public @interface NotProguard {}

    @NotProguard
    private DisplayListener mListener;

    /**
     * Only writes the service's USB state broadcasts to the debug log; the connection state used
     * elsewhere comes from usbService and isConnected.
     */
    private final BroadcastReceiver mUsbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "com.felhr.usbservice.USB_DISCONNECTED":
                    DEBUG_LOG("USB disconnected");
                    break;
                case "com.felhr.usbservice.USB_PERMISSION_GRANTED":
                    DEBUG_LOG("USB Ready");
                    break;
                case "com.felhr.usbservice.USB_PERMISSION_NOT_GRANTED":
                    DEBUG_LOG("USB Permission not granted");
                    break;
                case "com.felhr.usbservice.NO_USB":
                    DEBUG_LOG("No USB connected");
                    break;
                case "com.felhr.usbservice.USB_NOT_SUPPORTED":
                    DEBUG_LOG("USB device not supported");
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Construct an instance.
     */
    public ipTapsLib() {
        // Sets only tapsCommon. The context, directory, listener and USB manager stay unset, so
        // the file, USB, permission and callback methods need one of the other constructors.
        try {
            tapsCommon = new ipTapsCommon();
        } catch (Exception e) {
            ipTapsCommon.buildExceptionLog(e);
        }
    }

    /**
     * Construct an instance.
     *
     * @param activity - activity in app
     * @param listener - msg alert
     * @param path_name - access files
     */
    public ipTapsLib(Activity activity, DisplayListener listener, String path_name) {

        try {
            // Takes the first external files directory for "IPASS" and appends a separator; a
            // non-null path_name replaces that value entirely.
            IPASS_DIRECTORY_NAME = activity.getExternalFilesDirs("IPASS")[0].getAbsolutePath() + File.separator;
            if(!(path_name==null)){
                IPASS_DIRECTORY_NAME =path_name;
            }
            iptapslib_activity = activity;
            // Shared MicroUsbManager instance; it is used only by the branches taken when
            // noWUSBType is not "COM".
            usbManager = MicroUsbManager.getInstance(iptapslib_activity);
            iPASSContext = iptapslib_activity.getApplicationContext();
            pref = iPASSContext.getSharedPreferences("usbdata", Context.MODE_PRIVATE);
            socketsend_flag = 0;
            mListener = listener;
            tapsCommon = new ipTapsCommon();

            DEBUG_LOG("Jar version = " + iPASSJarVersionNo);
        } catch (Exception e) {
            ipTapsCommon.buildExceptionLog(e);
            // buildExceptionLog returns the exception text, and here that text also goes to the
            // debug log.
            DEBUG_LOG(ipTapsCommon.buildExceptionLog(e));
        }
    }

    /**
     * Construct an instance.
     *
     * @param context - App context
     * @param listener - msg alert
     * @param path_name - access files
     */
    public ipTapsLib(Context context, DisplayListener listener, String path_name) {

        try {
            // With no Activity, setiPASSfile can check storage permissions but cannot request
            // them.
            iptapslib_activity = null;
            // path_name is used as given, with no default and no separator added.
            IPASS_DIRECTORY_NAME = path_name;
            iPASSContext = context;
            usbManager = MicroUsbManager.getInstance(context);
            pref = iPASSContext.getSharedPreferences("usbdata", Context.MODE_PRIVATE);
            socketsend_flag = 0;
            mListener = listener;
            tapsCommon = new ipTapsCommon();
            DEBUG_LOG("Jar version = " + iPASSJarVersionNo);
        } catch (Exception e) {
            ipTapsCommon.buildExceptionLog(e);

        }
    }

    /**
     * Construct an instance.
     *
     * @param context - App context
     * @param listener - msg alert
     * @param path_name - access files
     * @param mobiletype - device model, selects the native library
     * @param usbType - USB connection type
     */
    public ipTapsLib(Context context, DisplayListener listener, String path_name, String mobiletype, String usbType) {

        try {
            iptapslib_activity = null;
            // Same default as the Activity constructor: the first external "IPASS" directory plus
            // a separator, unless path_name is non-null.
            IPASS_DIRECTORY_NAME = context.getExternalFilesDirs("IPASS")[0].getAbsolutePath() + File.separator;
            if(!(path_name==null)){
                IPASS_DIRECTORY_NAME =path_name;
            }
            // usbType fixes the transport for the lifetime of this object, because every rw method
            // branches on it.
            this.noWUSBType = usbType;
            this.iPASSContext  = context;
            // For COM, the handler thread is started here so that mHandler exists before
            // startiPASSSUsbService binds the service; onServiceConnected then passes it to the
            // service.
            if(usbType.equals("COM")) {
                System.out.println("enter COM");
                usbSendFlag = false;
                mHandlerThread = new HandlerThread("UsbHandlerThread");
                mHandlerThread.start();
                mHandler = new MyHandler(this,mHandlerThread.getLooper());
            }else{
                usbManager = MicroUsbManager.getInstance(context);
            }
            pref = iPASSContext.getSharedPreferences("usbdata", Context.MODE_PRIVATE);
            socketsend_flag = 0;
            mListener = listener;
            tapsCommon = new ipTapsCommon();
            DEBUG_LOG("Jar version = " +iPASSJarVersionNo);
            String libName ;
            String abi = Build.SUPPORTED_ABIS[0];
            // The device model string chooses which native library backs ipentryfunction; anything
            // other than this exact text loads "iptapslibapos". A failed load raises
            // UnsatisfiedLinkError, which is an Error rather than an Exception, so the catch below
            // does not handle it.
            if (mobiletype.equals("MP-1201 in FS Mode")){
                libName = "iptapslibmp";
            }
            else{
                libName = "iptapslibapos";
            }
            System.loadLibrary(libName);

        } catch (Exception e) {
            ipTapsCommon.buildExceptionLog(e);

        }
    }

    /**
     * Print the log and append it to the daily debug log file in the IPASS_EXE_LOG directory,
     * then remove debug log files older than 90 days
     *
     * @param log - The data needed to print
     */
    public void DEBUG_LOG(String log) {

        // Each call prints the line, appends it to the file for the current day, and then scans
        // the log directory for stale files, so logging costs a directory listing every time.
        try {
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss", Locale.getDefault());
            String writelog = sdf1.format(new Date()) + "[ANDROID DEBUG] " + log + "\n";
            System.out.println(writelog);
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
            String file_date = sdf2.format(new Date());
            StringBuffer filename = new StringBuffer("IPASS_DBG_FILE_LOG_");
            filename.append(file_date);
            filename.append(".dat");
            // The name contains "LOG", so ipJar_misc_write_file places it in the IPASS_EXE_LOG
            // subdirectory; the second argument is not used there.
            int ret = ipJar_misc_write_file(filename.toString(), "IPASS_DBG_FILE_LOG.dat", writelog.getBytes(), true);
            // 90 * 24 * 60 * 60 = 7,776,000 seconds, so a daily file is deleted once its date is
            // more than 90 days before today.
            ret = ipJar_exe_misc_remove_old_EXE_LOG("IPASS_DBG_FILE_LOG_", 90 * 24 * 60 * 60);
            System.out.println(ret);
        } catch (Exception e) {
            ipTapsCommon.buildExceptionLog(e);
        }

    }

    /**
     * Get the value of the iPASS jar version
     *
     * @return - value of iPASS jar version
     */
    public String ipJarVersion() {
        return iPASSJarVersionNo;
    }

    /**
     * Handler for threads - used to process messages sent to threads
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String s = bundle.getString("value"); // Retrieve the value from the bundle.
        }
    };

    /**
     * Connects a plain socket on whatever thread runs it and sets socket_ret to 0 or 33411 from
     * isConnected; an exception is only printed and leaves socket_ret as it was.
     */
    Runnable socketconnect = new Runnable() {
        @Override
        public void run() {
            try {
                socket = netsocket.socketconnect(ip_host, ip_port);
                if (socket.isConnected()) {
                    socket_ret = 0;
                } else {
                    socket_ret = 33411;
                }
                System.out.println("Client initialized.");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Stores net_send's status and sets socketsend_flag to 1 when the send returns without
     * throwing.
     */
    Runnable socketsend = new Runnable() {
        @Override
        public void run() {
            try {
                socket_ret = netsocket.net_send(socket, Socketsenddata);
                System.out.println("Client send data.");
                socketsend_flag = 1;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Sets socket_ret to 0 when net_receive returns data and to 33413 when it returns null.
     */
    Runnable socketreceive = new Runnable() {
        @Override
        public void run() {
            try {
                Socketrecvdata = netsocket.net_receive(socket);
                if (Socketrecvdata != null) {
                    socket_ret = 0;
                } else {
                    socket_ret = 33413;
                }
                System.out.println("Client receive data.");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Stores closesocket's status and drops the socket reference.
     */
    Runnable socketclose = new Runnable() {
        @Override
        public void run() {
            try {
                socket_ret = netsocket.closesocket(socket);
                socket = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Run on its own thread by ipJar_tls_connect, so that a slow TLS handshake is bounded by that
     * method's timeout loop instead of blocking the caller.
     */
    Runnable sslsocketconnect = new Runnable() {
        @Override
        public void run() {
            try {
                SSLSocket s = netTlssocket.socketconnect(ip_host, ip_port);
                if (s.isConnected()) {
                    socket_ret = 0;
                } else {
                    socket_ret = 33411;
                }
                // Assigned only after socket_ret: the caller waits on this volatile field, and its
                // volatile read makes the status written before it visible. If connect throws, the
                // field stays null and the caller runs into its deadline.
                sslsocket = s;
                System.out.println("SSLClient initialized.");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * TLS counterpart of socketsend: stores the send status and sets socketsend_flag to 1 when the
     * send does not throw.
     */
    Runnable sslsocketsend = new Runnable() {
        @Override
        public void run() {
            try {
                socket_ret = netTlssocket.net_send(sslsocket, Socketsenddata);
                System.out.println("SSLClient send data.");
                socketsend_flag = 1;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * TLS counterpart of socketreceive: 0 when data arrives, 33413 when net_receive returns null.
     */
    Runnable sslsocketreceive = new Runnable() {
        @Override
        public void run() {
            try {
                Socketrecvdata = netTlssocket.net_receive(sslsocket);
                if (Socketrecvdata != null) {
                    socket_ret = 0;
                } else {
                    socket_ret = 33413;
                }
                System.out.println("SSLClient receive data.");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Closes the TLS socket, stores the status and clears the field, so the next connect poll
     * waits for a new socket.
     */
    Runnable sslsocketclose = new Runnable() {
        @Override
        public void run() {
            try {
                socket_ret = netTlssocket.closesocket(sslsocket);
                sslsocket = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     *使用 USB 裝置時需要設置 filter
     */
    private void setFilters() {
        // RECEIVER_NOT_EXPORTED keeps broadcasts sent by other apps from reaching mUsbReceiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.felhr.usbservice.USB_PERMISSION_GRANTED");
        filter.addAction("com.felhr.usbservice.NO_USB");
        filter.addAction("com.felhr.usbservice.USB_DISCONNECTED");
        filter.addAction("com.felhr.usbservice.USB_NOT_SUPPORTED");
        filter.addAction("com.felhr.usbservice.USB_PERMISSION_NOT_GRANTED");
        // The filter is rebuilt on each call but registered only once until stopiPASSSUsbService
        // unregisters it.
        if (!usbReceiverRegistered) {
            ContextCompat.registerReceiver(iPASSContext, mUsbReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
            usbReceiverRegistered = true;
        }

    }
    /**
     * Recreates the looper thread when it is missing or has quit, and creates the handler only
     * when it is null; stopiPASSSUsbService nulls both, so a start after a stop gets a fresh pair.
     */
    private void ensureComHandlerReady() {
        if (mHandlerThread == null || !mHandlerThread.isAlive()) {
            mHandlerThread = new HandlerThread("UsbHandlerThread");
            mHandlerThread.start();
        }
        if (mHandler == null) {
            mHandler = new MyHandler(this, mHandlerThread.getLooper());
        }
    }
    /**
     * Start the USB Service
     */
    public void startiPASSSUsbService() {
        // Does nothing unless noWUSBType is "COM".
        System.out.println("Starting iPASS USB service...");
        if (noWUSBType.equals("COM")) {
            ensureComHandlerReady();

            // Skipped while a binding exists, so repeated starts do not bind again.
            if (!isConnected) {
                try {
                    setFilters();
                    DEBUG_LOG("Filters Set");
                    // Binding is asynchronous: usbService stays null until onServiceConnected
                    // runs, which is why the check below polls.
                    startService(UsbService.class, usbConnection, null);

                    // new Handler() attaches to the current thread's Looper, so this method must
                    // run on a thread that has one, such as the main thread; otherwise the
                    // constructor throws.
                    final Handler handler = new Handler();
                    final long startTime = System.currentTimeMillis();
                    // Checks every 100 ms for at most 2000 ms, about 20 tries. Giving up only
                    // prints a message, and ipJar_rw_open then reports 32768 while usbService
                    // stays null.
                    final long TIMEOUT = 2000;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (usbService != null) {
                                usbService.findSerialPortDevice();
                                System.out.println("USB device found and configured.");
                            } else {
                                if (System.currentTimeMillis() - startTime < TIMEOUT) {
                                    handler.postDelayed(this, 100);
                                } else {
                                    System.out.println("USB service did not initialize in time.");

                                }
                            }
                        }
                    }, 100);
                } catch (Exception e) {
                    System.out.println("Error starting USB service: " + e.getMessage());
                }
            } else {
                System.out.println("USB service already connected.");
            }
        }
    }

    /**
     * Stops the USB service and cleans up resources.
     */
    public void stopiPASSSUsbService() {
        // Tears down in reverse order: unbind, release the device inside the service, stop the
        // looper, then unregister the receiver. Non-COM objects return untouched.
        if (noWUSBType.equals("COM")) {
            System.out.print("stopiPASSSUsbService");
            if (isConnected) {
                stopService(usbConnection);
                isConnected = false;
            }

            // Asks the service to release its USB device before the reference is dropped, because
            // unbinding alone does not reach it.
            if (usbService != null) {
                usbService.unSetUSB();
                usbService = null;
            }
            // quitSafely lets messages already due run before the looper stops, then the thread
            // ends.
            if (mHandlerThread != null) {
                mHandlerThread.quitSafely();
                mHandlerThread = null;
            }
            mHandler = null;
            // Unregistering a receiver that the context does not hold throws
            // IllegalArgumentException, which is caught here so that teardown completes.
            if (usbReceiverRegistered) {
                try {
                    iPASSContext.unregisterReceiver(mUsbReceiver);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
                usbReceiverRegistered = false;
            }
        }
    }

    /**
     * Starts the specified USB service and binds to it.
     *
     * @param service The service class to start.
     * @param serviceConnection The service connection object.
     * @param extras Additional parameters to pass to the service.
     */
    private void startService(Class<?> service, ServiceConnection serviceConnection, Bundle extras)
    {
        // Starts the service only when its static flag says it is not running. Binding happens on
        // every call, and BIND_AUTO_CREATE creates the service if needed.
        if (!UsbService.SERVICE_CONNECTED)
        {
            Intent startService = new Intent(iPASSContext, service);
            if (extras != null)
            {
                startService.putExtras(extras);
            }
            iPASSContext.startService(startService);
        }
        Intent bindingIntent = new Intent(iPASSContext, service);
        // bindService returning true only means that the bind was accepted; the service object
        // arrives later in onServiceConnected.
        isConnected = iPASSContext.bindService(bindingIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Define USB service connection
     */
    public final ServiceConnection usbConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // The cast works only for a binder coming from UsbService in this same process.
            usbService = ((UsbService.UsbBinder) binder).getService();
            // Hands the service mHandler so that data it reads is delivered to MyHandler; the
            // start path calls ensureComHandlerReady before binding, so the handler exists by
            // then.
            usbService.setHandler(mHandler);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clears only the connection field; usbService keeps its reference until
            // stopiPASSSUsbService.
            connection = null;
        }
    };

    /**
     * unbindService throws IllegalArgumentException for a connection that is not bound; that case
     * is swallowed here.
     */
    private void stopService(ServiceConnection serviceConnection)
    {
        try {
            if (serviceConnection != null) {
                iPASSContext.unbindService(serviceConnection);
            }
        }catch(IllegalArgumentException e) {
            e.getMessage();
        }
    }

    /**
     * Get the iPASS_INI.ini File from assets
     */
    public void copy() {
        // Copies the IPASS_INI.ini asset into the base directory, overwriting any existing copy. A
        // directory that cannot be created is only reported, and the stream open then fails into
        // the IOException catch.
        InputStream in       = null;
        FileOutputStream out = null ;
        try {
            AssetManager assetManager = this.iPASSContext.getResources().getAssets();
            in = assetManager.open("IPASS_INI.ini");
            File file = new File(IPASS_DIRECTORY_NAME);
            if (!file.exists()) {
                boolean created = file.mkdirs();
                if (!created) {
                    System.err.println("Failed to create directory: " + IPASS_DIRECTORY_NAME);
                }
            }
            out = new FileOutputStream(IPASS_DIRECTORY_NAME + "/IPASS_INI.ini");
            byte[] buffer = new byte[1024];
            int read;
            // read returns -1 at the end of the asset, which ends the loop.
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            out.flush();
            out.close();
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closes again in finally to cover early exits; closing a stream that is already
            // closed has no effect.
            safeCloseOutputStream(out);
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Closes an output stream if present and prints, rather than throws, any close failure.
     */
    private void safeCloseOutputStream(FileOutputStream out) {
        if (out != null) {
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Input-stream counterpart of safeCloseOutputStream.
     */
    private void safeCloseInputStream(FileInputStream out) {
        if (out!= null) {
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Preferences file "usbdata", opened by the argument-taking constructors.
     */
    SharedPreferences pref;

    /**
     * Set up the test file, requesting storage permissions if needed
     *
     * @return - True if successful, false otherwise
     */
    public boolean setiPASSfile()  {
        // Both storage permissions must be granted before the marker file is touched.
        boolean write = selfPermissionGranted(this.iPASSContext, "android.permission.WRITE_EXTERNAL_STORAGE");
        boolean read = selfPermissionGranted(this.iPASSContext, "android.permission.READ_EXTERNAL_STORAGE");
        if (write && read) {
            // test.txt in the base directory works as a marker; its existence is treated as
            // success.
            String path = IPASS_DIRECTORY_NAME + "test.txt";
            File writefile = new File(path);

            // 檢查檔案是否已存在
            if (writefile.exists()) {
                return true;
            }

            // 確保目標目錄存在
            File parentDir = writefile.getParentFile();
            if (parentDir != null) {
                // mkdirs returns false when the directory already exists, hence the extra exists
                // check.
                if (parentDir.mkdirs() || parentDir.exists()) {
                    try {
                        // 建立新檔案
                        if (writefile.createNewFile()) {
                            return true;
                        } else {
                            // createNewFile returns false when the file appeared between the
                            // exists check and this call, which is reported as failure here.
                            System.err.println("File already exists or failed to create: " + path);
                            return false;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        return false;
                    }
                } else {
                    System.err.println("Failed to create parent directories: " + parentDir.getAbsolutePath());
                }
            } else {
                System.err.println("Parent directory is null for path: " + path);
            }
        } else {
            // The request uses code 100, and its answer arrives later in the Activity's permission
            // callback, so this call still returns false and has to be retried after a grant.
            if (iptapslib_activity != null) {
                ActivityCompat.requestPermissions(iptapslib_activity, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 100);
            }
        }
        return false;
    }

    /**
     * Chooses the permission check by the app's target SDK. If the package lookup fails,
     * targetSdkVersion stays 0 and the PermissionChecker path is used.
     */
    public boolean selfPermissionGranted(Context context, String permission) {
        boolean result = false;

        // For Android < Android M, self permissions are always granted.
        int targetSdkVersion = 0;

        try {
            final PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            targetSdkVersion = info.applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (targetSdkVersion >= Build.VERSION_CODES.M) {
            // targetSdkVersion >= Android M, we can use Context#checkSelfPermission
            result = context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        } else {
            // targetSdkVersion < Android M, we have to use PermissionChecker
            result = PermissionChecker.checkSelfPermission(context, permission) == PermissionChecker.PERMISSION_GRANTED;
        }
        return result;
    }

    //Transmit integrator's data  value
    //send a request or instruction to the device for additional information.
    /**
     * Transmit the specified data and return status information
     *
     * @param senddata - The isoHex data that needs to be sent
     * @return - The status information after sending
     */
    public int ipJar_rw_send(byte[] senddata) {
        // ipJar_rw_open must have run first, because noWUSBName is dereferenced here; for the one
        // named model, frames are sent unchanged.
        if (!noWUSBName.equals("MP-1201 in FS Mode")) {
            //change INT code big5
            byte[] chengbig5;
            // Works on the frame as hex text with two characters per byte, so substring(8, 12) is
            // bytes 4–5 and substring(44, …) starts at byte 22.
            String changecode = tapsCommon.bytesToHex(senddata);
            System.out.println("enter change big5 = ");
            // Only frames longer than 25 bytes (50 hex characters) whose bytes 4–5 read 03 07 are
            // rewritten.
            if (changecode.length() > 50) {
                if (changecode.substring(8, 12).equals("0307")) {
                    // Payload is from byte 22 up to the last 3 bytes (old checksum plus a 2-byte
                    // trailer) and is decoded as UTF-8 text.
                    byte[] chg = ipTapsCommon.hexStringToByteArray(changecode.substring(44, changecode.length() - 6));
                    String chString = new String(chg, StandardCharsets.UTF_8);
                    chengbig5 = changebig5(chString);
                    // New body: the original bytes 4–21 followed by the Big5-converted payload.
                    // Bytes 0–3 and the trailing checksum are rebuilt below.
                    String resbig5 = (changecode.substring(8, 44) + tapsCommon.bytesToHex(chengbig5)).toUpperCase(Locale.ROOT);
                    chg = ipTapsCommon.hexStringToByteArray(resbig5);
                    // The loop XORs every body byte. At index 0, sum = chg[0]; at index 1, sum =
                    // chg[0] ^ chg[1]; after that, sum = previous ^ chg[i]. For bytes 03 07 the
                    // result is 04.
                    int check = 0x00, sum = 0x00;
                    for (int cby = 0; cby < chg.length; cby++) {
                        if (cby == 1) {
                            sum = chg[cby - 1] ^ chg[cby];
                        } else {
                            sum = check ^ chg[cby];
                        }
                        check = sum;
                    }
                    // Java bytes are signed and widen with sign extension, so the XOR can come out
                    // negative; masking brings it to 0–255. For example, a byte 0x80 (-128) XOR
                    // 0x01 gives -127, which masks to 0x81.
                    if (sum < 0) {
                        sum = sum & 0xFF;
                    }
                    // The checksum is appended before the length is taken, so the length counts
                    // it.
                    resbig5 += (ipTapsCommon.addZeroForNum(Integer.toString(sum, 16), 2));
                    // Length in bytes, as hex, widened to four digits. Example: 18 header bytes +
                    // 2 payload bytes + 1 checksum byte = 21 bytes, giving "15" and then "0015".
                    String changestring = Integer.toString((resbig5.length() / 2), 16);
                    changestring = ipTapsCommon.addZeroForNum(changestring, 4);
                    // Final frame: the original first 2 bytes, the new 2-byte length, the body
                    // with checksum, and the original last 2 bytes.
                    changecode = changecode.substring(0, 4) + changestring + resbig5 + changecode.substring(changecode.length() - 4);
                    senddata = ipTapsCommon.hexStringToByteArray(changecode);
                }
            }
        }

        // COM path: pending what=0 messages and partial data are discarded, so the first frame
        // completed after this write is taken as its reply.
        if (noWUSBType.equals("COM")) {
            if (mHandler != null) {
                mHandler.removeMessages(0);
            }
            usbreceivedata = null;
            tmpusbreceivedata.setLength(0);
            // Set before the write so that ipJar_rw_recv waits for the reply.
            usbSendFlag = true;
            DEBUG_LOG("senddata = " + tapsCommon.bytesToHex(senddata));
            // Returns 32768 when no service is bound, after the flag was already set.
            if (usbService != null) { // if UsbService was correctly binded, Send data
                usbService.write(senddata);
            } else {
                DEBUG_LOG("ipJar_rw_send not connect device");
                return 32768;
            }
        } else {
            // Non-COM path: writes directly and maps an IOException to 32775.
            try {
                usbManager.send(senddata);
                return 0;
            } catch (IOException e) {
                ipTapsCommon.buildExceptionLog(e);
                return 32775;
            }
        }
        return 0;
    }

    /**
     * Reopens with a 200 ms budget using the last device name, then sends the bytes through
     * usbManager as given, without the Big5 rewrite in ipJar_rw_send. A failed open returns the
     * open status unchanged.
     */
    public int repeatConnectUSB(byte[] hex) {
        int ret = ipJar_rw_open(200, noWUSBName);
        if (ret == 0) {
            try {
                usbManager.send(hex);
                return 0;
            } catch (IOException e) {
                ipTapsCommon.buildExceptionLog(e);
                return 32775;
            }
        } else {
            return ret;
        }
    }
    /**
     * Resolved once when the class loads; Charset.forName throws if the platform lacks Big5.
     */
    private static final Charset BIG5_CHARSET = Charset.forName("Big5");
    /**
     * Re-encodes text character by character: CJK ideographs in U+4E00..U+9FA5 become Big5, and
     * everything else becomes UTF-8. Each NUL is followed by one "00" pad per converted character
     * since the previous NUL.
     */
    public byte[] changebig5(String str) {
        StringBuilder hexString = new StringBuilder(str.length() * 2);
        int sanend = 0;
        int unic00 = 0;

        for (int i = 0; i < str.length(); i++) {
            char ch = str.charAt(i);
            String strdata = String.valueOf(ch);
            byte[] hbyte;

            // These characters take 3 bytes in UTF-8. Where Big5 uses 2, each one shortens the
            // text by a byte, which the padding below makes up.
            if (ch >= 0x4E00 && ch <= 0x9fa5) {
                hbyte = strdata.getBytes(BIG5_CHARSET);
                sanend++;
            } else {
                hbyte = strdata.getBytes(StandardCharsets.UTF_8);
            }

            // Convert byte array to hexadecimal string
            hexString.append(tapsCommon.bytesToHex(hbyte));

            // Count null characters
            if (ch == 0) {
                // unic00 reaches 1 on any NUL and is reset right after padding, so in effect the
                // pad is added on each NUL character.
                unic00++;
            } else {
                unic00 = 0;  // Reset counter when a non-null character is encountered
            }

            // On a null character, append '00' for each Big5-encoded character since the last one
            if (unic00 == 1) {
                // Example: "中\0" is 4 bytes in UTF-8. When 中 takes 2 bytes in Big5, the output is
                // those 2 bytes, the NUL's 00 and one pad 00, which is again 4 bytes, so the field
                // keeps its length up to the NUL.
                for (int j = 0; j < sanend; j++) {
                    hexString.append("00");
                }
                sanend = 0;
                unic00 = 0;
            }
        }

        // Characters after the last NUL get no padding, so text without a terminator can come out
        // shorter than its UTF-8 form.
        return ipTapsCommon.hexStringToByteArray(hexString.toString());
    }

    //receive integrator's data  value
    /**
     * Receive data from the integrator
     *
     * @param timeoutMs - The maximum timeout for receiving data
     * @return - Status information and the received data
     */
    public byte[][] ipJar_rw_recv(int timeoutMs) {
        // Element 0 is a 2-byte status; element 1 is the data or null/empty.
        byte[][] rec_data = new byte[2][];

        if (noWUSBType.equals("COM")) {
            DEBUG_LOG("COM ipJar_rw_recv");
            System.out.println("rw recv timeout_ms = " + timeoutMs);
            // With no pending send, the COM path returns status 0 at once with element 1 null, so
            // callers must check the data.
            if (usbSendFlag) {
                if (usbService != null) {
                    long endTime = System.currentTimeMillis() + timeoutMs;
                    System.out.println("rw recv endTime = " + endTime);
                    // Polls every 20 ms for the frame that MyHandler publishes. A 1000 ms timeout
                    // gives about 50 checks before 32776 is returned.
                    while (usbreceivedata == null) {
                        SystemClock.sleep(20);
                        if (System.currentTimeMillis() > endTime) {
                            rec_data[0] = ipTapsCommon.intToByteArray(32776, 2);
                            usbSendFlag = false;
                            return rec_data;
                        }
                    }
                    if (usbreceivedata != null) {
                        rec_data[1] = usbreceivedata;
                        usbSendFlag = false;
                    }
                } else {
                    // 32768 means no bound service, and the pending flag is cleared.
                    rec_data[0] = ipTapsCommon.intToByteArray(32768, 2);
                    usbSendFlag = false;
                    return rec_data;
                }
            }
            rec_data[0] = ipTapsCommon.intToByteArray(0, 2);
            return rec_data;
        } else {
            // Non-COM path: polls usbManager.read every 20 ms until data arrives or timeoutMs
            // passes.
            long startTime = System.currentTimeMillis();
            try {
                while (System.currentTimeMillis() - startTime < timeoutMs) {
                    byte[] receivedata = usbManager.read();
                    // An empty array means that nothing has arrived yet; read must return a
                    // non-null array here.
                    if (receivedata.length != 0) {
                        rec_data[0] = ipTapsCommon.intToByteArray(0, 2);
                        rec_data[1] = receivedata;
                        DEBUG_LOG("receivedata = " + tapsCommon.bytesToHex(rec_data[1]));
                        return rec_data;
                    }
                    SystemClock.sleep(20);
                }
            } catch (IOException e) {
                ipTapsCommon.buildExceptionLog(e);
                rec_data[0] = ipTapsCommon.intToByteArray(32776, 2);
                rec_data[1] = new byte[0];
                return rec_data;
            }
        }
        // 32779 with an empty array when the polling window passes without data.
        rec_data[0] = ipTapsCommon.intToByteArray(32779, 2);
        rec_data[1] = new byte[0];
        return rec_data;
    }

    /**
     * Open the read/write module
     *
     * @param timeoutMs - The timeout time used during module opening
     * @param usbName - The USB device name
     * @return - Status information
     */
    public int ipJar_rw_open(int timeoutMs, String usbName) {
        // Records the device name for later send and reconnect calls, in both modes.
        noWUSBName = usbName;
        if(noWUSBType.equals("COM")) {
            usbreceivedata = null;
            tmpusbreceivedata.setLength(0);
            // Without a bound service (start not called or not finished) the COM open fails at
            // once with 32768.
            if (usbService == null) {
                DEBUG_LOG("ipJar_rw_open not connect device");
                usbSendFlag = false;
                return 32768;
            }
            // Search if there is a change in usbName
            if (!(null != usbService.g_usbName && usbService.g_usbName.equals(usbName))) {
                // The service is updated only when its name differs from the requested one.
                usbService.setUsbName(usbName);
            }
            long endTime = System.currentTimeMillis() + timeoutMs;
            // Fixed probe frame; any complete frame received after it counts as the reader
            // answering.
            byte[] writemitem = ipTapsCommon.hexStringToByteArray("10020004783000481003");
            // Starting at 0 makes the first pass scan immediately; later scans are spaced by at
            // least 200 ms.
            long tryusb = 0; // Repeat USB connection and detection every 200ms
            while (System.currentTimeMillis() <= endTime) {
                // If USB is not connected, perform device detection
                if (!usbService.isSerialPortConnected()) {
                    // While the port is down, a device scan runs at most once per 200 ms, with 20
                    // ms sleeps between checks.
                    if (System.currentTimeMillis() >= tryusb) {
                        usbService.findSerialPortDevice();
                        tryusb = System.currentTimeMillis() + 200;
                    }
                    SystemClock.sleep(20);
                    continue;
                }

                //After USB connection
                if (mHandler != null) {
                    // Clears stale chunks and any old frame so that only the reply to this probe
                    // can end the wait.
                    mHandler.removeMessages(0);
                }
                usbreceivedata = null;
                tmpusbreceivedata.setLength(0);
                usbSendFlag = true;
                usbService.write(writemitem);
                // Waits at most 500 ms for a reply, cut to the overall deadline. With timeoutMs
                // 200, as from repeatConnectUSB, the wait ends at that deadline.
                long retendTime = System.currentTimeMillis() + 500;
                retendTime = Math.min(endTime, retendTime);
                while (System.currentTimeMillis() <=retendTime ) {
                    if (usbreceivedata != null) {
                        usbSendFlag = false;
                        return 0;
                    }
                    SystemClock.sleep(20);
                }
                // With no reply, the device is rescanned and the outer loop retries while time
                // remains.
                usbService.findSerialPortDevice();
            }
            // Timed out without a response; report the device as not connected
            usbSendFlag = false;
            // Deadline reached without a reply to the probe.
            return 32768;
        }
        // Non-COM path opens only when not attached and judges success by isAttached afterwards.
        if (!usbManager.isAttached()) {
            usbManager.open(timeoutMs, noWUSBName, SINGLE_OP_TIMEOUT_MS);
        }
        usbManager.isAttached();
        if (usbManager.isAttached()) {
            return 0;
        }else{
            return 32768;
        }
    }

    /**
     * Close the read/write module
     *
     * @return - Status information
     */
    public int ipJar_rw_close() {
        // In COM mode the binding stays; only stopiPASSSUsbService releases it.
        if(!noWUSBType.equals("COM")) {
            if (null != usbManager) {
                usbManager.close();
            }
        }
        return 0;
    }

    /**
     * Parameters are ignored; this always returns status 0 and the one-byte arrays 01, 02 and 03.
     */
    public byte[][] ipJar_rw_mifare_poll_card(int type, int timeout) {
        byte[][] result = new byte[4][];
        result[0] = new byte[2];
        result[0] = ipTapsCommon.intToByteArray(0, 2);
        result[1] = new byte[1];
        result[1][0] = 0x01;
        result[2] = new byte[1];
        result[2][0] = 0x02;
        result[3] = new byte[1];
        result[3][0] = 0x03;
        return result;
    }

    /**
     * Parameter ignored; this always returns status 0 and the single byte 01.
     */
    public byte[][] ipJar_rw_mifare_read(int dst) {
        byte[][] result = new byte[2][];
        result[0] = new byte[2];
        result[0] = ipTapsCommon.intToByteArray(0, 2);
        result[1] = new byte[1];
        result[1][0] = 0x01;
        return result;
    }

    /**
     * This and the other MIFARE int methods below ignore their arguments and return 0.
     */
    public int ipJar_rw_mifare_auth(int dst, int accesskey, byte[] key, byte[] uuid, int len) {
        return 0;
    }

    public int ipJar_rw_mifare_write(int dst, byte[] data) {
        return 0;
    }

    public int ipJar_rw_mifare_decrement(int dst, int value) {
        return 0;
    }

    public int ipJar_rw_mifare_increment(int dst, int value) {
        return 0;
    }

    public int ipJar_rw_mifare_reset_antenna() {
        return 0;
    }

    public int ipJar_rw_mifare_restore(int dst) {
        return 0;
    }

    public int ipJar_rw_mifare_transfer(int dst) {
        return 0;
    }

    //sim card open close reset , sendcommand
    public byte[][] ipJar_icc_reset(int inter, int type) {
        // getIccSlot's result is discarded, and both returned elements are null.
        final byte[][] result = new byte[2][];
        ipTapsCommon.getIccSlot(inter);
        return result;
    }

    /**
     * Send an APDU command to the card
     *
     * @param inter - IIC slot, with values ranging from 0x00 to 0xFF
     * @param data - APDU command data
     */
    public byte[][] ipJar_icc_apdu(int inter, byte[] data, int Le) {

        // Same as ipJar_icc_reset: data and Le are unused, and both elements are null.
        final byte[][] result = new byte[2][];
        ipTapsCommon.getIccSlot(inter);
        return result;
    }

    /**
     * @param inter IIC slot, with values ranging from 0x00 to 0xFF.
     */
    public int ipJar_icc_close(int inter) {
        ipTapsCommon.getIccSlot(inter);
        return 0;
    }

    //GET current time OR get ticket in milliseconds
    /**
     * Get the current time information
     */
    public int[] ipJar_misc_get_time() {
        // Element 0 is fixed at 0; element 1 is whole seconds since the Unix epoch, truncated to
        // int.
        int nUtc = 0;
        int nTimeSinceEpoch = (int) (System.currentTimeMillis() / 1000L); // 獲取自紀元以來的秒數
        return new int[] {nUtc, nTimeSinceEpoch};
    }

    //Generate a random number within the maximum index range
    /**
     * Generate a random number with a size between 0 and size
     *
     * @param size - Generate a random number between 0 and size
     * @return - Status information and the random number
     */
    public byte[][] ipJar_misc_get_random(int size) {
        byte[][] rthex = new byte[2][];
        // nextInt(size) yields 0..size-1, and size must be positive or it throws
        // IllegalArgumentException.
        byte[] random0 = ipTapsCommon.int2BytesLE(new SecureRandom().nextInt(size));
        rthex[0] = ipTapsCommon.getCmdResp(0);
        rthex[1] = random0;
        return rthex;
    }

    //GET TIME
    /**
     * Get the current time in milliseconds
     *
     * @return - The current time in milliseconds
     */
    public int ipJar_misc_get_tick_ms() {
        // The int cast keeps only the low 32 bits of the millisecond clock, so the value wraps and
        // can be negative; Math.floor has no effect on an int.
        int ret = (int) Math.floor((int) System.currentTimeMillis());
        return ret;
    }

    /**
     * Return a fixed placeholder terminal Serial Number
     *
     * @return - The placeholder Serial Number bytes
     */
    public byte[][] ipJar_misc_get_term_sn(int size) {
        // size is ignored; the same fixed bytes come back on every call.
        byte[][] hexbyte = new byte[2][];
        int RTN = 0;
        hexbyte[0] = ipTapsCommon.intToByteArray(RTN, 2);

        hexbyte[1] = ipTapsCommon.hexStringToByteArray("313233");
        return hexbyte;
    }

    /**
     * Same fixed status and bytes as ipJar_misc_get_term_sn, and size is ignored.
     */
    public byte[][] ipJar_misc_get_term_ip(int size) {

        byte[][] hexbyte = new byte[2][];
        hexbyte[0] = ipTapsCommon.intToByteArray(0, 2);

        hexbyte[1] = ipTapsCommon.hexStringToByteArray("313233");
        return hexbyte;

    }

    /**
     * Creates the directory and an empty file when missing and leaves an existing file's content
     * untouched. A name containing "log" is placed under IPASS_EXE_LOG, and any failure returns
     * 33283.
     */
    public int ipJar_misc_fopen_new(String filename) {
        try {
            String name = getDirectoryPath(filename);
            File dir = new File(name);
            if (!dir.exists()) {
                if (!dir.mkdirs()) {
                    return 33283;
                }
            }
            File file = new File(dir, filename);
            // createNewFile is reached only when the file is absent.
            if (!file.exists() && !file.createNewFile()) {
                return 33283;
            }
        } catch (IOException e) {
            ipTapsCommon.buildExceptionLog(e);
            return 33283;
        }
        return 0;
    }

    /**
     * Any name containing "log" in any case maps to base + "IPASS_EXE_LOG"; other names map to the
     * base itself. Because path[0] is always the prefix, a slash in the name does not change the
     * result.
     */
    private String getDirectoryPath(String filename) {
        String directoryPath = IPASS_DIRECTORY_NAME;
        if (filename.toLowerCase().contains("log")) {
            String newfile = "IPASS_EXE_LOG/" + filename;
            String[] path = newfile.split("/");
            if (path.length > 1) {
                directoryPath = IPASS_DIRECTORY_NAME + path[0];
            }
        }
        return directoryPath;
    }

    /**
     * Write data to a file
     *
     * @param filename - The file name
     * @param filename_ini - Not used
     * @param data - The data to be written
     * @param append - true:The content of the file will not be deleted during writing. false:The file will be deleted during writing
     */
    public int ipJar_misc_write_file(String filename, String filename_ini, byte[] data, boolean append) {
        String dic_name = IPASS_DIRECTORY_NAME;
        String file_name = filename;
        // Same routing as getDirectoryPath, but the file name becomes path[1], so only its first
        // segment is kept. Example: "x/a.log" is written as IPASS_EXE_LOG/x.
        if (filename.toLowerCase().contains("log")) {
            String temp = "IPASS_EXE_LOG/" + filename;
            String[] path = temp.split("/");
            if (path.length > 1) {
                dic_name = IPASS_DIRECTORY_NAME + path[0];
                file_name = path[1];
            }
        }
        // Creates the directory and file first; its status is ignored, and the exists check below
        // decides the outcome.
        ipJar_misc_fopen_new(file_name);
        File file = new File(dic_name, file_name);
        if (!file.exists()) {
            return 33285;
        }
        FileOutputStream fos = null;
        try {
            // append true adds to the end; false truncates the file before writing.
            fos = new FileOutputStream(file, append);
            fos.write(data);
            fos.close();
        } catch (IOException e) {
            ipTapsCommon.buildExceptionLog(e);
            return 33285;
        } finally {
            if (null != fos) {
                safeCloseOutputStream(fos);
            }
        }
        return 0;
    }

    /**
     * Read the data in the file into memory
     *
     * @param filename - The file name
     * @param max_size - The maximum number of bytes to be read from the file
     */
    public byte[][] ipJar_misc_read_file(String filename, int max_size) {
        byte[][] filedata = new byte[2][];
        String fileDirectoryPath = IPASS_DIRECTORY_NAME;
        String newfilename = filename;
        // Unlike write and remove, no "IPASS_EXE_LOG/" prefix is added: a plain name is looked up
        // in the base directory, and only a name with a slash takes its first segment as a
        // subdirectory.
        if (filename.toLowerCase().contains("log")) {
            String[] path = filename.split("/");
            if (path.length > 1) {
                fileDirectoryPath = IPASS_DIRECTORY_NAME + path[0];
                newfilename = path[1];
            }
        }
        File file = new File(fileDirectoryPath, newfilename);
        if (!file.exists()) {
            // A missing file gives 33283 with element 1 null; an I/O error gives 33284.
            filedata[0] = ipTapsCommon.getCmdResp(33283);
            return filedata;
        }
        FileInputStream fin = null;
        int len;
        try {
            fin = new FileInputStream(file);
            len = fin.available();
            // The buffer is sized to the bytes available, at most max_size.
            if (len > max_size) {
                len = max_size;
            }
            byte[] buffer = new byte[len];
            fin.read(buffer);
            filedata[0] = ipTapsCommon.getCmdResp(0);
            filedata[1] = buffer;
            System.out.println(Arrays.toString(filedata));
            fin.close();
        } catch (IOException e) {
            ipTapsCommon.buildExceptionLog(e);
            filedata[0] = ipTapsCommon.getCmdResp(33284);
            System.out.println(Arrays.toString(filedata));
            return filedata;
        } finally {
            if (null != fin) {
                safeCloseInputStream(fin);
            }
        }
        return filedata;
    }

    /**
     * Delete files
     *
     * @param filename - The name of the file to be deleted
     */
    public int ipJar_misc_remove_file(String filename) {
        // Uses the same log routing as ipJar_misc_write_file and returns 0 whether the file was
        // deleted, failed to delete or did not exist.
        String dictoryPath = IPASS_DIRECTORY_NAME;
        System.out.println("filename = " + filename);
        String newfilename = filename;
        if (filename.toLowerCase().contains("log")) {
            String path = "IPASS_EXE_LOG/" + filename;
            String[] name = path.split("/");
            if (name.length > 1) {
                dictoryPath = IPASS_DIRECTORY_NAME + name[0];
                newfilename = name[1];
            }
        }

        File file = new File(dictoryPath, newfilename);
        // 檢查檔案是否存在
        if (file.exists()) {
            // 嘗試刪除檔案
            if (file.delete()) {
                System.out.println("File deleted successfully.");
            } else {
                System.out.println("Failed to delete the file.");
            }
        } else {
            System.out.println("File does not exist.");
        }

        return 0;
    }

    /**
     * Verify whether the file exists
     *
     * @param filename - The name of the file
     */
    public int ipJar_exe_misc_check_file_exist(String filename) {
        // Null or blank names return 33283.
        if (filename == null || filename.trim().isEmpty()) {
            return 33283;
        }

        // Checks only the base directory; the log routing of the other file methods is not applied
        // here.
        File file = new File(IPASS_DIRECTORY_NAME, filename);

        if (file.exists()) {
            return 0;
        } else {
            return 33283;
        }
    }

    /**
     * Delete log files with the given name prefix whose date is older than timeout_sec seconds
     */
    public int ipJar_exe_misc_remove_old_EXE_LOG(String filename, int timeout_sec) {
        // A null or blank prefix returns 0 without scanning.
        if (filename == null || filename.trim().isEmpty()) {
            return 0;
        }
        String dic_name = IPASS_DIRECTORY_NAME + "IPASS_EXE_LOG/";
        File dir = new File(dic_name);
        // isDirectory is false when the directory is missing, so nothing is scanned.
        if (dir.isDirectory()) {
            File[] files = dir.listFiles();
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            String today = sdf1.format(new Date());

            for (File file : files) {
                // Matches the prefix anywhere in the full path.
                if (file.toString().contains(filename)) {
                    String new_file_name = file.toString();
                    // Strips the base, subdirectory and prefix, then ".dat", so a daily log name
                    // leaves just its yyyyMMdd digits.
                    new_file_name = new_file_name.replace(IPASS_DIRECTORY_NAME + "IPASS_EXE_LOG/" + filename, "");
                    new_file_name = new_file_name.replace(".dat", "");
                    System.out.println("new_file_name = "+new_file_name);
                    // A remainder that is not a decimal int makes parseInt throw
                    // NumberFormatException, which is outside the ParseException catch below and
                    // leaves this method.
                    int date = Integer.parseInt(new_file_name);
                    // Integer arithmetic splits yyyyMMdd: the value / 10000 is the year, (value %
                    // 10000) / 100 the month, and value % 100 the day.
                    int year = date / 10000;
                    int month = date % 10000 / 100;
                    int day = date % 100;

                    System.out.println(year);
                    System.out.println(file.toString());
                    try {
                        // Month and day lose leading zeros in this string, which the yyyy-MM-dd
                        // parse still accepts.
                        String date_string = year + "-" + month + "-" + day;

                        //Create a Calendar object to store the date and time.
                        Calendar inputCalendar = Calendar.getInstance();

                        //Convert the SimpleDateFormat object into a date
                        SimpleDateFormat inputDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                        Date inputDate = inputDateFormat.parse(date_string);

                        //Set the date in the Calendar object
                        inputCalendar.setTime(inputDate);

                        //Get seconds since 1970 and 1-1
                        long inputSecond = inputCalendar.getTimeInMillis() / 1000;

                        //Create another Calendar object
                        Calendar nowCalendar = Calendar.getInstance();

                        //Convert the SimpleDateFormat object into a date
                        SimpleDateFormat nowDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                        // Today is round-tripped through the same format, so both sides are local
                        // midnight and delta counts whole days in seconds, apart from
                        // daylight-saving shifts.
                        Date nowDate = nowDateFormat.parse(today);

                        //Set the date in the Calendar object
                        nowCalendar.setTime(nowDate);

                        //Get seconds since 1970 and 1-1
                        long nowSecond = nowCalendar.getTimeInMillis() / 1000;
                        long delta = nowSecond - inputSecond;

                        // Strictly greater, so a file exactly timeout_sec old is kept.
                        if (delta > timeout_sec) {
                            // The name is rebuilt from prefix and digits; ipJar_misc_remove_file
                            // routes it back into IPASS_EXE_LOG because the prefix contains "LOG".
                            ipJar_misc_remove_file(filename+new_file_name+".dat");
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

            }

        }

        return 0;
    }

    //NET CONNECT
    //timeout_ms: Timeout time before server connection error

    /**
     * Connect to the remote network location
     *
     * @param host - The IP address
     * @param port - The port number
     * @param timeout_ms - The socket timeout value
     */
    public int ipJar_sock_connect(String host, int port, int timeout_ms) {
        System.out.println("ipJar_sock_connect");
        System.out.println("timeout_ms = " + timeout_ms);
        // Preset so that an IOException, such as an unknown host or refused connection, returns
        // 33411.
        socket_ret = 33411;
        try {
            socketChannel = SocketChannel.open();

            // Set channel to non-blocking mode
            socketChannel.configureBlocking(false);

            // Create Selector and register SocketChannel to it
            selector = Selector.open();
            // Registering OP_CONNECT lets select below wait until the connection completes or
            // timeout_ms passes; a timeout of 0 makes select wait without limit.
            socketChannel.register(selector, SelectionKey.OP_CONNECT);

            // Connect Server
            SocketAddress serverAddress = new InetSocketAddress(host, port);
            socketChannel.connect(serverAddress);

            // Wait for the connection
            int readyChannels = selector.select(timeout_ms);
            // finishConnect returns true once connected and false while the connection is still
            // pending after the wait, which returns 33411.
            if (socketChannel.finishConnect()) {
                socket_ret = 0;
            } else {
                return 33411;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return socket_ret;
    }

    /**
     * Send data to the remote network location
     *
     * @param send_data - The data to be sent
     * @param timeout_ms - The socket timeout value
     */
    public int ipJar_sock_send(byte[] send_data, int timeout_ms) {
        System.out.println("ipJar_sock_send");
        // Stays 33475 when there is no channel or the write throws.
        socket_ret = 33475;
        ByteBuffer msgBuf = ByteBuffer.wrap(send_data);

        // Send data
        if (socketChannel != null) {
            try {
                // One write call on a non-blocking channel may accept fewer bytes than given, and
                // the status is 0 as long as the connection is finished.
                socketChannel.write(msgBuf);
                if (socketChannel.finishConnect()) {
                    if (msgBuf.hasRemaining()) {
                        msgBuf.compact();
                    } else {
                        msgBuf.clear();
                    }
                    socket_ret = 0;
                } else {
                    return 33411;

                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return socket_ret;
    }

    /**
     * Receive messages from the remote network location
     *
     * @param timeout_ms - The socket timeout value
     * @return - The received data
     */
    public byte[][] ipJar_sock_recv(int timeout_ms) {
        System.out.println("ipJar_sock_recv");
        // Stays 33476 with null data when no channel or selector exists.
        socket_ret = 33476;
        Socketrecvdata = null;
        int bytesRead = -1;
        byte[][] resultData = new byte[2][];
        resultData[0] = ipTapsCommon.intToByteArray(33476, 2);
        resultData[1] = Socketrecvdata;
        if (socketChannel != null && selector != null) {
            try {
                // Register for read events
                socketChannel.register(selector, SelectionKey.OP_READ);
                // Wait for events
                int readyChannels = selector.select(timeout_ms);
                // One read of at most 5000 bytes, made whether or not select reported data, so
                // longer replies need further calls.
                ByteBuffer buffer = ByteBuffer.allocate(5000);
                // read returns 0 when nothing is available and -1 at end of stream; both give
                // 33414.
                bytesRead = socketChannel.read(buffer);
                buffer.flip();

                if (!socketChannel.finishConnect()) {
                    socket_ret = 33414;
                }

                // Read data
                if (bytesRead > 0) {
                    // Process received data
                    Socketrecvdata = new byte[buffer.remaining()];
                    // After flip, remaining() equals the bytes read, so the copy is exactly the
                    // received length.
                    buffer.get(Socketrecvdata, 0, Socketrecvdata.length);
                    socket_ret = 0;
                } else {
                    socket_ret = 33414;
                }
                resultData[0] = ipTapsCommon.intToByteArray(socket_ret, 2);
                resultData[1] = Socketrecvdata;
                return resultData;
            } catch (IOException e) {
                e.printStackTrace();
                resultData[0] = ipTapsCommon.intToByteArray(socket_ret, 2);
                resultData[1] = Socketrecvdata;
                return resultData;
            }
        }
        return resultData;
    }

    /**
     * Disconnect from the remote network location
     *
     * @param timeout - The socket timeout value
     */
    public int ipJar_sock_close(int timeout) {
        // Always returns 0. Both fields are nulled, so later send and recv calls see no channel.
        socket_ret = 0;
        // Close Selector
        if (selector != null) {
            try {
                selector.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            selector = null; // Ensure Selector is released
        }

        // Close SocketChannel
        if (socketChannel != null) {
            try {
                socketChannel.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            socketChannel = null; // Ensure SocketChannel is released
        }
        return socket_ret;
    }

    /**
     * Connect to a Remote Network location using Transport Layer Security (TLS)
     *
     * @param host - The IP address
     * @param port - The port number
     * @param timeout - The socket timeout value
     */
    public int ipJar_tls_connect(String host, int port, int timeout) {
        // Starts a new connect thread on each call, clears the shared buffers, and polls every 5
        // ms until the thread publishes sslsocket or the timeout passes.
        long endTime = System.currentTimeMillis() + timeout;
        socketsend_flag = 0;
        ip_host = host;
        ip_port = port;
        socketconnectthread = new Thread(sslsocketconnect);
        socketconnectthread.start();
        Socketsenddata = null;
        Socketrecvdata = null;
        // The loop ends as soon as sslsocket is non-null.
        while (sslsocket == null) {
            if (System.currentTimeMillis() > endTime) {
                socket_ret = 33411;
                break;
            }
            SystemClock.sleep(5);
        }
        // SO_TIMEOUT limits later blocking reads on the socket in milliseconds; 0 would mean no
        // limit.
        try {
            if (this.sslsocket != null)
                this.sslsocket.setSoTimeout(timeout);
        } catch (SocketException e) {
            e.printStackTrace();
        }
        // On success this is the status the connect thread stored; on timeout it is 33411.
        return socket_ret;
    }

    /**
     * Send data to the Remote Network location using TLS
     *
     * @param send_data - The data to be sent
     * @param timeout - The socket timeout value
     */
    public int ipJar_tls_send(byte[] send_data, int timeout) {
        if (sslsocket != null) {
            Socketsenddata = send_data;
            try {
                // The timeout is applied per call before sending.
                sslsocket.setSoTimeout(timeout);
                socket_ret = netTlssocket.net_send(sslsocket, Socketsenddata);
                System.out.println("SSLClient send data.");
                socketsend_flag = 1;
                return socket_ret;
            } catch (Exception e) {
                System.out.println("ipJar_tls_send error");
                e.printStackTrace();
            }
        }
        //Safely interrupt the thread
        socketconnectthread.interrupt();
        // 33411 when no TLS socket exists or the send threw, after the connect thread is
        // interrupted.
        socket_ret = 33411;
        return socket_ret;
    }

    /**
     * Receives messages from the remote network location using TLS
     *
     * @param timeout - The socket timeout value
     * @return - The received data
     */
    public byte[][] ipJar_tls_recv(int timeout) {
        byte[][] resultData = new byte[2][];
        // No TLS socket: 33413 with null data.
        if (sslsocket == null) {
            socketconnectthread.interrupt();
            socket_ret = 33413;
            resultData[0] = ipTapsCommon.intToByteArray(33413, 2);
            resultData[1] = null;
            return resultData;
        } else {
            try {
                if (sslsocket != null) {
                    sslsocket.setSoTimeout(timeout);
                    Socketrecvdata = netTlssocket.net_receive(sslsocket);
                    if (null != Socketrecvdata){
                        socket_ret = 0;
                    }else{
                        socket_ret = 33414;
                    }
                    System.out.println("SSLClient receive data.");
                }
                // 0 with data, or 33414 when net_receive returned null or threw.
                resultData[0] = ipTapsCommon.intToByteArray(socket_ret, 2);
                resultData[1] = Socketrecvdata;
                return resultData;
            } catch (Exception e) {
                e.printStackTrace();
                socket_ret = 33414;
                Socketrecvdata = null;
                resultData[0] = ipTapsCommon.intToByteArray(socket_ret, 2);
                resultData[1] = Socketrecvdata;
                return resultData;
            }
        }
    }

    /**
     * Disconnects from the remote network location using TLS
     *
     * @param timeout - The socket timeout value
     */
    public int ipJar_tls_close(int timeout) {
        // Returns 0 in every case, whatever closesocket reports; the socket field is nulled only
        // when the close does not throw.
        if (this.sslsocket != null) {
            try {
                this.sslsocket.setSoTimeout(timeout);
                socket_ret = netTlssocket.closesocket(this.sslsocket);
                this.socketconnectthread.interrupt();
                this.sslsocket = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            socket_ret = 0;
        }
        socket_ret = 0;
        Socketrecvdata = null;
        return 0;
    }

    /**
     * Display transaction status information to the customer device interface
     *
     * @param status - the transaction status information
     */
    public void ipJar_exelib_txn_ui_indicate_callback(int status) {

        // Forwards the status synchronously on the caller's thread.
        mListener.showMessage(status);
    }

    /*****************************	Functions with limited functionality	*****************************/
    public byte[][] transbytedata(byte[] result) {
        // Wraps the bytes with status 0; the hex conversion result is discarded.
        byte[][] result_byte = new byte[2][];
        result_byte[0] = ipTapsCommon.intToByteArray(0, 2);
        result_byte[1] = result;
        tapsCommon.bytesToHex(result);
        return result_byte;
    }

    /**
     * Implemented in the native library loaded by the five-argument constructor; calling it
     * without that load throws UnsatisfiedLinkError.
     */
    public native byte[] ipentryfunction(byte[] sentdata);

    /**
     * Collects COM data on the handler thread and publishes a frame once its last two bytes are 10
     * 03.
     */
    private static class MyHandler extends Handler {
        /**
         * A weak reference, so queued messages do not keep the library object alive.
         */
        private final WeakReference<ipTapsLib> mOuterClass;
        public MyHandler(ipTapsLib outer,Looper looper) {
            super(looper);
            mOuterClass = new WeakReference<>(outer);
        }
        /**
         * Without a Looper argument, the handler binds to the creating thread's Looper.
         */
        public MyHandler(ipTapsLib outer) {
            mOuterClass = new WeakReference<>(outer);
        }

        @Override
        public void handleMessage(Message msg) {
            ipTapsLib outer = mOuterClass.get();
            // Only what=0 messages are handled, and their obj must be a byte[].
            if (outer != null && msg.what == 0) {
                byte[] receivedata = (byte[]) msg.obj;
                String tmpreceivedata = outer.tapsCommon.bytesToHex(receivedata);
                outer.tmpusbreceivedata.append(tmpreceivedata);
                // Example: chunk 10 02 00 appends "100200", and chunk 10 03 then makes
                // "1002001003", whose last four characters are "1003", so the frame is published.
                int m = outer.tmpusbreceivedata.length();
                // A complete frame ends with 1003
                if (m > 4 && null == outer.usbreceivedata && outer.tmpusbreceivedata.charAt(m - 4) == '1'&& outer.tmpusbreceivedata.charAt(m - 3) == '0'&& outer.tmpusbreceivedata.charAt(m - 2) == '0'&& outer.tmpusbreceivedata.charAt(m - 1) == '3'){
                    // The null check means a published frame is not replaced: later chunks only
                    // accumulate until the caller resets both fields.
                    String resdata = outer.tmpusbreceivedata.toString();
                    outer.DEBUG_LOG("tmpusbreceivedata = " + resdata);
                    outer.usbreceivedata = ipTapsCommon.hexStringToByteArray(resdata);
                }
            }
        }
    }

}
