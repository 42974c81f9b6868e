/*
 * Holds a request envelope: two integer codes, a voucher string and an opaque payload, exposed
 * through the accessors Request declares. LoganSquare fills the package-private fields through the
 * mapper and the public no-argument constructor. Code that builds requests goes through
 * Request.builder(), which returns the nested Builder and ends in the private all-argument
 * constructor. Equality, hashing and toString all read the same four values.
 */
package com.weltavan.itc;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.IOException;

@JsonObject
public final class AutoJson_Request extends Request {

    @JsonField(name = {"ENCRYPTION"})
    Integer encryption;

    @JsonField(name = {"FORMAT"})
    Integer format;

    @JsonField(name = {"VAUCHER"})
    String vaucher;

    /**
     * Declared as Object so that DataConverter can carry the payload; that converter casts it to
     * Data when writing.
     */
    @JsonField(name = {"DATA"}, typeConverter = DataConverter.class)
    Object dataInternal;

    /**
     * Needed by the JSON mapper, which creates an empty instance and then assigns fields one by
     * one.
     */
    public AutoJson_Request() {
    }

    private AutoJson_Request(
            Integer encryption,
            Integer format,
            String vaucher,
            Object dataInternal) {

        this.encryption = encryption;
        this.format = format;
        this.vaucher = vaucher;
        this.dataInternal = dataInternal;
    }

    @Override
    public Integer encryption() {

        return this.encryption;
    }

    @Override
    public Integer format() {

        return this.format;
    }

    @Override
    public String vaucher() {

        return this.vaucher;
    }

    @Override
    protected Object dataInternal() {

        return this.dataInternal;
    }

    @Override
    public String toString() {
        try {
            // Returns the JSON form of the request. The hand-built text is used only when
            // serialization throws an IOException.
            return LoganSquare.serialize(this);
        } catch (java.io.IOException e) {
            return "Request{"
                    + "encryption=" + encryption + ", "
                    + "format=" + format + ", "
                    + "vaucher=" + vaucher + ", "
                    + "dataInternal=" + dataInternal
                    + "}";
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any Request, not only this class, and compares field by field through its
        // accessors, with null equal only to null.
        if (o instanceof Request) {
            Request that = (Request) o;
            return ((null == this.encryption) ? (null == that.encryption()) : this.encryption.equals(that.encryption()))
                    && ((null == this.format) ? (null == that.format()) : this.format.equals(that.format()))
                    && ((null == this.vaucher) ? (null == that.vaucher()) : this.vaucher.equals(that.vaucher()))
                    && ((null == this.dataInternal) ? (null == that.dataInternal()) : this.dataInternal.equals(that.dataInternal()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 1 and, for each field in order, multiplies by 1000003 and XORs in that field's
        // hash, using 0 for null. With encryption 1, the first step gives 1 * 1000003 = 1000003,
        // then 1000003 ^ 1 = 1000002. Later products wrap around on int overflow.
        int h = 1;
        h *= 1000003;
        h ^= (null == this.encryption) ? 0 : this.encryption.hashCode();
        h *= 1000003;
        h ^= (null == this.format) ? 0 : this.format.hashCode();
        h *= 1000003;
        h ^= (null == this.vaucher) ? 0 : this.vaucher.hashCode();
        h *= 1000003;
        h ^= (null == this.dataInternal) ? 0 : this.dataInternal.hashCode();
        return h;
    }

    /**
     * Collects values through chained setters, each returning the same builder. Any field never
     * set stays null in the built request.
     */
    static final class Builder extends Request.Builder {

        private Integer encryption;
        private Integer format;
        private String vaucher;
        private Object dataInternal;
        private final java.util.BitSet setFields = new java.util.BitSet();

        Builder() {
        }

        @Override
        public Request.Builder encryption(Integer encryption) {
            this.encryption = encryption;
            return this;
        }

        @Override
        public Request.Builder format(Integer format) {
            this.format = format;
            return this;
        }

        @Override
        public Request.Builder vaucher(String vaucher) {
            this.vaucher = vaucher;
            return this;
        }

        @Override
        public Request.Builder dataInternal(Object dataInternal) {
            this.dataInternal = dataInternal;
            return this;
        }

        @Override
        public Request build() {
            if (this.setFields.cardinality() < 0) {
                StringBuilder missingPropertiesMessage = new StringBuilder();
                throw new java.lang.IllegalStateException("Missing required properties:" + missingPropertiesMessage);
            }
            // Each call creates a new request from the current values, so one builder can produce
            // several requests.
            return new AutoJson_Request(
                    this.encryption,
                    this.format,
                    this.vaucher,
                    this.dataInternal);
        }
    }

}
