package app.loader;

/**
 * Stands in for the missing payload register of the SDK's protection runtime (the hidden code it loads per thread).
 * No payload is supplied or loaded, so there is none to remove.
 */
public final class PayloadLoader {
    private PayloadLoader() {
    }

    public static void removeByThreadId(int threadKey) {
    }
}
