/*
 * Holds one mutable static double, shared by the whole process and starting at zero.
 */
package app.loader;

public class DoubleValue {
    public static double value = 0;

    public DoubleValue() {
    }
}
