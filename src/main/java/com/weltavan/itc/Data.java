/*
 * Declares the payload carried in the DATA field of requests and responses as a set of integer and
 * string values read through abstract accessors. Instances are created through the builder, and
 * both the accessors and the builder are implemented by AutoJson_Data. A nested list of further
 * Data entries is stored as a list of Object and exposed with its element type through tInfo.
 */
package com.weltavan.itc;

import java.util.List;

public abstract class Data {

    public abstract Integer ack();

    public abstract String code();

    public abstract String reason();

    public abstract String jobID();

    public abstract String caller();

    public abstract String cardNo();

    public abstract String cardTransID();

    public abstract String memNo();

    public abstract Integer upperLimit();

    public abstract String message();

    public abstract Integer notificationMode();

    public abstract String reserve1();

    public abstract String reserve2();

    public abstract String reserve3();

    public abstract String cs();

    public abstract String cardType();

    public abstract String cardDeviceID();

    public abstract String cardCity();

    public abstract String transactionNo();

    public abstract String timeStamp();

    public abstract Integer result();

    public abstract Integer amount();

    public abstract Integer payType();

    public abstract String account();

    public abstract Integer interval();

    /**
     * Stored as List<Object>; tInfo gives the typed view of the same list.
     */
    protected abstract List<Object> tInfoInternal();


    /**
     * The double cast only relabels the same list and checks no element, so a non-Data element
     * throws ClassCastException only when it is read as Data. A null list is returned as null.
     */
    public List<Data> tInfo() {
        return (List<Data>) (List) tInfoInternal();
    }

    /**
     * Each call returns a fresh builder, so separate payloads never share builder state.
     */
    public static Builder builder() {
        return new AutoJson_Data.Builder();
    }

    /**
     * Each setter returns a builder for chaining, and build produces the Data. There is no setter
     * for reason, upperLimit, interval or tInfo.
     */
    public static abstract class Builder {
        public abstract Builder ack(Integer ack);

        public abstract Builder code(String code);

        public abstract Builder jobID(String jobID);

        public abstract Builder caller(String caller);

        public abstract Builder cardNo(String cardNo);

        public abstract Builder cardTransID(String cardTransID);

        public abstract Builder memNo(String memNo);

        public abstract Builder message(String message);

        public abstract Builder notificationMode(Integer notificationMode);

        public abstract Builder reserve1(String reserve1);

        public abstract Builder reserve2(String reserve2);

        public abstract Builder reserve3(String reserve3);

        public abstract Builder cs(String cs);

        public abstract Builder cardType(String cardType);

        public abstract Builder cardDeviceID(String cardDeviceID);

        public abstract Builder cardCity(String cardCity);

        public abstract Builder transactionNo(String transactionNo);

        public abstract Builder timeStamp(String timeStamp);

        public abstract Builder result(Integer result);

        public abstract Builder amount(Integer amount);

        public abstract Builder payType(Integer payType);

        public abstract Builder account(String account);

        public abstract Data build();
    }
}
