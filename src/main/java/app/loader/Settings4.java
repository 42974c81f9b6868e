/*
 * The static initializer sets floatValue and resets IntState.value and TextState.text, which
 * belong to other classes. stringValue and intValue keep their Java defaults, null and 0.
 */
package app.loader;

public class Settings4 {
    public static String stringValue;
    public static int intValue;
    public static float floatValue;

    static {
        IntState.value = 0;
        floatValue = 0.0f;
        TextState.text = "";
    }
}
