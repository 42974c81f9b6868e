package app.loader;

public final class ClassNotFoundReporter implements Runnable {
    public final ClassNotFoundException exception;

    public ClassNotFoundReporter(ClassNotFoundException classNotFoundException) {
        this.exception = classNotFoundException;
    }

    @Override
    public final void run() {
        ErrorHandler.access$4600(this.exception);
    }
}
