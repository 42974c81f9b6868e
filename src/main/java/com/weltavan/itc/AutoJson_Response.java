/*
 * Holds a parsed reply: two integer codes and a payload, returned through the accessors Response
 * declares. The JSON mapper creates it with the implicit no-argument constructor and assigns the
 * package-private fields. There is no builder, so values here come from parsing or from direct
 * field access within the package.
 */
package com.weltavan.itc;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.IOException;

@JsonObject
public final class AutoJson_Response extends Response {

    @JsonField(name = {"ENCRYPTION"})
    Integer encryption;

    @JsonField(name = {"FORMAT"})
    Integer format;

    /**
     * Filled by DataConverter with the parsed payload object, which Response.data() casts to Data.
     */
    @JsonField(name = {"DATA"}, typeConverter = DataConverter.class)
    Object dataInternal;

    @Override
    public Integer encryption() {

        return this.encryption;
    }

    @Override
    public Integer format() {

        return this.format;
    }

    @Override
    protected Object dataInternal() {

        return this.dataInternal;
    }

    @Override
    public String toString() {

        try {
            // Shows the JSON form. The field listing is used only if serialization throws.
            return LoganSquare.serialize(this);
        } catch (java.io.IOException e) {
            return "Response{"
                    + "encryption=" + encryption + ", "
                    + "format=" + format + ", "
                    + "dataInternal=" + dataInternal
                    + "}";
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any Response and compares its three values through accessors, with null equal
        // only to null.
        if (o instanceof Response) {
            Response that = (Response) o;
            return ((null == this.encryption) ? (null == that.encryption()) : this.encryption.equals(that.encryption()))
                    && ((null == this.format) ? (null == that.format()) : this.format.equals(that.format()))
                    && ((null == this.dataInternal) ? (null == that.dataInternal()) : this.dataInternal.equals(that.dataInternal()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiplies by 1000003 and XORs in each field's hash in declaration order, using 0 for
        // null, so equal objects built the same way hash alike.
        int h = 1;
        h *= 1000003;
        h ^= (null == this.encryption) ? 0 : this.encryption.hashCode();
        h *= 1000003;
        h ^= (null == this.format) ? 0 : this.format.hashCode();
        h *= 1000003;
        h ^= (null == this.dataInternal) ? 0 : this.dataInternal.hashCode();
        return h;
    }

}
