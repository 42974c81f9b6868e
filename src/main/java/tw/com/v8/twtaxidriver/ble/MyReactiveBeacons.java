/*
 * Scans for BLE beacons as an RxJava Observable and adds a variant that passes Android
 * ScanSettings to the scan. The constructor gets the Bluetooth adapter from the system
 * BluetoothManager. Each observe method returns an empty Observable when BLE is unsupported;
 * otherwise it builds a scan strategy based on the Android version. Lollipop and later use
 * MyLollipopScanStrategy, and earlier versions use the library's pre-Lollipop strategy.
 */
package tw.com.v8.twtaxidriver.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanSettings;
import android.content.Context;

import com.github.pwittchen.reactivebeacons.library.Beacon;
import com.github.pwittchen.reactivebeacons.library.ReactiveBeacons;
import com.github.pwittchen.reactivebeacons.library.scan.strategy.ScanStrategy;
import com.github.pwittchen.reactivebeacons.library.scan.strategy.prelollipop.PreLollipopScanStrategy;

import rx.Observable;

public class MyReactiveBeacons extends ReactiveBeacons {
    private BluetoothAdapter bluetoothAdapter;
    private ScanStrategy scanStrategy;

    public MyReactiveBeacons(Context context) {
        super(context);
        final BluetoothManager bluetoothManager =
                (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();
    }

    @Override
    public Observable<Beacon> observe() {
        if (!isBleSupported()) {
            return Observable.empty();
        }
        if (isAtLeastAndroidLollipop()) {
            // A new strategy is created on every call and replaces the previous one in
            // scanStrategy.
            scanStrategy = new MyLollipopScanStrategy(bluetoothAdapter);
        } else {
            scanStrategy = new PreLollipopScanStrategy(bluetoothAdapter);
        }
        return scanStrategy.observe();
    }

    public Observable<Beacon> observe(ScanSettings settings) {
        if (!isBleSupported()) {
            return Observable.empty();
        }
        if (isAtLeastAndroidLollipop()) {
            scanStrategy = new MyLollipopScanStrategy(bluetoothAdapter);
            return ((MyLollipopScanStrategy) scanStrategy).observe(settings);
        } else {
            // Below Lollipop the settings argument is ignored because this strategy is observed
            // without settings.
            scanStrategy = new PreLollipopScanStrategy(bluetoothAdapter);
            return scanStrategy.observe();
        }
    }

    @Override
    public Observable<Beacon> observe(ScanStrategy scanStrategy) {
        if (!isBleSupported()) {
            return Observable.empty();
        }

        // The parameter shadows the field, so the caller's strategy is used as given and
        // scanStrategy is left unchanged.
        return scanStrategy.observe();
    }

}
