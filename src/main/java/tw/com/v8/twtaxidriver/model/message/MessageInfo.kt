/*
 * Represents one chat message as Gson maps it from JSON and copies it through a Parcel field by
 * field. The creator reads in the exact order that writeToParcel writes: message, id, role,
 * service, time, isRead. Changing one side without the other would shift every later value.
 */
package tw.com.v8.twtaxidriver.model.message

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MessageInfo(
    @SerializedName("Message")
    val message: String,
    @SerializedName("Id")
    val id: Long,
    @SerializedName("Role")
    val role: Int,
    @SerializedName("Service")
    private val service: String,
    @SerializedName("Time")
    val time: Long,
    @SerializedName("IsRead")
    var isRead: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        parcel.writeLong(id)
        parcel.writeInt(role)
        parcel.writeString(service)
        parcel.writeLong(time)
        parcel.writeInt(isRead)
    }

    companion object CREATOR: Parcelable.Creator<MessageInfo> {
        override fun createFromParcel(parcel: Parcel): MessageInfo {
            // The !! on each readString throws if the parcel holds a null where message or service
            // was expected.
            return MessageInfo(
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<MessageInfo?> {
            return arrayOfNulls(size)
        }
    }
}
