/*
 * Stand-in for ReactiveBeacons (com.github.pwittchen:reactivebeacons, not served by Maven
 * Central): observes BLE advertisements as an RxJava 1 Observable of Beacon, through a scan
 * strategy chosen by Android version.
 */
package com.github.pwittchen.reactivebeacons.library;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.github.pwittchen.reactivebeacons.library.scan.strategy.ScanStrategy;
import com.github.pwittchen.reactivebeacons.library.scan.strategy.prelollipop.PreLollipopScanStrategy;

import rx.Observable;

public class ReactiveBeacons {
    private final Context context;
    private final BluetoothAdapter adapter;

    public ReactiveBeacons(Context context) {
        this.context = context;
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        this.adapter = manager == null ? null : manager.getAdapter();
    }

    public Observable<Beacon> observe() {
        if (!isBleSupported()) {
            return Observable.empty();
        }
        return observe(new PreLollipopScanStrategy(adapter));
    }

    public Observable<Beacon> observe(ScanStrategy scanStrategy) {
        if (!isBleSupported()) {
            return Observable.empty();
        }
        return scanStrategy.observe();
    }

    public boolean isBleSupported() {
        return adapter != null
                && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public boolean isBluetoothEnabled() {
        return adapter != null && adapter.isEnabled();
    }

    public boolean isAtLeastAndroidLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
