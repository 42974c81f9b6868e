/*
 * Holds one audit record's date, status fields and two URL strings, and flattens it into an
 * Android Parcel and back. A Parcel carries no field names, so writeToParcel and createFromParcel
 * must handle the six fields in the same order.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

data class AuditData(val date: String?, val sts: String?, val stsType: Int, val stsMsg: String?,
                     val url: String?, val urL_B: String?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This field order is the wire format: createFromParcel reads values back by position, so
        // reordering these writes swaps fields.
        dest.writeString(date)
        dest.writeString(sts)
        dest.writeInt(stsType)
        dest.writeString(stsMsg)
        dest.writeString(url)
        dest.writeString(urL_B)
    }

    companion object CREATOR : Parcelable.Creator<AuditData> {
        override fun createFromParcel(parcel: Parcel): AuditData {
            return AuditData(parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readString(),
                    parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<AuditData?> {
            return arrayOfNulls(size)
        }
    }
}
