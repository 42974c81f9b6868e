/*
 * Holds one transaction record as thirty-two string fields that Gson fills from JSON keys, with no
 * nested list. A single private resolve serves every getter and the four setters. It reduces the
 * caller's fixed number modulo the constant XOR RandomSource.nextInt(). Remainders 1 to 32 read
 * the field of each getter in the order the getters are declared, while 33 to 36 write args[0]
 * into ResultCount, TxSeq, WalletId or WalletTxSeq. Zero and remainders above 36 go to the
 * parent's dispatch. Amounts, points and counts all stay as text.
 */
package com.brisatec.t2p.sdk.data.wsdl;

import com.google.gson.annotations.SerializedName;

import app.loader.RandomSource;

public class WSDLAdditionalData2003Response extends WSDLAdditionalDataBaseResponse {

    /**
     * One of four fields that can also be written, here through setResultCount.
     */
    @SerializedName("ResultCount")
    private String resultCount;

    @SerializedName("TIDType")
    private String tidType;

    @SerializedName("URL")
    private String url;

    @SerializedName("PayerCurCode")
    private String payerCurCode;

    @SerializedName("TerminalType")
    private String terminalType;

    @SerializedName("WalletTxSeq")
    private String walletTxSeq;

    @SerializedName("ProductCode")
    private String productCode;

    @SerializedName("CounterNo")
    private String counterNo;

    @SerializedName("AuthId")
    private String authId;

    /**
     * Kept as text like every other amount-like field in this class; no getter converts it.
     */
    @SerializedName("PointBalance")
    private String pointBalance;

    @SerializedName("ChargeFeeFlag")
    private String chargeFeeFlag;

    @SerializedName("TxSeq")
    private String txSeq;

    @SerializedName("TxProgress")
    private String txProgress;

    @SerializedName("DownPayment")
    private String downPayment;

    @SerializedName("ICCardSeqNum")
    private String icCardSeqNum;

    @SerializedName("Stage")
    private String stage;

    @SerializedName("PayerAcctId")
    private String payerAcctId;

    @SerializedName("ICCardMemo")
    private String icCardMemo;

    @SerializedName("OffsetAmount")
    private String offsetAmount;

    @SerializedName("PrimaryAcctNum")
    private String primaryAcctNum;

    @SerializedName("NormalTxKind")
    private String normalTxKind;

    @SerializedName("NetAmount")
    private String netAmount;

    @SerializedName("TACValue")
    private String tacValue;

    @SerializedName("TxTime")
    private String txTime;

    @SerializedName("WalletId")
    private String walletId;

    @SerializedName("OriginalAmount")
    private String originalAmount;

    @SerializedName("SettleType")
    private String settleType;

    @SerializedName("EJNO")
    private String ejno;

    @SerializedName("PointUtilized")
    private String pointUtilized;

    @SerializedName("MonthlyPayment")
    private String monthlyPayment;

    @SerializedName("PayerBankId")
    private String payerBankId;

    @SerializedName("TxAmount")
    private String txAmount;

    /**
     * Getters pass no args. If a getter's remainder lands on a write case from 0x21 to 0x24,
     * args[0] throws ArrayIndexOutOfBoundsException. A parent result that is not a String makes
     * the cast throw ClassCastException.
     */
    public String getAuthId() {
        return (String) resolve(55636);
    }

    public String getChargeFeeFlag() {
        return (String) resolve(196579);
    }

    public String getCounterNo() {
        return (String) resolve(189162);
    }

    public String getDownPayment() {
        return (String) resolve(81602);
    }

    public String getEJNO() {
        return (String) resolve(241090);
    }

    public String getICCardMemo() {
        return (String) resolve(22260);
    }

    public String getICCardSeqNum() {
        return (String) resolve(89023);
    }

    public String getMonthlyPayment() {
        return (String) resolve(100151);
    }

    public String getNetAmount() {
        return (String) resolve(259639);
    }

    public String getNormalTxKind() {
        return (String) resolve(159497);
    }

    public String getOffsetAmount() {
        return (String) resolve(192879);
    }

    public String getOriginalAmount() {
        return (String) resolve(122409);
    }

    public String getPayerAcctId() {
        return (String) resolve(237389);
    }

    public String getPayerBankId() {
        return (String) resolve(70485);
    }

    public String getPayerCurCode() {
        return (String) resolve(229973);
    }

    public String getPointBalance() {
        return (String) resolve(259646);
    }

