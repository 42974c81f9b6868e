/*
 * Describes one bank entry with a name, URL, icon and extra text. Gson fills it from JSON through
 * the SerializedName keys, and it passes between Android components as a Parcelable.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BananaCentBankInfo(
    @SerializedName("BankName") val bankName: String?,
    @SerializedName("BankUrl") val bankUrl: String?,
    @SerializedName("BankIcon") val bankIcon: String?,
    @SerializedName("BankMore") val bankMore: String?
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The four strings are written in constructor order, and createFromParcel reads them back by
     * position, so reordering either side swaps fields.
     */
    override fun writeToParcel(dest: Parcel, flag: Int) {
        dest.writeString(bankName)
        dest.writeString(bankUrl)
        dest.writeString(bankIcon)
        dest.writeString(bankMore)
    }

    companion object CREATOR : Parcelable.Creator<BananaCentBankInfo> {
        override fun createFromParcel(parcel: Parcel): BananaCentBankInfo {
            return BananaCentBankInfo(parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<BananaCentBankInfo?> {
            return arrayOfNulls(size)
        }
    }
}
