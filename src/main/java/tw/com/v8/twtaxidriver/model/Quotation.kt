/*
 * Holds a quotation that Gson decodes from the keys in its SerializedName annotations, and writes
 * it to and rebuilds it from an Android Parcel. writeToParcel and the Parcel constructor must stay
 * in step. Fields go in declaration order, and each nullable list, Int or Float is led by a 1 or 0
 * flag. The way points use each WayPoint's own writeToParcel and are read back through
 * WayPoint.CREATOR.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Quotation(
    @SerializedName("WayPoints")
    val wayPoints: MutableList<WayPoint>? = null,
    @SerializedName("QAmount")
    val qAmount: Int? = null,
    @SerializedName("DynamicSurcharge")
    val dynamicSurcharge: Int? = null,
    @SerializedName("MasterId")
    val masterId: String? = null,
    @SerializedName("BaseRate")
    val baseRate: Float? = null,
) : Parcelable {
    // Each nullable value except masterId is preceded by a presence flag (0 = null).
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) { WayPoint.CREATOR.createFromParcel(parcel) },
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readFloat()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copying each nullable property to a local lets the compiler smart-cast it to non-null in
        // the else branch, and the same pattern repeats below.
        val points = wayPoints
        if (points == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size follows the flag so that the reader can build a MutableList of that length,
            // calling WayPoint.CREATOR once per element; an empty list writes 1 then 0 and comes
            // back empty, not null.
            parcel.writeInt(points.size)
            for (point in points) {
                point.writeToParcel(parcel, flags)
            }
        }
        val amount = qAmount
        if (amount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(amount)
        }
        val surcharge = dynamicSurcharge
        if (surcharge == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(surcharge)
        }
        // masterId has no flag because writeString records null itself.
        parcel.writeString(masterId)
        val rate = baseRate
        if (rate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(rate)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Quotation> {

        override fun createFromParcel(parcel: Parcel): Quotation {
            return Quotation(parcel)
        }

        override fun newArray(size: Int): Array<Quotation?> {
            return arrayOfNulls(size)
        }
    }
}
