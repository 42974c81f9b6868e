/*
 * Holds one manually paid item, filled by Gson from the SerializedName keys, and moves it across a
 * Parcel. writeToParcel writes each nullable number as an int flag (1 present, 0 absent), followed
 * by its value only when present, and then the title. CREATOR reads them back in that same
 * sequence.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ManualPaidDetails(
    @SerializedName("Idx")
    val idx: Int? = null,

    @SerializedName("Price")
    val price: Int? = null,

    @SerializedName("StampMS")
    val stampMS: Long? = null,

    @SerializedName("Title")
    val title: String? = null,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ManualPaidDetails> = object : Parcelable.Creator<ManualPaidDetails> {
            // Kotlin evaluates named arguments in the order written, so each flag is read before
            // its value. For example, idx=5, price=null, stampMS=1000 is written as 1,5,0,1,1000,
            // and here price reads only the 0 and takes no value.
            override fun createFromParcel(input: Parcel): ManualPaidDetails =
                ManualPaidDetails(
                    idx = if (input.readInt() == 0) null else input.readInt(),
                    price = if (input.readInt() == 0) null else input.readInt(),
                    stampMS = if (input.readInt() == 0) null else input.readLong(),
                    title = input.readString()
                )

            override fun newArray(size: Int): Array<ManualPaidDetails?> = arrayOfNulls(size)
        }
    }

    override fun writeToParcel(outParcel: Parcel, flags: Int) {
        outParcel.writeInt(this.idx?.let { 1 } ?: 0)
        this.idx?.let { outParcel.writeInt(it) }
        outParcel.writeInt(this.price?.let { 1 } ?: 0)
        this.price?.let { outParcel.writeInt(it) }
        outParcel.writeInt(this.stampMS?.let { 1 } ?: 0)
        this.stampMS?.let { outParcel.writeLong(it) }
        outParcel.writeString(this.title)
    }

    override fun describeContents(): Int = 0
}
