package app.loader;

/**
 * Stands in for the missing error handler of the SDK's protection runtime: the errors of its reflective calls are
 * thrown on unchanged (what else the runtime did with them is hidden and not supplied).
 */
public final class ErrorHandler {
    private ErrorHandler() {
    }

    public static void handle(Throwable error) {
        SneakyThrow.sneakyThrow(error);
    }

    public static void access$4600(ClassNotFoundException error) {
        SneakyThrow.sneakyThrow(error);
    }
}
