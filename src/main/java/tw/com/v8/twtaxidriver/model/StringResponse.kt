/*
 * Wraps one nullable string result in a BaseModResponse subtype that can travel through an Android
 * Parcel, writing and reading back just that string.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable
import tw.com.v8.twtaxidriver.api.model.BaseModResponse

data class StringResponse(
    val result: String? = null
) : BaseModResponse() {

    // Only the result is written; the base response fields are not parcelled.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(result)
    }

    companion object CREATOR : Parcelable.Creator<StringResponse> {
        override fun createFromParcel(parcel: Parcel): StringResponse {
            // Reads the single string that writeToParcel wrote, in the same position.
            return StringResponse(parcel.readString())
        }

        override fun newArray(size: Int): Array<StringResponse?> {
            return arrayOfNulls(size)
        }
    }
}
