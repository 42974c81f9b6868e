/*
 * Throws any Throwable, checked or not, from a method declaring none, through an unchecked cast
 * that erasure makes a no-op at run time.
 */
package app.loader;

public class SneakyThrow {
    public static void sneakyThrow(Throwable t) {
        SneakyThrow.<RuntimeException>rethrow(t);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T)t;
    }
}
