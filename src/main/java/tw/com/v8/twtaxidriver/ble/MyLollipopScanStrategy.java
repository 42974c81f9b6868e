package tw.com.v8.twtaxidriver.ble;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;

import com.github.pwittchen.reactivebeacons.library.Beacon;
import com.github.pwittchen.reactivebeacons.library.scan.strategy.ScanStrategy;

import java.util.List;

import rx.Observable;
import rx.subscriptions.Subscriptions;

/**
 * Scans with the Lollipop BluetoothLeScanner, with the ScanSettings the caller gives (the default
 * ones otherwise), and emits every result, batched ones included, as a Beacon until unsubscribed.
 */
public class MyLollipopScanStrategy implements ScanStrategy {
    private final BluetoothAdapter bluetoothAdapter;

    public MyLollipopScanStrategy(BluetoothAdapter bluetoothAdapter) {
        this.bluetoothAdapter = bluetoothAdapter;
    }

    @Override
    public Observable<Beacon> observe() {
        return observe(new ScanSettings.Builder().build());
    }

    @SuppressLint("MissingPermission")
    public Observable<Beacon> observe(ScanSettings settings) {
        return Observable.create(subscriber -> {
            BluetoothLeScanner scanner = bluetoothAdapter == null ? null : bluetoothAdapter.getBluetoothLeScanner();
            if (scanner == null) {
                subscriber.onError(new IllegalStateException("no BluetoothLeScanner"));
                return;
            }
            ScanCallback callback = new ScanCallback() {
                @Override
                public void onScanResult(int callbackType, ScanResult result) {
                    emit(result);
                }

                @Override
                public void onBatchScanResults(List<ScanResult> results) {
                    for (ScanResult result : results) {
                        emit(result);
                    }
                }

                @Override
                public void onScanFailed(int errorCode) {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(new IllegalStateException("scan failed: " + errorCode));
                    }
                }

                private void emit(ScanResult result) {
                    if (subscriber.isUnsubscribed()) return;
                    ScanRecord record = result.getScanRecord();
                    subscriber.onNext(Beacon.create(result.getDevice(), result.getRssi(),
                            record == null ? null : record.getBytes()));
                }
            };
            scanner.startScan(null, settings, callback);
            subscriber.add(Subscriptions.create(() -> {
                try {
                    scanner.stopScan(callback);
                } catch (IllegalStateException ignored) {
                    // The adapter was turned off; the scan ended with it.
                }
            }));
        });
    }
}
