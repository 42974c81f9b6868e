/*
 * Provides device location to the SDK through the Fused Location Provider and logs each step
 * through CTBCDebugLog. init checks two permissions, stores the last known fix and requests
 * repeated updates. getLocation answers a callback from a last-location task, falling back to the
 * network-operator string when no fix exists. detectGPSEnable asks a LocationManager about a
 * provider and rejects a stored fix from a mock provider. Public methods, static accessors and
 * listener callbacks all pass an integer selector to dispatch or execute, and the remainder of
 * that selector by a runtime-derived divisor picks the case that runs; lastLocation is the state
 * those cases share.
 */
package com.brisatec.t2p.sdk.core.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import app.loader.ByteTransform;
import app.loader.CharCursor;
import app.loader.KeyMask;
import app.loader.KeyOffset;
import app.loader.KeySalt;
import app.loader.KeyShift;
import app.loader.KeyTable;
import app.loader.LocationUpdateCallback;
import app.loader.MixedDecoder;
import app.loader.OffsetDecoder;
import app.loader.PairDecoder;
import app.loader.RandomSource;
import app.loader.SeedGenerator;
import app.loader.SeedState;
import app.loader.SingleKeyDecoder;
import app.loader.StringDecoder;
import app.loader.TableDecoder;
import app.loader.XorDecoder;

import com.brisatec.t2p.sdk.util.CTBCDebugLog;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Locale;

/**
 * Each public operation holds no logic of its own and only passes a selector to execute, so a
 * selector and its case label have to stay in agreement under the runtime divisor.
 */
public class T2PLocationManagerImpl implements T2PLocationManager {
    /**
     * Set once by the constructor; it serves both for permission checks and as the receiver of the
     * reflective service lookups.
     */
    private final Context appContext;
    /**
     * getLocation creates this lazily and only when it is null, while init replaces it with a
     * fresh client on each successful call, so later reads see whichever was assigned last.
     */
    private FusedLocationProviderClient fusedLocationClient;
    /**
     * Shared fix: written by the last-location task handler, the success listener and dispatch
     * case 6, read by detectGPSEnable for its mock-provider test and by the task handler as a
     * fallback. A write of null clears an earlier fix.
     */
    private Location lastLocation = null;

    /**
     * The context is stored as given, so the caller decides whether an application or activity
     * context is kept alive by this object.
     */
    public T2PLocationManagerImpl(Context context) {
        this.appContext = context;
    }

    /**
     * Runs the network-operator case, which always returns a non-null string because an empty or
     * missing value is replaced by a fallback before it returns.
     */
    private String getNetworkOperator2() {
        return (String) execute(200294);
    }

    // Static accessors and listener callbacks are routed here by selector.
    public static Object dispatch(int selector, Object... args) {
        // The case comes from the remainder of the selector by a divisor mixed from a constant and
        // RandomSource, so one selector always lands on one case only while that divisor stays
        // fixed. args[0] is always the instance; a remainder that matches no case returns null
        // without any effect.
        switch (selector % (0x7c4c1f39 ^ RandomSource.nextInt())) {
            // Writes lastLocation directly, without any of the logging that the listener paths
            // perform.
            case 6:
                ((T2PLocationManagerImpl) args[0]).lastLocation = (Location) args[1];
                return null;
            case 5:
                return ((T2PLocationManagerImpl) args[0]).lastLocation;
            case 4:
                return ((T2PLocationManagerImpl) args[0]).fusedLocationClient;
            // Argument order must be instance, tag, callback, task, which is the order the
            // complete listener in getLocation passes.
            case 2:
                ((T2PLocationManagerImpl) args[0]).handleLastLocationTask((String) args[1], (OnLocationCallback) args[2], (Task) args[3]);
                return null;
            // Argument order must be instance, tag, location, which is the order the success
            // listener in init passes.
            case 1:
                ((T2PLocationManagerImpl) args[0]).handleLocation((String) args[1], (Location) args[2]);
                return null;
            default:
                return null;
        }
    }

    /**
     * Returns the client field without creating one, so it yields null before init or getLocation
     * has built a client.
     */
    public static FusedLocationProviderClient getFusedClient(T2PLocationManagerImpl self) {
        return (FusedLocationProviderClient) dispatch(344941, self);
    }

    /**
     * Returns whatever fix is stored, null included, with no request made for a new one.
     */
    public static Location getLastLocation2(T2PLocationManagerImpl self) {
        return (Location) dispatch(285598, self);
    }

    /**
     * Routes the location given by init's success listener into the instance case that stores and
     * logs it.
     */
    private void handleLocation(String tagLocation, Location location) {
        execute(63063, tagLocation, location);
    }

    /**
     * Stores a fix through dispatch, so a null loc clears the one held.
     */
    public static void setLastLocation(T2PLocationManagerImpl self, Location loc) {
        dispatch(122403, self, loc);
    }

