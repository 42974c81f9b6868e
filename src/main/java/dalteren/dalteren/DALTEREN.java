/*
 * Java entry point to the native library dalterenJNI, which is loaded once when the class is first
 * used. The constructors and DALTEREN_execute fetch the UsbManager and set a StrictMode policy
 * that logs disk and network use on the calling thread. They then hand the two strings, the
 * manager and the context to the native dalteren_exe. Native return values are discarded.
 */
package dalteren.dalteren;

import android.content.Context;
import android.hardware.usb.UsbManager;
import android.os.Environment;
import android.os.StrictMode;

public class DALTEREN {
    static {
        System.loadLibrary("dalterenJNI");
    }

    public native int dalteren_exe (String cardbuff, String cardbuff1, UsbManager usb_manager, Context context );

    public native int inDALTEREN_InitialReader ( String cardbuff, String cardbuff1, Context context );

    public static final String TAG = "DALTEREN_JAVA_Layer";

    /**
     * Shared folder under external storage; DebugLogger keeps log.txt and count.txt here.
     */
    public static final String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ICERLog/";

    public DALTEREN(String cardbuff,String cardbuff1,Context context) {
        UsbManager usb_manager = null;
        usb_manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        // penaltyLog only writes violations to the log; it does not stop the native call.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectDiskReads().detectDiskWrites().detectNetwork().penaltyLog().build());
        dalteren_exe (cardbuff, cardbuff1, usb_manager, context);
    }

    /**
     * With Init true, nothing runs beyond loading the library, and DALTEREN_InitialReader or
     * DALTEREN_execute can be called later.
     */
    public DALTEREN(String cardbuff,String cardbuff1,Context context, Boolean Init) {
        if(Init)
            return;
        UsbManager usb_manager = null;
        usb_manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectDiskReads().detectDiskWrites().detectNetwork().penaltyLog().build());
        dalteren_exe (cardbuff, cardbuff1, usb_manager, context);
    }

    public void DALTEREN_InitialReader(String cardbuff,String cardbuff1,Context context) {
        inDALTEREN_InitialReader (cardbuff, cardbuff1, context);
    }

    public void DALTEREN_execute(String cardbuff,String cardbuff1,Context context) {
        UsbManager usb_manager = null;
        usb_manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectDiskReads().detectDiskWrites().detectNetwork().penaltyLog().build());
        dalteren_exe (cardbuff, cardbuff1, usb_manager, context);
    }
}
