/*
 * Collects one fresh reading from each of up to eleven hardware sensors, plus derived orientation
 * and inclination, GPS location, camera, NFC, Bluetooth and microphone status, into a static map
 * keyed by sensor name that toJSONObject turns into JSON. startGettingSensorInfo registers
 * listeners through prepareDefaultSensors, blocks on a CountDownLatch until every registered
 * sensor has reported or a timeout passes, then fills the non-sensor entries in
 * prepareAdditionalSensors and unregisters the listeners. Sensor callbacks reach the latch through
 * processSensorEvent, which releases it once the gathered total covers the available total. The
 * map and the camera callback are static, so instances share them and earlier readings survive
 * into later runs.
 */
package my.com.elnefen.sspog.attest;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.hardware.TriggerEvent;
import android.hardware.TriggerEventListener;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.location.Location;
import android.location.LocationManager;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

import sspog.SimpleLogger;

/**
 * This class helps to gather sensors information, this is based on the sensor
 * reading should complete in requested time. Each time after startGettingSensorInfo
 * is called, the toJSONObject() will contain fresh sensors information.
 */
class SensorInfo extends TriggerEventListener implements SensorEventListener {
    private final String                     TAG = "SensorInfo";
    private SensorManager                    mSensorManager;
    // total available sensor information flag
    private long                             mAvailableSensors = 0;
    // sensor information with latest value retrieved flag, data updated
    private long                             mGatheredSensorData = 0;
    /**
     * Static and wrapped as a synchronized map, so every instance reads and writes the same
     * entries and callback threads can store readings while startGettingSensorInfo waits; a null
     * map marks the first run.
     */
    private static Map<String, SensorValues> allSensors; // map using sensor name as key

    // milliseconds to report all sensors data
    private final int                        REPORTING_MAX_ALLOWANCE = 500;
    /**
     * Held weakly, so every use re-checks get() for null; a collected context skips location,
     * camera and NFC, and on Android 12 and later it also stops any Bluetooth profile from
     * counting as connected.
     */
    private final WeakReference<Context>     appContextWRef;
    /**
     * Holds the latch of the run in progress, or null between runs, so events arriving outside a
     * run find nothing to count down.
     */
    private final AtomicReference<CountDownLatch> cdlRef = new AtomicReference<>();
    // camera availability callback currently registered with CameraManager, if any
    private static CameraManager.AvailabilityCallback cameraAvailabilityCallback;

    /**
     * mSensorManager stays null when the context has already been collected, and
     * startGettingSensorInfo then cannot register sensors.
     */
    public SensorInfo(Context context) {
        appContextWRef = new WeakReference<>(context);
        if (appContextWRef.get() != null) {
            mSensorManager = (SensorManager) appContextWRef.get().getSystemService(Context.SENSOR_SERVICE);
        }
    }

    /**
     * Swaps in the given latch, which may be null, and counts down any latch it replaces, so a
     * thread still waiting on the old one is released at once instead of sitting out its timeout.
     */
    private CountDownLatch resetCountDownRef(CountDownLatch cdl) {
        CountDownLatch old = cdlRef.getAndSet(cdl);

        if (old != null) {
            old.countDown();
        }

        return cdl;
    }

    /**
     * Taking the latch out atomically before counting down means the latch is released once even
     * if several sensor events complete the set at the same moment.
     */
    private void countDownAndReset() {
        CountDownLatch old = cdlRef.getAndSet(null);

        if (old != null) {
            old.countDown();
        }
    }

