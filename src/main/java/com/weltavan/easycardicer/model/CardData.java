/*
 * Defines the greenDAO entity for one stored card record: card number, a unix timestamp, amount
 * fields, two completion flags, batch and member identifiers, and several free-text columns.
 * greenDAO maps each field to a column of the CARD_DATA table, which is the table DaoOpenHelper's
 * upgrade SQL alters. Both constructors are marked @Keep, so greenDAO's generator leaves them as
 * written and builds objects through them when reading rows. Every field is reached through a
 * plain getter and setter with no checks, so any value, including null for the String fields, is
 * stored as given.
 */
package com.weltavan.easycardicer.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Keep;

/**
 * With default naming, class CardData becomes table CARD_DATA and a field such as addVersion
 * becomes column ADD_VERSION, so renaming a field changes the column name the upgrade SQL must
 * target.
 */
@Entity
public class CardData {
    /**
     * A boxed Long so a new record can carry null here; greenDAO then lets SQLite assign the next
     * key on insert and writes that key back into this field.
     */
    @Id(autoincrement = true)
    private Long id;

    /* 卡號 */
    private String cardNo;

    /* unix時間 */
    private long unixTime;

    /* 票證人資 */
    private String personalProfile;

    /* 縣市別 */
    private byte cardCity;

    /* 日期 */
    private String date;

    /* 票證實付費用 */
    private int subAmount;

    /* 票證減免費用 */
    private int preferential;

    /* 票證餘額 */
    private int balance;

    /* 總金額 */
    private int totalAmount;

    /* 福利金餘額 */
    private int welfareAmount;

    /* 自動加值金額 */
    private int autoLoadAmount;

    private String code;

    private boolean isCardControl;
    private String cardControl;

    private String batchNumber;

    /* 是否完成 */
    private boolean isBillDone;
    /**
     * Set independently of isBillDone; both are false on a record built with the no-arg
     * constructor and never set.
     */
    private boolean isItcDone;

    /* 交易總金額 */
    private int transactionTotalAmount;
    /* 交易筆數 */
    private int transactionCount;

    /* 會員編號 */
    private String memNo;

    /**
     * caller, addVersion, uploadVersion and keep1 to keep3 are the six columns DaoOpenHelper adds
     * when upgrading to schema version 2, so rows written before that read back with null in them.
     */
    private String caller;

    /* 票證加值版次 */
    private String addVersion;

    /* 上傳版次 */
    private String uploadVersion;

    /* 保留欄位1 */
    private String keep1;

    /* 保留欄位2 */
    private String keep2;

    /* 保留欄位3 */
    private String keep3;

    /* 電子票證 */
    private String eTicket;

    @Keep
    public CardData(Long id, String cardNo, long unixTime,
            String personalProfile, byte cardCity, String date, int subAmount,
            int preferential, int balance, int totalAmount, int welfareAmount,
            int autoLoadAmount, String code, boolean isCardControl,
            String cardControl, String batchNumber, boolean isBillDone,
            boolean isItcDone, int transactionTotalAmount, int transactionCount,
            String memNo, String caller, String addVersion, String uploadVersion,
            String keep1, String keep2, String keep3, String eTicket) {
        this.id = id;
        this.cardNo = cardNo;
        this.unixTime = unixTime;
        this.personalProfile = personalProfile;
        this.cardCity = cardCity;
        this.date = date;
        this.subAmount = subAmount;
        this.preferential = preferential;
        this.balance = balance;
        this.totalAmount = totalAmount;
        this.welfareAmount = welfareAmount;
        this.autoLoadAmount = autoLoadAmount;
        this.code = code;
        this.isCardControl = isCardControl;
        this.cardControl = cardControl;
        this.batchNumber = batchNumber;
        this.isBillDone = isBillDone;
        this.isItcDone = isItcDone;
        this.transactionTotalAmount = transactionTotalAmount;
        this.transactionCount = transactionCount;
        this.memNo = memNo;
        this.caller = caller;
        this.addVersion = addVersion;
        this.uploadVersion = uploadVersion;
        this.keep1 = keep1;
        this.keep2 = keep2;
        this.keep3 = keep3;
        this.eTicket = eTicket;
    }

