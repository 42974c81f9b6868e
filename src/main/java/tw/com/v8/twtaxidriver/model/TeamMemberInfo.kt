/*
 * Describes one fleet team member as read from JSON by Gson and passed around as a Parcelable. The
 * SerializedName annotations map the server's capitalized keys onto the properties, and the parcel
 * format is just the nine strings in declaration order.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so a JSON object missing a key leaves that field null rather
 * than failing.
 */
data class TeamMemberInfo(
        @SerializedName("DvrName")          val dvrName: String? = null,
        @SerializedName("IVENo")            val iveNo: String? = null,
        @SerializedName("FleetTitle")       val fleetTitle: String? = null,
        @SerializedName("FleetText")        val fleetText: String? = null,
        @SerializedName("TodayPhone")       val todayPhone: String? = null,
        @SerializedName("Mobile")           val mobile: String? = null,
        @SerializedName("MVPN")             val contactShortcode: String? = null,
        @SerializedName("ModelName")        val modelName: String? = null,
        @SerializedName("CarNo")            val carNo: String? = null
        ) : Parcelable {
    /**
     * Reads the strings back in the exact order writeToParcel wrote them; swapping two lines on
     * either side would shift values into the wrong properties, for example mobile into
     * todayPhone.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dvrName)
        parcel.writeString(iveNo)
        parcel.writeString(fleetTitle)
        parcel.writeString(fleetText)
        parcel.writeString(todayPhone)
        parcel.writeString(mobile)
        parcel.writeString(contactShortcode)
        parcel.writeString(modelName)
        parcel.writeString(carNo)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TeamMemberInfo> {
        override fun createFromParcel(parcel: Parcel): TeamMemberInfo {
            return TeamMemberInfo(parcel)
        }

        override fun newArray(size: Int): Array<TeamMemberInfo?> {
            return arrayOfNulls(size)
        }
    }

}
