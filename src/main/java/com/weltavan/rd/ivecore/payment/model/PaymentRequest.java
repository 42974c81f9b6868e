/*
 * Carries the data for one payment request, including amount, tip, discount settings, coupon JSON
 * and several member and contact identifiers, across Android components as a Parcelable. Its only
 * constructor reads a Parcel, so instances are made through CREATOR from data written by
 * writeToParcel. The reader and writer must list the same fields in the same order and with the
 * same types. toString renders every field.
 */
package com.weltavan.rd.ivecore.payment.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PaymentRequest implements Parcelable {
    /**
     * Instance field not written to the parcel, so each object, including each one rebuilt from a
     * parcel, gets its own from LoggerFactory.
     */
    private final Logger Logger = LoggerFactory.getLogger(PaymentRequest.class);

    private String sn;
    private String jobID;
    private int amount;
    private String carNumber;
    private int availableAppCount;
    private String mem_no;
    private String taxi_sn;
    private String driverName;
    private String bindType;
    private String custPhone;
    private String taxiPhone;
    private boolean useTicketDiscount;
    private String couponJson;
    private int tip;
    private String uuponBindingCode;
    private String happyGoMobile;
    private String happyGoIDNo;
    private String happyGoMPID;
    private int discountType;
    private int sameTaxiSnTradeDuration;
    private boolean isMposOk;

    /**
     * Any mismatch in order or type with writeToParcel shifts every later field, so values land in
     * the wrong fields or the read fails.
     */
    protected PaymentRequest(Parcel in) {
        sn = in.readString();
        jobID = in.readString();
        amount = in.readInt();
        carNumber = in.readString();
        availableAppCount = in.readInt();
        mem_no = in.readString();
        taxi_sn = in.readString();
        driverName = in.readString();
        bindType = in.readString();
        custPhone = in.readString();
        taxiPhone = in.readString();
        // The discount flag travels as an int; only exactly 1 reads as true, while writeToParcel
        // writes 1 or 0.
        int discount=in.readInt();
        useTicketDiscount =  discount ==1;
        couponJson = in.readString();
        tip =in.readInt();
        uuponBindingCode=in.readString();
        happyGoMobile=in.readString();
        happyGoIDNo=in.readString();
        happyGoMPID=in.readString();
        discountType=in.readInt();
        sameTaxiSnTradeDuration=in.readInt();
        // This flag travels as a single byte instead, where any nonzero value is true; the writer
        // must keep using writeByte for it.
        isMposOk=in.readByte()!=0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sn);
        dest.writeString(jobID);
        dest.writeInt(amount);
        dest.writeString(carNumber);
        dest.writeInt(availableAppCount);
        dest.writeString(mem_no);
        dest.writeString(taxi_sn);
        dest.writeString(driverName);
        dest.writeString(bindType);
        dest.writeString(custPhone);
        dest.writeString(taxiPhone);
        // Must stay writeInt to match the readInt used for this flag in the parcel constructor.
        dest.writeInt(useTicketDiscount?1:0);
        dest.writeString(couponJson);
        dest.writeInt(tip);
        dest.writeString(uuponBindingCode);
        dest.writeString(happyGoMobile);
        dest.writeString(happyGoIDNo);
        dest.writeString(happyGoMPID);
        dest.writeInt(discountType);
        dest.writeInt(sameTaxiSnTradeDuration);
        dest.writeByte((byte) (isMposOk ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PaymentRequest> CREATOR = new Creator<PaymentRequest>() {
        @Override
        public PaymentRequest createFromParcel(Parcel in) {
            return new PaymentRequest(in);
        }

        @Override
        public PaymentRequest[] newArray(int size) {
            return new PaymentRequest[size];
        }
    };

    @Override
    public String toString() {
        // discountType is an int but is printed inside quotes like the string fields.
        return "PaymentRequest{" +
                "sn='" + sn + '\'' +
                ", jobID='" + jobID + '\'' +
                ", amount=" + amount +
                ", carNumber='" + carNumber + '\'' +
                ", availableAppCount=" + availableAppCount +
                ", mem_no='" + mem_no + '\'' +
                ", taxi_sn='" + taxi_sn + '\'' +
                ", driverName='" + driverName + '\'' +
                ", bindType='" + bindType + '\'' +
                ", custPhone='" + custPhone + '\'' +
                ", taxiPhone='" + taxiPhone + '\'' +
                ", useTicketDiscount=" + useTicketDiscount +
                ", couponJson='" + couponJson + '\'' +
                ", tip=" + tip +
                ", uuponBindingCode='" + uuponBindingCode + '\'' +
                ", happyGoMobile='" + happyGoMobile + '\'' +
                ", happyGoIDNo='" + happyGoIDNo + '\'' +
                ", happyGoMPID='" + happyGoMPID + '\'' +
                ", discountType='" + discountType + '\'' +
                ", sameTaxiSnTradeDuration=" + sameTaxiSnTradeDuration +
                ", isMposOk=" + isMposOk +
                '}';
    }
}
