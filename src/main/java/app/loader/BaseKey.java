package app.loader;

/**
 * Stands in for a missing class of the SDK's hidden-string and call-routing machinery (keys, seeds, decoders).
 * The SDK's strings and routing keys stay hidden: no key is recovered and nothing is decoded. Every member
 * returns its input unchanged or a neutral value (0, a zero table), so routed calls reach no case.
 */
public final class BaseKey {
    private BaseKey() {
    }

    public static int get() {
        return 0;
    }

    public static int value() {
        return 0;
    }
}
