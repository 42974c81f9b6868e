/*
 * Carries trip figures and a payment title between components as a Parcelable. Each of the five
 * nullable Int fields is encoded as a 0/1 presence flag followed by the value only when it is
 * present. The title is written last as a nullable string. The constructor reads the fields in
 * declaration order, which must match writeToParcel exactly.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

data class TranInfo(
        val Duration: Int? = null,
        val Distance: Int? = null,
        val MeterPrice: Int? = null,
        val FinialFare: Int? = null,
        private val PaidType: Int? = null,
        val PaidTitle: String? = null
): Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readInt().let { if (it == 0) null else parcel.readInt() },
            parcel.readInt().let { if (it == 0) null else parcel.readInt() },
            parcel.readInt().let { if (it == 0) null else parcel.readInt() },
            parcel.readInt().let { if (it == 0) null else parcel.readInt() },
            parcel.readInt().let { if (it == 0) null else parcel.readInt() },
            parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(Duration.let {
            if (it == null) 0 else{
                1
            }
        })
        // Skips the value when null, so the flag alone tells the reader whether to read one more
        // int.
        Duration?.let { parcel.writeInt(it) }
        parcel.writeInt(Distance.let {
            if (it == null) 0 else{
                1
            }
        })
        Distance?.let { parcel.writeInt(it) }
        parcel.writeInt(MeterPrice.let {
            if (it == null) 0 else{
                1
            }
        })
        MeterPrice?.let { parcel.writeInt(it) }
        parcel.writeInt(FinialFare.let {
            if (it == null) 0 else{
                1
            }
        })
        FinialFare?.let { parcel.writeInt(it) }
        parcel.writeInt(PaidType.let {
            if (it == null) 0 else{
                1
            }
        })
        PaidType?.let { parcel.writeInt(it) }
        parcel.writeString(PaidTitle)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TranInfo> {
        override fun createFromParcel(parcel: Parcel): TranInfo {
            return TranInfo(parcel)
        }

        override fun newArray(size: Int): Array<TranInfo?> {
            return arrayOfNulls(size)
        }
    }
}
