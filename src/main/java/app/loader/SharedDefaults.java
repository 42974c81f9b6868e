package app.loader;

/**
 * Stands in for a missing holder of the SDK's protection runtime (its shared state between the runtime's classes).
 * What the runtime keeps here is hidden and not supplied: the fields start neutral (empty, 0) and nothing else reads
 * them.
 */
public final class SharedDefaults {
    public static String defaultLabel = "";
    private SharedDefaults() {
    }
}
