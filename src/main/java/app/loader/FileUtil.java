package app.loader;

/**
 * Stands in for a missing class of the SDK's hidden-string and call-routing machinery (keys, seeds, decoders).
 * The SDK's strings and routing keys stay hidden: no key is recovered and nothing is decoded. Every member
 * returns its input unchanged or a neutral value (0, a zero table), so routed calls reach no case.
 *
 * getHighByte does the plain byte work its caller (T2PByteBuffer) expects.
 */
public final class FileUtil {
    private FileUtil() {
    }

    public static String decode(String a0, short a1, short a2) {
        return a0;
    }

    public static String decodeAlt(String a0, short a1, short a2) {
        return a0;
    }

    public static String decodeShifted(String a0, short a1, short a2) {
        return a0;
    }

    public static String decodeStringWithKey(String a0, short a1, short a2) {
        return a0;
    }

    public static String decodeStringWithOffset(String a0, short a1, short a2) {
        return a0;
    }

    public static String decodeWithKeys(String a0, short a1, short a2) {
        return a0;
    }

    public static String unmask(String a0, short a1, short a2) {
        return a0;
    }

    /** The second-highest byte of a long written high byte first (T2PByteBuffer). */
    public static byte getHighByte(long value) {
        return (byte) (value >>> 48);
    }

    /**
     * RecordHeader2's check of a file's signature, made against keyed values (hidden, not recovered here): no file
     * passes it, so RecordHeader2 reports every file as not its kind.
     */
    public static boolean checkSignature(SwappableDataReader reader) {
        return false;
    }
}
