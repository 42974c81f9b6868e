/*
 * Scans BLE advertisements on a repeating background thread and turns those from the expected
 * meter into BLEMeterInfo readings for a listener. startPeriodScan enables the thread, which calls
 * startScan every three minutes, and each scan replaces the previous Rx subscription. Matching
 * advertisements go through the static parse, which checks a hex signature and reads car number
 * and fare. It accepts the device if its address was accepted before or the car number matches the
 * driver's license. Each newly accepted address is saved in preferences and added to
 * connectedDevice, so later frames from it skip the license check.
 */
package tw.com.v8.twtaxidriver.model.meter;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.github.pwittchen.reactivebeacons.library.Beacon;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import java9.util.concurrent.CompletableFuture;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import tw.com.v8.twtaxidriver.TaxiApplication;
import tw.com.v8.twtaxidriver.ble.MyReactiveBeacons;
import tw.com.v8.twtaxidriver.enums.BLEStateCode;
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager;
import tw.com.v8.twtaxidriver.model.Driver;
import tw.com.v8.twtaxidriver.service.BLEMeterServiceV2;
import tw.com.v8.twtaxidriver.service.OnMeterReceiverListener;
import tw.com.v8.twtaxidriver.ui.state.BLEState;
import tw.com.v8.twtaxidriver.utils.ErrorHandler;
import tw.com.v8.twtaxidriver.utils.MIDProtocolHelper;
import tw.com.v8.twtaxidriver.utils.PreferenceHelper;

public class BeaconMeterHandler implements MeterHandler{
    private static Logger Log = LoggerFactory.getLogger(BeaconMeterHandler.class.getSimpleName());

    private Context context;
    private Thread runnable;
    /**
     * Decides whether the loop scans on each wake-up; the thread keeps sleeping either way.
     */
    private boolean execute;
    /**
     * Addresses accepted during this handler's lifetime; parse lets these through without a
     * license match.
     */
    private Set<String> connectedDevice;
    private OnMeterReceiverListener listener;
    private PreferenceHelper preferenceHelper;


    private MyReactiveBeacons reactiveBeacons;
    private CompletableFuture<BluetoothGatt> gatt;
    private Subscription subscription;

    public BeaconMeterHandler(Context context, PreferenceHelper preferenceHelper, OnMeterReceiverListener listener){
        this.context = context;
        this.preferenceHelper = preferenceHelper;
        this.listener = listener;
        this.connectedDevice = new HashSet<>();

        execute = false;
        reactiveBeacons = new MyReactiveBeacons(context);
        // Created here but started only by startPeriodScan; a Thread can be started once, hence
        // the isAlive check there.
        runnable = new Thread(){
            @Override
            public void run() {
                // Scans first and then sleeps, so the first scan runs as soon as the thread starts
                // with execute already set.
                while (true){

                    if( execute ){
                        Log.debug("exec ");
                        startScan();
                    }

                    try {
                        Log.debug("sleep :" + execute);
                        // 1000 × 60 × 3 = 180000 ms, three minutes between scans.
                        Thread.sleep(1000L * 60 * 3);
                    } catch (Exception e) {
                        Log.error("ex 2", e);
                    }
                }
            }
        };
    }

    public void startScan(){
        Log.debug("looking for bluetooth service ");
        gatt = scanTaxiMeter();
    }

    @Override
    public void startPeriodScan() {
        Log.debug("startPeriodScan");
        execute = true;
        // Starting the same Thread a second time would throw, so repeated calls only set the flag.
        if (!runnable.isAlive()) {
            Log.debug("isAlive start ");
            runnable.start();
        }
    }


