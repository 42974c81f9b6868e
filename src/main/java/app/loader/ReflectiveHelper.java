package app.loader;

/**
 * Stands in for a missing class of the SDK's hidden-string and call-routing machinery (keys, seeds, decoders).
 * The SDK's strings and routing keys stay hidden: no key is recovered and nothing is decoded. Every member
 * returns its input unchanged or a neutral value (0, a zero table), so routed calls reach no case.
 *
 * Its byte helpers do the plain byte work their caller (T2PByteBuffer) expects.
 */
public final class ReflectiveHelper {
    private ReflectiveHelper() {
    }

    public static String decode(String a0, short a1) {
        return a0;
    }

    public static String decodeLiteral(String a0, short a1) {
        return a0;
    }

    /** The high byte of a short written high byte first. */
    public static byte asByteFromShort(short value) {
        return (byte) (value >>> 8);
    }

    /** The low byte of a short. */
    public static byte asByte(short value) {
        return (byte) value;
    }

    /** The lowest byte of a long written high byte first. */
    public static byte asByteFromLong(long value) {
        return (byte) value;
    }

    /** Mixes a routed call's result with its thread: neutral, the result comes back unchanged. */
    public static int callStatic(int result, long threadId) {
        return result;
    }

    /** The members of a class by their hidden keys: none is known, so the set is empty. */
    public static java.util.Set<java.lang.reflect.Member> mapKeys(Class<?> type) {
        return java.util.Collections.emptySet();
    }

    public static String mapKeys(String a0, short a1) {
        return a0;
    }
}
