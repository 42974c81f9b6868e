/*
 * Checks a response XML string against its message authentication code, acting as an RxJava
 * consumer. Both accept overloads pass into a private dispatch, which picks a branch from the
 * remainder of a selector divided by a value read at run time. The verifying branch computes a MAC
 * over the raw XML with the manager's MAC key and converts the XML to JSON. It then walks nested
 * objects by keys built at run time and compares the computed MAC with the one read from the
 * header. A mismatch is accepted only when a further field in another section is non-empty; every
 * failure in this branch surfaces as T2PTxMacExcation.
 */
package app.loader;

import com.brisatec.t2p.sdk.core.exception.T2PTxMacExcation;
import com.brisatec.t2p.sdk.core.wsdl.WSDLManagerImpl;
import com.brisatec.t2p.sdk.util.CTBCDebugLog;
import com.brisatec.t2p.sdk.util.MacCounter;

import fr.arnaudguyon.xmltojsonlib.XmlToJson;

import io.reactivex.functions.Consumer;

import org.json.JSONObject;

public class MacVerifier implements Consumer {

    /**
     * Supplies the MAC key through WSDLManagerImpl.getMacKey, which is read again on every
     * verification.
     */
    final WSDLManagerImpl manager;
    /**
     * Passed as the second argument to CTBCDebugLog.printLine when the computed and expected MACs
     * are logged.
     */
    final String logTag;

    public MacVerifier(final WSDLManagerImpl manager, final String logTag) {
        this.manager = manager;
        this.logTag = logTag;
    }

