/*
 * Holds one public mutable static int that starts at zero.
 */
package app.loader;

public class StateHolder {
    public static int state = 0;
}
