/*
 * Empty final class whose private constructor prevents creating any instance.
 */
package app.loader;

public final class UtilityHolder {
    private UtilityHolder() {
    }
}
