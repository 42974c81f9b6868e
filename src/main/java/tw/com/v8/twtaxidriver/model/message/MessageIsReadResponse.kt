/*
 * Pairs a job id with the ids of messages marked read, as Gson reads them from JobId and
 * MessageIds, and flattens both into a Parcel.
 */
package tw.com.v8.twtaxidriver.model.message

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MessageIsReadResponse(
    @SerializedName("JobId")
    val jobId: String,
    @SerializedName("MessageIds")
    val messageIds: List<Long>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(jobId)
        // The size goes first so the creator knows how many longs follow; an empty list writes
        // just 0.
        parcel.writeInt(messageIds.size)
        messageIds.forEach {
            parcel.writeLong(it)
        }
    }

    companion object CREATOR: Parcelable.Creator<MessageIsReadResponse> {
        override fun createFromParcel(parcel: Parcel): MessageIsReadResponse {
            val jobId = parcel.readString()!!
            val size = parcel.readInt()
            val list = mutableListOf<Long>()
            // For size 3 this reads three longs; for 0 the loop never runs and the list stays
            // empty.
            for (i in 0 until size)
                list.add(parcel.readLong())
            return MessageIsReadResponse(jobId, list)
        }

        override fun newArray(size: Int): Array<MessageIsReadResponse?> {
            return arrayOfNulls(size)
        }

    }
}
