/*
 * Holds six optional license records for a qualification review and moves them across an Android
 * Parcel. writeToParcel writes each field in a fixed order (driver license, nPaper, mPaper,
 * fPaper, zPaper, pPaper), each as a presence flag of 0 or 1 followed by the record when present.
 * CREATOR reads the flags and records back in that same order and passes them by position to the
 * constructor, so the two sequences must stay aligned. equals and hashCode both cover all six
 * fields.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

/**
 * 資格審核資訊。
 *
 * @property driverLicense 司機駕照。
 * @property nPaper 車隊資訊。
 * @property mPaper 民營力一證件。
 * @property fPaper 民營力二證件。
 * @property zPaper 民營力三證件。
 * @property pPaper 民營力四證件。
 */
class TMSAgentAuditInfo(
    private val driverLicense: TMSAgentLicenseInfo? = null,
    private val nPaper: TMSAgentLicenseInfo? = null,
    private val mPaper: TMSAgentLicenseInfo? = null,
    private val fPaper: TMSAgentLicenseInfo? = null,
    private val zPaper: TMSAgentLicenseInfo? = null,
    private val pPaper: TMSAgentLicenseInfo? = null
) : Parcelable {

    /**
     * The getter name differs from the field name, and toString also labels this field gDrvrLic.
     */
    fun getGDrvrLic() = driverLicense

    fun getNPaper() = nPaper

    fun getMPaper() = mPaper

    fun getFPaper() = fPaper

    fun getZPaper() = zPaper

    fun getPPaper() = pPaper

    /**
     * Compares each field with the record's own equals, so two null fields count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TMSAgentAuditInfo) return false

        if (driverLicense != other.driverLicense) return false
        if (nPaper != other.nPaper) return false
        if (mPaper != other.mPaper) return false
        if (fPaper != other.fPaper) return false
        if (zPaper != other.zPaper) return false
        if (pPaper != other.pPaper) return false

        return true
    }

    /**
     * Combines the six hashes with multiplier 31 in the order equals uses, with null giving 0;
     * e.g. only nPaper set with hash 5 gives 5 × 31^4 = 4617605.
     */
    override fun hashCode(): Int {
        var result = driverLicense?.hashCode() ?: 0
        result = 31 * result + (nPaper?.hashCode() ?: 0)
        result = 31 * result + (mPaper?.hashCode() ?: 0)
        result = 31 * result + (fPaper?.hashCode() ?: 0)
        result = 31 * result + (zPaper?.hashCode() ?: 0)
        result = 31 * result + (pPaper?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TMSAgentAuditInfo(gDrvrLic=$driverLicense, nPaper=$nPaper, mPaper=$mPaper, fPaper=$fPaper, zPaper=$zPaper, pPaper=$pPaper)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // A 0 marks a missing record and nothing more is written for it, while a 1 means the
            // record's own data follows at once.
            with(driverLicense) {
                if (this == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    // The nested record writes into the same parcel, so its layout must match what
                    // TMSAgentLicenseInfo.CREATOR reads.
                    this.writeToParcel(parcel, flags)
                }
            }
            with(nPaper) {
                if (this == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    this.writeToParcel(parcel, flags)
                }
            }
            with(mPaper) {
                if (this == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    this.writeToParcel(parcel, flags)
                }
            }
            with(fPaper) {
                if (this == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    this.writeToParcel(parcel, flags)
                }
            }
            with(zPaper) {
                if (this == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    this.writeToParcel(parcel, flags)
                }
            }
            with(pPaper) {
                if (this == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    this.writeToParcel(parcel, flags)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TMSAgentAuditInfo> {
        override fun createFromParcel(parcel: Parcel): TMSAgentAuditInfo {
            // Each argument reads a flag and then, if it is nonzero, a nested record; Kotlin
            // evaluates arguments left to right, which keeps the reads in writeToParcel's order.
            return TMSAgentAuditInfo(
                if (parcel.readInt() == 0) null else TMSAgentLicenseInfo.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else TMSAgentLicenseInfo.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else TMSAgentLicenseInfo.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else TMSAgentLicenseInfo.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else TMSAgentLicenseInfo.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else TMSAgentLicenseInfo.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<TMSAgentAuditInfo?> {
            return arrayOfNulls(size)
        }
    }
}
