/*
 * Exposes one static method that performs no work when called.
 */
package app.loader;

public class NoOpHolder2 {

    // 空呼叫，無實際用途
    public static void doNothing() { }
}
