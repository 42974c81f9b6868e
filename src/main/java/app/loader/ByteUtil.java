package app.loader;

/**
 * Stands in for a missing class of the SDK's hidden-string and call-routing machinery (keys, seeds, decoders).
 * The SDK's strings and routing keys stay hidden: no key is recovered and nothing is decoded. Every member
 * returns its input unchanged or a neutral value (0, a zero table), so routed calls reach no case.
 *
 * Its byte helpers (swapBytes, toShort) do the plain byte work their callers in T2PByteBuffer and BitMixer expect.
 */
public final class ByteUtil {
    private ByteUtil() {
    }

    public static String decode(String a0, short a1) {
        return a0;
    }

    public static String decodeString(String a0, short a1, short a2) {
        return a0;
    }

    public static String decodeStringWithSeed(String a0, short a1, short a2) {
        return a0;
    }

    /** Mixes a routed call's result with its thread: neutral, the result comes back unchanged. */
    public static int invokeIntMethod(int result, long threadId) {
        return result;
    }

    public static short swapBytes(short value) {
        return Short.reverseBytes(value);
    }

    /** Two bytes, high byte first, as a short. */
    public static short toShort(byte high, byte low) {
        return (short) ((high << 8) | (low & 0xff));
    }
}
