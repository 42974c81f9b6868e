/*
 * Groups the new messages reported for one job, as Gson reads JobId and Messages. The parcel holds
 * the job id, a count, then each NewMessageInfo written by its own method.
 */
package tw.com.v8.twtaxidriver.model.message

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class NewMessageResponse(
    @SerializedName("JobId")
    val jobId: String,
    @SerializedName("Messages")
    val messageList: List<NewMessageInfo>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(jobId)
        parcel.writeInt(messageList.size)
        messageList.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR: Parcelable.Creator<NewMessageResponse> {
        override fun createFromParcel(parcel: Parcel): NewMessageResponse {
            val jobId = parcel.readString()!!
            val size = parcel.readInt()
            val list = mutableListOf<NewMessageInfo>()
            // Reads exactly size entries, each consuming the seven fields its writer emitted, so
            // the parcel position ends just after the last message.
            for (i in 0 until size) {
                list.add(NewMessageInfo.CREATOR.createFromParcel(parcel))
            }
            return NewMessageResponse(jobId, list)
        }

        override fun newArray(size: Int): Array<NewMessageResponse?> {
            return arrayOfNulls(size)
        }
    }
}
