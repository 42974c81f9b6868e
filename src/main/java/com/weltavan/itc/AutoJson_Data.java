/*
 * Holds one record of the values read from or written to JSON and implements the accessors of the
 * abstract Data type. Its package-private fields are filled in one of two ways. The generated
 * mapper creates an instance through the public no-argument constructor and assigns fields
 * directly while parsing. Builder gathers values through chained setters and passes them all to
 * the private constructor in build. equals and hashCode compare and hash all 26 fields, and
 * toString prints the instance as JSON through LoganSquare.
 */
package com.weltavan.itc;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.IOException;
import java.util.BitSet;
import java.util.List;

@JsonObject
public final class AutoJson_Data extends Data {

  /**
   * Each field carries the JSON key from its annotation, whose case differs from the Java name
   * (TRANSACTION_NO for transactionNo, Ack for ack), and the mapper matches these keys exactly.
   * The fields are package-private so the mapper in the same package can assign them without
   * setters. Numeric fields are Integer rather than int, so a missing or null value stays null.
   */
  @JsonField(name = "TRANSACTION_NO") String transactionNo;
  @JsonField(name = "Ack") Integer ack;
  @JsonField(name = "RESULT") Integer result;
  @JsonField(name = "PAY_TYPE") Integer payType;
  @JsonField(name = "AMOUNT") Integer amount;
  @JsonField(name = "MEM_NO") String memNo;
  @JsonField(name = "ACCOUNT") String account;
  @JsonField(name = "TIME_STAMP") String timeStamp;
  @JsonField(name = "CODE") String code;
  @JsonField(name = "MESSAGE") String message;
  @JsonField(name = "Reserve1") String reserve1;
  @JsonField(name = "Reserve2") String reserve2;
  @JsonField(name = "Reserve3") String reserve3;
  @JsonField(name = "CARD_TYPE") String cardType;
  @JsonField(name = "CARD_NO") String cardNo;
  @JsonField(name = "CARD_CITY") String cardCity;
  @JsonField(name = "CS") String cs;
  @JsonField(name = "NOTIFICATION_MODE") Integer notificationMode;
  @JsonField(name = "JobID") String jobID;
  @JsonField(name = "Caller") String caller;
  @JsonField(name = "REASON") String reason;
  @JsonField(name = "CardDeviceID") String cardDeviceID;
  @JsonField(name = "CardTransID") String cardTransID;
  /**
   * The elements are plain Objects, so both reading and writing go through DataListConverter. The
   * accessor for this list is protected, unlike the others.
   */
  @JsonField(name = "T_INFO", typeConverter = DataListConverter.class)
  List<Object> tInfoInternal;
  @JsonField(name = "UPPER_LIMIT") Integer upperLimit;
  @JsonField(name = "INTERVAL") Integer interval;

  /**
   * The mapper's parse starts from this empty instance, with every field null, and assigns only
   * the keys present in the input.
   */
  public AutoJson_Data() {}

  /**
   * Only build calls this. It stores each argument as given, nulls included, and keeps the list
   * reference rather than copying it.
   */
  private AutoJson_Data(String transactionNo, Integer ack, Integer result, Integer payType,
      Integer amount, String memNo, String account, String timeStamp, String code, String message,
      String reserve1, String reserve2, String reserve3, String cardType, String cardNo,
      String cardCity, String cs, Integer notificationMode, String jobID, String caller,
      String reason, String cardDeviceID, String cardTransID, List<Object> tInfoInternal,
      Integer upperLimit, Integer interval) {
    this.transactionNo = transactionNo;
    this.ack = ack;
    this.result = result;
    this.payType = payType;
    this.amount = amount;
    this.memNo = memNo;
    this.account = account;
    this.timeStamp = timeStamp;
    this.code = code;
    this.message = message;
    this.reserve1 = reserve1;
    this.reserve2 = reserve2;
    this.reserve3 = reserve3;
    this.cardType = cardType;
    this.cardNo = cardNo;
    this.cardCity = cardCity;
    this.cs = cs;
    this.notificationMode = notificationMode;
    this.jobID = jobID;
    this.caller = caller;
    this.reason = reason;
    this.cardDeviceID = cardDeviceID;
    this.cardTransID = cardTransID;
    this.tInfoInternal = tInfoInternal;
    this.upperLimit = upperLimit;
    this.interval = interval;
  }

  /**
   * Each accessor returns the stored field unchanged. A null means the key was absent, was JSON
   * null, or was never set on the builder.
   */
  @Override public String transactionNo() {
    return transactionNo;
  }

  @Override public Integer ack() {
    return ack;
  }

  @Override public Integer result() {
    return result;
  }