    /**
     * Any Throwable, checked or not, is rethrown unwrapped through sneakyThrow, so callers see
     * T2PTxMacExcation itself rather than a wrapper.
     */
    private Object dispatch(int selector, Object... args) {
        try {
            switch (selector % (DispatchSeed.getValue() ^ 0x7c4c1f39)) {
                case 1: {
                    String xml = (String) args[0];
                    int rootSeed = TwisterRandom.nextInt();
                    int rootMask = (~rootSeed | 0xd05ab34c) & (0x2fa54cb3 | rootSeed);
                    int rootSeed2 = KeyTable.getSeed();
                    int rootSeed3 = KeyTable.getSeed();
                    // The root key built here is reused after a MAC mismatch to fetch the body a
                    // second time.
                    String rootKey = FileUtil.decodeShifted("", (short) (rootMask & ~rootSeed2 | ~rootMask & rootSeed2), (short) (~rootSeed3 & 0x693e | ~0x693e & rootSeed3));
                    String mac;
                    JSONObject response;
                    JSONObject body;
                    // The MAC is computed over the unparsed XML string. Any failure in computing
                    // it, converting the XML or looking up the root becomes T2PTxMacExcation, and
                    // the original cause is dropped.
                    try {
                        mac = new MacCounter().getMac(WSDLManagerImpl.getMacKey(this.manager), xml);
                        response = new JSONObject(new XmlToJson.Builder(xml).build().toString());
                        body = response.getJSONObject(rootKey);
                    } catch (Exception e) {
                        throw new T2PTxMacExcation();
                    }
                    int headerSeed = SecureRandomSource.nextInt2();
                    short headerShift = (short) (~headerSeed & 0x20cd | ~0x20cd & headerSeed);
                    int[] headerChars = new int[6];
                    CharCursor headerCursor = new CharCursor("");
                    int headerIndex = 0;
                    while (headerCursor.hasNext()) {
                        int ch = headerCursor.nextChar();
                        ByteTransform codec = ByteTransform.of(ch);
                        // Each output code is the input code plus headerShift plus its index,
                        // mapped back through the same ByteTransform. For example, code 100 at
                        // index 2 with shift 5 becomes 107. headerChars holds at most six
                        // characters.
                        headerChars[headerIndex] = codec.fromCode(headerShift + headerIndex + codec.toCode(ch));
                        headerIndex++;
                    }
                    String headerKey = new String(headerChars, 0, headerIndex);
                    JSONObject header;
                    try {
                        // The header object carries the expected MAC; if it is missing, the check
                        // fails with T2PTxMacExcation.
                        header = body.getJSONObject(headerKey);
                    } catch (Exception e) {
                        throw new T2PTxMacExcation();
                    }
                    int macKeySeed = KeyTable.getSeed();
                    String macKey = StringDecoder.decodeWithOffset("", (short) (~macKeySeed & 0x5317 | ~0x5317 & macKeySeed));
                    String expectedMac;
                    try {
                        expectedMac = header.getString(macKey);
                    } catch (Exception e) {
                        throw new T2PTxMacExcation();
                    }
                    int tagSeed = RandomSource.nextInt();
                    String tag = NameDecoder.decode("", (short) (~tagSeed & ~0x48c7 | 0x48c7 & tagSeed));
                    short formatShift = (short) (SecureRandomSource2.nextInt3() ^ 0xffffc429);
                    int[] formatChars = new int[28];
                    CharCursor formatCursor = new CharCursor("");
                    int formatIndex = 0;
                    while (formatCursor.hasNext()) {
                        int ch = formatCursor.nextChar();
                        ByteTransform codec = ByteTransform.of(ch);
                        int code = codec.toCode(ch);
                        // Here the shift is added three times plus the index. The result is the
                        // format used to log the computed and expected MAC.
                        formatChars[formatIndex] = codec.fromCode(formatShift + formatShift + formatShift + formatIndex + code);
                        formatIndex++;
                    }
                    String format = new String(formatChars, 0, formatIndex);
                    JSONObject fallbackBody;
                    try {
                        // Logging happens before the comparison, so both values are printed
                        // whether or not they match.
                        CTBCDebugLog.printLine(tag, this.logTag, String.format(format, mac, expectedMac));
                        // The comparison is exact and case-sensitive, and a match ends
                        // verification successfully.
                        if (mac.equals(expectedMac)) {
                            return null;
                        }
                        // On a mismatch, the body is fetched again from response under the same
                        // root key instead of reusing body.
                        fallbackBody = response.getJSONObject(rootKey);
                    } catch (Exception e) {
                        throw new T2PTxMacExcation();
                    }
                    int sectionSeed = KeyTable.getSeed();
                    short sectionShift = (short) (~sectionSeed & 0x2b05 | ~0x2b05 & sectionSeed);
                    int[] sectionChars = new int[7];
                    CharCursor sectionCursor = new CharCursor("");
                    int sectionIndex = 0;
                    while (sectionCursor.hasNext()) {
                        int ch = sectionCursor.nextChar();
                        ByteTransform codec = ByteTransform.of(ch);
                        // This loop subtracts twice the shift plus the index. For example, code
                        // 120 at index 1 with shift 3 gives 120 - 7 = 113.
                        sectionChars[sectionIndex] = codec.fromCode(codec.toCode(ch) - (sectionShift + sectionShift + sectionIndex));
                        sectionIndex++;
                    }
                    String sectionKey = new String(sectionChars, 0, sectionIndex);
                    JSONObject section;
                    try {
                        section = fallbackBody.getJSONObject(sectionKey);
                    } catch (Exception e) {
                        throw new T2PTxMacExcation();
                    }
                    short fieldShift = (short) (TwisterRandom.nextInt() ^ 0x6120);
                    int fieldSeed = TwisterRandom.nextInt();
                    String fieldKey = PairDecoder.decode("", fieldShift, (short) (~fieldSeed & 0x66cd | ~0x66cd & fieldSeed));
                    // The catch below also wraps the throw from the empty check, so every failure
                    // in this step leaves as a fresh T2PTxMacExcation.
                    try {
                        // optString turns a missing field into the empty string, so a missing
                        // field and an empty one both fail. A non-empty value accepts the response
                        // despite the MAC mismatch.
                        if (section.optString(fieldKey, "").isEmpty()) {
                            throw new T2PTxMacExcation();
                        }
                        return null;
                    } catch (Exception e) {
                        throw new T2PTxMacExcation();
                    }
                }
                // Forwards to the String overload, which enters dispatch again with its own
                // selector.
                case 100:
                    this.accept((String) args[0]);
                    return null;
                default:
                    return null;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * RxJava entry point; the value reaches dispatch without any type check.
     */
    @Override
    public void accept(Object value) throws Exception {
        this.dispatch(29772, value);
    }

    /**
     * Typed entry point that declares T2PTxMacExcation, the exception the verifying branch throws
     * on any failure.
     */
    public void accept(String xml) throws T2PTxMacExcation {
        this.dispatch(281885, xml);
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast unchecked, so the original Throwable propagates unchanged. The
        // return type exists only so callers can write throw.
        throw (T) thrown;
    }
}
