package app.loader;

/**
 * Stands in for the missing marker check behind MiscUtil.isEmulator (the SDK's emulator check). Which markers it
 * looks for is hidden and not supplied, so this check cannot clear a device: it always reports the flag as set,
 * and the SDK's emulator check stays in force (it refuses).
 */
public final class FileMarkerChecker {
    private FileMarkerChecker() {
    }

    public static boolean isFlagSet() {
        return true;
    }
}