  @Override public Integer payType() {
    return payType;
  }

  @Override public Integer amount() {
    return amount;
  }

  @Override public String memNo() {
    return memNo;
  }

  @Override public String account() {
    return account;
  }

  @Override public String timeStamp() {
    return timeStamp;
  }

  @Override public String code() {
    return code;
  }

  @Override public String message() {
    return message;
  }

  @Override public String reserve1() {
    return reserve1;
  }

  @Override public String reserve2() {
    return reserve2;
  }

  @Override public String reserve3() {
    return reserve3;
  }

  @Override public String cardType() {
    return cardType;
  }

  @Override public String cardNo() {
    return cardNo;
  }

  @Override public String cardCity() {
    return cardCity;
  }

  @Override public String cs() {
    return cs;
  }

  @Override public Integer notificationMode() {
    return notificationMode;
  }

  @Override public String jobID() {
    return jobID;
  }

  @Override public String caller() {
    return caller;
  }

  @Override public String reason() {
    return reason;
  }

  @Override public String cardDeviceID() {
    return cardDeviceID;
  }

  @Override public String cardTransID() {
    return cardTransID;
  }

  /**
   * Kept protected, so outside the package only subclasses reach the raw list. equals in this
   * class still reads it from the other object through this accessor.
   */
  @Override protected List<Object> tInfoInternal() {
    return tInfoInternal;
  }

  @Override public Integer upperLimit() {
    return upperLimit;
  }

  @Override public Integer interval() {
    return interval;
  }

  /**
   * LoganSquare.serialize looks up the mapper for this class and returns its JSON text, in which
   * null fields do not appear.
   */
  @Override public String toString() {
    try {
      return LoganSquare.serialize(this);
    } catch (IOException e) {
      // If serialization throws an IOException, this fallback lists every field by its Java name,
      // nulls included, in the form Data{transactionNo=..., ack=..., ...}, so that exception never
      // escapes toString.
      return "Data{"
          + "transactionNo=" + transactionNo
          + ", "
          + "ack=" + ack
          + ", "
          + "result=" + result
          + ", "
          + "payType=" + payType
          + ", "
          + "amount=" + amount
          + ", "
          + "memNo=" + memNo
          + ", "
          + "account=" + account
          + ", "
          + "timeStamp=" + timeStamp
          + ", "
          + "code=" + code
          + ", "
          + "message=" + message
          + ", "
          + "reserve1=" + reserve1
          + ", "
          + "reserve2=" + reserve2
          + ", "
          + "reserve3=" + reserve3
          + ", "
          + "cardType=" + cardType
          + ", "
          + "cardNo=" + cardNo
          + ", "
          + "cardCity=" + cardCity
          + ", "
          + "cs=" + cs
          + ", "
          + "notificationMode=" + notificationMode
          + ", "
          + "jobID=" + jobID
          + ", "
          + "caller=" + caller
          + ", "
          + "reason=" + reason
          + ", "
          + "cardDeviceID=" + cardDeviceID
          + ", "
          + "cardTransID=" + cardTransID
          + ", "
          + "tInfoInternal=" + tInfoInternal
          + ", "
          + "upperLimit=" + upperLimit
          + ", "
          + "interval=" + interval
          + "}";
    }
  }

