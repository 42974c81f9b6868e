/*
 * Carries a chat-join reply: a State code plus an optional list of MessageInfo entries, both read
 * by Gson from their JSON keys. writeToParcel and CREATOR are a matching pair. The parcel holds
 * state, then a null flag, then a count and each message written by MessageInfo's own writer, and
 * the fields are read back in that same order.
 */
package tw.com.v8.twtaxidriver.model.message

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class JoinToChatResponse(
    @SerializedName("State")
    val state: Int,
    @SerializedName("Messages")
    val messages: List<MessageInfo>?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(state)
        // A leading 0 marks a null list, 1 a present one
        if (messages == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // The count tells the reader how many records follow; two messages give the ints 1 and
            // 2, then two MessageInfo records.
            parcel.writeInt(messages.size)
            messages.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

    }

    companion object CREATOR : Parcelable.Creator<JoinToChatResponse> {
        override fun createFromParcel(parcel: Parcel): JoinToChatResponse {
            val state = parcel.readInt()
            return JoinToChatResponse(state, if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                val list = mutableListOf<MessageInfo>()
                for (i in 0 until size)
                    // Each MessageInfo creator call consumes exactly the fields its writer put
                    // down, leaving the parcel at the next entry.
                    list.add(MessageInfo.CREATOR.createFromParcel(parcel))
                list
            }
            )
        }

        override fun newArray(size: Int): Array<JoinToChatResponse?> {
            return arrayOfNulls(size)
        }
    }

}
