/*
 * Carries a pool task's result (status, title and content text, optional booking time, address,
 * job type and job name) plus a dismiss callback, and moves it through an Android Parcel. The
 * Parcel constructor must read fields in the same order writeToParcel writes them. Each nullable
 * nested object is preceded by a 0/1 presence flag.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import tw.com.v8.twtaxidriver.enums.JobRequireType

data class PoolTaskResultInfo(
	val status: Int,
	val title: String,
	val content: String,
	val bookingTime: String?,
	val address: Address?,
	val type: JobRequireType?,
	val jobRequireName: String?,
	val onDismiss: () -> Unit
) : Parcelable {
	/**
	 * Title and content must come back non-null, or the !! throws while reading.
	 */
	constructor(parcel: Parcel) : this(
		parcel.readInt(),
		parcel.readString()!!,
		parcel.readString()!!,
		parcel.readString(),
		if (parcel.readInt() == 0) null else {
			Address.CREATOR.createFromParcel(parcel)
		},
		if (parcel.readInt() == 0) null else {
			// The type is restored by enum constant name, so valueOf throws if the name read
			// matches no JobRequireType constant.
			JobRequireType.valueOf(parcel.readString()!!)
		},
		parcel.readString(),
		{}
	)

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(status)
		parcel.writeString(title)
		parcel.writeString(content)
		parcel.writeString(bookingTime)
		if (address == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			address.writeToParcel(parcel, flags)
		}
		if (type == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeString(type.name)
		}
		parcel.writeString(jobRequireName)
		// The dismiss callback is not parcelled; a restored instance gets a no-op callback.
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<PoolTaskResultInfo> {
		override fun createFromParcel(parcel: Parcel): PoolTaskResultInfo {
			return PoolTaskResultInfo(parcel)
		}

		override fun newArray(size: Int): Array<PoolTaskResultInfo?> {
			return arrayOfNulls(size)
		}
	}

}
