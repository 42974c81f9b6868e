/*
 * Holds one public mutable static counter that starts at zero.
 */
package app.loader;

public class CounterHolder {
    public static int count = 0;
}
