/*
 * Holds two mutable static numeric fields, an int and a double, both starting at zero.
 */
package app.loader;

public class NumberConstants {

    public static int intValue = 0;
    public static double doubleValue = 0;

}