    /**
     * Blocking call: it waits up to 1000 ms on the first run and 500 ms after that, so it should
     * not run on a thread that has to stay responsive. Both counters are cleared first, so
     * completion is judged only on sensors registered and events received in this run.
     */
    public void startGettingSensorInfo() {
        boolean firstRun = false;
        mAvailableSensors = 0;
        mGatheredSensorData = 0;
        if (allSensors == null) {
            firstRun = true;
        }
        if (firstRun) {
            allSensors = Collections.synchronizedMap(new HashMap<>());
        }

        prepareDefaultSensors();
        /*
         * Wait for sensor events to occur, set to 1 sec for an initial run.
         * Else will use default 500ms
         */
        CountDownLatch cdl = resetCountDownRef(new CountDownLatch(1));
        // The longer first wait allows for sensors that are slow to deliver their first event
        // after registration.
        long reportMaxMs = (firstRun) ? 1000 : REPORTING_MAX_ALLOWANCE;

        try {
            // The result of await is ignored, so a timeout and a full set of readings lead to the
            // same next steps; sensors that did not report keep their earlier entry or
            // placeholder.
            cdl.await(reportMaxMs, TimeUnit.MILLISECONDS);
        } catch (InterruptedException ie) {
            SimpleLogger.e(TAG, ie.getLocalizedMessage());
            // Restores the interrupt flag that await cleared, so callers further up can still see
            // the interruption.
            Thread.currentThread().interrupt();
        } finally {
            // Clearing the reference in finally means late events after the wait cannot count down
            // a latch that nobody waits on.
            resetCountDownRef(null);
        }

        // Runs after the wait because orientation and inclination are derived from the gravity and
        // magnetic field readings stored during it.
        prepareAdditionalSensors();
        // unregister all sensors
        unregisterAllListeners();
    }

    /**
     * Builds a new JSONObject with one entry per map key; before the first run it is empty. A key
     * whose value fails to convert is logged and left out while the rest are still added.
     */
    public JSONObject toJSONObject() {
        JSONObject sensorsJson = new JSONObject();

        if (allSensors != null) {
            allSensors.forEach((key, value) -> {
                try {
                    sensorsJson.putOpt(key, value.toJSONObject());
                } catch (JSONException je) {
                    SimpleLogger.e(TAG, je.getLocalizedMessage());
                }
            });
        }

        return sensorsJson;
    }

    //region SensorEventListener
    @Override
    public void onSensorChanged(SensorEvent event) {
        // Trigger events come through onTrigger instead; this path serves continuous and on-change
        // sensors.
        processSensorEvent(event.sensor, event.values, event.accuracy);
        // Unregistering after the first event keeps one reading per sensor per run and stops the
        // same sensor from adding its type to the gathered total again.
        mSensorManager.unregisterListener(this, event.sensor);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // do nothing
    }
    //endregion

    //region TriggerEventListener
    @Override
    public void onTrigger(TriggerEvent event) {
        // Trigger events carry no accuracy, so 0 is recorded.
        processSensorEvent(event.sensor, event.values, 0);
    }
    //endregion

    /**
     * Due to information not provided by the sensor, Inclination & Orientation needs manual
     * calculation. Camera information is reported but registered with CameraManager.
     * Where information not able to be retrieved, reading not set, but available will be reported as false.
     * While initialising camera information, it should not sync.
     */
    @SuppressLint("UnsupportedChromeOsCameraSystemFeature")
    private void prepareAdditionalSensors() {
        // Each entry read here was created or refreshed by prepareDefaultSensors, and the
        // orientation and inclination objects are updated in place and put back.
        SensorValues gravityValues = allSensors.get("gravity");
        SensorValues magneticValues = allSensors.get("magneticField");
        SensorValues orientationValues = allSensors.get("orientation");
        SensorValues inclinationValues = allSensors.get("inclination");
        // To calculate Orientation and Inclination
        if (gravityValues != null && gravityValues.isAvailable() && gravityValues.getReading() != null && !gravityValues.getReading().isEmpty()
                && magneticValues != null && magneticValues.isAvailable() && magneticValues.getReading() != null && !magneticValues.getReading().isEmpty()) {
            float[] inR = new float[9];
            float[] I = new float[9];
            // Readings were stored as comma-separated strings, so they are parsed back to float
            // arrays before the rotation matrix is built.
            float[] gravity = deserializeStrToValues(gravityValues.getReading());
            float[] geomagnetic = deserializeStrToValues(magneticValues.getReading());

            // getRotationMatrix returns false when gravity and geomagnetic readings cannot produce
            // a matrix, for example free fall, and orientation and inclination are then left as they were.
            boolean rotationOk = SensorManager.getRotationMatrix(inR, I, gravity, geomagnetic);
            if (rotationOk) {
                float[] orientation = new float[3];
                // getOrientation fills azimuth, pitch and roll in radians from the rotation
                // matrix.
                SensorManager.getOrientation(inR, orientation);
                // Orientation contains azimuth, pitch and roll
                if (orientationValues != null) {
                    // Timestamps here are wall-clock milliseconds, while hardware sensor entries
                    // use System.currentTimeMillis from the moment their event was handled.
                    orientationValues.updateInfo(0, (new Date()).getTime(), serializeValuesToStr(orientation));
                }
            }

            if (rotationOk && inclinationValues != null) {
                float[] inclination = new float[1];

                inclination[0] = SensorManager.getInclination(inR);
                inclinationValues.updateInfo(0, (new Date()).getTime(), serializeValuesToStr(inclination));
            }
        }

        allSensors.put("orientation", orientationValues);
        allSensors.put("inclination", inclinationValues);
        // To get location information
        Context c = (appContextWRef != null && appContextWRef.get() != null) ? appContextWRef.get() : null;
        SensorValues locationValues = allSensors.get("location");

        // Without the GPS feature, or without a context, the location entry keeps whatever it held
        // from prepareDefaultSensors or an earlier run.
        if (c != null && c.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS)) {
            LocationManager locationManager = (LocationManager) c.getSystemService(Context.LOCATION_SERVICE);

            try {
                Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (location != null) {
                    // Stored as longitude, latitude, altitude, in that order, narrowed from double
                    // to float, so coordinates lose some precision.
                    float[] loc = { (float) location.getLongitude(), (float) location.getLatitude(), (float) location.getAltitude() };
                    // This timestamp counts from device boot, not from the epoch, unlike the other
                    // entries.
                    long timeMillis = TimeUnit.NANOSECONDS.toMillis(location.getElapsedRealtimeNanos());

                    // Accuracy is the horizontal accuracy in metres cast to int, so 4.8 becomes 4;
                    // when no last location exists the earlier entry stays.
                    locationValues = new SensorValues((int) location.getAccuracy(), timeMillis, serializeValuesToStr(loc));
                }
            } catch (SecurityException | NullPointerException e) {
                // A missing location permission raises SecurityException, and the entry is then
                // reset to unavailable rather than left with an earlier reading.
                locationValues = new SensorValues();

                SimpleLogger.e(TAG, e.getLocalizedMessage());
            }
        }

