/*
 * An empty interface with no methods; implementing it only marks a type.
 */
package app.loader;

public interface MarkerInterface {
}
