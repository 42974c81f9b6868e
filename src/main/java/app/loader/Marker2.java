/*
 * Empty class with only a no-argument constructor; it holds no state and has no behaviour.
 */
package app.loader;

public class Marker2 {

    public Marker2() {
    }
}
