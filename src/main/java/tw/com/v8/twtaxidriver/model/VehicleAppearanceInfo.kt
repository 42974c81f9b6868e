/*
 * Groups five VehicleAppearanceDetail entries. Gson fills them from the JSON keys whDetail,
 * wtDetail, wrDetail, wlDetail and wiDetail, which map to head, rear, right, left and backSeat.
 * Each entry is parcelled as an int flag: 1 followed by the detail's own fields, or a lone 0 for
 * null. The constructor and writeToParcel must walk the entries in the same order.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class VehicleAppearanceInfo(
    @SerializedName("whDetail")
    val head: VehicleAppearanceDetail? = null,

    @SerializedName("wtDetail")
    val rear: VehicleAppearanceDetail? = null,

    @SerializedName("wrDetail")
    val right: VehicleAppearanceDetail? = null,

    @SerializedName("wlDetail")
    val left: VehicleAppearanceDetail? = null,

    @SerializedName("wiDetail")
    val backSeat: VehicleAppearanceDetail? = null,

) : Parcelable {
    /**
     * Kotlin evaluates the arguments left to right, so each readInt consumes one entry's flag
     * before that entry's fields. For example, with head null and rear present, it reads 0, then
     * reads 1 and rear's fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else VehicleAppearanceDetail.CREATOR.createFromParcel(parcel) },
        parcel.readInt().let { if (it == 0) null else VehicleAppearanceDetail.CREATOR.createFromParcel(parcel) },
        parcel.readInt().let { if (it == 0) null else VehicleAppearanceDetail.CREATOR.createFromParcel(parcel) },
        parcel.readInt().let { if (it == 0) null else VehicleAppearanceDetail.CREATOR.createFromParcel(parcel) },
        parcel.readInt().let { if (it == 0) null else VehicleAppearanceDetail.CREATOR.createFromParcel(parcel) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The detail is written inline through its own writeToParcel instead of writeParcelable,
        // so no class name goes into the parcel. The reader therefore calls
        // VehicleAppearanceDetail.CREATOR directly.
        head?.also {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        rear?.also {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        right?.also {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        left?.also {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        backSeat?.also {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }

    /**
     * Returns 0 because no entry contains a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VehicleAppearanceInfo> {
        override fun createFromParcel(parcel: Parcel): VehicleAppearanceInfo {
            return VehicleAppearanceInfo(parcel)
        }

        override fun newArray(size: Int): Array<VehicleAppearanceInfo?> {
            return arrayOfNulls(size)
        }
    }
}
