/*
 * Wraps one SendSmsResultObject and parcels it by delegation. writeToParcel writes only the
 * wrapped object's fields, and the Parcel constructor rebuilds them through that object's CREATOR,
 * so the two formats stay identical.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

import tw.com.v8.twtaxidriver.api.model.BaseModResponse

/**
 * Data class.
 */
data class SendSmsResult(val result: SendSmsResultObject) : BaseModResponse() {
    constructor(parcel: Parcel) : this(
            SendSmsResultObject.CREATOR.createFromParcel(parcel)) {
    }

    /**
     * There is no super call and no presence flag: only result's fields go into the Parcel, which
     * is exactly what the constructor reads back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        result.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SendSmsResult> {
            override fun createFromParcel(parcel: Parcel): SendSmsResult {
                return SendSmsResult(parcel)
            }

            override fun newArray(size: Int): Array<SendSmsResult?> {
                return arrayOfNulls(size)
            }
        }
    }
}
