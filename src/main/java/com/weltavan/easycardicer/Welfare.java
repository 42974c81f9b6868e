/*
 * Holds six String properties, created only through the abstract Builder. builder() returns an
 * AutoJson_Welfare.Builder, the concrete subclass that supplies the setters and build(). @AutoGson
 * and @AutoGson.Builder mark the type and its builder for that implementation.
 */
package com.weltavan.easycardicer;

@AutoGson
public abstract class Welfare {
    public abstract String t553301();
    public abstract String t553305();
    public abstract String t553306();
    public abstract String t553307();
    public abstract String t553309();
    public abstract String t553310();

    public static Builder builder() {
        return new AutoJson_Welfare.Builder();
    }

    @AutoGson.Builder
    public abstract static class Builder {
        public abstract Builder t553301(String data);
        public abstract Builder t553305(String data);
        public abstract Builder t553306(String data);
        public abstract Builder t553307(String data);
        public abstract Builder t553309(String data);
        public abstract Builder t553310(String data);
        public abstract Welfare build();
    }
}
