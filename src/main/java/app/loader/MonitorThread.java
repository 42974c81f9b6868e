package app.loader;

/**
 * Stands in for a missing class of the SDK's protection runtime: a watcher thread T2PMainViewModel starts with a
 * nonce and two values it read. What the watcher checks is hidden and not supplied, so the thread does no work and
 * ends at once. The job's attestation (SDKManager.attest), which always refuses here, stays in force.
 */
public class MonitorThread extends Thread {
    private final int nonce;
    private final String firstValue;
    private final String secondValue;

    public MonitorThread(int nonce, String firstValue, String secondValue) {
        this.nonce = nonce;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public void run() {
    }
}
