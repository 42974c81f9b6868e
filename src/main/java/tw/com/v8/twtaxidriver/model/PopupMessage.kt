/*
 * Holds a popup's title and content, which Gson maps from the JSON keys "Key" and "Value", and
 * parcels them as two strings in that order.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PopupMessage(
	@SerializedName("Key")
	val title: String,
	@SerializedName("Value")
	val content: String
) : Parcelable {
	/**
	 * Both strings must be non-null when read back, or the !! throws.
	 */
	constructor(parcel: Parcel) : this(
		parcel.readString()!!,
		parcel.readString()!!
	)

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(title)
		parcel.writeString(content)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<PopupMessage> {
		override fun createFromParcel(parcel: Parcel): PopupMessage {
			return PopupMessage(parcel)
		}

		override fun newArray(size: Int): Array<PopupMessage?> {
			return arrayOfNulls(size)
		}
	}

}
