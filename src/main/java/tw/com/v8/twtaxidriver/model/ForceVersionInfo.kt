/*
 * Decides whether the installed app must be forced to update, and parcels the two strings that
 * define that rule.
 */
package tw.com.v8.twtaxidriver.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import java.text.SimpleDateFormat
import tw.com.v8.twtaxidriver.utils.ActivityUtils

data class ForceVersionInfo(private val versionCode: String, private val forceDate: String) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    /**
     * True only when the installed version code is below versionCode and forceDate has passed. For
     * example, installed 10, versionCode "12" and a past forceDate give true. A null context gives
     * false.
     */
    fun isNeedForceVersion(context: Context?): Boolean {
        context ?: return false
        return ActivityUtils.getVersionCode(context) < versionCode.toLong() && isForceDateExpire()
    }

    private fun isForceDateExpire(): Boolean {
        // forceDate is expected as yyyy/MM/dd and is parsed as midnight in the device's default
        // time zone, so the deadline counts as passed from the start of that day.
        val date = SimpleDateFormat("yyyy/MM/dd").parse(forceDate)
        return System.currentTimeMillis() > date.time
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(versionCode)
        writeString(forceDate)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<ForceVersionInfo> {
            override fun createFromParcel(source: Parcel): ForceVersionInfo = ForceVersionInfo(source)

            override fun newArray(size: Int): Array<ForceVersionInfo?> = arrayOfNulls(size)
        }

    }

}
