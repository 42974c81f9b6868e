/*
 * Holds a response whose member payload Gson reads from the JSON key "rsp", plus a message, a code
 * and an ok flag, and flattens it into a Parcel. The Parcel constructor must read the fields in
 * the same order writeToParcel writes them: memData, msg, code, ok.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MemDataResponse (

    @SerializedName("rsp")
    var memData: MemData? = null,
    var msg: String? = null,
    var code: Int? = null,
    var ok: Boolean? = null): Parcelable {

    // Nullable values are preceded by a presence flag (0 = null, 1 = value follows)
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else MemData.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (memData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested object writes its fields inline, and the constructor reads them back at
            // this same position through MemData.CREATOR.
            memData!!.writeToParcel(parcel, flags)
        }
        // writeString accepts null, so msg needs no presence flag.
        parcel.writeString(msg)
        if (code == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(code!!)
        }
        if (ok == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // For example, ok = false writes 1 then 0. The reader sees flag 1, then evaluates 0 !=
            // 0, which gives false.
            parcel.writeInt(if (ok == true) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MemDataResponse> {
        override fun createFromParcel(parcel: Parcel): MemDataResponse {
            return MemDataResponse(parcel)
        }

        override fun newArray(size: Int): Array<MemDataResponse?> {
            return arrayOfNulls(size)
        }
    }
}
