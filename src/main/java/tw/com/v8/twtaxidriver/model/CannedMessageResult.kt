/*
 * Holds a possibly null list of canned messages and parcels it behind a leading presence flag, so
 * that a null list and an empty list stay distinct. Writer and reader must agree on the sequence:
 * flag, count, then each message's two strings.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

data class CannedMessageResult(
    val cannedMessages: List<CannedMessage>?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CannedMessageResult> {
            override fun createFromParcel(parcel: Parcel): CannedMessageResult {
                // A flag of 0 means null with nothing more to read; for example, two messages are
                // written as 1, 2, then four strings, while an empty list is written as 1, 0.
                return if (parcel.readInt() == 0) CannedMessageResult(null)
                else {
                    val cannedMessages = ArrayList<CannedMessage>()
                    val cannedMessagesSize = parcel.readInt()
                    repeat(cannedMessagesSize) {
                        cannedMessages.add(CannedMessage.CREATOR.createFromParcel(parcel))
                    }
                    CannedMessageResult(cannedMessages)
                }
            }

            override fun newArray(size: Int): Array<CannedMessageResult?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (cannedMessages == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(cannedMessages.size)
            cannedMessages.forEach {
                it.writeToParcel(out, flags)
            }
        }
    }

    override fun describeContents() = 0
}
