/*
 * Stand-in for ReactiveBeacons' PreLollipopScanStrategy (com.github.pwittchen:reactivebeacons, not
 * served by Maven Central): scans with BluetoothAdapter.startLeScan until unsubscribed.
 */
package com.github.pwittchen.reactivebeacons.library.scan.strategy.prelollipop;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;

import com.github.pwittchen.reactivebeacons.library.Beacon;
import com.github.pwittchen.reactivebeacons.library.scan.strategy.ScanStrategy;

import rx.Observable;
import rx.subscriptions.Subscriptions;

public class PreLollipopScanStrategy implements ScanStrategy {
    private final BluetoothAdapter adapter;

    public PreLollipopScanStrategy(BluetoothAdapter adapter) {
        this.adapter = adapter;
    }

    @SuppressLint("MissingPermission")
    @SuppressWarnings("deprecation")
    @Override
    public Observable<Beacon> observe() {
        return Observable.create(subscriber -> {
            BluetoothAdapter.LeScanCallback callback = (device, rssi, scanRecord) -> {
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(Beacon.create(device, rssi, scanRecord));
                }
            };
            adapter.startLeScan(callback);
            subscriber.add(Subscriptions.create(() -> adapter.stopLeScan(callback)));
        });
    }
}
