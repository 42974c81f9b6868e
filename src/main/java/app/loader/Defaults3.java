/*
 * Holds two static defaults, 0.0 and an empty string, which are assigned once when the class
 * loads.
 */
package app.loader;

public class Defaults3 {
    public static double secondaryValue;
    public static String labelValue;

    static {
        secondaryValue = 0.0;
        labelValue = "";
    }
}
