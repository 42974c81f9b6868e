/*
 * Stands for a message the user is sending, shown as a MessageRow, with only its text saved across
 * a Parcel.
 */
package tw.com.v8.twtaxidriver.model.message

import android.os.Parcel
import android.os.Parcelable

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import tw.com.v8.twtaxidriver.ui.state.message.MessageRow

data class SendMessageInfo(
    val message: String
) : Parcelable, MessageRow {
    /**
     * Compose state, so UI reading it recomposes when a send fails; it is neither parceled nor
     * part of the data class equals or copy, so a restored or copied instance starts at false.
     */
    var isSendFail by mutableStateOf(false)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
    }

    companion object CREATOR : Parcelable.Creator<SendMessageInfo> {
        override fun createFromParcel(parcel: Parcel): SendMessageInfo {
            return SendMessageInfo(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SendMessageInfo?> {
            return arrayOfNulls(size)
        }
    }
}
