/*
 * Receives the transaction engine's callbacks and reports their outcomes to
 * session.readCardCallback. Each callback forwards its arguments to dispatch with a fixed key, and
 * dispatch picks a case by that key modulo a divisor computed at runtime. Every case writes debug
 * lines whose tags and formats are built at runtime from key values. A failure code calls
 * completeRead and then onFail with a mapped T2PError. The case that takes request bytes and a tag
 * map builds a PacketCard from the map's fields and calls onSuccess. State shared across calls is
 * limited to the final session and params fields.
 */
package app.loader;

import android.app.Activity;
import android.os.BatteryManager;

import com.brisatec.t2p.sdk.core.sdk.SDKManager;
import com.brisatec.t2p.sdk.core.sdk.SDKManagerImpl;
import com.brisatec.t2p.sdk.core.sdk.SDKManagerImpl$2$1$$ExternalSyntheticApiModelOutline0;
import com.brisatec.t2p.sdk.data.PacketCard;
import com.brisatec.t2p.sdk.data.PacketDevice;
import com.brisatec.t2p.sdk.data.sdk.T2PError;
import com.brisatec.t2p.sdk.util.CTBCDebugLog;
import com.brisatec.t2p.sdk.util.CTBCLog;
import com.brisatec.t2p.sdk.util.EncodeUtil;
import com.brisatec.t2p.sdk.util.buffer.T2PByteBuffer;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import my.com.elnefen.ssfasstapsdk.common.Utils;
import my.com.elnefen.ssfasstapsdk.transaction.Transaction;
import my.com.elnefen.ssfasstapsdk.transaction.TransactionalParams;

class TransactionEventHandler implements Transaction.TransactionEvents {

    /**
     * Supplies readCardCallback, the activity used for a system service lookup, and the Manager
     * passed to updateBatteryLevel.
     */
    final ReadCardTask session;
    /**
     * Only isBerTlvMode is read here, and it selects how request bytes are parsed into tags.
     */
    final TransactionalParams params;

    TransactionEventHandler(final ReadCardTask session, final TransactionalParams params) {
        this.session = session;
        this.params = params;
    }

    @Override
    public void onCardEvent(int waitingMode) {
        // The waitingMode value is boxed into the varargs array, and the case that reads it
        // unboxes it with an int cast.
        dispatch(69022, waitingMode);
    }

    @Override
    public Map<String, byte[]> mapRawOnlineRequest(byte[] req) {
        // The cast is unchecked; only the case reading a single byte[] returns a map, and every
        // other path returns null.
        return (Map<String, byte[]>) dispatch(183839, req);
    }

    @Override
    public byte[] onTransactionRequestOnlineAuthentication(byte[] req, Map<String, byte[]> rawData) {
        // Returns whatever dispatch returns; the case that reads a byte[] and a map returns null
        // after it delivers the card.
        return (byte[]) dispatch(69358, req, rawData);
    }

    @Override
    public void onTransactionUIEvent(int event) {
        dispatch(154667, event);
    }

    @Override
    public void onTransactionResult(int resultCode, byte[] resp) {
        dispatch(343825, resultCode, resp);
    }

