/*
 * Defines the request envelope that code reads, along with the builder used to create one.
 * builder() hands out AutoJson_Request's implementation.
 */
package com.weltavan.itc;

public abstract class Request {
    public abstract Integer encryption();

    public abstract Integer format();

    public abstract String vaucher();

    protected abstract Object dataInternal();

    public static Builder builder() {
        return new AutoJson_Request.Builder();
    }

    public static abstract class Builder {
        public abstract Builder encryption(Integer encryption);

        public abstract Builder format(Integer format);

        public abstract Builder vaucher(String vaucher);

        public abstract Builder dataInternal(Object dataInternal);

        /**
         * Typed entry point for the payload. It stores the Data through dataInternal, which
         * accepts any object.
         */
        public Builder data(Data data) {
            return dataInternal(data);
        }

        public abstract Request build();
    }
}
