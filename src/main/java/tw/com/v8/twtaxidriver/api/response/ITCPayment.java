/*
 * Holds a payment result parsed by Gson, mapping the JSON keys Success, PayType, Msg, Amt and
 * TransactionDate to fields with read-only getters.
 */
package tw.com.v8.twtaxidriver.api.response;

import com.google.gson.annotations.SerializedName;

public class ITCPayment {

    @SerializedName("Success")
    private boolean success;

    @SerializedName("PayType")
    private String payType;

    @SerializedName("Msg")
    private String msg;

    @SerializedName("Amt")
    private int amt;

    /**
     * Keys missing from the JSON leave Java defaults: false, null or 0.
     */
    @SerializedName("TransactionDate")
    private long transactionDate;

    public int getAmt() {
        return amt;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public String getPayType() {
        return payType;
    }

    public long getTransactionDate() {
        return transactionDate;
    }
}
