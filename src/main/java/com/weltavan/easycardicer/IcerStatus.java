/*
 * Holds transaction totals and counts, a local transaction number, a host serial number with an
 * increment flag, and a batch number, built through the Builder returned by builder(). The numeric
 * and flag fields use boxed types, so unlike int or boolean each one can hold null.
 */
package com.weltavan.easycardicer;

public abstract class IcerStatus {
    public abstract Integer transactionTotalAmount();
    public abstract Integer transactionCount();
    public abstract Integer localTransactionNumber();
    public abstract Integer hostSerialNumber();
    public abstract Boolean hostSerialNumberIncrement();
    public abstract String batchNumber();

    public static Builder builder() {
        return new AutoJson_IcerStatus.Builder();
    }

    public static abstract class Builder {
        public abstract Builder transactionTotalAmount(Integer transactionTotalAmount);
        public abstract Builder transactionCount(Integer transactionCount);
        public abstract Builder localTransactionNumber(Integer localTransactionNumber);
        public abstract Builder hostSerialNumber(Integer hostSerialNumber);
        public abstract Builder hostSerialNumberIncrement(Boolean hostSerialNumberIncrement);
        public abstract Builder batchNumber(String batchNumber);

        public abstract IcerStatus build();
    }
}
