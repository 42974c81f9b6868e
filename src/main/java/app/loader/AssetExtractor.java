package app.loader;

import java.io.Closeable;
import java.io.IOException;

/**
 * The stream helper the protection runtime's file reading calls: closes a stream, if any, ignoring a failure to close.
 */
public final class AssetExtractor {
    private AssetExtractor() {
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException ignored) {
            // nothing left to release
        }
    }
}
