/*
 * One row of a rank queue listing, made Parcelable by hand. createState derives isSend from the
 * status text, and getKey appends the optional extendKey to teamNumber so that repeated team
 * numbers give distinct keys. The CREATOR reads the fields back in exactly the order writeToParcel
 * writes them.
 */
package tw.com.v8.twtaxidriver.ui.state

import android.os.Parcel
import android.os.Parcelable

data class AssignSortState(val sort:String,
                           val teamNumber: String,
                           val time: String,
                           val stateDes: String,
                           val isSend: Boolean,
                           val extendKey: String?
) : Parcelable {

    fun getKey(): String {
        return if(extendKey != null) teamNumber + extendKey else teamNumber
    }

    fun teamNumberReplace(): String {
        // Masks the characters at indices 2 and 3; for example, "ABC-1234" becomes "AB**1234".
        // Throws if teamNumber is shorter than 4 characters.
        return teamNumber.replaceRange(startIndex = 2, endIndex = 4, "**")
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sort)
        parcel.writeString(teamNumber)
        parcel.writeString(time)
        parcel.writeString(stateDes)
        parcel.writeInt(if (isSend) 1 else 0)
        parcel.writeString(extendKey)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        fun createState(sort: String, teamNumber: String, time: String, stateDes: String, extendKey: String?): AssignSortState {
            // isSend is true whenever stateDes contains the literal 出班 anywhere.
            val isSend = stateDes.contains("出班")
            return AssignSortState(sort, teamNumber, time, stateDes, isSend, extendKey)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<AssignSortState> = object : Parcelable.Creator<AssignSortState> {
            override fun createFromParcel(parcel: Parcel): AssignSortState {
                // The four non-null strings use !!, so a parcel holding null there throws. The
                // boolean is read back from the int that writeToParcel wrote.
                return AssignSortState(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<AssignSortState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
