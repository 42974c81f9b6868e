/*
 * Holds one flat list of label strings from the JSON key Labels, and parcels it as a single string
 * list with no separate presence flag.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DeliveryUIMessageMeterOn(
    @SerializedName("Labels") val labels: java.util.ArrayList<String>? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<tw.com.v8.twtaxidriver.model.DeliveryUIMessageMeterOn> =
            object : Parcelable.Creator<tw.com.v8.twtaxidriver.model.DeliveryUIMessageMeterOn> {
                override fun createFromParcel(parcel: android.os.Parcel): tw.com.v8.twtaxidriver.model.DeliveryUIMessageMeterOn {
                    // A null list survives the round trip because Parcel writes a negative length
                    // for a null list, and createStringArrayList reads that back as null.
                    return tw.com.v8.twtaxidriver.model.DeliveryUIMessageMeterOn(parcel.createStringArrayList())
                }

                override fun newArray(size: Int): Array<tw.com.v8.twtaxidriver.model.DeliveryUIMessageMeterOn?> {
                    return kotlin.arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.writeStringList(labels)
    }
}
