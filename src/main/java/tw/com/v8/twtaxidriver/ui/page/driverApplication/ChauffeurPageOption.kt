/*
 * Lists the chauffeur document types, each with a title string and whether it carries a use date.
 * The type is Parcelable so it can travel in an Intent bundle, and only the constant name is
 * written and read back.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import tw.com.fenrelio.twtaxidriver.R

enum class ChauffeurPageOption(@StringRes val titleRes: Int, val isHaveUseDate: Boolean): Parcelable {
    IdCard(R.string.personal_id, false),
    DrivingLicense(R.string.professional_license, true),
    GoodPeople(R.string.good_people_card, true),
    NoAccidentCertificate(R.string.no_accident_certificate, true);

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    /**
     * Naming the companion CREATOR produces the static field Android looks up. A null or unknown
     * name throws on read.
     */
    companion object CREATOR: Parcelable.Creator<ChauffeurPageOption> {
        override fun createFromParcel(parcel: Parcel): ChauffeurPageOption {
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ChauffeurPageOption?> {
            return arrayOfNulls(size)
        }
    }
}