        allSensors.put("location", locationValues);
        // get camera information
        SensorValuesCamera frontCameraValues = (SensorValuesCamera) allSensors.get("camera_front");
        SensorValuesCamera backCameraValues = (SensorValuesCamera) allSensors.get("camera_back");

        if (c != null) {
            PackageManager pm = c.getPackageManager();

            if (pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
                if (pm.hasSystemFeature(PackageManager.FEATURE_CAMERA) && backCameraValues != null) {
                    // Each run first resets a present camera to OFF with count 0, so the loop
                    // below recounts lenses from scratch instead of adding to last run's count.
                    backCameraValues.updateInfo(0, (new Date()).getTime(), "OFF", 0);
                }

                if (pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT) && frontCameraValues != null) {
                    frontCameraValues.updateInfo(0, (new Date()).getTime(), "OFF", 0);
                }

                try {
                    final CameraManager manager = (CameraManager) c.getSystemService(Context.CAMERA_SERVICE);
                    final String[] camIds = manager.getCameraIdList();

                    // Cameras with other lens directions, such as external ones, are not counted.
                    for (String camId : camIds) {
                        Integer lensDirection = manager.getCameraCharacteristics(camId).get(CameraCharacteristics.LENS_FACING);

                        if (lensDirection != null) {
                            if (lensDirection == CameraCharacteristics.LENS_FACING_FRONT) {
                                if (frontCameraValues != null) {
                                    frontCameraValues.increaseCount();
                                }
                            } else if (lensDirection == CameraCharacteristics.LENS_FACING_BACK) {
                                if (backCameraValues != null) {
                                    backCameraValues.increaseCount();
                                }
                            }
                        }
                    }

                    // The callback is static, so the one from an earlier run or instance is
                    // removed before a new one is registered, leaving a single callback active.
                    if (cameraAvailabilityCallback != null) {
                        manager.unregisterAvailabilityCallback(cameraAvailabilityCallback);
                    }
                    // The callback stays registered after this method returns, and later
                    // unavailability of a camera keeps updating the same entry objects held in the
                    // map.
                    cameraAvailabilityCallback = new CameraManager.AvailabilityCallback() {
                        @Override
                        public void onCameraAvailable(String cameraId) {
                            super.onCameraAvailable(cameraId);
                        }

                        @Override
                        public void onCameraUnavailable(String cameraId) {
                            // A camera reported unavailable is marked ON, meaning it is currently
                            // opened by some client; becoming available again does not reset it to
                            // OFF.
                            super.onCameraUnavailable(cameraId);

                            try {
                                Integer lensDirection = manager.getCameraCharacteristics(cameraId).get(CameraCharacteristics.LENS_FACING);

                                if (lensDirection != null) {
                                    if (lensDirection == CameraCharacteristics.LENS_FACING_FRONT) {
                                        if (frontCameraValues != null) {
                                            frontCameraValues.setAccuracy(0);
                                            frontCameraValues.setTimestamp((new Date()).getTime());
                                            frontCameraValues.setReading("ON");
                                        }
                                    } else if (lensDirection == CameraCharacteristics.LENS_FACING_BACK) {
                                        if (backCameraValues != null) {
                                            backCameraValues.setAccuracy(0);
                                            backCameraValues.setTimestamp((new Date()).getTime());
                                            backCameraValues.setReading("ON");
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                SimpleLogger.e(TAG, e.getLocalizedMessage());
                            }
                        }
                    };
                    // Callbacks are posted to the main looper, so they run on the main thread
                    // regardless of which thread calls this method.
                    manager.registerAvailabilityCallback(cameraAvailabilityCallback, new Handler(Looper.getMainLooper()));

                    // The short pause gives callbacks delivered right after registration a chance
                    // to run before the camera entries are read out.
                    Thread.sleep(100);
                } catch (Exception e) {
                    SimpleLogger.e(TAG, e.getLocalizedMessage());
                }
            }
        }

        // Any failure in the camera block is logged, and the entries keep whatever state they
        // reached before it.
        allSensors.put("camera_front", frontCameraValues);
        allSensors.put("camera_back", backCameraValues);

        // NFC
        SensorValues nfcValues = allSensors.get("nfc");

        if (c != null && c.getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC)) {
            NfcManager nfcMgr = (NfcManager) c.getSystemService(Context.NFC_SERVICE);
            NfcAdapter nfcAdp = nfcMgr.getDefaultAdapter();

            if (nfcAdp != null && nfcValues != null) {
                // Without an NFC adapter, or without the NFC feature, the entry keeps its earlier
                // value.
                nfcValues.updateInfo(0, (new Date()).getTime(), (nfcAdp.isEnabled()) ? "ON" : "OFF");
            }
        }

        allSensors.put("nfc", nfcValues);
        // Bluetooth
        SensorValues bluetoothValues = allSensors.get("bluetooth");
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Default reading for an adapter that is present but turned off; with no adapter the entry
        // is left unchanged.
        String reading = "OFF";

        if (bluetoothAdapter != null) {
            // check to see if bluetooth is on first.
            if (bluetoothAdapter.isEnabled()) {
                reading = "ON";
                // Checks four profiles; if any is connected the reading becomes CONNECTED,
                // otherwise an enabled adapter reports ON.
                int[] scanArray = { BluetoothProfile.A2DP, BluetoothProfile.HEADSET, BluetoothProfile.GATT, BluetoothProfile.GATT_SERVER };

                for (int profile : scanArray) {
                    boolean connected = true;

                    // On Android 12 and later a profile counts as connected only if
                    // BLUETOOTH_CONNECT is granted; without a context it never does.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        if (c == null || ContextCompat.checkSelfPermission(c, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED
                                || bluetoothAdapter.getProfileConnectionState(profile) != BluetoothProfile.STATE_CONNECTED) {
                            connected = false;
                        }
                    } else {
                        // iterate through all the Bluetooth profiles
                        if (bluetoothAdapter.getProfileConnectionState(profile) != BluetoothProfile.STATE_CONNECTED) {
                            connected = false;
                        }
                    }

                    if (connected) {
                        reading = "CONNECTED";
                    }
                }
            }

