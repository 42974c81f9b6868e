/*
 * Carries the outcome of a payment as strings plus a duplicate-trade flag, moves it between
 * Android components as a Parcelable, and builds a notification line from it. For pid 22 the
 * constructor fills a missing amount and requestAmount by parsing the content text.
 * getNotificationContent formats pid 22 and pid 21 differently and returns an empty string for any
 * other pid. The parcel constructor and writeToParcel must keep the same field order.
 */
package com.weltavan.rd.ivecore.model.mid;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.weltavan.rd.ivecore.model.PaymentType;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MIDPayResult implements Parcelable {
    private final static Logger Log = LoggerFactory.getLogger(MIDPayResult.class);
    /**
     * Selects both the content parsing in the constructor and the notification format; it is
     * compared as text, so it must be exactly "22" or "21".
     */
    private String pid;
    private String sn;
    private String payment_type;
    private String code;
    private String title;
    private String content;
    private String mission;
    private String amount;
    private String requestAmount;
    private boolean duplicatedTrade;
    private String cardType;
    private String totalAmount;
    private String point;
    private String balanceAmount;
    private String balancePoint;
    private String diffAmount;
    private String autoLoadAmount;

    /**
     * Assigns every field first so the pid 22 step below can overwrite amount and requestAmount;
     * in that case the passed requestAmount is always replaced.
     */
    public MIDPayResult(String pid, String sn, String payment_type, String code, String title, String content, String mission, String amount, String requestAmount, boolean duplicatedTrade, String cardType, String totalAmount, String point, String balanceAmount, String balancePoint, String diffAmount, String autoLoadAmount) {
        this.pid = pid;
        this.sn = sn;
        this.payment_type = payment_type;
        this.code = code;
        this.title = title;
        this.content = content;
        this.mission = mission;
        this.amount = amount;
        this.requestAmount = requestAmount;
        this.duplicatedTrade = duplicatedTrade;
        this.cardType = cardType;
        this.totalAmount = totalAmount;
        this.point = point;
        this.balanceAmount = balanceAmount;
        this.balancePoint = balancePoint;
        this.diffAmount = diffAmount;
        this.autoLoadAmount = autoLoadAmount;
        // Without an amount, read the fare and the cash amount out of the content text
        if (TextUtils.equals(pid, "22") && TextUtils.isEmpty(this.amount)) {
            String text = this.content.replaceAll("\n", "");
            // Example: "車資 150 元 收現 <b>100</b> 元" splits into "車資 150 ", " 收現 <b>100</b> " and "".
            String[] strings = text.split("元", -1);
            // Content must hold 車資 before the first 元, and that 元, or an
            // ArrayIndexOutOfBoundsException is thrown; null content throws NullPointerException.
            this.amount = strings[0].split("車資")[1].trim();
            // The part after the first 元 decides the cash amount; without 收現 it becomes "0".
            if (strings[1].contains("收現")) {
                // Splitting on either angle bracket turns the example's " 收現 <b>100</b> " into "
                // 收現 ", "b", "100", "/b", " ", so index 2 is the value inside the tag; with fewer
                // than two brackets there are fewer than three parts and
                // ArrayIndexOutOfBoundsException is thrown.
                this.requestAmount = strings[1].split("[><]")[2].trim();
            } else
                this.requestAmount = "0";
        }
    }

    public String getSn() {
        return sn;
    }

    public String getPayment_type() {
        return payment_type;
    }

    /**
     * The context argument is not read. Any exception from the lookup or from getTitle, such as a
     * null result from the lookup, is logged and answered with 未知.
     */
    public String getPayTypeName(Context context) {
        try {
            PaymentType type = PaymentType.Companion.getPaymentTypeByCode(payment_type);

            return type.getTitle();
        } catch (Exception e) {
            Log.error("get payType", e);

            return "未知";
        }

    }

    public String getCode() {
        return code;
    }

    public boolean isDuplicatedTrade() {
        return duplicatedTrade;
    }

    public String getAmount() {
        return amount;
    }

    public String getRequestAmount() {
        return requestAmount;
    }

    /**
     * Only a code of exactly "0000" counts as success; a null code gives false.
     */
    public boolean isSuccess() {
        return TextUtils.equals("0000", code);
    }

    public String getCardType() {
        return cardType;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getPoint() {
        return point;
    }

    public String getBalanceAmount() {
        return balanceAmount;
    }

    public String getBalancePoint() {
        return balancePoint;
    }

    public String getDiffAmount() {
        return diffAmount;
    }

    public String getAutoLoadAmount() {
        return autoLoadAmount;
    }


    /**
     * Reads fields in the exact order writeToParcel writes them; the duplicate flag travels as one
     * byte, where any nonzero value means true.
     */
    protected MIDPayResult(Parcel in) {
        pid = in.readString();
        sn = in.readString();
        payment_type = in.readString();
        code = in.readString();
        title = in.readString();
        content = in.readString();
        mission = in.readString();
        amount = in.readString();
        requestAmount = in.readString();
        duplicatedTrade = in.readByte() != 0;
        cardType = in.readString();
        totalAmount = in.readString();
        point = in.readString();
        balanceAmount = in.readString();
        balancePoint = in.readString();
        diffAmount = in.readString();
        autoLoadAmount = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pid);
        dest.writeString(sn);
        dest.writeString(payment_type);
        dest.writeString(code);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(mission);
        dest.writeString(amount);
        dest.writeString(requestAmount);
        dest.writeByte((byte) (duplicatedTrade ? 1 : 0));
        dest.writeString(cardType);
        dest.writeString(totalAmount);
        dest.writeString(point);
        dest.writeString(balanceAmount);
        dest.writeString(balancePoint);
        dest.writeString(diffAmount);
        dest.writeString(autoLoadAmount);
    }

    public static final Creator<MIDPayResult> CREATOR = new Creator<MIDPayResult>() {
        @Override
        public MIDPayResult createFromParcel(Parcel in) {
            return new MIDPayResult(in);
        }

        @Override
        public MIDPayResult[] newArray(int size) {
            return new MIDPayResult[size];
        }
    };

    @Override
    public String toString() {
        return "MIDPayResult{" +
                "pid='" + pid + '\'' +
                ", sn='" + sn + '\'' +
                ", payment_type='" + payment_type + '\'' +
                ", code='" + code + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", mission='" + mission + '\'' +
                ", amount='" + amount + '\'' +
                ", requestAmount='" + requestAmount + '\'' +
                ", duplicatedTrade=" + duplicatedTrade +
                ", cardType=" + cardType +
                ", totalAmount='" + totalAmount + '\'' +
                ", point='" + point + '\'' +
                ", balanceAmount='" + balanceAmount + '\'' +
                ", balancePoint='" + balancePoint + '\'' +
                ", diffAmount='" + diffAmount + '\'' +
                ", autoLoadAmount='" + autoLoadAmount + '\'' +
                '}';
    }

    /**
     * Returns empty text for any pid other than 22 or 21. For 22, everything from a < to the
     * nearest > is removed and each newline becomes a full-width comma, so "車資 150 元\n收現
     * <b>100</b> 元" turns into "車資 150 元，收現 100 元"; null content throws NullPointerException.
     */
    public String getNotificationContent(Context context) {
        if (TextUtils.equals(pid, "22"))
        {
            return "[頭枕付款通知] : 使用 " + title + "，" + content.replaceAll("<.*?>", "").replaceAll("\n", "，");
        } else if (TextUtils.equals(pid, "21")) {
            // Uses the amount, possibly parsed in the constructor, and the payment type title, or
            // 未知 when the lookup fails.
            return "[頭枕付款通知] : 乘客使用 " + getPayTypeName(context) + " 成功付款 " + amount + " 元 ";
        } else
            return "";
    }
}
