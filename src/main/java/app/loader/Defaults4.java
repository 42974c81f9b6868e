/*
 * Holds two mutable static defaults, a zero amount and an empty label, that any caller can read or
 * overwrite.
 */
package app.loader;

public class Defaults4 {
    public static double amount = 0;
    public static String label = "";
}
