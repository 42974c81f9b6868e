/*
 * Runs an external command with a wait limit and collects its output lines, returning null if any
 * exception occurs.
 */
package app.loader;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class ProcessRunner {

    private static final long DEFAULT_TIMEOUT_MS = 1000L;

    public static ArrayList<String> execute(String[] command, long timeout) {
        Process process = null;
        ArrayList<String> result = null;
        try {
            process = Runtime.getRuntime().exec(command);
            // waitFor returns after timeout milliseconds even if the process is still running, and
            // its result is ignored, so output is read whether or not the process finished.
            process.waitFor(timeout, TimeUnit.MILLISECONDS);

            result = HelperUtil.readProcessLines(process);
        } catch (Exception e) {
            // Any failure yields null.
        }
        return result;
    }
}