    // Each callback is routed by its key modulo a divisor derived at runtime.
    private Object dispatch(int key, Object... args) {
        // The divisor is recomputed on every call from RouteKey.value(). If it were zero, % would
        // throw ArithmeticException. A key whose remainder matches no case returns null.
        switch (key % (RouteKey.value() ^ 0x7c4c1f39)) {
            // Reads an Integer result code and response bytes, the arguments that
            // onTransactionResult passes.
            case 2597: {
                Integer resultValue = (Integer) args[0];
                int resultCode = resultValue;
                byte[] resp = (byte[]) args[1];
                Locale locale = Locale.TAIWAN;
                String respHex = EncodeUtil.toHex(resp);
                int sizeSeed = SaltKey.value();
                // The two constants are bitwise complements, so the length equals sizeSeed XOR
                // 0x654ece68; only slots 0 and 1 are filled, and String.format ignores extra
                // arguments.
                Object[] formatArgs = new Object[~sizeSeed & 0x654ece68 | 0x9ab13197 & sizeSeed];
                formatArgs[0] = resultValue;
                formatArgs[1] = respHex;
                int formatSeed = XorKey.value();
                // The locale is fixed, so the formatted line does not depend on the device locale.
                String resultLine = String.format(locale,
                        DualDecoder.decode("",
                                (short) (RouteKey.value() ^ 0x4461),
                                (short) ((~formatSeed & 0xe60d55d2 | 0x19f2aa2d & formatSeed) ^ RouteKey.value())),
                        formatArgs);
                int tagBlendSeed = BlendKey.value();
                // (~s | a) & (b | s) with b the complement of a equals s XOR b, which is a pattern
                // used throughout this method; likewise (~x | ~y) & (x | y) and x & ~y | ~x & y
                // both equal x XOR y.
                int tagMask = (~tagBlendSeed | 0xd05ad238) & (0x2fa52dc7 | tagBlendSeed);
                short tagBase = (short) (XorKey.value() ^ 0x1c67);
                int tagXorSeed = XorKey.value();
                String debugTag = PairDecoder.decodeTag("", tagBase, (short) (tagMask & ~tagXorSeed | ~tagMask & tagXorSeed));
                short nameShift = (short) (BlendKey.value() ^ 0x4330);
                int[] nameCodes = new int[19];
                CharCursor nameReader = new CharCursor("");
                int nameLength = 0;
                // Each code point is lowered by (index XOR nameShift), since (~i | ~s) & (s | i)
                // is i XOR s. For example, index 3 with shift 5 subtracts 6. More than 19 code
                // points would overflow nameCodes with ArrayIndexOutOfBoundsException.
                while (nameReader.hasNext()) {
                    int codePoint = nameReader.next();
                    ByteTransform transform = ByteTransform.forCodePoint(codePoint);
                    nameCodes[nameLength] = transform.fromValue(transform.toValue(codePoint)
                            - ((~nameLength | ~nameShift) & (nameShift | nameLength)));
                    nameLength++;
                }
                // The result line is logged for every code, success or failure.
                CTBCDebugLog.printLine(debugTag, new String(nameCodes, 0, nameLength), resultLine);
                // Codes 0 and 7020 leave through break and return null without any callback; any
                // other code counts as a failure and ends here.
                if (resultCode != 0 && resultCode != 7020) {
                    CTBCLog log = CTBCLog.getInstance();
                    int prefixSeed = BlendKey.value();
                    int prefixMask = ~prefixSeed & 0x2fa51185 | 0xd05aee7a & prefixSeed;
                    int prefixBlendSeed = BlendKey.value();
                    String errorLine = TextDecoder.decodeText("",
                            (short) ((~prefixMask | ~prefixBlendSeed) & (prefixBlendSeed | prefixMask))) + resultCode;
                    int padSeed = PadKey.value();
                    short sdkTagBase = (short) ((~padSeed | 0xffff9e49) & (padSeed | 0x61b6));
                    int stepSeed = PadKey.value();
                    // Equals stepSeed XOR 0x614.
                    short sdkTagStep = (short) (~stepSeed & 0x614 | ~0x614 & stepSeed);
                    int[] sdkTagCodes = new int[16];
                    CharCursor sdkTagReader = new CharCursor("");
                    int sdkTagLength = 0;
                    while (sdkTagReader.hasNext()) {
                        int codePoint = sdkTagReader.next();
                        ByteTransform transform = ByteTransform.forCodePoint(codePoint);
                        int value = transform.toValue(codePoint);
                        // Precedence makes this (index * step) XOR base.
                        int shift = sdkTagLength * sdkTagStep ^ sdkTagBase;
                        // (shift & value) + (value | shift) equals shift + value. For example,
                        // shift 6 and value 0x41 give 0x47.
                        sdkTagCodes[sdkTagLength] = transform.fromValue((shift & value) + (value | shift));
                        sdkTagLength++;
                    }
                    log.printThirdSDK(new String(sdkTagCodes, 0, sdkTagLength), errorLine);
                    // In every failure path, completeRead is called before onFail.
                    session.readCardCallback.completeRead();
                    // For example, 7055 reports S036. A code that is not listed, such as 7001,
                    // reports T099.
                    switch (resultCode) {
                        case 7004:
                            session.readCardCallback.onFail(T2PError.S026, null);
                            break;
                        case 7055:
                            session.readCardCallback.onFail(T2PError.S036, null);
                            break;
                        case 7056:
                            session.readCardCallback.onFail(T2PError.S027, null);
                            break;
                        case 7501:
                            session.readCardCallback.onFail(T2PError.S034, null);
                            break;
                        default:
                            session.readCardCallback.onFail(T2PError.T099, null);
                            break;
                    }
                    return null;
                }
                break;
            }

            // Reads a single byte[], the argument that mapRawOnlineRequest passes, logs it as hex,
            // and returns a new tag map for each call.
            case 2098: {
                byte[] req = (byte[]) args[0];
                int saltSeed = SaltKey.value();
                String requestLine = DualDecoder.decode("",
                        (short) (SaltKey.value() ^ 0xffffbb86),
                        (short) ((~saltSeed & 0x9ab17755 | 0x654e88aa & saltSeed) ^ SaltKey.value()))
                        + EncodeUtil.toHex(req);
                int tagShiftSeed = ShiftKey.value();
                int tagBlendSeed = BlendKey.value();
                int tagMask = (~tagBlendSeed | 0xd05ac65c) & (0x2fa539a3 | tagBlendSeed);
                // & binds tighter than ^, so the masked ShiftKey value is formed first and then
                // XORed with XorKey.value().
                short tagBase = (short) ((~tagShiftSeed | 0x4ba50bc9) & (0xb45af436 | tagShiftSeed) ^ XorKey.value());
                int tagXorSeed = XorKey.value();
                String debugTag = PairDecoder.decodeTag("", tagBase, (short) ((~tagMask | ~tagXorSeed) & (tagXorSeed | tagMask)));
                int nameShiftSeed = ShiftKey.value();
                int nameMask = (~nameShiftSeed | 0xb45a9f8e) & (0x4ba56071 | nameShiftSeed);
                int nameMaskSeed = MaskKey.value();
                short nameShift = (short) ((~nameMask | ~nameMaskSeed) & (nameMaskSeed | nameMask));
                int[] nameCodes = new int[19];
                CharCursor nameReader = new CharCursor("");
                int nameLength = 0;
                while (nameReader.hasNext()) {
                    int codePoint = nameReader.next();
                    ByteTransform transform = ByteTransform.forCodePoint(codePoint);
                    // Lowers each code point by nameShift XOR index.
                    nameCodes[nameLength] = transform.fromValue(transform.toValue(codePoint) - (nameShift ^ nameLength));
                    nameLength++;
                }
                CTBCDebugLog.printLine(debugTag, new String(nameCodes, 0, nameLength), requestLine);
                Map<String, byte[]> tlvMap = new HashMap<>();
                // Parsing fills the map passed in; the BER flag from params chooses the TLV
                // reading mode.
                Utils.parseTLVStringMap(req, tlvMap, params.isBerTlvMode());
                return tlvMap;
            }
            // Reads a single int, the argument that onTransactionUIEvent passes; this case only
            // logs the event and makes no callback.
            case 2598: {
                int eventId = (int) args[0];
                int labelSeed = MaskKey.value();
                short labelShift = (short) ((~labelSeed | 0x3139e1a7) & (0xcec61e58 | labelSeed) ^ MaskKey.value());
                int[] labelCodes = new int[20];
                CharCursor labelReader = new CharCursor("");
                int labelLength = 0;
                while (labelReader.hasNext()) {
                    int codePoint = labelReader.next();
                    ByteTransform transform = ByteTransform.forCodePoint(codePoint);
                    int value = transform.toValue(codePoint);
                    // Subtracts labelShift + index; for example, shift 2 at index 4 subtracts 6.
                    labelCodes[labelLength] = transform.fromValue(value - (labelShift + labelLength));
                    labelLength++;
                }
                String threadEncodedStr = new String(labelCodes, 0, labelLength);
                String str = String.valueOf(eventId);
                int tagRouteSeed = RouteKey.value();
                int tagMask = (~tagRouteSeed | 0x7c4c68e1) & (0x83b3971e | tagRouteSeed);
                int tagMaskSeed = MaskKey.value();
                short tagShift = (short) (tagMask & ~tagMaskSeed | ~tagMask & tagMaskSeed);
                int[] tagCodes = new int[10];
                CharCursor tagReader = new CharCursor("");
                int tagLength = 0;
                while (tagReader.hasNext()) {
                    int codePoint = tagReader.next();
                    ByteTransform transform = ByteTransform.forCodePoint(codePoint);
                    int value = transform.toValue(codePoint);
                    // Adds twice tagShift plus the index to each code point.
                    tagCodes[tagLength] = transform.fromValue(tagShift + tagShift + tagLength + value);
                    tagLength++;
                }
                CTBCDebugLog.printLine(new String(tagCodes, 0, tagLength), threadEncodedStr, str);
                return null;
            }
            // Reads the single int that onCardEvent passes; the case logs it first and then treats
            // any non-zero value as a failure.
            case 2260: {
                int waitingMode = (int) args[0];
                int padSeed = PadKey.value();
                int labelMask = (~padSeed | 0xa659bc93) & (0x59a6436c | padSeed);
                int labelBlendSeed = BlendKey.value();
                String operationEncodedStr = TextDecoder.decodeText("", (short) (labelMask & ~labelBlendSeed | ~labelMask & labelBlendSeed));
                String str = String.valueOf(waitingMode);
                int tagMixSeed = MixKey.value();
                int tagBlendSeed = BlendKey.value();
                short tagBase = (short) ((~tagBlendSeed | 0xffffe201) & (tagBlendSeed | 0x1dfe));
                // As on the other tag steps, & applies before ^.
                short tagStep = (short) ((~tagMixSeed | 0x8cd9bda) & (0xf7326425 | tagMixSeed) ^ BlendKey.value());
                int[] tagCodes = new int[10];
                CharCursor tagReader = new CharCursor("");
                int tagLength = 0;
                while (tagReader.hasNext()) {
                    int codePoint = tagReader.next();
                    ByteTransform transform = ByteTransform.forCodePoint(codePoint);
                    int value = transform.toValue(codePoint);
                    int step = tagLength * tagStep;
                    // Equals step XOR tagBase, and the next line adds it to the value.
                    int shift = (~step | ~tagBase) & (step | tagBase);
                    tagCodes[tagLength] = transform.fromValue((shift & value) + (value | shift));
                    tagLength++;
                }
                CTBCDebugLog.printLine(new String(tagCodes, 0, tagLength), operationEncodedStr, str);

                // Zero only logs and falls through to return null. Values 1, 2 and 3 map to S005,
                // S006 and S007, and any other value, such as 5, maps to T099.
                if (waitingMode != 0) {
                    CTBCLog log = CTBCLog.getInstance();
                    int prefixSeed = MaskKey.value();
                    String errorLine = KeyedDecoder.decodePrefix("", (short) ((~prefixSeed | 0x5160) & (prefixSeed | 0xffffae9f))) + waitingMode;
                    int sdkTagSeed = BlendKey.value();
                    short sdkTagShift = (short) (~sdkTagSeed & 0x7ca3 | ~0x7ca3 & sdkTagSeed);
                    int[] sdkTagCodes = new int[16];
                    CharCursor sdkTagReader = new CharCursor("");
                    int sdkTagLength = 0;
                    while (sdkTagReader.hasNext()) {
                        int codePoint = sdkTagReader.next();
                        ByteTransform transform = ByteTransform.forCodePoint(codePoint);
                        int value = transform.toValue(codePoint);
                        // Adds twice sdkTagShift plus the index, the same rule used for the debug
                        // tag above.
                        sdkTagCodes[sdkTagLength] = transform.fromValue(sdkTagShift + sdkTagShift + sdkTagLength + value);
                        sdkTagLength++;
                    }
                    log.printThirdSDK(new String(sdkTagCodes, 0, sdkTagLength), errorLine);
                    session.readCardCallback.completeRead();
                    SDKManager.OnReadCardCallback callback = session.readCardCallback;
                    T2PError error;
                    switch (waitingMode) {
                        case 1:
                            error = T2PError.S005;
                            break;
                        case 2:
                            error = T2PError.S006;
                            break;
                        case 3:
                            error = T2PError.S007;
                            break;
                        default:
                            error = T2PError.T099;
                            break;
                    }
                    callback.onFail(error, null);
                    return null;
                }
                break;
            }
            // Reads request bytes and a tag map, the arguments of
            // onTransactionRequestOnlineAuthentication. It logs, completes the read, updates the
            // battery level, logs each entry, pulls fields from the map and delivers a PacketCard
            // through onSuccess.
            case 2596: {
                byte[] req = (byte[]) args[0];
                Map<String, byte[]> tlvMap = (Map<String, byte[]>) args[1];

                CTBCLog log = CTBCLog.getInstance();
                int maskSeed = MaskKey.value();
                int tagMask = ~maskSeed & 0x3139f08e | 0xcec60f71 & maskSeed;
                int routeSeed = RouteKey.value();
                short tagShift = (short) (tagMask & ~routeSeed | ~tagMask & routeSeed);
                short tagBase = (short) (RouteKey.value() ^ 0x37eb);
                int[] tagCodes = new int[16];
                CharCursor tagReader = new CharCursor("");
                int tagLength = 0;
                while (tagReader.hasNext()) {
                    int codePoint = tagReader.next();
                    ByteTransform transform = ByteTransform.forCodePoint(codePoint);
                    int value = transform.toValue(codePoint);
                    // Each code point is moved by tagBase - (tagShift + index).
                    tagCodes[tagLength] = transform.fromValue(value - (tagShift + tagLength) + tagBase);
                    tagLength++;
                }
                String thirdSdkTag = new String(tagCodes, 0, tagLength);
                int nameRouteSeed = RouteKey.value();
                int shiftSeed = ShiftKey.value();
                int nameStepMask = (~shiftSeed | 0x4ba5159a) & (0xb45aea65 | shiftSeed);
                short nameShift = (short) ((~nameRouteSeed | 0x83b3cd44) & (0x7c4c32bb | nameRouteSeed) ^ BlendKey.value());
                int blendSeed = BlendKey.value();
                short nameStep = (short) ((~nameStepMask | ~blendSeed) & (blendSeed | nameStepMask));
                int[] nameCodes = new int[40];
                CharCursor nameReader = new CharCursor("");
                int nameLength = 0;
                while (nameReader.hasNext()) {
                    int codePoint = nameReader.next();
                    ByteTransform transform = ByteTransform.forCodePoint(codePoint);
                    int value = transform.toValue(codePoint);
                    // KEYS is cycled by index modulo its length, so names longer than the table
                    // reuse its entries from the start.
                    short[] keys = KeyedDecoder.KEYS;
                    short mask = keys[nameLength % keys.length];
                    // The added amount is mask XOR (2 * nameShift + index * nameStep).
                    int shift = nameShift + nameShift + nameLength * nameStep;
                    nameCodes[nameLength] = transform.fromValue(((~shift | ~mask) & (mask | shift)) + value);
                    nameLength++;
                }
                String operationName = new String(nameCodes, 0, nameLength);
                log.printThirdSDK(thirdSdkTag, operationName);
                int lineSeed = BlendKey.value();
                String threadEncodedStr1 = TextDecoder.decodeLine("",
                        (short) ((~lineSeed | 0xd05af42a) & (0x2fa50bd5 | lineSeed) ^ RouteKey.value())) + EncodeUtil.toHex(req);
                String operationEncodedStr1 = KeyedDecoder.decodeTag("", (short) (MaskKey.value() ^ 0xffffbe5c));
                CTBCDebugLog.printLine(operationEncodedStr1, operationName, threadEncodedStr1);
                // completeRead happens here, before any field is read from the map or the card is
                // built.
                session.readCardCallback.completeRead();
                Activity activity = session.activity;
                int serviceRouteSeed = RouteKey.value();
                int serviceMask = (~serviceRouteSeed | 0x7c4c37e3) & (0x83b3c81c | serviceRouteSeed);
                int serviceMaskSeed = MaskKey.value();
                // The service name is built at runtime, and the result is cast to BatteryManager.
                BatteryManager batteryManager = (BatteryManager) activity.getSystemService(NameDecoder.decode("",
                        (short) ((~serviceMask | ~serviceMaskSeed) & (serviceMaskSeed | serviceMask))));
                // Passes the manager and the constant 4 to the helper, and hands its result to
                // updateBatteryLevel with session.Manager.
                SDKManagerImpl.updateBatteryLevel(session.Manager,
                        SDKManagerImpl$2$1$$ExternalSyntheticApiModelOutline0.m(batteryManager, 4));
                // Writes one debug line per tag; HashMap iteration order is unspecified, so these
                // lines may come out in any order.
                for (Map.Entry<String, byte[]> entry : tlvMap.entrySet()) {
                    String tag = entry.getKey();
                    String valueHex = EncodeUtil.toHex(entry.getValue());
                    int formatSeed = SaltKey.value();
                    String entryFormat = PairDecoder.decodeFormat("", (short) ((~formatSeed | 0x285) & (formatSeed | 0xfffffd7a)));
                    // The length comes from MaskKey.value() at runtime; only slots 0 and 1 are
                    // filled.
                    Object[] formatArgs = new Object[MaskKey.value() ^ 0x3139adf4];
                    formatArgs[0] = tag;
                    formatArgs[1] = valueHex;
                    CTBCDebugLog.printLine(operationEncodedStr1, operationName, String.format(entryFormat, formatArgs));
                }

                int firstTagSeed = MaskKey.value();
                // Equals firstTagSeed XOR ~0x517f.
                short firstTagShift = (short) (~firstTagSeed & ~0x517f | 0x517f & firstTagSeed);
                int[] firstTagCodes = new int[4];
                CharCursor firstTagReader = new CharCursor("");
                int firstTagLength = 0;
                while (firstTagReader.hasNext()) {
                    int codePoint = firstTagReader.next();
                    ByteTransform transform = ByteTransform.forCodePoint(codePoint);
                    firstTagCodes[firstTagLength] = transform.fromValue(transform.toValue(codePoint)
                            - (firstTagShift + firstTagShift + firstTagLength));
                    firstTagLength++;
                }
                byte[] ignoredData = tlvMap.get(new String(firstTagCodes, 0, firstTagLength));

                int deviceBaseSeed = MixKey.value();
                short deviceTagBase = (short) (~deviceBaseSeed & 0x1a1d | ~0x1a1d & deviceBaseSeed);
                int deviceStepSeed = MixKey.value();
                // Equals deviceStepSeed XOR 0x78c5.
                short deviceTagStep = (short) (~deviceStepSeed & 0x78c5 | ~0x78c5 & deviceStepSeed);
                int[] deviceTagCodes = new int[2];
                CharCursor deviceTagReader = new CharCursor("");
                int deviceTagLength = 0;
                while (deviceTagReader.hasNext()) {
                    int codePoint = deviceTagReader.next();
                    ByteTransform transform = ByteTransform.forCodePoint(codePoint);
                    int value = transform.toValue(codePoint);
                    short[] keys = KeyedDecoder.KEYS;
                    short mask = keys[deviceTagLength % keys.length];
                    int shift = deviceTagLength * deviceTagStep + deviceTagBase;
                    // Subtracts mask XOR (index * step + base), with the mask taken from KEYS by
                    // index.
                    deviceTagCodes[deviceTagLength] = transform.fromValue(value - ((~mask | ~shift) & (mask | shift)));
                    deviceTagLength++;
                }
                // Map.get returns null when the tag is absent, and that result goes into the
                // buffer below.
                byte[] additionalData = tlvMap.get(new String(deviceTagCodes, 0, deviceTagLength));
                byte[] cardNumberData = tlvMap.get(FieldDecoder.decode("", (short) (MaskKey.value() ^ 0xffff80c0)));

                // iccTagShift ends up as ShiftKey.value() XOR 0xb45af739 XOR XorKey.value().
                int iccShiftSeed = ShiftKey.value() ^ 0xb45af739;
                int iccBaseSeed = XorKey.value();
                short iccTagBase = (short) (~iccBaseSeed & 0xaac | ~0xaac & iccBaseSeed);
                int iccXorSeed = XorKey.value();
                short iccTagShift = (short) (iccShiftSeed & ~iccXorSeed | ~iccShiftSeed & iccXorSeed);
                int[] iccTagCodes = new int[4];
                CharCursor iccTagReader = new CharCursor("");
                int iccTagLength = 0;
                while (iccTagReader.hasNext()) {
                    int codePoint = iccTagReader.next();
                    ByteTransform transform = ByteTransform.forCodePoint(codePoint);
                    // (a & b) + (a | b) equals a + b, so sum is base + index + value. For example,
                    // base 1, index 2 and value 0x40 give 0x43, and the next line adds
                    // iccTagShift.
                    int sum = (iccTagBase & iccTagLength) + (iccTagBase | iccTagLength) + transform.toValue(codePoint);
                    iccTagCodes[iccTagLength] = transform.fromValue((sum & iccTagShift) + (sum | iccTagShift));
                    iccTagLength++;
                }
                byte[] icc = tlvMap.get(new String(iccTagCodes, 0, iccTagLength));

                // The buffer joins the request bytes followed by additionalData, and its hex form
                // is stored in packetDevice.src.
                T2PByteBuffer buff = new T2PByteBuffer();
                buff.putBytes(req);
                buff.putBytes(additionalData);
                byte[] data = buff.getBytes();
                PacketDevice packetDevice = new PacketDevice(data);
                packetDevice.src = EncodeUtil.toHex(data);

                String iccHex = EncodeUtil.toHex(icc);
                String src = packetDevice.src;
                int markerShiftSeed = ShiftKey.value();
                int markerFirstMask = (~markerShiftSeed | 0x4ba56935) & (0xb45a96ca | markerShiftSeed);
                int markerBlendSeed = BlendKey.value();
                int markerSecondMask = ~markerBlendSeed & 0x2fa50fc1 | 0xd05af03e & markerBlendSeed;
                int markerFirstSeed = MixKey.value();
                int markerSecondSeed = MixKey.value();
                // hasICCHead is true when the runtime-built marker appears anywhere in the hex of
                // the combined request and additional data.
                boolean hasICCHead = src.indexOf(MarkerDecoder.decode("",
                        (short) (markerFirstMask & ~markerFirstSeed | ~markerFirstMask & markerFirstSeed),
                        (short) (markerSecondMask & ~markerSecondSeed | ~markerSecondMask & markerSecondSeed))) != -1;
                // The card-number field is converted to hex and then passed through formatCardNo.
                String cardNumber = EncodeUtil.formatCardNo(EncodeUtil.toHex(cardNumberData));
                // The byte 78 is always passed here, whatever the request contained.
                PacketCard card = new PacketCard(packetDevice, (byte) 78, iccHex, hasICCHead, cardNumber);
                // The card is delivered only from this case; afterwards null is returned to the
                // engine as the authentication response.
                session.readCardCallback.onSuccess(card);
                return null;
            }
            default:
                break;
        }
        return null;
    }
}
