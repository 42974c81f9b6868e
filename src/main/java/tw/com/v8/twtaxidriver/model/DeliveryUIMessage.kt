/*
 * Holds rows of label strings that Gson reads from the JSON key Labels, and passes them between
 * Android components through a Parcel. writeToParcel and createFromParcel must agree on the
 * layout: a presence flag, then the outer size, then each inner list.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DeliveryUIMessage(
    @SerializedName("Labels") val labels: java.util.ArrayList<java.util.ArrayList<String>>? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<tw.com.v8.twtaxidriver.model.DeliveryUIMessage> =
            object : Parcelable.Creator<tw.com.v8.twtaxidriver.model.DeliveryUIMessage> {
                override fun createFromParcel(parcel: android.os.Parcel): tw.com.v8.twtaxidriver.model.DeliveryUIMessage {
                    val labels: java.util.ArrayList<java.util.ArrayList<String>>?
                    if (parcel.readInt() == 0) {
                        labels = null
                    } else {
                        val size = parcel.readInt()
                        labels = java.util.ArrayList(size)
                        repeat(size) {
                            labels.add(parcel.createStringArrayList())
                        }
                    }
                    return tw.com.v8.twtaxidriver.model.DeliveryUIMessage(labels)
                }

                override fun newArray(size: Int): Array<tw.com.v8.twtaxidriver.model.DeliveryUIMessage?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        if (labels == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(labels.size)
            labels.forEach { dest.writeStringList(it) }
        }
    }
}
