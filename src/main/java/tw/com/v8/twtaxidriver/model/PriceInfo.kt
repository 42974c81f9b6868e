/*
 * Holds an optional meter price and final fare, mapped from the JSON keys "MeterPrice" and
 * "FinalFare". Each value is parcelled as a 0/1 presence flag followed by the value when present.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PriceInfo(
	@SerializedName("MeterPrice")
	val meterPrice: Int? = null,
	@SerializedName("FinalFare")
	val finalFare: Int? = null
) : Parcelable {
	/**
	 * Reads in the same order writeToParcel writes. For example, meterPrice 250 and finalFare null
	 * are written as 1, 250, 0 and read back as the same pair.
	 */
	constructor(parcel: Parcel) : this(
		if (parcel.readInt() == 0) null else parcel.readInt(),
		if (parcel.readInt() == 0) null else parcel.readInt()
	)

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		if (meterPrice == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(meterPrice)
		}
		if (finalFare == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(finalFare)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<PriceInfo> {
		override fun createFromParcel(parcel: Parcel): PriceInfo {
			return PriceInfo(parcel)
		}

		override fun newArray(size: Int): Array<PriceInfo?> {
			return arrayOfNulls(size)
		}
	}

}