    private CompletableFuture<BluetoothGatt> scanTaxiMeter() {
        CompletableFuture<BluetoothGatt> result = new CompletableFuture<>();

        BluetoothManager bm = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter btAdapter = bm.getAdapter();
        // Without an adapter or LE scanner the future fails at once and no subscription is made.
        if (btAdapter == null || btAdapter.getBluetoothLeScanner() == null) {
            result.completeExceptionally(new Exception("no btadapter"));
            return result;
        }

        Log.debug("scanTaxiMeter 2 ");

        try {
            // Cancelling the old subscription keeps a single scan running even though a new one
            // starts every period.
            if (subscription != null && !subscription.isUnsubscribed()) {
                Log.debug("unsubscribe");
                subscription.unsubscribe();
            }

            subscription = reactiveBeacons.observe(BLEMeterServiceV2.getScanSettings(btAdapter))
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            Toast.makeText(context, "charger error", Toast.LENGTH_SHORT).show();
                        }
                    })
                    .subscribe(new Action1<Beacon>() {
                        @SuppressLint("MissingPermission")
                        @Override
                        public void call(Beacon beacon) {

                            // Only advertisements whose device name is exactly WeltaVan are
                            // parsed.
                            if (TextUtils.equals("WeltaVan", beacon.device.getName())) {
                                Log.debug("receive beacon 1:" + beacon.macAddress.address);
                                Log.debug("receive beacon 2:" + Arrays.toString(beacon.scanRecord));
                                String name = beacon.device.getName();
                                String address = beacon.device.getAddress();
                                Log.debug("scanning taxi onScanResult :" + address);
                                byte[] scan = beacon.scanRecord;
                                // parse indexes into the record, so a null record is dropped here.
                                if (scan == null) {
                                    Log.error("scan record is null ");
                                    return;
                                }
                                BLEMeterInfo blecmd = BeaconMeterHandler.parse(connectedDevice, name, address, scan);

                                // A non-null result marks the charger connected and updates
                                // BLEState before the listener is notified.
                                if (blecmd != null) {
                                    TaxiApplication.isChargerConnected = true;
                                    BLEState.INSTANCE.setBluetoothConnect(true);
                                    BLEState.INSTANCE.setBleConnectState(BLEStateCode.CONNECTED);

                                    if (listener != null) {
                                        listener.onDataReceived(blecmd);
                                    }
                                    // Each new address is persisted once as the bound meter and
                                    // remembered, so later frames from it pass parse without the
                                    // license check.
                                    if (!connectedDevice.contains(address)) {
                                        preferenceHelper.saveBLEMeterBinded(true);
                                        preferenceHelper.setBluetoothAddress(address);
                                        connectedDevice.add(address);
                                    }

                                }
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            Log.error("beacon scan error", throwable);
                        }
                    });
        }catch (Exception e){
            FirebaseCrashlytics.getInstance().recordException(e);
            (new ErrorHandler(context)).setException(e);
        }

        return result;
    }

    /**
     * Returns null unless the record is at least 22 bytes, its hex form has the expected signature
     * at characters 14–21, and it has a known pattern at 24–25. Car number is bytes 13–19, and
     * fare is bytes 20–21 as a signed big-endian short. Patterns C1, B4 and C2 map to heartbeat,
     * dump-fare and meter-on, the byte values of those constants.
     */
    public static BLEMeterInfo parse(Set<String> connectedDevice, String name, String addr, byte[] scan) {

        String blestr = MIDProtocolHelper.toHexString(scan);
        Log.debug("scanning taxi result string  " + name + ":" + addr + ":" + blestr);

        if (scan.length >= 22 && blestr.length() >= 26 && TextUtils.equals("0E166677", blestr.substring(14, 22))) {
            String pattern = blestr.substring(24, 26);
            String carNo = new String(scan, 13, 7).trim();
            short fare = ByteBuffer.wrap(scan, 20, 2).getShort();
            Log.debug("scanning taxi find pattern :" + pattern + ":" + carNo);
            // connectedDevice is checked first, so a device already accepted skips the license
            // lookup against the current driver.
            if (connectedDevice.contains(addr) || BeaconMeterHandler.matchLicense2(ApplicationStateManager.driver, carNo)) {
                byte cmd;
                if (TextUtils.equals("C1", pattern)) {
                    cmd = BLEMeterInfo.CMD_HEARTBEAT;
                } else if (TextUtils.equals("B4", pattern)) {
                    cmd = BLEMeterInfo.CMD_DUMP_FARE;
                } else if (TextUtils.equals("C2", pattern)) {
                    cmd = BLEMeterInfo.CMD_METER_ON;
                } else {
                    return null;
                }
                return new BLEMeterInfo("太和光", cmd, fare, carNo);
            }
        }

        return null;
    }

    public static boolean matchLicense2(Driver driver, String car_number) {

        // Stands in when no driver or license is known, so the comparison below gets a non-null
        // value instead of throwing.
        String licno = "NON_MATCH";

        if (driver != null && driver.getCarLicense() != null) {
            licno = driver.getCarLicense().toUpperCase().trim();
        }

        if (car_number != null) {
            car_number = car_number.toUpperCase().trim();
        } else {
            car_number = null;
        }

        Log.debug("check licno :" + licno + ":" + car_number);


        // A license beginning with ZZZ accepts any car number, including null.
        if (licno.startsWith("ZZZ")) {
            return true;
        }

        return matchLicense(licno, car_number);
    }

    /**
     * Compares exactly first, then again with hyphens removed: "ABC-1234" and "ABC1234" fail the
     * first test but both become "ABC1234". Upper-casing and trimming happen in matchLicense2, not
     * here.
     */
    public static boolean matchLicense(String licno, String car_number) {
        if (licno == null || car_number == null) {
            return false;
        }

        if (TextUtils.equals(licno, car_number)) {
            return true;
        }
        licno = licno.replaceAll("-", "");
        car_number = car_number.replaceAll("-", "");

        return TextUtils.equals(licno, car_number);
    }

    @Override
    public int getMeterType() {
        return 2;
    }
}
