/*
 * Holds one public static int counter that starts at zero and is shared by all code in the
 * process.
 */
package app.loader;

public class Counter {

    public static int count = 0;

}
