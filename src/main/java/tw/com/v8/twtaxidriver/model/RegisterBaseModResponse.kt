/*
 * Holds a response's nullable msg, code and ok fields and makes them Parcelable by hand, writing a
 * presence flag before each nullable primitive.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

data class RegisterBaseModResponse(
    var msg: String? = null,
    var code: Int? = null,
    var ok: Boolean? = null
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(msg)
        // A nullable Int is written as a flag, 0 for null or 1 for present, with the value
        // following only when present: code=5 writes 1,5 and null writes just 0.
        if(code == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(code!!)
        }
        if(ok == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The Boolean goes out as int 1 or 0 after its own presence flag, so ok=false writes
            // 1,0.
            parcel.writeInt(if (ok!!) 1 else 0)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<RegisterBaseModResponse> {
        override fun createFromParcel(parcel: Parcel): RegisterBaseModResponse {
            return RegisterBaseModResponse(
                parcel.readString(),
                if(parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                if(parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                }
            )
        }

        override fun newArray(size: Int): Array<RegisterBaseModResponse?> {
            return arrayOfNulls<RegisterBaseModResponse>(size)
        }
    }
}
