/*
 * Holds a button label plus a navigation page enum, which Gson reads through
 * NaviPageEnumTypeAdapter. For Parcel transfer, writeToParcel writes the label and then the enum's
 * integer code, and the secondary constructor reads both back in that same order.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter

class NoticeButtons(
        val btnText: String,

        @JsonAdapter(NaviPageEnumTypeAdapter::class)
        val naviPageEnum: NaviPageEnumType
) : Parcelable {
    /**
     * Reads in writeToParcel's order: the !! throws if a null label was parcelled, and the int
     * code is mapped back to an enum through getRequireTypeForCode.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            NaviPageEnumType.getRequireTypeForCode(parcel.readInt())
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(btnText)
        parcel.writeInt(naviPageEnum.code)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NoticeButtons) return false

        if (btnText != other.btnText) return false
        if (naviPageEnum != other.naviPageEnum) return false

        return true
    }

    override fun hashCode(): Int {
        var result = btnText.hashCode()
        result = 31 * result + naviPageEnum.hashCode()
        return result
    }

    override fun toString(): String {
        return "NoticeButtons(btnText=$btnText, naviPageEnum=$naviPageEnum)"
    }

    companion object CREATOR : Parcelable.Creator<NoticeButtons> {
        override fun createFromParcel(parcel: Parcel): NoticeButtons {
            return NoticeButtons(parcel)
        }

        override fun newArray(size: Int): Array<NoticeButtons?> {
            return arrayOfNulls(size)
        }
    }

}