    @Keep
    public CardData() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCardNo() {
        return this.cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public long getUnixTime() {
        return this.unixTime;
    }

    public void setUnixTime(long unixTime) {
        this.unixTime = unixTime;
    }

    public String getPersonalProfile() {
        return this.personalProfile;
    }

    public void setPersonalProfile(String personalProfile) {
        this.personalProfile = personalProfile;
    }

    /**
     * cardCity is a signed byte, so it holds only values from -128 to 127; an int above that must
     * be cast by the caller and wraps, for example 200 becomes -56.
     */
    public byte getCardCity() {
        return this.cardCity;
    }

    public void setCardCity(byte cardCity) {
        this.cardCity = cardCity;
    }

    public String getDate() {
        return this.date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getSubAmount() {
        return this.subAmount;
    }

    public void setSubAmount(int subAmount) {
        this.subAmount = subAmount;
    }

    public int getPreferential() {
        return this.preferential;
    }

    public void setPreferential(int preferential) {
        this.preferential = preferential;
    }

    public int getBalance() {
        return this.balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public int getTotalAmount() {
        return this.totalAmount;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }

    public int getWelfareAmount() {
        return this.welfareAmount;
    }

    public void setWelfareAmount(int welfareAmount) {
        this.welfareAmount = welfareAmount;
    }

    public int getAutoLoadAmount() {
        return this.autoLoadAmount;
    }

    public void setAutoLoadAmount(int autoLoadAmount) {
        this.autoLoadAmount = autoLoadAmount;
    }

    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Because the boolean field is named isCardControl, its accessors are getIsCardControl and
     * setIsCardControl rather than the usual isCardControl form; getIsBillDone and getIsItcDone
     * follow the same pattern.
     */
    public boolean getIsCardControl() {
        return this.isCardControl;
    }

    public void setIsCardControl(boolean isCardControl) {
        this.isCardControl = isCardControl;
    }

    public String getCardControl() {
        return this.cardControl;
    }

    public void setCardControl(String cardControl) {
        this.cardControl = cardControl;
    }

    public String getBatchNumber() {
        return this.batchNumber;
    }

    public void setBatchNumber(String batchNumber) {
        this.batchNumber = batchNumber;
    }

    public boolean getIsBillDone() {
        return this.isBillDone;
    }

    public void setIsBillDone(boolean isBillDone) {
        this.isBillDone = isBillDone;
    }

    public boolean getIsItcDone() {
        return this.isItcDone;
    }

    public void setIsItcDone(boolean isItcDone) {
        this.isItcDone = isItcDone;
    }

    public int getTransactionTotalAmount() {
        return this.transactionTotalAmount;
    }

    public void setTransactionTotalAmount(int transactionTotalAmount) {
        this.transactionTotalAmount = transactionTotalAmount;
    }

    public int getTransactionCount() {
        return this.transactionCount;
    }

    public void setTransactionCount(int transactionCount) {
        this.transactionCount = transactionCount;
    }

    public String getMemNo() {
        return this.memNo;
    }

    public void setMemNo(String memNo) {
        this.memNo = memNo;
    }

    public String getCaller() {
        return this.caller;
    }

    public void setCaller(String caller) {
        this.caller = caller;
    }

    public String getAddVersion() {
        return this.addVersion;
    }

    public void setAddVersion(String addVersion) {
        this.addVersion = addVersion;
    }

    public String getUploadVersion() {
        return this.uploadVersion;
    }

    public void setUploadVersion(String uploadVersion) {
        this.uploadVersion = uploadVersion;
    }

    public String getKeep1() {
        return this.keep1;
    }

    public void setKeep1(String keep1) {
        this.keep1 = keep1;
    }

    public String getKeep2() {
        return this.keep2;
    }

    public void setKeep2(String keep2) {
        this.keep2 = keep2;
    }

    public String getKeep3() {
        return this.keep3;
    }

    public void setKeep3(String keep3) {
        this.keep3 = keep3;
    }

    /**
     * Accessor pair for the E_TICKET column, which DaoOpenHelper adds at schema version 3, so
     * older rows return null here.
     */
    public String getETicket() {
        return this.eTicket;
    }

    public void setETicket(String eTicket) {
        this.eTicket = eTicket;
    }

}