    public String getPointUtilized() {
        return (String) resolve(66779);
    }

    public String getPrimaryAcctNum() {
        return (String) resolve(211431);
    }

    public String getProductCode() {
        return (String) resolve(18564);
    }

    public String getResultCount() {
        return (String) resolve(330121);
    }

    public String getSettleType() {
        return (String) resolve(137254);
    }

    public String getStage() {
        return (String) resolve(25985);
    }

    public String getTACValue() {
        return (String) resolve(333833);
    }

    public String getTIDType() {
        return (String) resolve(344961);
    }

    public String getTerminalType() {
        return (String) resolve(25);
    }

    public String getTxAmount() {
        return (String) resolve(148386);
    }

    public String getTxProgress() {
        return (String) resolve(81625);
    }

    public String getTxSeq() {
        return (String) resolve(315293);
    }

    public String getTxTime() {
        return (String) resolve(307876);
    }

    public String getUrl() {
        return (String) resolve(211443);
    }

    public String getWalletId() {
        return (String) resolve(148391);
    }

    public String getWalletTxSeq() {
        return (String) resolve(304170);
    }

    @Override
    public Object dispatch(int opcode, Object... args) {
        // External callers reach the same switch, so a caller can pick a write case directly by
        // supplying a value in args.
        return resolve(opcode, args);
    }

    /* Raw opcode dispatcher */
    private Object resolve(int opcode, Object... args) {
        // Every number the getters and setters pass is positive, and % keeps the dividend's sign,
        // so the remainder here is zero or positive. Zero matches no case and reaches the parent.
        int checkOpcode = opcode % (0x7C4C1F39 ^ RandomSource.nextInt());

        // Cases 0x01 to 0x20 are reads and 0x21 to 0x24 are writes; the write cases cover only
        // four of the thirty-two fields.
        switch (checkOpcode) {
            case 0x01:
                return this.authId;

            case 0x02:
                return this.chargeFeeFlag;

            case 0x03:
                return this.counterNo;

            case 0x04:
                return this.downPayment;

            case 0x05:
                return this.ejno;

            case 0x06:
                return this.icCardMemo;

            case 0x07:
                return this.icCardSeqNum;

            case 0x08:
                return this.monthlyPayment;

            case 0x09:
                return this.netAmount;

            case 0x0A:
                return this.normalTxKind;

            case 0x0B:
                return this.offsetAmount;

            case 0x0C:
                return this.originalAmount;

            case 0x0D:
                return this.payerAcctId;

            case 0x0E:
                return this.payerBankId;

            case 0x0F:
                return this.payerCurCode;

            case 0x10:
                return this.pointBalance;

            case 0x11:
                return this.pointUtilized;

            case 0x12:
                return this.primaryAcctNum;

            case 0x13:
                return this.productCode;

            case 0x14:
                // ResultCount is read at 0x14 and written at 0x21, so both paths share the one
                // field.
                return this.resultCount;

            case 0x15:
                return this.settleType;

            case 0x16:
                return this.stage;

            case 0x17:
                return this.tacValue;

            case 0x18:
                return this.tidType;

            case 0x19:
                return this.terminalType;

            case 0x1A:
                return this.txAmount;

            case 0x1B:
                return this.txProgress;

            case 0x1C:
                return this.txSeq;

            case 0x1D:
                return this.txTime;

            case 0x1E:
                return this.url;

            case 0x1F:
                return this.walletId;

            case 0x20:
                return this.walletTxSeq;

            case 0x21:
                // The value comes from args[0]. null is stored as is, and a non-String throws
                // ClassCastException.
                this.resultCount = (String) args[0];
                return null;

            case 0x22:
                this.txSeq = (String) args[0];
                return null;

            case 0x23:
                this.walletId = (String) args[0];
                return null;

            case 0x24:
                this.walletTxSeq = (String) args[0];
                return null;

            default:
                // This covers zero and any remainder above 0x24, and the parent sees the reduced
                // value.
                return super.dispatch(checkOpcode, args);
        }
    }

    public void setResultCount(String resultCount) {
        // Resolve's result is discarded; for the four local write cases it is null.
        resolve(363515, resultCount);
    }

    public void setTxSeq(String txSeq) {
        resolve(166939, txSeq);
    }

    public void setWalletId(String walletId) {
        resolve(148395, walletId);
    }

    public void setWalletTxSeq(String walletTxSeq) {
        resolve(144687, walletTxSeq);
    }

}
