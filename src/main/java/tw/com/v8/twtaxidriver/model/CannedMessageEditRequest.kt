/*
 * Packs an optional iveNo together with a non-null list of canned messages into a Parcel and
 * rebuilds it on the other side. The layout is the iveNo string, then the message count, then each
 * message's own uuid and text strings, so the reader must consume them in exactly that order.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

data class CannedMessageEditRequest(
    private val iveNo: String?,
    private val cannedMessages: List<CannedMessage>
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CannedMessageEditRequest> {
            override fun createFromParcel(parcel: Parcel): CannedMessageEditRequest {
                val iveNo = parcel.readString()
                val cannedMessages = ArrayList<CannedMessage>()
                val cannedMessagesSize = parcel.readInt()
                // A count of 0 yields an empty list; each pass delegates to CannedMessage.CREATOR,
                // which advances the parcel past two strings.
                repeat(cannedMessagesSize) {
                    cannedMessages.add(CannedMessage.CREATOR.createFromParcel(parcel))
                }
                return CannedMessageEditRequest(
                    iveNo,
                    cannedMessages
                )
            }

            override fun newArray(size: Int): Array<CannedMessageEditRequest?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(iveNo)
        out.writeInt(cannedMessages.size)
        cannedMessages.forEach {
            it.writeToParcel(out, flags)
        }
    }

    override fun describeContents() = 0
}
