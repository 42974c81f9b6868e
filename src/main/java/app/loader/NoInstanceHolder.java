/*
 * A final class with only a private constructor, so nothing outside can instantiate it.
 */
package app.loader;

public final class NoInstanceHolder {
    private NoInstanceHolder() { }
}
