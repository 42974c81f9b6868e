/*
 * Holds a shared static count and running total, both starting at zero.
 */
package app.loader;

public class SharedCounters {

    public static int count = 0;
    public static double total = 0;

}
