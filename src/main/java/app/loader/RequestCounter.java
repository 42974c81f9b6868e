/*
 * Holds one global mutable count, read and written without synchronization.
 */
package app.loader;

public class RequestCounter {

    public static int count = 0;

}