            if (bluetoothValues != null) {
                bluetoothValues.updateInfo(0, (new Date()).getTime(), reading);
            }
        }

        allSensors.put("bluetooth", bluetoothValues);
        // microphone
        SensorValues microphoneValues = new SensorValues();

        // A new unavailable entry replaces the microphone value every run, so it always reports
        // availability false.
        allSensors.put("microphone", microphoneValues);
    }

    /**
     * Registers listeners for the sensors the device has, then adds an unavailable placeholder for
     * any map key still missing, including keys filled later by prepareAdditionalSensors. Existing
     * entries are not replaced, so a sensor that does not report this run keeps its last reading.
     */
    private void prepareDefaultSensors() {
        List<Sensor> availableSensors = new ArrayList<>();
        Sensor deviceSensor;
        // list of sensors to be requested
        // accelerometer
        deviceSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        if (deviceSensor != null) {
            availableSensors.add(deviceSensor);
        }

        // gyroscope
        deviceSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);

        if (deviceSensor != null) {
            availableSensors.add(deviceSensor);
        }

        // gravity
        deviceSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);

        if (deviceSensor != null) {
            availableSensors.add(deviceSensor);
        }

        // ambientTemperature
        deviceSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_AMBIENT_TEMPERATURE);

        if (deviceSensor != null) {
            availableSensors.add(deviceSensor);
        }

        // lightSensor
        deviceSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);

        if (deviceSensor != null) {
            availableSensors.add(deviceSensor);
        }

        // linearAcceleration
        deviceSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION);

        if (deviceSensor != null) {
            availableSensors.add(deviceSensor);
        }

        // magneticField
        deviceSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);

        if (deviceSensor != null) {
            availableSensors.add(deviceSensor);
        }

        // humidity
        deviceSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_RELATIVE_HUMIDITY);

        if (deviceSensor != null) {
            availableSensors.add(deviceSensor);
        }

        // pressure
        deviceSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);

        if (deviceSensor != null) {
            availableSensors.add(deviceSensor);
        }
        // proximity
        deviceSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);

        if (deviceSensor != null) {
            availableSensors.add(deviceSensor);
        }
        // rotationVector
        deviceSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);

        if (deviceSensor != null) {
            availableSensors.add(deviceSensor);
        }
        // register listen to all sensors
        for (Sensor sensor : availableSensors) {
            // Adds the type number to a running total that processSensorEvent compares against;
            // each sensor added here is expected to report once.
            mAvailableSensors += (long) sensor.getType(); // record sensors that could be read

            // One-shot sensors need requestTriggerSensor and report through onTrigger;
            // registerListener would not serve them.
            if (sensor.getReportingMode() == Sensor.REPORTING_MODE_ONE_SHOT) {
                mSensorManager.requestTriggerSensor(this, sensor);
            } else {
                // A maximum report latency of 0 asks for events without batching delay.
                mSensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL, 0);
            }
        }

        // initialise all sensors with empty values if it is not declared by the device.
        if (allSensors.get("accelerometer") == null) {
            // Placeholders carry availability false, accuracy -1, timestamp -1 and reading NA
            // until a real reading replaces them.
            allSensors.put("accelerometer", new SensorValues());
        }

        if (allSensors.get("gyroscope") == null) {
            allSensors.put("gyroscope", new SensorValues());
        }

        if (allSensors.get("ambientTemperature") == null) {
            allSensors.put("ambientTemperature", new SensorValues());
        }

        if (allSensors.get("gravity") == null) {
            allSensors.put("gravity", new SensorValues());
        }

        if (allSensors.get("lightSensor") == null) {
            allSensors.put("lightSensor", new SensorValues());
        }

        if (allSensors.get("linearAcceleration") == null) {
            allSensors.put("linearAcceleration", new SensorValues());
        }

        if (allSensors.get("magneticField") == null) {
            allSensors.put("magneticField", new SensorValues());
        }

        if (allSensors.get("orientation") == null) {
            allSensors.put("orientation", new SensorValues());
        }

        if (allSensors.get("pressure") == null) {
            allSensors.put("pressure", new SensorValues());
        }

        if (allSensors.get("proximity") == null) {
            allSensors.put("proximity", new SensorValues());
        }

        if (allSensors.get("rotationVector") == null) {
            allSensors.put("rotationVector", new SensorValues());
        }

        if (allSensors.get("humidity") == null) {
            allSensors.put("humidity", new SensorValues());
        }

        if (allSensors.get("location") == null) {
            allSensors.put("location", new SensorValues());
        }

        if (allSensors.get("inclination") == null) {
            allSensors.put("inclination", new SensorValues());
        }

        if (allSensors.get("camera_front") == null) {
            // Camera keys take the camera subclass, because prepareAdditionalSensors casts these
            // entries to SensorValuesCamera.
            allSensors.put("camera_front", new SensorValuesCamera());
        }

        if (allSensors.get("camera_back") == null) {
            allSensors.put("camera_back", new SensorValuesCamera());
        }

        if (allSensors.get("nfc") == null) {
            allSensors.put("nfc", new SensorValues());
        }

        if (allSensors.get("bluetooth") == null) {
            allSensors.put("bluetooth", new SensorValues());
        }

        if (allSensors.get("microphone") == null) {
            allSensors.put("microphone", new SensorValues());
        }
    }

    /**
     * Called from both listener paths, possibly on a thread other than the one waiting in
     * startGettingSensorInfo, which the synchronized map allows for.
     */
    private void processSensorEvent(Sensor sensor, float[] values, int accuracy) {
        String serialisedValues = serializeValuesToStr(values);

        // Added before the switch, so a sensor type without a map key still counts toward
        // completion.
        mGatheredSensorData += (long) sensor.getType(); // record sensors that has been read

        // Every event builds a new entry marked available, replacing any placeholder or earlier
        // reading for that key.
        SensorValues sv = new SensorValues(accuracy, System.currentTimeMillis(), serialisedValues);

        switch (sensor.getType()) {
            case Sensor.TYPE_ACCELEROMETER:
                allSensors.put("accelerometer", sv);
                break;
            case Sensor.TYPE_GYROSCOPE:
                allSensors.put("gyroscope", sv);
                break;
            case Sensor.TYPE_GRAVITY:
                allSensors.put("gravity", sv);
                break;
            case Sensor.TYPE_AMBIENT_TEMPERATURE:
                allSensors.put("ambientTemperature", sv);
                break;
            case Sensor.TYPE_LIGHT:
                allSensors.put("lightSensor", sv);
                break;
            case Sensor.TYPE_LINEAR_ACCELERATION:
                allSensors.put("linearAcceleration", sv);
                break;
            case Sensor.TYPE_MAGNETIC_FIELD:
                allSensors.put("magneticField", sv);
                break;
            case Sensor.TYPE_RELATIVE_HUMIDITY:
                allSensors.put("humidity", sv);
                break;
            case Sensor.TYPE_PRESSURE:
                allSensors.put("pressure", sv);
                break;
            case Sensor.TYPE_PROXIMITY:
                allSensors.put("proximity", sv);
                break;
            case Sensor.TYPE_ROTATION_VECTOR:
                allSensors.put("rotationVector", sv);
                break;
            // Types not listed are dropped without storing a reading.
            default:
                break;

        }

        // Releases the waiting thread as soon as every bit set in the available total is also set
        // in the gathered total, without waiting for the timeout.
        if ((mGatheredSensorData & mAvailableSensors) == mAvailableSensors) {
            countDownAndReset();
        }
    }

    /**
     * Removes the listener from every sensor registered through registerListener in one call.
     */
    private void unregisterAllListeners() {
        mSensorManager.unregisterListener(this);
    }

    /**
     * Converting a string format of sensor readings into float array
     * @param reading String from serialized format
     * @return float[]
     */
    private float[] deserializeStrToValues (String reading) {
        // Example: "1.5,abc,-2" gives 1.5, 0 and -2.0, with the unparseable part logged and
        // replaced by zero.
        String[] split = reading.split(",");

        // An input such as "," splits into no parts at all, and null is returned instead of an
        // empty array.
        if (split.length == 0) {
            return null;
        }

        float[] values = new float[split.length];
        for (int i = 0; i < split.length; i++) {
            try {
                values[i] = Float.parseFloat(split[i]);
            } catch (NumberFormatException e) {
                SimpleLogger.e(TAG, e.getLocalizedMessage());
                // set it to zero
                values[i] = 0;
            }
        }
        return values;
    }

    /**
     * Converting float array of sensor values to String format
     * @param values sensor's value array
     * @return String
     */
    private String serializeValuesToStr (float[] values) {
        if (values != null && values.length > 0) {
            StringBuilder readings = new StringBuilder();
            for (int i = 0; i < values.length; i++) {
                // Floats use their Java string form, so 1.5f and -2f become "1.5,-2.0", which
                // Float.parseFloat reads back unchanged.
                readings.append(values[i]);
                if (i != (values.length-1)) {
                    readings.append(',');
                }
            }
            return readings.toString();
        }
        // A null or empty array gives null, and toJSONObject then omits the reading key because
        // putOpt skips null values.
        return null;
    }
}
