package app.loader;

/**
 * Stands in for a missing class of the SDK's hidden-string and call-routing machinery (keys, seeds, decoders).
 * The SDK's strings and routing keys stay hidden: no key is recovered and nothing is decoded. Every member
 * returns its input unchanged or a neutral value (0, a zero table), so routed calls reach no case.
 *
 * toChar and xor do the plain work their callers expect.
 */
public final class ReflectionHelper2 {
    private ReflectionHelper2() {
    }

    public static String decode(String a0, short a1, short a2) {
        return a0;
    }

    public static String decodeLiteral(String a0, short a1) {
        return a0;
    }

    public static String decodeString(String a0, short a1, short a2) {
        return a0;
    }

    public static String decodeWithKeys(String a0, short a1, short a2) {
        return a0;
    }

    public static String decodeWithRotate(String a0, short a1) {
        return a0;
    }

    public static String decodeWithShift(String a0, short a1) {
        return a0;
    }

    public static String decodeWithShift(String a0, short a1, short a2) {
        return a0;
    }

    /** Two bytes, high byte first, as a char. */
    public static char toChar(byte high, byte low) {
        return (char) ((high << 8) | (low & 0xff));
    }

    public static int xor(int a, int b) {
        return a ^ b;
    }
}
