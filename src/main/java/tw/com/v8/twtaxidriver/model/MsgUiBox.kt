/*
 * Pairs a MsgBox with a numeric id and parcels them together. The MsgBox fields come first and the
 * id is appended after them.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

data class MsgUiBox(
    val msgBox: MsgBox,
    val id: Long,
) : Parcelable {
    /**
     * The id is read only after the whole MsgBox has been read, matching the order used in
     * writeToParcel.
     */
    private constructor(parcel: Parcel) : this(
        MsgBox.CREATOR.createFromParcel(parcel),
        parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        msgBox.writeToParcel(parcel, flags)
        parcel.writeLong(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MsgUiBox> {
        override fun createFromParcel(parcel: Parcel): MsgUiBox {
            return MsgUiBox(parcel)
        }

        override fun newArray(size: Int): Array<MsgUiBox?> {
            return arrayOfNulls(size)
        }
    }
}
