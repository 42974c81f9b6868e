/*
 * Carries one cloud message through a Parcel: its sender, text, category, action, and optional
 * job, notification and toast data. Both enums are written by constant name and restored with
 * valueOf, so the written names must match the current constants or reading throws. Nullable
 * strings rely on writeString handling null. The optional Int uses a presence flag, and the
 * Boolean is stored as 0 or 1.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

data class CloudMessageInfo (
    val memSn: String?,
    val title: String,
    val msg: String,
    val category: CloudMessageCategory,
    val action: CloudMessageAction,
    val jobId: String? = null,
    val notificationId: Int? = null,
    val toastStr: String? = null,
    val isMonkeyJob: Boolean = false
): Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flag: Int) {
        parcel.writeString(memSn)
        parcel.writeString(title)
        parcel.writeString(msg)
        // This stores the name, not the numeric value, so None round-trips as "None".
        parcel.writeString(category.name)
        parcel.writeString(action.name)
        parcel.writeString(jobId)
        // Flag 0 means no notification id, and flag 1 means the id follows.
        if (null == notificationId) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(notificationId)
        }
        parcel.writeString(toastStr)
        parcel.writeInt(if (isMonkeyJob) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CloudMessageInfo> = object : Parcelable.Creator<CloudMessageInfo> {
            override fun createFromParcel(parcel: Parcel): CloudMessageInfo {
                return CloudMessageInfo(
                    memSn = parcel.readString(),
                    title = parcel.readString()!!,
                    msg = parcel.readString()!!,
                    category = CloudMessageCategory.valueOf(parcel.readString()!!),
                    action = CloudMessageAction.valueOf(parcel.readString()!!),
                    jobId = parcel.readString(),
                    notificationId = if (parcel.readInt() == 0) null else parcel.readInt(),
                    toastStr = parcel.readString(),
                    isMonkeyJob = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<CloudMessageInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
