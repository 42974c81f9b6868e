/*
 * Holds the single State code of a message reply, read by Gson from its JSON key, and carries it
 * across an Android Parcel as one int.
 */
package tw.com.v8.twtaxidriver.model.message

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class BaseMessageResponse(
    @SerializedName("State")
    val state: Int,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(state)
    }

    companion object CREATOR : Parcelable.Creator<BaseMessageResponse> {
        override fun createFromParcel(parcel: Parcel): BaseMessageResponse {
            // Reads back the one int that writeToParcel wrote, so the two methods must stay in
            // step.
            return BaseMessageResponse(parcel.readInt())
        }

        override fun newArray(size: Int): Array<BaseMessageResponse?> {
            return arrayOfNulls(size)
        }
    }
}
