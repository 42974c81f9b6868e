/*
 * Gives each expiry state an integer code for JSON, while parcelling writes and reads the state by
 * its name.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

enum class ExpiredState(val code: Int): Parcelable {

    None(-1),
    Normal(0),
    WillOverdue(1),
    Expired(2);

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(name)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<ExpiredState> {
            override fun createFromParcel(source: Parcel): ExpiredState = valueOf(source.readString()!!)

            override fun newArray(size: Int): Array<ExpiredState?> = arrayOfNulls(size)
        }

        /**
         * Builds a code-to-state map on each call; a null or unknown code, such as 5, falls back
         * to None.
         */
        fun getExpiredStateForCode(code: Int?): ExpiredState {
            return values().associateBy(ExpiredState::code)[code] ?: ExpiredState.None
        }

    }

}
