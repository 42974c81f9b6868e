/*
 * Lists the five document pages of the taxi renewal, each with its title string, and makes them
 * Parcelable by writing only the constant's name.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import tw.com.fenrelio.twtaxidriver.R

enum class TaxiPageOption(@StringRes val titleRes: Int) : Parcelable {
    DriverLicense(R.string.professional_license),
    PracticeRegistration(R.string.practice_registration_certificate),
    CarLicense(R.string.license_type_car_license),
    ThirdPartyLiability(R.string.third_party_liability_insurance),
    VehicleCondition(R.string.vehicle_condition_photo);

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The parcel holds just the name, so reading it back finds the constant by name.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    class Creator : Parcelable.Creator<TaxiPageOption> {
        override fun createFromParcel(parcel: Parcel): TaxiPageOption {
            // valueOf throws for a name no constant has, and !! throws if the string was null.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<TaxiPageOption?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TaxiPageOption> = Creator()
    }
}
