/*
 * Holds optional notices (ten LicenseNotice slots and one VehicleAppearanceNotice) plus three
 * nullable flags, and carries them across Android Parcel boundaries. The write method and the
 * parcel constructor handle the same fourteen fields in the same declaration order. Before each
 * field a marker int is written: 0 for null, 1 for present. The nested notices write and read
 * their own contents through their writeToParcel and CREATOR. Adding, removing or reordering a
 * field on one side only would shift every later read onto the wrong bytes.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

data class LicenseNoticeInfo(

        val fNotice: LicenseNotice? = null,
        private val fNoticeSub: LicenseNotice? = null,
        val gNotice: LicenseNotice? = null,
        val gNoticeSub: LicenseNotice? = null,
        val mNotice: LicenseNotice? = null,
        val nNotice: LicenseNotice? = null,
        val licReg: LicenseNotice? = null,
        val licRegSub: LicenseNotice? = null,
        val vehLic: LicenseNotice? = null,
        val thirdParty: LicenseNotice? = null,
        val vehSeries: VehicleAppearanceNotice? = null,

        val hasSlave: Boolean? = null,
        val isPopup: Boolean? = null,
        private val isPrimary: Boolean? = null

) : Parcelable {
    /**
     * Kotlin evaluates the arguments left to right, so each marker is read just before its field,
     * in constructor parameter order. A 0 marker leaves the slot null and consumes nothing else.
     * The private fNoticeSub and isPrimary are restored here like the public fields.
     */
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else LicenseNotice.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else LicenseNotice.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else LicenseNotice.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else LicenseNotice.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else LicenseNotice.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else LicenseNotice.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else LicenseNotice.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else LicenseNotice.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else LicenseNotice.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else LicenseNotice.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else VehicleAppearanceNotice.CREATOR.createFromParcel(parcel),

            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // fNotice is a val, so after the null check it is smart-cast and can call writeToParcel
        // directly; the same holds for each block below.
        if (fNotice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            fNotice.writeToParcel(parcel, flags)
        }

        if (fNoticeSub == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            fNoticeSub.writeToParcel(parcel, flags)
        }

        if (gNotice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            gNotice.writeToParcel(parcel, flags)
        }

        if (gNoticeSub == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            gNoticeSub.writeToParcel(parcel, flags)
        }

        if (mNotice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            mNotice.writeToParcel(parcel, flags)
        }

        if (nNotice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            nNotice.writeToParcel(parcel, flags)
        }

        if (licReg == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            licReg.writeToParcel(parcel, flags)
        }

        if (licRegSub == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            licRegSub.writeToParcel(parcel, flags)
        }

        if (vehLic == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            vehLic.writeToParcel(parcel, flags)
        }

        if (thirdParty == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            thirdParty.writeToParcel(parcel, flags)
        }

        if (vehSeries == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            vehSeries.writeToParcel(parcel, flags)
        }

        // Nullable Booleans take two ints: the marker, then 1 or 0 for the value. For example,
        // hasSlave = false writes 1 then 0, and null writes only 0.
        if (hasSlave == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (hasSlave) 1 else 0)
        }

        if (isPopup == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isPopup) 1 else 0)
        }

        if (isPrimary == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isPrimary) 1 else 0)
        }
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcel uses to
     * rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<LicenseNoticeInfo> {
        override fun createFromParcel(parcel: Parcel): LicenseNoticeInfo {
            return LicenseNoticeInfo(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<LicenseNoticeInfo?> {
            return arrayOfNulls(size)
        }
    }


}
