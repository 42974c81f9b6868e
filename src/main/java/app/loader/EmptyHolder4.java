/*
 * Declares a stateless class whose only member is a no-argument constructor.
 */
package app.loader;

public class EmptyHolder4 {

    public EmptyHolder4() {
    }

}
