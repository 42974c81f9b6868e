/*
 * Holds a driver's taxi record and flattens it into a Parcel so it can travel inside
 * TaxiInfoResponse. The parcel constructor and writeToParcel walk the eleven fields in the same
 * order. Strings rely on Parcel's own null handling, while each nullable number, flag or nested
 * object gets a leading int marker.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

data class TaxiInfoResult(
        private val phone: String?,
        val memStatus: String?,
        private val name: String?,
        private val reference: String?,
        private val licRegArea: String?,
        private val fare: Boolean?,
        private val orgId: Int?,
        private val serId: String?,
        val auditing: TaxiAuditInfo?,
        private val company: Int?,
        private val serStatus: Int?
) : Parcelable {

    /**
     * Each marker-guarded read takes the 0/1 marker first and reads the value only when the marker
     * is nonzero, so a null field uses one int and a set field uses two.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else TaxiAuditInfo.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(phone)
        parcel.writeString(memStatus)
        parcel.writeString(name)
        parcel.writeString(reference)
        parcel.writeString(licRegArea)
        // A Boolean becomes ints: null writes 0; true writes 1 then 1; false writes 1 then 0, and
        // the reader turns any nonzero second int back into true.
        if(fare == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if(fare) 1 else 0)
        }
        if(orgId == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(orgId)
        }
        parcel.writeString(serId)
        // The audit info is written inline between serId and company, so
        // TaxiAuditInfo.createFromParcel must consume exactly what its writeToParcel produced.
        if(auditing == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            auditing.writeToParcel(parcel, flags)
        }
        if(company == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(company)
        }
        if(serStatus == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(serStatus)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TaxiInfoResult> {
        override fun createFromParcel(parcel: Parcel) = TaxiInfoResult(parcel)
        override fun newArray(size: Int): Array<TaxiInfoResult?> = arrayOfNulls(size)
    }
}
