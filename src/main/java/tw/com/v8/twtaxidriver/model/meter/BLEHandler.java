package tw.com.v8.twtaxidriver.model.meter;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.io.ByteArrayOutputStream;
import java.util.ArrayDeque;
import java.util.UUID;

import tw.com.v8.twtaxidriver.TaxiApplication;
import tw.com.v8.twtaxidriver.enums.BLEStateCode;
import tw.com.v8.twtaxidriver.service.BLEMeterServiceV2;
import tw.com.v8.twtaxidriver.service.OnMeterReceiverListener;
import tw.com.v8.twtaxidriver.ui.state.BLEState;
import tw.com.v8.twtaxidriver.utils.PreferenceHelper;

/**
 * Reads the meter over a BLE connection (charger type 1): finds the meter board, connects, turns
 * on the notifications of its characteristics and parses the STX ... ETX DLE frames they carry
 * with {@link BLEMeterInfo}. A meter bound before is found by its address; an unbound one by its
 * advertised name, and it is bound once a frame with the driver's car number arrives.
 */
public class BLEHandler implements MeterHandler {
    private static final Logger Log = LoggerFactory.getLogger(BLEHandler.class.getSimpleName());

    static final String SOURCE = "精輝板藍芽";
    private static final String METER_NAME_PREFIX = "WeltaVan";
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final long SCAN_PERIOD_MS = 1000L * 30;
    private static final long SCAN_WINDOW_MS = 1000L * 10;

    private final Context context;
    private final PreferenceHelper preferenceHelper;
    private final OnMeterReceiverListener listener;
    private final Thread runnable;
    private final ByteArrayOutputStream frame = new ByteArrayOutputStream();
    // The stack takes one GATT operation at a time: descriptor writes wait here for the previous one's reply
    private final ArrayDeque<BluetoothGattDescriptor> descriptorWrites = new ArrayDeque<>();

    private volatile boolean execute = false;
    private volatile BluetoothGatt gatt;
    private volatile boolean scanning = false;

    public BLEHandler(Context context, PreferenceHelper preferenceHelper, OnMeterReceiverListener listener) {
        this.context = context;
        this.preferenceHelper = preferenceHelper;
        this.listener = listener;
        // While executing and not connected, scans for SCAN_WINDOW_MS every SCAN_PERIOD_MS.
        runnable = new Thread("ble-meter") {
            @Override
            public void run() {
                while (true) {
                    if (execute && gatt == null) {
                        startScan();
                    }
                    try {
                        Thread.sleep(SCAN_PERIOD_MS);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        };
    }

    @Override
    public int getMeterType() {
        return 1;
    }

    @Override
    public void startPeriodScan() {
        Log.debug("startPeriodScan");
        execute = true;
        if (!runnable.isAlive()) {
            runnable.start();
        }
    }

    @SuppressLint("MissingPermission")
    private void startScan() {
        BluetoothManager bm = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = bm == null ? null : bm.getAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            Log.debug("no bluetooth adapter");
            return;
        }
        BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        if (scanner == null || scanning) {
            return;
        }
        final String boundAddress = preferenceHelper.getBluetoothAddress();
        final ScanCallback callback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                BluetoothDevice device = result.getDevice();
                if (device == null || gatt != null) {
                    return;
                }
                boolean match = !TextUtils.isEmpty(boundAddress)
                        ? TextUtils.equals(boundAddress, device.getAddress())
                        : device.getName() != null && device.getName().startsWith(METER_NAME_PREFIX);
                if (match) {
                    Log.debug("meter found " + device.getAddress());
                    stopScan(scanner, this);
                    connect(device);
                }
            }

            @Override
            public void onScanFailed(int errorCode) {
                Log.error("scan failed " + errorCode);
                scanning = false;
            }
        };
        try {
            scanning = true;
            BLEState.INSTANCE.setBleConnectState(BLEStateCode.CONNECTING);
            scanner.startScan(null, BLEMeterServiceV2.getScanSettings(adapter), callback);
            Thread.sleep(SCAN_WINDOW_MS);
        } catch (InterruptedException ignored) {
            Thread.currentThread().interrupt();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.error("scan error", e);
        } finally {
            stopScan(scanner, callback);
        }
    }

    @SuppressLint("MissingPermission")
    private void stopScan(BluetoothLeScanner scanner, ScanCallback callback) {
        if (!scanning) return;
        scanning = false;
        try {
            scanner.stopScan(callback);
        } catch (Exception e) {
            Log.error("stop scan error", e);
        }
    }

    @SuppressLint("MissingPermission")
    private void connect(BluetoothDevice device) {
        gatt = device.connectGatt(context, false, new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    Log.debug("meter connected");
                    g.discoverServices();
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    Log.debug("meter disconnected");
                    g.close();
                    gatt = null;
                    TaxiApplication.isChargerConnected = false;
                    BLEState.INSTANCE.setBluetoothConnect(false);
                    BLEState.INSTANCE.setBleConnectState(BLEStateCode.DISCONNECTED);
                }
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                descriptorWrites.clear();
                for (BluetoothGattService service : g.getServices()) {
                    for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
                        if ((c.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                            g.setCharacteristicNotification(c, true);
                            BluetoothGattDescriptor descriptor = c.getDescriptor(CLIENT_CONFIG);
                            if (descriptor != null) {
                                descriptorWrites.add(descriptor);
                            }
                        }
                    }
                }
                writeNextDescriptor(g);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
                writeNextDescriptor(g);
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value) {
                onBytes(g.getDevice().getAddress(), value);
            }
        });
    }

    @SuppressLint("MissingPermission")
    private void writeNextDescriptor(BluetoothGatt g) {
        BluetoothGattDescriptor descriptor = descriptorWrites.poll();
        if (descriptor != null) {
            g.writeDescriptor(descriptor, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        }
    }

    /**
     * Frames can come split over several notifications: bytes are gathered from an STX until a
     * frame parses.
     */
    synchronized void onBytes(String address, byte[] value) {
        if (value == null) return;
        for (byte b : value) {
            if (frame.size() == 0 && b != BLEMeterInfo.STX) {
                continue;
            }
            frame.write(b);
            if (b == BLEMeterInfo.DLE && frame.size() >= 20) {
                byte[] data = frame.toByteArray();
                BLEMeterInfo info = new BLEMeterInfo(SOURCE);
                if (info.parse(data)) {
                    frame.reset();
                    onFrame(address, info);
                } else if (data.length >= 56) {
                    frame.reset();
                }
            }
        }
    }

    private void onFrame(String address, BLEMeterInfo info) {
        boolean bound = TextUtils.equals(address, preferenceHelper.getBluetoothAddress());
        if (!bound && !BeaconMeterHandler.matchLicense2(
                tw.com.v8.twtaxidriver.managers.ApplicationStateManager.driver, info.getCarNumber())) {
            Log.debug("frame of another car " + info.getCarNumber());
            // A board that names another car is let go, so the scan looks for the driver's own meter again
            BluetoothGatt g = gatt;
            if (g != null && !TextUtils.isEmpty(info.getCarNumber())) {
                g.disconnect();
            }
            return;
        }
        TaxiApplication.isChargerConnected = true;
        BLEState.INSTANCE.setBluetoothConnect(true);
        BLEState.INSTANCE.setBleConnectState(BLEStateCode.CONNECTED);
        if (!bound) {
            preferenceHelper.saveBLEMeterBinded(true);
            preferenceHelper.setBluetoothAddress(address);
        }
        if (listener != null) {
            listener.onDataReceived(info);
        }
    }
}
