package app.loader;

/**
 * Stands in for the missing error dispatcher of the SDK's protection runtime: the error it is handed is thrown on
 * unchanged (what else the runtime did with it is hidden and not supplied).
 */
public final class ErrorDispatcher {
    private ErrorDispatcher() {
    }

    public static void access$3800(NullPointerException error) {
        SneakyThrow.sneakyThrow(error);
    }
}
