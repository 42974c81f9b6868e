package app.loader;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stands in for a missing class of the SDK's protection runtime: the register of watched threads that
 * T2PMainViewModel fills before it attests a job. What the runtime watches and how it encodes an entry are hidden and
 * not supplied: start does nothing, an entry is kept as its text's bytes (its input unchanged) and nothing reads the
 * register. The job's attestation (SDKManager.attest), which always refuses here, stays in force.
 */
public final class SecurityMonitor {
    public static final List<byte[]> PENDING = Collections.synchronizedList(new ArrayList<>());

    private SecurityMonitor() {
    }

    public static void start() {
    }

    public static byte[] encode(String entry) {
        return entry.getBytes(StandardCharsets.UTF_8);
    }
}
