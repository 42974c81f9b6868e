/*
 * Carries one nullable fare amount that Gson decodes from the FinialFare key and that Android
 * components pass to one another as a Parcelable.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class QuotationAmount(
    @SerializedName("FinialFare")
    val finialFare: Int? = null,
) : Parcelable {
    // The value is preceded by a presence flag (0 = null).
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val fare = finialFare
        // A present fare writes a 1 and then the value, and null writes a single 0. The Parcel
        // constructor reads the flag first, so the two sides must change together.
        if (fare == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(fare)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QuotationAmount> {
        override fun createFromParcel(parcel: Parcel): QuotationAmount {
            return QuotationAmount(parcel)
        }

        override fun newArray(size: Int): Array<QuotationAmount?> {
            return arrayOfNulls(size)
        }
    }
}
