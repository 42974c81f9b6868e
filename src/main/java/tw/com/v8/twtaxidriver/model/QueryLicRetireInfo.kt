/*
 * A response wrapper that carries an optional TexiLicregExpired result and parcels it as a
 * presence flag followed by the nested object's own fields.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable
import tw.com.v8.twtaxidriver.api.model.BaseModResponse

data class QueryLicRetireInfo(
	val result: TexiLicregExpired? = null
) : BaseModResponse() {
	/**
	 * Reads the flag, then hands the same parcel to TexiLicregExpired's creator, which mirrors
	 * writeToParcel.
	 */
	constructor(parcel: Parcel) : this(
		if (parcel.readInt() == 0) null else TexiLicregExpired.CREATOR.createFromParcel(parcel)
	) {
	}

	/**
	 * Does not call the superclass writeToParcel, so only the result is written.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		if (result == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			result.writeToParcel(parcel, flags)
		}
	}

	companion object CREATOR : Parcelable.Creator<QueryLicRetireInfo> {
		override fun createFromParcel(parcel: Parcel): QueryLicRetireInfo {
			return QueryLicRetireInfo(parcel)
		}

		override fun newArray(size: Int): Array<QueryLicRetireInfo?> {
			return arrayOfNulls(size)
		}
	}

}
