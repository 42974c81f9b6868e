/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package app.loader;

public class SdkPlaceholder {
}
