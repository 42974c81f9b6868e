/*
 * Holds one public static, non-final String field that any code may reassign.
 */
package ze;

public class StringHolder {
    public static String emptyString = "";
}
