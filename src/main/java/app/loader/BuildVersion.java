package app.loader;

/**
 * Stands in for a missing seed of the SDK's hidden-string and call-routing machinery: the routing keys stay hidden,
 * so the code is the neutral value 0.
 */
public final class BuildVersion {
    private BuildVersion() {
    }

    public static int code() {
        return 0;
    }
}
