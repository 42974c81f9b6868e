/*
 * Carries a message, an instruction text and a list of bank entries as a Parcelable. The list is
 * stored as a count followed by each BananaCentBankInfo's own fields, and the reader loops that
 * many times to rebuild it.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

data class BananaCentData(val msg: String?, val instruction: String?,
                          val dataList: ArrayList<BananaCentBankInfo>): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flag: Int) {

        dest.writeString(msg)
        dest.writeString(instruction)

        // The count must come before the items. An empty list writes 0 and reads back as an empty
        // ArrayList.
        dest.writeInt(dataList.size)
        dataList.forEach {
            it.writeToParcel(dest, flag)
        }
    }

    companion object CREATOR : Parcelable.Creator<BananaCentData> {
        override fun createFromParcel(source: Parcel): BananaCentData {
            return BananaCentData(source.readString(), source.readString(),
                    ArrayList<BananaCentBankInfo>().apply {
                        repeat(source.readInt()) {
                            add(BananaCentBankInfo.CREATOR.createFromParcel(source))
                        }
                    })
        }

        override fun newArray(size: Int): Array<BananaCentData?> {
            return arrayOfNulls(size)
        }
    }
}