  /**
   * The same reference is equal at once, without comparing fields.
   */
  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any Data is accepted, not only AutoJson_Data, because the other side is read only through
    // its accessors. Another Data implementation holding the same 26 values therefore compares
    // equal. Each pair of values matches when both are null or when this side's equals says so,
    // and the && chain stops at the first field that differs.
    if (o instanceof Data) {
      Data that = (Data) o;
      return ((this.transactionNo == null) ? (that.transactionNo() == null)
          : this.transactionNo.equals(that.transactionNo()))
          && ((this.ack == null) ? (that.ack() == null) : this.ack.equals(that.ack()))
          && ((this.result == null) ? (that.result() == null) : this.result.equals(that.result()))
          && ((this.payType == null) ? (that.payType() == null)
          : this.payType.equals(that.payType()))
          && ((this.amount == null) ? (that.amount() == null) : this.amount.equals(that.amount()))
          && ((this.memNo == null) ? (that.memNo() == null) : this.memNo.equals(that.memNo()))
          && ((this.account == null) ? (that.account() == null) : this.account.equals(that.account()))
          && ((this.timeStamp == null) ? (that.timeStamp() == null)
          : this.timeStamp.equals(that.timeStamp()))
          && ((this.code == null) ? (that.code() == null) : this.code.equals(that.code()))
          && ((this.message == null) ? (that.message() == null) : this.message.equals(that.message()))
          && ((this.reserve1 == null) ? (that.reserve1() == null)
          : this.reserve1.equals(that.reserve1()))
          && ((this.reserve2 == null) ? (that.reserve2() == null)
          : this.reserve2.equals(that.reserve2()))
          && ((this.reserve3 == null) ? (that.reserve3() == null)
          : this.reserve3.equals(that.reserve3()))
          && ((this.cardType == null) ? (that.cardType() == null)
          : this.cardType.equals(that.cardType()))
          && ((this.cardNo == null) ? (that.cardNo() == null) : this.cardNo.equals(that.cardNo()))
          && ((this.cardCity == null) ? (that.cardCity() == null)
          : this.cardCity.equals(that.cardCity()))
          && ((this.cs == null) ? (that.cs() == null) : this.cs.equals(that.cs()))
          && ((this.notificationMode == null) ? (that.notificationMode() == null)
          : this.notificationMode.equals(that.notificationMode()))
          && ((this.jobID == null) ? (that.jobID() == null) : this.jobID.equals(that.jobID()))
          && ((this.caller == null) ? (that.caller() == null) : this.caller.equals(that.caller()))
          && ((this.reason == null) ? (that.reason() == null) : this.reason.equals(that.reason()))
          && ((this.cardDeviceID == null) ? (that.cardDeviceID() == null)
          : this.cardDeviceID.equals(that.cardDeviceID()))
          && ((this.cardTransID == null) ? (that.cardTransID() == null)
          : this.cardTransID.equals(that.cardTransID()))
          && ((this.tInfoInternal == null) ? (that.tInfoInternal() == null)
          : this.tInfoInternal.equals(that.tInfoInternal()))
          && ((this.upperLimit == null) ? (that.upperLimit() == null)
          : this.upperLimit.equals(that.upperLimit()))
          && ((this.interval == null) ? (that.interval() == null)
          : this.interval.equals(that.interval()));
    }
    // null and any object that is not a Data end here.
    return false;
  }

  /**
   * Folds the fields in declaration order: h is multiplied by 1000003 and then XORed with the
   * field's hash, using 0 for null. Multiplication wraps in int. For example, with the first two
   * fields null, h is 1000003 after the first step and 1000003*1000003, wrapped to -721379959,
   * after the second. Equal instances give the same result, while reordering the steps changes the
   * values produced.
   */
  @Override public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (transactionNo == null) ? 0 : this.transactionNo.hashCode();
    h *= 1000003;
    h ^= (ack == null) ? 0 : this.ack.hashCode();
    h *= 1000003;
    h ^= (result == null) ? 0 : this.result.hashCode();
    h *= 1000003;
    h ^= (payType == null) ? 0 : this.payType.hashCode();
    h *= 1000003;
    h ^= (amount == null) ? 0 : this.amount.hashCode();
    h *= 1000003;
    h ^= (memNo == null) ? 0 : this.memNo.hashCode();
    h *= 1000003;
    h ^= (account == null) ? 0 : this.account.hashCode();
    h *= 1000003;
    h ^= (timeStamp == null) ? 0 : this.timeStamp.hashCode();
    h *= 1000003;
    h ^= (code == null) ? 0 : this.code.hashCode();
    h *= 1000003;
    h ^= (message == null) ? 0 : this.message.hashCode();
    h *= 1000003;
    h ^= (reserve1 == null) ? 0 : this.reserve1.hashCode();
    h *= 1000003;
    h ^= (reserve2 == null) ? 0 : this.reserve2.hashCode();
    h *= 1000003;
    h ^= (reserve3 == null) ? 0 : this.reserve3.hashCode();
    h *= 1000003;
    h ^= (cardType == null) ? 0 : this.cardType.hashCode();
    h *= 1000003;
    h ^= (cardNo == null) ? 0 : this.cardNo.hashCode();
    h *= 1000003;
    h ^= (cardCity == null) ? 0 : this.cardCity.hashCode();
    h *= 1000003;
    h ^= (cs == null) ? 0 : this.cs.hashCode();
    h *= 1000003;
    h ^= (notificationMode == null) ? 0 : this.notificationMode.hashCode();
    h *= 1000003;
    h ^= (jobID == null) ? 0 : this.jobID.hashCode();
    h *= 1000003;
    h ^= (caller == null) ? 0 : this.caller.hashCode();
    h *= 1000003;
    h ^= (reason == null) ? 0 : this.reason.hashCode();
    h *= 1000003;
    h ^= (cardDeviceID == null) ? 0 : this.cardDeviceID.hashCode();
    h *= 1000003;
    h ^= (cardTransID == null) ? 0 : this.cardTransID.hashCode();
    h *= 1000003;
    h ^= (tInfoInternal == null) ? 0 : this.tInfoInternal.hashCode();
    h *= 1000003;
    h ^= (upperLimit == null) ? 0 : this.upperLimit.hashCode();
    h *= 1000003;
    h ^= (interval == null) ? 0 : this.interval.hashCode();
    return h;
  }

  /**
   * Each setter stores its argument, null included, and returns this builder so calls can be
   * chained, as in builder.ack(1).amount(100).build().
   */
  static final class Builder extends Data.Builder {
    private final BitSet set$ = new BitSet();

    /**
     * These fields mirror the instance fields one to one and start as null, which is what build
     * passes for any value never set.
     */
    private String transactionNo;
    private Integer ack;
    private Integer result;
    private Integer payType;
    private Integer amount;
    private String memNo;
    private String account;
    private String timeStamp;
    private String code;
    private String message;
    private String reserve1;
    private String reserve2;
    private String reserve3;
    private String cardType;
    private String cardNo;
    private String cardCity;
    private String cs;
    private Integer notificationMode;
    private String jobID;
    private String caller;
    private String reason;
    private String cardDeviceID;
    private String cardTransID;
    private List<Object> tInfoInternal;
    private Integer upperLimit;
    private Integer interval;

    @Override public Data.Builder transactionNo(String transactionNo) {
      this.transactionNo = transactionNo;
      return this;
    }

    @Override public Data.Builder ack(Integer ack) {
      this.ack = ack;
      return this;
    }

    @Override public Data.Builder result(Integer result) {
      this.result = result;
      return this;
    }

    @Override public Data.Builder payType(Integer payType) {
      this.payType = payType;
      return this;
    }

    @Override public Data.Builder amount(Integer amount) {
      this.amount = amount;
      return this;
    }

    @Override public Data.Builder memNo(String memNo) {
      this.memNo = memNo;
      return this;
    }

    @Override public Data.Builder account(String account) {
      this.account = account;
      return this;
    }

    @Override public Data.Builder timeStamp(String timeStamp) {
      this.timeStamp = timeStamp;
      return this;
    }

    @Override public Data.Builder code(String code) {
      this.code = code;
      return this;
    }

    @Override public Data.Builder message(String message) {
      this.message = message;
      return this;
    }

    @Override public Data.Builder reserve1(String reserve1) {
      this.reserve1 = reserve1;
      return this;
    }

    @Override public Data.Builder reserve2(String reserve2) {
      this.reserve2 = reserve2;
      return this;
    }

    @Override public Data.Builder reserve3(String reserve3) {
      this.reserve3 = reserve3;
      return this;
    }

    @Override public Data.Builder cardType(String cardType) {
      this.cardType = cardType;
      return this;
    }

    @Override public Data.Builder cardNo(String cardNo) {
      this.cardNo = cardNo;
      return this;
    }

    @Override public Data.Builder cardCity(String cardCity) {
      this.cardCity = cardCity;
      return this;
    }

    @Override public Data.Builder cs(String cs) {
      this.cs = cs;
      return this;
    }

    @Override public Data.Builder notificationMode(Integer notificationMode) {
      this.notificationMode = notificationMode;
      return this;
    }

    @Override public Data.Builder jobID(String jobID) {
      this.jobID = jobID;
      return this;
    }

    @Override public Data.Builder caller(String caller) {
      this.caller = caller;
      return this;
    }

    @Override public Data.Builder cardDeviceID(String cardDeviceID) {
      this.cardDeviceID = cardDeviceID;
      return this;
    }

    @Override public Data.Builder cardTransID(String cardTransID) {
      this.cardTransID = cardTransID;
      return this;
    }

    /**
     * Each call builds a new instance from the values held at that moment. One builder can
     * therefore produce several objects, and later setter calls leave earlier results unchanged.
     */
    @Override public Data build() {
      if (set$.cardinality() < 0) {
        StringBuilder missing = new StringBuilder();

        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Arguments follow the private constructor's parameter order, which matches the field
      // declarations. Swapping two arguments of the same type, such as reserve1 and reserve2,
      // would still compile but store the values in the wrong fields.
      return new AutoJson_Data(
          this.transactionNo,
          this.ack,
          this.result,
          this.payType,
          this.amount,
          this.memNo,
          this.account,
          this.timeStamp,
          this.code,
          this.message,
          this.reserve1,
          this.reserve2,
          this.reserve3,
          this.cardType,
          this.cardNo,
          this.cardCity,
          this.cs,
          this.notificationMode,
          this.jobID,
          this.caller,
          this.reason,
          this.cardDeviceID,
          this.cardTransID,
          this.tInfoInternal,
          this.upperLimit,
          this.interval);
    }
  }
}