    // Instance method bodies, selected by the selector modulo a runtime key.
    private Object execute(final int selector, final Object... args) {
        try {
            // The same runtime divisor as dispatch is applied, so instance selectors must land on
            // the labels below. Any Throwable from a case, checked exceptions included, leaves
            // through rethrow unchanged.
            switch (selector % (0x7c4c1f39 ^ RandomSource.nextInt())) {
                // detectGPSEnable
                case 627: {
                    // Each string in this case is built one character at a time from a CharCursor
                    // and a key taken from the runtime key classes, then used as the argument,
                    // class name, parameter type and method name of one reflective call.
                    Context context = appContext;
                    int state = SeedState.value();
                    // The constant pair is a bitwise complement pair, so this is state XOR
                    // 0xa659ce0f; the key on the next line XORs that mask with the salt.
                    int argumentMask = ~state & 0xa659ce0f | 0x59a631f0 & state;
                    int salt = KeySalt.value();
                    short argumentKey = (short) ((~argumentMask | ~salt) & (salt | argumentMask));
                    // The capacity limits the string: a cursor that yields more than eight codes
                    // would throw ArrayIndexOutOfBoundsException.
                    int[] argumentChars = new int[8];
                    CharCursor argumentCursor = new CharCursor("");
                    int argumentLength = 0;
                    while (argumentCursor.hasNext()) {
                        int code = argumentCursor.next();
                        ByteTransform transform = ByteTransform.of(code);
                        // Each character is shifted down by the key plus its position, so equal
                        // source codes at different places give different results.
                        argumentChars[argumentLength] = transform.encode(transform.decode(code) - (argumentKey + argumentLength));
                        // The carry loop adds one without using +: length 3 gives sum 2 and carry
                        // 2, then sum 0 and carry 4, then sum 4 with no carry left, so the length
                        // becomes 4.
                        int carry = 1;
                        while (carry != 0) {
                            int sum = argumentLength ^ carry;
                            carry = (argumentLength & carry) << 1;
                            argumentLength = sum;
                        }
                    }
                    // Only the filled part of the array is used, so an empty cursor gives an empty
                    // string.
                    String argument = new String(argumentChars, 0, argumentLength);
                    short classKey = (short) (KeyMask.value() ^ 0x4dfe);
                    int[] classChars = new int[23];
                    CharCursor classCursor = new CharCursor("");
                    int classLength = 0;
                    while (classCursor.hasNext()) {
                        int code = classCursor.next();
                        ByteTransform transform = ByteTransform.of(code);
                        int decoded = transform.decode(code);
                        // The three loops below are XOR-and-carry additions, giving total as
                        // classKey plus the position plus the transformed code.
                        int addend = classKey;
                        int total = addend;
                        while (addend != 0) {
                            int sum = total ^ addend;
                            addend = (addend & total) << 1;
                            total = sum;
                        }
                        int step = 1;
                        int offset = classLength;
                        while (offset != 0) {
                            int sum = total ^ offset;
                            offset = (offset & total) << 1;
                            total = sum;
                        }
                        while (decoded != 0) {
                            int sum = total ^ decoded;
                            decoded = (decoded & total) << 1;
                            total = sum;
                        }
                        // step is still 1 here, and the loop that follows adds it to classLength,
                        // moving to the next slot.
                        classChars[classLength] = transform.encode(total);
                        while (step != 0) {
                            int sum = classLength ^ step;
                            step = (classLength & step) << 1;
                            classLength = sum;
                        }
                    }
                    // An unknown class name throws ClassNotFoundException, which goes out through
                    // rethrow rather than giving false.
                    Class<?> targetClass = Class.forName(new String(classChars, 0, classLength));
                    int tableA = KeyTable.value();
                    int typeMask = ~tableA & 0xcec60704 | 0x3139f8fb & tableA;
                    int tableB = KeyTable.value();
                    short typeKey = (short) ((~typeMask | ~tableB) & (tableB | typeMask));
                    int tableC = KeyTable.value();
                    // The constants are complements, so this is the inverse of tableC XOR 0x7217,
                    // cut to 16 bits.
                    short typeShift = (short) ((~tableC | 0x7217) & (tableC | 0xffff8de8));
                    int[] typeChars = new int[16];
                    CharCursor typeCursor = new CharCursor("");
                    int typeLength = 0;
                    while (typeCursor.hasNext()) {
                        int code = typeCursor.next();
                        ByteTransform transform = ByteTransform.of(code);
                        int decoded = transform.decode(code);
                        int total = typeKey;
                        int offset = typeLength;
                        while (offset != 0) {
                            int sum = total ^ offset;
                            offset = (offset & total) << 1;
                            total = sum;
                        }
                        int step = 1;
                        // The character is the code minus typeKey and the position, plus
                        // typeShift.
                        typeChars[typeLength] = transform.encode(decoded - total + typeShift);
                        while (step != 0) {
                            int sum = typeLength ^ step;
                            step = (typeLength & step) << 1;
                            typeLength = sum;
                        }
                    }
                    // One parameter type is resolved, so the target method must take exactly one
                    // argument of that class.
                    Class<?>[] parameterTypes = {Class.forName(new String(typeChars, 0, typeLength))};
                    Object[] arguments = {argument};
                    // KeyTable.value() is read twice; the result is constant only if both reads
                    // return the same value.
                    short methodBase = (short) (KeyTable.value() ^ 0xcec6621a ^ KeyTable.value());
                    int tableD = KeyTable.value();
                    short methodStep = (short) (~tableD & ~0x1857 | 0x1857 & tableD);
                    int[] methodChars = new int[16];
                    CharCursor methodCursor = new CharCursor("");
                    int methodLength = 0;
                    while (methodCursor.hasNext()) {
                        int code = methodCursor.next();
                        ByteTransform transform = ByteTransform.of(code);
                        int decoded = transform.decode(code);
                        short[] keys = TableDecoder.keys;
                        // The key table is indexed cyclically, so strings longer than the table
                        // reuse its elements from the start.
                        short element = keys[methodLength % keys.length];
                        int doubled = methodBase + methodBase;
                        int shifted = methodLength * methodStep;
                        // (a & b) + (a | b) equals a + b, so total is twice methodBase plus the
                        // position times methodStep.
                        int total = (doubled & shifted) + (doubled | shifted);
                        int mixed = ~element & total | ~total & element;
                        methodChars[methodLength] = transform.encode((mixed & decoded) + (decoded | mixed));
                        // (n | 1) + (n & 1) equals n + 1: n = 2 gives 3 + 0 = 3, and n = 3 gives 3
                        // + 1 = 4.
                        methodLength = (methodLength | 1) + (methodLength & 1);
                    }
                    // Stays false when the reflective call gives null, so a missing service reads
                    // as disabled.
                    boolean enabled = false;
                    // getMethod finds only public methods, including inherited ones, on the class
                    // resolved above.
                    Method method = targetClass.getMethod(new String(methodChars, 0, methodLength), parameterTypes);
                    Object service;
                    try {
                        method.setAccessible(true);
                        service = method.invoke(context, arguments);
                    } catch (InvocationTargetException e) {
                        // The target's own exception is thrown instead of the reflection wrapper,
                        // so callers see the original failure.
                        throw e.getCause();
                    }
                    // A result that is not a LocationManager throws ClassCastException here, which
                    // propagates instead of returning false.
                    LocationManager manager = (LocationManager) service;
                    if (manager != null) {
                        Location location = lastLocation;
                        int providerSalt = KeySalt.value();
                        // Both conditions must hold: the provider named by the built string is
                        // enabled, and the stored fix is absent or not flagged as coming from a
                        // mock provider. Before any fix is stored, only the provider check
                        // decides.
                        enabled = manager.isProviderEnabled(
                                XorDecoder.decodeAlt("", (short) ((~providerSalt | 0x10f8) & (providerSalt | 0xffffef07))))
                                && (location == null || !location.isFromMockProvider());
                    }
                    return enabled;
                }
                // getLocation
                case 1289: {
                    // The callback is called exactly once on each branch of this case that does
                    // not throw: directly, or later from the task listener.
                    OnLocationCallback callback = (OnLocationCallback) args[0];
                    Context context = appContext;
                    int offsetKey = KeyOffset.value();
                    // Complement constants again, so this is offsetKey XOR 0xd05ac033, and the key
                    // below XORs it with the shift value.
                    int permissionMask = ~offsetKey & 0xd05ac033 | 0x2fa53fcc & offsetKey;
                    int shift = KeyShift.value();
                    short permissionKey = (short) ((~permissionMask | ~shift) & (shift | permissionMask));
                    // Holds the name of the first permission checked; up to 39 characters fit.
                    int[] permissionChars = new int[39];
                    CharCursor permissionCursor = new CharCursor("");
                    int permissionLength = 0;
                    while (permissionCursor.hasNext()) {
                        int code = permissionCursor.next();
                        ByteTransform transform = ByteTransform.of(code);
                        int decoded = transform.decode(code);
                        int addend = permissionKey;
                        int total = addend;
                        while (addend != 0) {
                            int sum = total ^ addend;
                            addend = (addend & total) << 1;
                            total = sum;
                        }
                        // total has been doubled by the carry loop, so tripled is three times
                        // permissionKey, and each character is shifted down by that plus its
                        // position.
                        int tripled = total + permissionKey;
                        permissionChars[permissionLength] = transform.encode(decoded - ((tripled & permissionLength) + (tripled | permissionLength)));
                        int carry = 1;
                        while (carry != 0) {
                            int sum = permissionLength ^ carry;
                            carry = (permissionLength & carry) << 1;
                            permissionLength = sum;
                        }
                    }
                    // ContextCompat returns 0 (PERMISSION_GRANTED) when the app holds the named
                    // permission, and both permission tests below compare against 0.
                    int checkSelfPermission = ContextCompat.checkSelfPermission(context, new String(permissionChars, 0, permissionLength));
                    int salt = KeySalt.value();
                    int tagMask = ~salt & 0xb45ad49b | 0x4ba52b64 & salt;
                    int seed = SeedGenerator.value();
                    // The tag and label are built before the permission test because both the
                    // granted and the denied paths log with them.
                    String tag = SingleKeyDecoder.decode("", (short) ((~tagMask | ~seed) & (seed | tagMask)));
                    String label = MixedDecoder.decode("", (short) (KeyTable.value() ^ 0xffff8e07));
                    // Both permissions must be granted; if either is missing, control falls
                    // through to the denied block that follows.
                    if (checkSelfPermission == 0) {
                        Context otherContext = appContext;
                        int otherSalt = KeySalt.value();
                        // Complement constants, so otherKey is the inverse of otherSalt XOR
                        // 0x5673; each character then drops by twice the key plus its position.
                        short otherKey = (short) ((~otherSalt | 0x5673) & (otherSalt | 0xffffa98c));
                        int[] otherChars = new int[41];
                        CharCursor otherCursor = new CharCursor("");
                        int otherLength = 0;
                        while (otherCursor.hasNext()) {
                            int code = otherCursor.next();
                            ByteTransform transform = ByteTransform.of(code);
                            otherChars[otherLength] = transform.encode(transform.decode(code) - (otherKey + otherKey + otherLength));
                            int carry = 1;
                            while (carry != 0) {
                                int sum = otherLength ^ carry;
                                carry = (otherLength & carry) << 1;
                                otherLength = sum;
                            }
                        }
                        // The second permission name comes from the 41-slot buffer built just
                        // above.
                        if (ContextCompat.checkSelfPermission(otherContext, new String(otherChars, 0, otherLength)) == 0) {
                            int mask = KeyMask.value();
                            int messageMask = ~mask & 0xf732243a | 0x8cddbc5 & mask;
                            short messageBase = (short) (SeedGenerator.value() ^ 0x4fe6);
                            int messageSeed = SeedGenerator.value();
                            short messageStep = (short) ((~messageMask | ~messageSeed) & (messageSeed | messageMask));
                            int[] messageChars = new int[16];
                            CharCursor messageCursor = new CharCursor("");
                            int messageLength = 0;
                            while (messageCursor.hasNext()) {
                                int code = messageCursor.next();
                                ByteTransform transform = ByteTransform.of(code);
                                int decoded = transform.decode(code);
                                short[] keys = TableDecoder.keys;
                                // messageBase plus the position times messageStep is XORed with a
                                // cyclic table element, and the code is reduced by that amount.
                                short element = keys[messageLength % keys.length];
                                int shifted = messageLength * messageStep;
                                int total = (shifted & messageBase) + (shifted | messageBase);
                                messageChars[messageLength] = transform.encode(decoded - (~element & total | ~total & element));
                                messageLength++;
                            }
                            // Logs the granted path before any location request goes out.
                            CTBCDebugLog.printLine(tag, label, new String(messageChars, 0, messageLength));
                            // The client is created only once here, so it survives repeated
                            // getLocation calls until init replaces it.
                            if (fusedLocationClient == null) {
                                fusedLocationClient = LocationServices.getFusedLocationProviderClient(appContext);
                            }
                            // The result is handled asynchronously, so the callback fires after
                            // this case returns.
                            Task<Location> lastLocationTask = fusedLocationClient.getLastLocation();
                            if (lastLocationTask != null) {
                                // A complete listener runs for both success and failure, so the
                                // handler can fall back to the stored fix when the task fails.
                                lastLocationTask.addOnCompleteListener(new OnCompleteListener<Location>() {
                                    @Override
                                    public void onComplete(Task<Location> task) {
                                        // Passes instance, label, callback and task in the order
                                        // dispatch case 2 reads them.
                                        dispatch(296722, T2PLocationManagerImpl.this, label, callback, task);
                                    }
                                });
                                // Returns at once so the callback is not called a second time on
                                // this path.
                                return null;
                            }
                            // With no task, the operator string is passed as both arguments, and
                            // each of the two calls runs and logs the operator lookup again.
                            callback.onLocation(getNetworkOperator2(), getNetworkOperator2());
                            return null;
                        }
                    }

                    // 权限不足处理
                    int tableKey = KeyTable.value();
                    // Complement constants, so deniedKey is the inverse of tableKey XOR 0x41ad.
                    short deniedKey = (short) ((~tableKey | 0x41ad) & (tableKey | 0xffffbe52));
                    int[] deniedChars = new int[17];
                    CharCursor deniedCursor = new CharCursor("");
                    int deniedLength = 0;
                    while (deniedCursor.hasNext()) {
                        int code = deniedCursor.next();
                        ByteTransform transform = ByteTransform.of(code);
                        int decoded = transform.decode(code);
                        short[] keys = TableDecoder.keys;
                        short element = keys[deniedLength % keys.length];
                        int total = deniedKey + deniedLength;
                        // The key plus the position is XORed with a cyclic table element before it
                        // is subtracted.
                        deniedChars[deniedLength] = transform.encode(decoded - (~element & total | ~total & element));
                        deniedLength++;
                    }
                    CTBCDebugLog.printLine(tag, label, new String(deniedChars, 0, deniedLength));
                    // The caller gets an answer even without permission: the operator string,
                    // looked up twice, fills both arguments.
                    callback.onLocation(getNetworkOperator2(), getNetworkOperator2());
                    return null;
                }
                // init
                case 1759: {
                    // Three strings are built first, a message, a tag and a label, and the label
                    // is kept for both listeners registered below.
                    int table = KeyTable.value();
                    int messageMask = ~table & 0x31399667 | 0xcec66998 & table;
                    int salt = KeySalt.value();
                    int messageShiftMask = (~salt | 0x4ba51574) & (0xb45aea8b | salt);
                    int stateA = SeedState.value();
                    short messageKey = (short) ((~messageMask | ~stateA) & (stateA | messageMask));
                    int stateB = SeedState.value();
                    short messageShift = (short) ((~messageShiftMask | ~stateB) & (stateB | messageShiftMask));
                    int[] messageChars = new int[5];
                    CharCursor messageCursor = new CharCursor("");
                    int messageLength = 0;
                    while (messageCursor.hasNext()) {
                        int code = messageCursor.next();
                        ByteTransform transform = ByteTransform.of(code);
                        int decoded = transform.decode(code);
                        int total = messageKey;
                        int offset = messageLength;
                        while (offset != 0) {
                            int sum = total ^ offset;
                            offset = (offset & total) << 1;
                            total = sum;
                        }
                        // Adds the transformed code to messageKey plus the position; the loop
                        // below then adds messageShift.
                        int shifted = (total & decoded) + (decoded | total);
                        int addend = messageShift;
                        while (addend != 0) {
                            int sum = shifted ^ addend;
                            addend = (addend & shifted) << 1;
                            shifted = sum;
                        }
                        messageChars[messageLength] = transform.encode(shifted);
                        messageLength++;
                    }
                    // The message buffer holds at most five characters.
                    String message = new String(messageChars, 0, messageLength);
                    int saltA = KeySalt.value();
                    short tagKey = (short) (~saltA & ~0x2639 | 0x2639 & saltA);
                    int saltB = KeySalt.value();
                    short tagStep = (short) (~saltB & ~0x46f0 | 0x46f0 & saltB);
                    int[] tagChars = new int[18];
                    CharCursor tagCursor = new CharCursor("");
                    int tagLength = 0;
                    while (tagCursor.hasNext()) {
                        int code = tagCursor.next();
                        ByteTransform transform = ByteTransform.of(code);
                        int decoded = transform.decode(code);
                        int shifted = tagLength * tagStep;
                        // The subtracted amount is the position times tagStep, XORed with tagKey.
                        tagChars[tagLength] = transform.encode(decoded - (~shifted & tagKey | ~tagKey & shifted));
                        tagLength = (tagLength | 1) + (tagLength & 1);
                    }
                    // Steps by one via (n | 1) + (n & 1), so tagLength counts the characters
                    // written.
                    String tag = new String(tagChars, 0, tagLength);
                    int offsetKey = KeyOffset.value();
                    int labelMask = ~offsetKey & 0xd05ad5fb | 0x2fa52a04 & offsetKey;
                    int saltC = KeySalt.value();
                    short labelKey = (short) ((~saltC | 0x2c91) & (saltC | 0xffffd36e));
                    int saltD = KeySalt.value();
                    short labelShift = (short) (labelMask & ~saltD | ~labelMask & saltD);
                    int[] labelChars = new int[4];
                    CharCursor labelCursor = new CharCursor("");
                    int labelLength = 0;
                    while (labelCursor.hasNext()) {
                        int code = labelCursor.next();
                        ByteTransform transform = ByteTransform.of(code);
                        int decoded = transform.decode(code);
                        // The key plus the position is added to the code by the carry loop, then
                        // labelShift is subtracted.
                        int total = labelKey + labelLength;
                        while (decoded != 0) {
                            int sum = total ^ decoded;
                            decoded = (decoded & total) << 1;
                            total = sum;
                        }
                        // The label buffer holds at most four characters.
                        labelChars[labelLength] = transform.encode(total - labelShift);
                        labelLength++;
                    }
                    String label = new String(labelChars, 0, labelLength);
                    // Logs that init has started, before any permission is checked.
                    CTBCDebugLog.printLine(tag, label, message);
                    Context context = appContext;
                    int permissionMask = KeyTable.value() ^ 0xcec64fc0;
                    int tableA = KeyTable.value();
                    int tableB = KeyTable.value();
                    // The first permission name is built inline from two runtime keys; a result
                    // other than 0 skips straight to the denied log.
                    if (ContextCompat.checkSelfPermission(context,
                            MixedDecoder.decodeAlt("", (short) ((~tableA | 0x4774) & (tableA | 0xffffb88b)),
                                    (short) (permissionMask & ~tableB | ~permissionMask & tableB))) == 0) {
                        Context otherContext = appContext;
                        // The second name is built with each character reduced by the position
                        // XORed with otherKey.
                        short otherKey = (short) (KeyTable.value() ^ 0xffffcb21);
                        int[] otherChars = new int[41];
                        CharCursor otherCursor = new CharCursor("");
                        int otherLength = 0;
                        while (otherCursor.hasNext()) {
                            int code = otherCursor.next();
                            ByteTransform transform = ByteTransform.of(code);
                            // ~a & b | ~b & a is a XOR b, so the subtracted amount is the position
                            // XOR the key.
                            otherChars[otherLength] = transform.encode(transform.decode(code) - (~otherLength & otherKey | ~otherKey & otherLength));
                            otherLength++;
                        }
                        // Both grants are needed before a client is created or any request is
                        // made.
                        if (ContextCompat.checkSelfPermission(otherContext, new String(otherChars, 0, otherLength)) == 0) {
                            CTBCDebugLog.printLine(tag, label, XorDecoder.decode("", (short) (SeedGenerator.value() ^ 0x228)));
                            // A new client replaces any earlier one on each successful init,
                            // including one made by getLocation.
                            fusedLocationClient = LocationServices.getFusedLocationProviderClient(appContext);

                            // Only a successful task calls the listener, so a failed lookup leaves
                            // lastLocation unchanged.
                            fusedLocationClient.getLastLocation()
                                    .addOnSuccessListener(new OnSuccessListener<Location>() {
                                        @Override
                                        public void onSuccess(Location location) {
                                            // Passes instance, label and location in the order
                                            // dispatch case 1 reads them.
                                            dispatch(326393, T2PLocationManagerImpl.this, label, location);
                                        }
                                    });

                            // The builder's interval is replaced by setIntervalMillis, whose value
                            // is computed at runtime; setMaxUpdates(10) ends delivery after ten
                            // updates.
                            LocationRequest request = new LocationRequest.Builder(0)
                                    .setIntervalMillis(SeedGenerator.longValue() ^ 0xe8ae2d64e60d768bL)
                                    .setMaxUpdates(10)
                                    .build();

                            // Looper.myLooper() is the calling thread's looper and is null on a
                            // thread that has none. The callback object gets this manager and the
                            // label.
                            fusedLocationClient.requestLocationUpdates(request, new LocationUpdateCallback(this, label), Looper.myLooper());
                            return null;
                        }
                    }
                    // Reached when either permission is missing: it only logs, and no client or
                    // request is created.
                    int state = SeedState.value();
                    short deniedKey = (short) ((~state | 0xfffff81c) & (state | 0x7e3));
                    short deniedStep = (short) (SeedState.value() ^ 0x3b4d);
                    int[] deniedChars = new int[17];
                    CharCursor deniedCursor = new CharCursor("");
                    int deniedLength = 0;
                    while (deniedCursor.hasNext()) {
                        int code = deniedCursor.next();
                        ByteTransform transform = ByteTransform.of(code);
                        int decoded = transform.decode(code);
                        int shifted = deniedLength * deniedStep;
                        // (~a | ~b) & (a | b) is a XOR b, so the base is the position times
                        // deniedStep XORed with deniedKey, and the loop below adds the code.
                        int total = (~shifted | ~deniedKey) & (shifted | deniedKey);
                        while (decoded != 0) {
                            int sum = total ^ decoded;
                            decoded = (decoded & total) << 1;
                            total = sum;
                        }
                        deniedChars[deniedLength] = transform.encode(total);
                        deniedLength = (deniedLength | 1) + (deniedLength & 1);
                    }
                    // init makes no callback on denial, so callers learn of it only from the log.
                    CTBCDebugLog.printLine(tag, label, new String(deniedChars, 0, deniedLength));
                    return null;
                }
                // network operator, with a fallback value when it cannot be read
                case 8: {
                    // index is declared at case level because it later serves as the length of the
                    // method-name buffer.
                    int index = 0;
                    // Stays null if the lookup throws, which sends control to the fallback below.
                    String operator = null;
                    int mask = KeyMask.value();
                    int state = SeedState.value();
                    // The opening message is logged before the lookup, so each call to this case
                    // writes at least two log lines.
                    String message = PairDecoder.decode("", (short) ((~state | 0xffff8d6d) & (state | 0x7292)),
                            (short) ((~mask & 0xf7327ba6 | 0x8cd8459 & mask) ^ SeedState.value()));
                    int source = RandomSource.nextInt();
                    // & binds tighter than ^, so the masked value is combined first and then XORed
                    // with the salt.
                    short tagKey = (short) ((~source | 0x7c4c310d) & (0x83b3cef2 | source) ^ KeySalt.value());
                    int[] tagChars = new int[18];
                    CharCursor tagCursor = new CharCursor("");
                    int tagLength = 0;
                    while (tagCursor.hasNext()) {
                        int code = tagCursor.next();
                        ByteTransform transform = ByteTransform.of(code);
                        int decoded = transform.decode(code);
                        int total = tagKey;
                        int offset = tagLength;
                        while (offset != 0) {
                            int sum = total ^ offset;
                            offset = (offset & total) << 1;
                            total = sum;
                        }
                        tagChars[tagLength] = transform.encode(total + decoded);
                        tagLength = (tagLength | 1) + (tagLength & 1);
                    }
                    String tag = new String(tagChars, 0, tagLength);
                    int labelMask = KeyTable.value() ^ 0x3139fbd0;
                    int offsetKey = KeyOffset.value();
                    // The label is logged here and is also the prefix of the error label in the
                    // catch block.
                    String label = TableDecoder.decode("", (short) (labelMask & ~offsetKey | ~labelMask & offsetKey));
                    CTBCDebugLog.printLine(tag, label, message);
                    // Any Exception from class loading, method lookup, invocation or the cast is
                    // caught and logged, and the fallback then applies.
                    try {
                        Context context = appContext;
                        int salt = KeySalt.value();
                        // The single argument handed to the reflectively found method.
                        String argument = SingleKeyDecoder.decode("", (short) ((~salt | 0x4cdd) & (salt | 0xffffb322)));
                        int seed = SeedGenerator.value();
                        String className = MixedDecoder.decode("", (short) ((~seed | 0xffffe504) & (seed | 0x1afb)));
                        // Class.forName failures are caught by the surrounding catch and do not
                        // reach rethrow.
                        Class<?> targetClass = Class.forName(className);
                        int stateKey = SeedState.value();
                        short typeKey = (short) (~stateKey & 0x5992 | ~0x5992 & stateKey);
                        int[] typeChars = new int[16];
                        CharCursor typeCursor = new CharCursor("");
                        int typeLength = 0;
                        while (typeCursor.hasNext()) {
                            int code = typeCursor.next();
                            ByteTransform transform = ByteTransform.of(code);
                            int decoded = transform.decode(code);
                            int doubled = typeKey + typeKey;
                            typeChars[typeLength] = transform.encode(decoded - ((doubled & typeLength) + (doubled | typeLength)));
                            typeLength = (typeLength | 1) + (typeLength & 1);
                        }
                        Class<?>[] parameterTypes = new Class<?>[1];
                        String typeName = new String(typeChars, 0, typeLength);
                        // The found method must accept one argument of this type.
                        parameterTypes[0] = Class.forName(typeName);
                        Object[] arguments = new Object[]{argument};
                        short methodBase = (short) (KeySalt.value() ^ 0xffff8b27);
                        short methodStep = (short) (KeySalt.value() ^ 0xffffdd3a);
                        int[] methodChars = new int[16];
                        CharCursor methodCursor = new CharCursor("");
                        while (methodCursor.hasNext()) {
                            int code = methodCursor.next();
                            ByteTransform transform = ByteTransform.of(code);
                            int decoded = transform.decode(code);
                            short[] keys = TableDecoder.keys;
                            short element = keys[index % keys.length];
                            int shifted = index * methodStep + methodBase;
                            // ((a | b) & (~a | ~b)) is a XOR b, so the subtracted amount is the
                            // table element XOR (index times methodStep plus methodBase).
                            methodChars[index] = transform.encode(decoded - ((element | shifted) & (~element | ~shifted)));
                            index = (index & 1) + (index | 1);
                        }
                        // index now counts the characters written, so it bounds the method name.
                        String methodName = new String(methodChars, 0, index);
                        Method method = targetClass.getMethod(methodName, parameterTypes);
                        Object service;
                        try {
                            method.setAccessible(true);
                            // An Error thrown by the target passes catch (Exception) and leaves
                            // through the outer catch and rethrow.
                            service = method.invoke(context, arguments);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                        // A null service throws NullPointerException and a service of another type
                        // throws ClassCastException; both are caught below.
                        operator = ((TelephonyManager) service).getNetworkOperator();
                    } catch (Exception e) {
                        // The error log label is the normal label with a suffix built below, and
                        // the exception message is the text.
                        StringBuilder builder = new StringBuilder().append(label);
                        int shiftKey = KeyShift.value();
                        short suffixKey = (short) (~shiftKey & ~0x83d | 0x83d & shiftKey);
                        int[] suffixChars = new int[10];
                        CharCursor suffixCursor = new CharCursor("");
                        int suffixLength = 0;
                        while (suffixCursor.hasNext()) {
                            int code = suffixCursor.next();
                            ByteTransform transform = ByteTransform.of(code);
                            int decoded = transform.decode(code);
                            short[] keys = TableDecoder.keys;
                            // + binds tighter than ^, so each table element is XORed with
                            // suffixKey plus the position before the subtraction.
                            suffixChars[suffixLength] = transform.encode(decoded - (keys[suffixLength % keys.length] ^ (suffixKey & suffixLength) + (suffixKey | suffixLength)));
                            int carry = 1;
                            while (carry != 0) {
                                int sum = suffixLength ^ carry;
                                carry = (suffixLength & carry) << 1;
                                suffixLength = sum;
                            }
                        }
                        CTBCDebugLog.printLine(tag, builder.append(new String(suffixChars, 0, suffixLength)).toString(),
                                e.getMessage());
                    }
                    // A missing or empty operator is replaced, so the return value is never null
                    // or empty unless the fallback itself builds an empty string.
                    if (operator == null || operator.length() == 0) {
                        int seedA = SeedGenerator.value();
                        short fallbackKey = (short) (~seedA & 0x79c2 | ~0x79c2 & seedA);
                        int seedB = SeedGenerator.value();
                        short fallbackShift = (short) (~seedB & 0x7675 | ~0x7675 & seedB);
                        int[] fallbackChars = new int[5];
                        CharCursor fallbackCursor = new CharCursor("");
                        int fallbackLength = 0;
                        while (fallbackCursor.hasNext()) {
                            int code = fallbackCursor.next();
                            ByteTransform transform = ByteTransform.of(code);
                            int decoded = transform.decode(code);
                            int total = fallbackKey;
                            int offset = fallbackLength;
                            while (offset != 0) {
                                int sum = total ^ offset;
                                offset = (offset & total) << 1;
                                total = sum;
                            }
                            int shifted = total + decoded;
                            // The fallback character is the code plus fallbackKey, the position
                            // and fallbackShift, all added.
                            fallbackChars[fallbackLength] = transform.encode((shifted & fallbackShift) + (shifted | fallbackShift));
                            int carry = 1;
                            while (carry != 0) {
                                int sum = fallbackLength ^ carry;
                                carry = (fallbackLength & carry) << 1;
                                fallbackLength = sum;
                            }
                        }
                        // Fits at most five characters.
                        operator = new String(fallbackChars, 0, fallbackLength);
                    }
                    int offsetA = KeyOffset.value();
                    int offsetB = KeyOffset.value();
                    // Logs the final value, whether read or fallback, after a built prefix.
                    CTBCDebugLog.printLine(tag, label,
                            OffsetDecoder.decode("", (short) (~offsetA & 0x3ce8 | ~0x3ce8 & offsetA),
                                    (short) ((~offsetB | 0xffff9916) & (offsetB | 0x66e9))) + operator);
                    // getNetworkOperator2 casts this return value to String.
                    return operator;
                }
                // result of the last-location task
                case 9: {
                    // Arrives from dispatch case 2 as tag, callback, task, with the instance
                    // already stripped off.
                    String msgLocation = (String) args[0];
                    OnLocationCallback callback = (OnLocationCallback) args[1];
                    Task<Location> task = (Task<Location>) args[2];
                    int table = KeyTable.value();
                    // Complement constants, so size is table XOR 0x3139adf4; it sets the format
                    // argument count and must be at least 2 or the stores below throw.
                    int size = ~table & 0x3139adf4 | 0xcec6520b & table;
                    // A successful task may still carry a null result when no fix is known.
                    boolean successful = task.isSuccessful();
                    int shiftA = KeyShift.value() ^ 0x9ab15ffc;
                    int shiftB = KeyShift.value();
                    int shiftC = KeyShift.value();
                    String tag = PairDecoder.decodeAlt("", (short) (shiftA & ~shiftB | ~shiftA & shiftB),
                            (short) (~shiftC & ~0x3357 | 0x3357 & shiftC));
                    // On success the task result decides; only a failed task falls back to the
                    // stored fix.
                    if (successful) {
                        Location result = task.getResult();
                        // Stored even when null, so a successful task with no result clears the
                        // earlier fix and leads to the operator fallback.
                        lastLocation = result;
                        // The latitude and longitude are boxed into Double because String.format
                        // takes Object arguments.
                        if (result != null) {
                            Double latitude = result.getLatitude();
                            Double longitude = lastLocation.getLongitude();
                            // Extra slots past index 1 stay null.
                            Object[] values = new Object[size];
                            values[0] = latitude;
                            values[1] = longitude;
                            int shiftD = KeyShift.value();
                            int formatMask = ~shiftD & 0x654ed047 | 0x9ab12fb8 & shiftD;
                            int formatShift = KeyTable.value() ^ 0x31398b28;
                            int maskA = KeyMask.value();
                            int maskB = KeyMask.value();
                            // Locale.TAIWAN fixes the formatting rules, so the number format does
                            // not depend on the device locale.
                            CTBCDebugLog.printLine(tag, msgLocation,
                                    String.format(Locale.TAIWAN,
                                            MixedDecoder.decodeAlt("",
                                                    (short) (formatMask & ~maskA | ~formatMask & maskA),
                                                    (short) ((~formatShift | ~maskB) & (maskB | formatShift))), values));
                            // Coordinates reach the callback as String.valueOf text, apart from
                            // the formatted log line.
                            callback.onLocation(String.valueOf(lastLocation.getLatitude()),
                                    String.valueOf(lastLocation.getLongitude()));
                            return null;
                        }
                        // Successful task, no result: the operator string fills both arguments.
                        callback.onLocation(getNetworkOperator2(), getNetworkOperator2());
                        return null;
                    }
                    // Failed task: an earlier fix from init, the success listener or
                    // setLastLocation is reused if present.
                    Location location = lastLocation;
                    if (location != null) {
                        Double latitude = location.getLatitude();
                        Double longitude = lastLocation.getLongitude();
                        Object[] values = new Object[size];
                        values[0] = latitude;
                        values[1] = longitude;
                        int tableKey = KeyTable.value();
                        short formatKey = (short) (~tableKey & ~0x4fef | 0x4fef & tableKey);
                        int[] formatChars = new int[23];
                        CharCursor formatCursor = new CharCursor("");
                        int formatLength = 0;
                        while (formatCursor.hasNext()) {
                            int code = formatCursor.next();
                            ByteTransform transform = ByteTransform.of(code);
                            // (~a | ~b) & (a | b) is a XOR b, so each character drops by the
                            // position XORed with formatKey.
                            formatChars[formatLength] = transform.encode(transform.decode(code) - ((~formatLength | ~formatKey) & (formatKey | formatLength)));
                            int carry = 1;
                            while (carry != 0) {
                                int sum = formatLength ^ carry;
                                carry = (carry & formatLength) << 1;
                                formatLength = sum;
                            }
                        }
                        // Same log as the success branch, but with a format string built locally.
                        CTBCDebugLog.printLine(tag, msgLocation,
                                String.format(Locale.TAIWAN, new String(formatChars, 0, formatLength), values));
                        callback.onLocation(String.valueOf(lastLocation.getLatitude()),
                                String.valueOf(lastLocation.getLongitude()));
                        return null;
                    }
                    // Failed task and no stored fix: the operator string fills both arguments.
                    callback.onLocation(getNetworkOperator2(), getNetworkOperator2());
                    return null;
                }
                // location delivered by the success listener
                case 10: {
                    // Comes from dispatch case 1 with the instance already stripped off.
                    String tagLocation = (String) args[0];
                    Location location = (Location) args[1];
                    // Stored before the null test, so a null from the success listener clears any
                    // earlier fix.
                    lastLocation = location;
                    if (location != null) {
                        Double latitude = location.getLatitude();
                        Double longitude = lastLocation.getLongitude();
                        int seed = SeedGenerator.value();
                        // The array size is computed at runtime and must be at least 2 for the two
                        // stores below.
                        Object[] values = new Object[(~seed | 0x19f28882) & (0xe60d777d | seed)];
                        values[0] = latitude;
                        values[1] = longitude;
                        int formatMask = KeyMask.value() ^ 0x8cd826d;
                        int shift = KeyShift.value();
                        short formatKey = (short) (formatMask & ~shift | ~formatMask & shift);
                        int[] formatChars = new int[23];
                        CharCursor formatCursor = new CharCursor("");
                        int formatLength = 0;
                        while (formatCursor.hasNext()) {
                            int code = formatCursor.next();
                            ByteTransform transform = ByteTransform.of(code);
                            int decoded = transform.decode(code);
                            short[] keys = TableDecoder.keys;
                            short element = keys[formatLength % keys.length];
                            int doubled = formatKey + formatKey;
                            // + binds tighter than ^, so the table element is XORed with twice
                            // formatKey plus the position, and the loop below adds the code.
                            int total = element ^ (doubled & formatLength) + (doubled | formatLength);
                            while (decoded != 0) {
                                int sum = total ^ decoded;
                                decoded = (decoded & total) << 1;
                                total = sum;
                            }
                            formatChars[formatLength] = transform.encode(total);
                            formatLength = (formatLength | 1) + (formatLength & 1);
                        }
                        String message = String.format(Locale.TAIWAN, new String(formatChars, 0, formatLength), values);
                        int state = SeedState.value();
                        int tagMask = ~state & 0xa6598e00 | 0x59a671ff & state;
                        int shiftA = KeyShift.value();
                        short tagKey = (short) (tagMask & ~shiftA | ~tagMask & shiftA);
                        int shiftB = KeyShift.value();
                        short tagStep = (short) ((~shiftB | 0x1f0a) & (shiftB | 0xffffe0f5));
                        int[] tagChars = new int[18];
                        CharCursor tagCursor = new CharCursor("");
                        int tagLength = 0;
                        while (tagCursor.hasNext()) {
                            int code = tagCursor.next();
                            ByteTransform transform = ByteTransform.of(code);
                            int decoded = transform.decode(code);
                            int shifted = tagLength * tagStep;
                            int total = (~shifted | ~tagKey) & (shifted | tagKey);
                            while (decoded != 0) {
                                int sum = total ^ decoded;
                                decoded = (decoded & total) << 1;
                                total = sum;
                            }
                            tagChars[tagLength] = transform.encode(total);
                            tagLength = (tagLength | 1) + (tagLength & 1);
                        }
                        // This path only logs; no callback is called, because init has none.
                        CTBCDebugLog.printLine(new String(tagChars, 0, tagLength), tagLocation, message);
                    }
                    // Leaves the switch to the shared return null.
                    break;
                }
                default:
                    break;
            }
            // Reached by the cases that end with break and by the default branch, so those
            // selectors return null.
            return null;
        } catch (Throwable thrown) {
            // rethrow never returns; the throw keyword lets the compiler treat this branch as
            // complete.
            throw rethrow(thrown);
        }
    }

    /**
     * Routes the completed task and the caller's callback to the instance case that picks the fix
     * or the fallback.
     */
    private void handleLastLocationTask(String tagLocation, OnLocationCallback callback, Task<Location> task) {
        execute(100152, tagLocation, callback, task);
    }

    /**
     * Public entry into the same selector routing, so code outside the class can run an instance
     * case with its own arguments.
     */
    public Object invoke(final int selector, final Object... args) {
        return execute(selector, args);
    }

    /**
     * Needs both location permissions to register anything; without them it only logs.
     */
    @Override
    public void init() {
        execute(127865);
    }

    /**
     * Unboxes the Boolean from execute, so a selector landing on a case that returns null would
     * throw NullPointerException here.
     */
    @Override
    public boolean detectGPSEnable() {
        return (boolean) execute(171241);
    }

    /**
     * The callback answers later, from a task listener, or at once through the operator fallback.
     */
    @Override
    public void getLocation(OnLocationCallback callback) {
        execute(97723, callback);
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Type erasure makes the cast unchecked, so the same Throwable object is thrown as is. T
        // is inferred as RuntimeException at the call site, so callers need not declare checked
        // exceptions; the return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }

    /**
     * Computed once during class initialization.
     */
    private static final String msg5;

    static {
        // first and second each XOR a runtime value with a constant, and the two keys passed below
        // also XOR in two KeyTable reads.
        int seed = SeedGenerator.value();
        int first = ~seed & 0x19f285de | 0xe60d7a21 & seed;
        int state = SeedState.value();
        int second = ~state & 0xa659949b | 0x59a66b64 & state;
        int tableA = KeyTable.value();
        int tableB = KeyTable.value();
        // Any exception from the key classes or StringDecoder here fails class initialization, and
        // every later use of the class then fails as well.
        msg5 = StringDecoder.decode("", (short) ((~first | ~tableA) & (tableA | first)),
                (short) (second & ~tableB | ~second & tableB));
    }

}
