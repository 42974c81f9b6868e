/*
 * Stand-in for ReactiveBeacons' Beacon (com.github.pwittchen:reactivebeacons, not served by Maven
 * Central): one BLE advertisement as the app reads it, the device, its MAC address, the RSSI and the
 * raw scan record.
 */
package com.github.pwittchen.reactivebeacons.library;

import android.bluetooth.BluetoothDevice;

public class Beacon {
    public final BluetoothDevice device;
    public final int rssi;
    public final byte[] scanRecord;
    public final MacAddress macAddress;

    public Beacon(BluetoothDevice device, int rssi, byte[] scanRecord) {
        this.device = device;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
        this.macAddress = new MacAddress(device == null ? "" : device.getAddress());
    }

    public static Beacon create(BluetoothDevice device, int rssi, byte[] scanRecord) {
        return new Beacon(device, rssi, scanRecord);
    }
}
