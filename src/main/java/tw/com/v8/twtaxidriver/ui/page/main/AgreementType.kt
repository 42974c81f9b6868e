/*
 * Ties each agreement kind to an integer code and a page address, and lets the enum travel through
 * a Parcel by its constant name; an unknown code falls back to Chauffeur.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import android.os.Parcel
import android.os.Parcelable

enum class AgreementType(val type: Int, val url: String) : Parcelable {
    Chauffeur(0, "https://static.example/agreement/designatedDriver.html"),
    ElectricityBefore(1, "https://static.example/agreement/HelpToRoadWatcher1.html"),
    ElectricityAfter(2, "https://static.example/agreement/HelpToRoadWatcher2.html");

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only the constant name is written, so renaming a constant makes an already written name
        // fail in createFromParcel.
        parcel.writeString(name)
    }

    companion object {
        /**
         * Rebuilds the code-to-entry map on every call; an unknown code such as 5 returns
         * Chauffeur rather than null.
         */
        fun getAgreementTypeForType(type: Int) = entries.associateBy { it.type }[type] ?: Chauffeur

        @JvmField
        val CREATOR: Parcelable.Creator<AgreementType> = object : Parcelable.Creator<AgreementType> {
            override fun createFromParcel(parcel: Parcel): AgreementType {
                // valueOf throws when the name matches no constant, and a null string throws at
                // the !! first.
                return AgreementType.valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<AgreementType?> {
                return arrayOfNulls(size)
            }
        }
    }
}
