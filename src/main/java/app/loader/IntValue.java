/*
 * Holds one mutable static int, shared by the whole process and starting at zero.
 */
package app.loader;

public class IntValue {
    public static int value = 0;

    public IntValue() {
    }
}
