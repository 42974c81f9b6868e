package app.loader;

/**
 * Stands in for the missing native reader of the SDK's protection runtime (bytes of the app's own image at an
 * offset). The native part is hidden and not supplied: no bytes are read (an empty array).
 */
public final class ReflectiveInvoker {
    private ReflectiveInvoker() {
    }

    /** Callers handle a failed read (IOException); this stand-in never fails, it reads nothing. */
    public static byte[] loadBytes(long offset, int length) throws java.io.IOException {
        return new byte[0];
    }
}
