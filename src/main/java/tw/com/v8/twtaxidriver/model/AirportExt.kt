/*
 * Carries the details of an airport trip order, such as passengers, baggage, flight and fare, read
 * from JSON by the Gson keys and sent as a Parcel. writeToParcel and the Parcel constructor share
 * one fixed order of a string, two Ints, two strings, the big-car flag and the fare, so the two
 * must change together.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AirportExt (
    @SerializedName("AirportName") private var airportName: String? = null,
    @SerializedName("People") val people: Int = 0,
    @SerializedName("Baggage") val baggage: Int = 0,
    @SerializedName("FlightNo") private var flightNo: String? = null,
    @SerializedName("FlightTime") private var flightTime: String? = null,
    @SerializedName("BigCar") private var isBigCar: Boolean = false,
    @SerializedName("EstimatedFare") val estimatedFare: Int = 0
        ) : Parcelable {
    /**
     * The big-car flag comes back true for any nonzero Int, matching the 1 or 0 that writeToParcel
     * writes.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(airportName)
        parcel.writeInt(people)
        parcel.writeInt(baggage)
        parcel.writeString(flightNo)
        parcel.writeString(flightTime)
        parcel.writeInt(if (isBigCar) 1 else 0)
        parcel.writeInt(estimatedFare)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AirportExt> {
        override fun createFromParcel(parcel: Parcel): AirportExt {
            return AirportExt(parcel)
        }

        override fun newArray(size: Int): Array<AirportExt?> {
            return arrayOfNulls(size)
        }
    }
}
