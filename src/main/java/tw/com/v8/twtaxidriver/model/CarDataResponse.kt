/*
 * Maps a JSON reply into a Parcelable object, with Gson filling result from the rsp key and the
 * other fields from their own names. Every nullable field except msg is parceled behind an int
 * presence flag, 0 for null and 1 for present, followed by the value.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CarDataResponse(
    @SerializedName("rsp") val result: List<Mak>? = null,
    val msg: String? = null,
    val code: Int? = null,
    val ok: Boolean? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CarDataResponse> = object : Parcelable.Creator<CarDataResponse> {
            override fun createFromParcel(parcel: Parcel): CarDataResponse {
                // Arguments are evaluated left to right, so the reads happen in the same order
                // writeToParcel emits the fields; reordering either side corrupts every later
                // field.
                return CarDataResponse(
                    if (parcel.readInt() == 0) null else mutableListOf<Mak>().also { list ->
                        repeat(parcel.readInt()) {
                            // Each entry's layout comes from Mak's own parcel format.
                            list += Mak.CREATOR.createFromParcel(parcel)
                        }
                    },
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<CarDataResponse?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (result == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(result.size)
            result.forEach {
                it.writeToParcel(out, flags)
            }
        }
        out.writeString(msg)
        // For example, code 5 is written as 1, 5, while a null code is a lone 0.
        if (code == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(code)
        }
        // A Boolean is stored as an int after its flag: true becomes 1, 1; false becomes 1, 0;
        // null becomes a lone 0.
        if (ok == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(if (ok) 1 else 0)
        }
    }

    override fun describeContents() = 0
}
