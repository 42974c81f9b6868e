/*
 * Holds a dialog title, body text and a list of buttons, and flattens them into a Parcel. The
 * buttons follow a count prefix, and each one uses NoticeButtons' own parcel format.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class MsgBox(
    val title: String,
    val content: String,
    val buttons: List<NoticeButtons>): Parcelable {

    /**
     * The !! on each string throws a NullPointerException if a null title or content was read.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt().let { size ->
            ArrayList<NoticeButtons>(size).apply {
                // Each button is rebuilt by NoticeButtons.CREATOR in the order writeToParcel wrote
                // them.
                repeat(size) { add(NoticeButtons.CREATOR.createFromParcel(parcel)) }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(content)
        // This count tells the reading constructor how many buttons follow, so an empty list
        // writes 0 and nothing after it.
        parcel.writeInt(buttons.size)
        buttons.forEach { btn ->
            btn.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MsgBox> {
        override fun createFromParcel(parcel: Parcel): MsgBox {
            return MsgBox(parcel)
        }

        override fun newArray(size: Int): Array<MsgBox?> {
            return arrayOfNulls(size)
        }
    }
}
