package app.loader;

/**
 * Stands in for a missing class of the SDK's hidden-string and call-routing machinery (keys, seeds, decoders).
 * The SDK's strings and routing keys stay hidden: no key is recovered and nothing is decoded. Every member
 * returns its input unchanged or a neutral value (0, a zero table), so routed calls reach no case.
 *
 * Its bit and byte helpers do the plain work their callers (CryptoUtil.digest, T2PByteBuffer) expect.
 */
public final class ReflectionBridge {
    private ReflectionBridge() {
    }

    public static String decode(String a0, short a1, short a2) {
        return a0;
    }

    public static String decodeString(String a0, short a1, short a2) {
        return a0;
    }

    public static String decodeWithBase(String a0, short a1, short a2) {
        return a0;
    }

    public static String decodeWithSum(String a0, short a1, short a2) {
        return a0;
    }

    /** The choice function of the SHA-256 rounds in CryptoUtil.digest: e chooses between f and g. */
    public static int mixBits(int e, int f, int g) {
        return (e & f) ^ (~e & g);
    }

    public static byte sixthByte(long value) {
        return (byte) (value >>> 16);
    }

    public static byte seventhByte(long value) {
        return (byte) (value >>> 8);
    }
}
