/*
 * Describes an incoming message in the shape Gson parses from JSON. Every field is private, so
 * other code reaches the content only through toMessageInfo. Its seven fields go into a Parcel in
 * a fixed order, and the creator reads them back in that same order.
 */
package tw.com.v8.twtaxidriver.model.message

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class NewMessageInfo(
    @SerializedName("Message")
    private val message: String,
    @SerializedName("Id")
    private val id: Long,
    @SerializedName("RoleId")
    private val roleId: Long,
    @SerializedName("Role")
    private val role: Int,
    @SerializedName("Service")
    private val service: String,
    @SerializedName("Time")
    private val time: Long,
    @SerializedName("Readed")
    private val readed: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        parcel.writeLong(id)
        parcel.writeLong(roleId)
        parcel.writeInt(role)
        parcel.writeString(service)
        parcel.writeLong(time)
        parcel.writeInt(readed)
    }

    /**
     * Drops roleId and carries readed over as isRead; isRead is an Int, so a later change to the
     * returned object's isRead leaves this object untouched.
     */
    fun toMessageInfo(): MessageInfo {
        return MessageInfo(message, id, role, service, time, readed)
    }

    companion object CREATOR : Parcelable.Creator<NewMessageInfo> {
        override fun createFromParcel(parcel: Parcel): NewMessageInfo {
            // id and roleId are two longs in a row, so swapping them on either side would go
            // unnoticed.
            return NewMessageInfo(
                parcel.readString()!!,
                parcel.readLong(), parcel.readLong(),
                parcel.readInt(), parcel.readString()!!,
                parcel.readLong(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<NewMessageInfo?> {
            return arrayOfNulls(size)
        }
    }
}
