/*
 * Holds six nullable status values that serve both the IcerStatus accessors and LoganSquare's
 * field binding. The public no-argument constructor lets the JSON mapper create an empty instance
 * and assign fields directly. The nested Builder collects values and hands them to the private
 * constructor. equals and hashCode use all six fields and treat null as a value of its own.
 * toString prefers JSON output and uses a plain text form only when serialization throws.
 */
package com.weltavan.easycardicer;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.IOException;
import java.util.BitSet;

@JsonObject
public final class AutoJson_IcerStatus extends IcerStatus {
  /**
   * Leaves every field null. The mapper's parse relies on this before it fills in the keys that
   * are present.
   */
  public AutoJson_IcerStatus() {}

  /**
   * Only Builder.build calls this constructor. Four parameters share the Integer type, so if the
   * argument order there were swapped, the compiler would not catch it.
   */
  private AutoJson_IcerStatus(
      Integer transactionTotalAmount,
      Integer transactionCount,
      String batchNumber,
      Integer localTransactionNumber,
      Integer hostSerialNumber,
      Boolean hostSerialNumberIncrement) {
    this.transactionTotalAmount = transactionTotalAmount;
    this.transactionCount = transactionCount;
    this.batchNumber = batchNumber;
    this.localTransactionNumber = localTransactionNumber;
    this.hostSerialNumber = hostSerialNumber;
    this.hostSerialNumberIncrement = hostSerialNumberIncrement;
  }

  @Override
  public Integer transactionTotalAmount() {
    return transactionTotalAmount;
  }

  @Override
  public Integer transactionCount() {
    return transactionCount;
  }

  @Override
  public String batchNumber() {
    return batchNumber;
  }

  @Override
  public Integer localTransactionNumber() {
    return localTransactionNumber;
  }

  @Override
  public Integer hostSerialNumber() {
    return hostSerialNumber;
  }

  @Override
  public Boolean hostSerialNumberIncrement() {
    return hostSerialNumberIncrement;
  }

  /**
   * LoganSquare output omits null fields. A status with only batchNumber set therefore prints as a
   * one-key JSON object. The IcerStatus{...} text, which lists all six values including nulls,
   * appears only when serialize throws IOException.
   */
  @Override
  public String toString() {
    try {
      return LoganSquare.serialize(this);
    } catch (IOException e) {
      return "IcerStatus{"
          + "transactionTotalAmount=" + transactionTotalAmount + ", "
          + "transactionCount=" + transactionCount + ", "
          + "batchNumber=" + batchNumber + ", "
          + "localTransactionNumber=" + localTransactionNumber + ", "
          + "hostSerialNumber=" + hostSerialNumber + ", "
          + "hostSerialNumberIncrement=" + hostSerialNumberIncrement
          + "}";
    }
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof IcerStatus) {
      IcerStatus that = (IcerStatus) o;
      return (this.transactionTotalAmount == null ? that.transactionTotalAmount() == null : this.transactionTotalAmount.equals(that.transactionTotalAmount()))
          && (this.transactionCount == null ? that.transactionCount() == null : this.transactionCount.equals(that.transactionCount()))
          && (this.batchNumber == null ? that.batchNumber() == null : this.batchNumber.equals(that.batchNumber()))
          && (this.localTransactionNumber == null ? that.localTransactionNumber() == null : this.localTransactionNumber.equals(that.localTransactionNumber()))
          && (this.hostSerialNumber == null ? that.hostSerialNumber() == null : this.hostSerialNumber.equals(that.hostSerialNumber()))
          && (this.hostSerialNumberIncrement == null ? that.hostSerialNumberIncrement() == null : this.hostSerialNumberIncrement.equals(that.hostSerialNumberIncrement()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (transactionTotalAmount == null) ? 0 : transactionTotalAmount.hashCode();
    h *= 1000003;
    h ^= (transactionCount == null) ? 0 : transactionCount.hashCode();
    h *= 1000003;
    h ^= (batchNumber == null) ? 0 : batchNumber.hashCode();
    h *= 1000003;
    h ^= (localTransactionNumber == null) ? 0 : localTransactionNumber.hashCode();
    h *= 1000003;
    h ^= (hostSerialNumber == null) ? 0 : hostSerialNumber.hashCode();
    h *= 1000003;
    h ^= (hostSerialNumberIncrement == null) ? 0 : hostSerialNumberIncrement.hashCode();
    return h;
  }

	/**
	 * Package-private so the same-package mapper can assign the fields directly. Each JSON key
	 * matches its field name.
	 */
	@JsonField(name = "transactionTotalAmount")
	Integer transactionTotalAmount;
	@JsonField(name = "transactionCount")
	Integer transactionCount;
	@JsonField(name = "batchNumber")
	String batchNumber;
	@JsonField(name = "localTransactionNumber")
	Integer localTransactionNumber;
	@JsonField(name = "hostSerialNumber")
	Integer hostSerialNumber;
	@JsonField(name = "hostSerialNumberIncrement")
	Boolean hostSerialNumberIncrement;

  /**
   * Setters accept null and return the builder for chaining. Any property left unset stays null in
   * the built object. Each build call creates a new instance from the builder's current values.
   */
  static final class Builder extends IcerStatus.Builder {
    private final BitSet set$ = new BitSet();
    private Integer transactionTotalAmount;
    private Integer transactionCount;
    private String batchNumber;
    private Integer localTransactionNumber;
    private Integer hostSerialNumber;
    private Boolean hostSerialNumberIncrement;

    @Override
    public IcerStatus.Builder transactionTotalAmount(Integer transactionTotalAmount) {
      this.transactionTotalAmount = transactionTotalAmount;
      return this;
    }

    @Override
    public IcerStatus.Builder transactionCount(Integer transactionCount) {
      this.transactionCount = transactionCount;
      return this;
    }

    @Override
    public IcerStatus.Builder batchNumber(String batchNumber) {
      this.batchNumber = batchNumber;
      return this;
    }

    @Override
    public IcerStatus.Builder localTransactionNumber(Integer localTransactionNumber) {
      this.localTransactionNumber = localTransactionNumber;
      return this;
    }

    @Override
    public IcerStatus.Builder hostSerialNumber(Integer hostSerialNumber) {
      this.hostSerialNumber = hostSerialNumber;
      return this;
    }

    @Override
    public IcerStatus.Builder hostSerialNumberIncrement(Boolean hostSerialNumberIncrement) {
      this.hostSerialNumberIncrement = hostSerialNumberIncrement;
      return this;
    }

    @Override
    public IcerStatus build() {
      // Check for required properties.
      if (set$.cardinality() < 0) {
        StringBuilder missing = new StringBuilder();
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Passes the values in the private constructor's parameter order, which differs from the
      // order of the field declarations.
      return new AutoJson_IcerStatus(
          this.transactionTotalAmount,
          this.transactionCount,
          this.batchNumber,
          this.localTransactionNumber,
          this.hostSerialNumber,
          this.hostSerialNumberIncrement);
    }
  }
}
