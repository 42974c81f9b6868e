/*
 * Request whose nine string fields are set through setters and serialized by Gson under their JSON
 * keys; WalletId is the only field that can also be read back. Each accessor passes a fixed number
 * to resolve, which reduces it modulo the constant XOR RandomSource.nextInt(). Remainder 1 reads
 * WalletId, and remainders 2 to 10 store args[0] into the fields in the order the setters are
 * declared. Anything else goes to the parent's dispatch.
 */
package com.brisatec.t2p.sdk.data.wsdl;

import com.brisatec.t2p.sdk.data.element.IndexField;
import com.brisatec.t2p.sdk.data.element.MSK;
import com.google.gson.annotations.SerializedName;

import app.loader.RandomSource;

public class WSDLAdditionalData2004Request extends WSDLAdditionalDataBaseRequest {

    @IndexField(2)
    @SerializedName("ToDate")
    private String toDate;

    @IndexField(4)
    @SerializedName("WalletId")
    private String walletId;

    @IndexField(7)
    @SerializedName("QueryKind")
    private String queryKind;

    @IndexField(2001)
    @MSK
    @SerializedName("Encry")
    private String encry;

    @IndexField(2002)
    @MSK
    @SerializedName("SID")
    private String sid;

    @IndexField(5)
    @MSK
    @SerializedName("PrimaryAcctNum")
    private String primaryAcctNum;

    @IndexField(3)
    @SerializedName("TIDType")
    private String tidType;

    @IndexField(1)
    @SerializedName("FromDate")
    private String fromDate;

    @IndexField(6)
    @SerializedName("NormalTxKind")
    private String normalTxKind;

    @Override
    public Object dispatch(int opcode, Object... args) {
        return resolve(opcode, args);
    }

    /* Raw opcode dispatcher */
    private Object resolve(int opcode, Object... args) {
        int checkOpcode = opcode % (0x7C4C1F39 ^ RandomSource.nextInt());

        switch (checkOpcode) {
            case 0x01:
                // This is the only read case, and getWalletId casts its result to String.
                return this.walletId;

            case 0x02:
                // Write cases take args[0]. An empty array throws ArrayIndexOutOfBoundsException,
                // so a getWalletId call whose remainder lands here fails instead of returning
                // null.
                this.encry = (String) args[0];
                return null;

            case 0x03:
                this.fromDate = (String) args[0];
                return null;

            case 0x04:
                this.normalTxKind = (String) args[0];
                return null;

            case 0x05:
                this.primaryAcctNum = (String) args[0];
                return null;

            case 0x06:
                this.queryKind = (String) args[0];
                return null;

            case 0x07:
                this.sid = (String) args[0];
                return null;

            case 0x08:
                this.tidType = (String) args[0];
                return null;

            case 0x09:
                this.toDate = (String) args[0];
                return null;

            case 0x0A:
                // WalletId is written here and read at 0x01. A set followed by a get returns the
                // stored string only when each call's remainder reaches its matching case.
                this.walletId = (String) args[0];
                return null;

            default:
                // The reduced value, not the caller's number, is what reaches the parent's
                // dispatch.
                return super.dispatch(checkOpcode, args);
        }
    }

    public String getWalletId() {
        return (String) resolve(255922);
    }

    public void setEncry(String encry) {
        resolve(252214, encry);
    }

    public void setFromDate(String fromDate) {
        resolve(77892, fromDate);
    }

    public void setNormalTxKind(String normalTxKind) {
        resolve(363486, normalTxKind);
    }

    public void setPrimaryAcctNum(String primaryAcctNum) {
        resolve(74185, primaryAcctNum);
    }

    public void setQueryKind(String queryKind) {
        resolve(25969, queryKind);
    }

    public void setSID(String sID) {
        resolve(144658, sID);
    }

    public void setTIDType(String tIDType) {
        resolve(178040, tIDType);
    }

    public void setToDate(String toDate) {
        resolve(7427, toDate);
    }

    public void setWalletId(String walletId) {
        // Routes through case 0x0A to write the same field that getWalletId reads.
        resolve(55645, walletId);
    }

}
