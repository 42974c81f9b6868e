package app.loader;

/**
 * Stands in for a missing class of the SDK's hidden-string and call-routing machinery (keys, seeds, decoders).
 * The SDK's strings and routing keys stay hidden: no key is recovered and nothing is decoded. Every member
 * returns its input unchanged or a neutral value (0, a zero table), so routed calls reach no case.
 */
public final class KeyedDecoder {
    private KeyedDecoder() {
    }

    public static String decode(String a0, short a1) {
        return a0;
    }

    public static String decode(String a0, short a1, short a2) {
        return a0;
    }

    public static String decodePrefix(String a0, short a1) {
        return a0;
    }

    public static String decodeTag(String a0, short a1) {
        return a0;
    }

    /** A one-entry zero table: the real key table is hidden. */
    public static final short[] KEYS = {0};

    /** A one-entry zero table: the real key table is hidden. */
    public static final short[] keyTable = {0};
}
