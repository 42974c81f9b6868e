/*
 * Carries the reply to a sent message and also serves as a MessageRow. The reply holds a State
 * code and the resulting MessageInfo list. The parcel holds state, the list size and each message
 * in turn, and the creator rebuilds them in that order.
 */
package tw.com.v8.twtaxidriver.model.message

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import tw.com.v8.twtaxidriver.ui.state.message.MessageRow

data class SendMessageResponse(
    @SerializedName("State")
    val state: Int,
    @SerializedName("Messages")
    val messages: List<MessageInfo>
) : Parcelable, MessageRow {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(state)
        parcel.writeInt(messages.size)
        messages.forEach { item ->
            item.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR: Parcelable.Creator<SendMessageResponse> {
        override fun createFromParcel(parcel: Parcel): SendMessageResponse {
            val state = parcel.readInt()
            // The size written before the messages tells the loop how many MessageInfo records to
            // read; with 0 the list stays empty.
            val size = parcel.readInt()
            val messageList = mutableListOf<MessageInfo>()
            for (i in 0 until size) {
                messageList.add(MessageInfo.CREATOR.createFromParcel(parcel))
            }
            return SendMessageResponse(state, messageList)
        }

        override fun newArray(size: Int): Array<SendMessageResponse?> {
            return arrayOfNulls(size)
        }

    }
}
