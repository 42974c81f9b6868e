/*
 * Holds one shared mutable double in a static field, starting at zero.
 */
package app.loader;

public class SharedAmount {

    public static double value = 0.0;

}
