package app.loader;

/**
 * Stands in for the missing polling task of the SDK's protection runtime (BackgroundTask's worker). What it polls is
 * hidden and not supplied, so the task does no work and ends at once.
 */
public class PollingTask implements Runnable {
    private final BackgroundTask owner;
    private final int eventId;
    private final int maxDelay;

    public PollingTask(BackgroundTask owner, int eventId, int maxDelay) {
        this.owner = owner;
        this.eventId = eventId;
        this.maxDelay = maxDelay;
    }

    @Override
    public void run() {
    }
}
