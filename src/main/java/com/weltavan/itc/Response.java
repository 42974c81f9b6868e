/*
 * Defines the response envelope. data() casts the stored payload to Data, returns null when it is
 * absent, and throws ClassCastException for any other type.
 */
package com.weltavan.itc;

public abstract class Response {

    public abstract Integer encryption();

    public abstract Integer format();

    protected abstract Object dataInternal();

    public Data data() {
        return (Data)dataInternal();
    }
}
