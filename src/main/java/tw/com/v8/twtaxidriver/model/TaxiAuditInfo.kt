/*
 * Bundles eight document records (seven TMSTaxiLicenseInfo and one VehicleAppearanceInfo) and a
 * commit flag so they can travel through a Parcel. Each nested record is written inline by calling
 * its own writeToParcel, with no null marker, so every record must be non-null. createFromParcel
 * has to call the matching creators in exactly the same sequence.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

data class TaxiAuditInfo(
    val zPaper: TMSTaxiLicenseInfo,
    val pPaper: TMSTaxiLicenseInfo,
    val fPaper: TMSTaxiLicenseInfo,
    val gDrvrLic: TMSTaxiLicenseInfo,
    val iDrvrLic: TMSTaxiLicenseInfo,
    val hDrvrLic: TMSTaxiLicenseInfo,
    val wPaper: VehicleAppearanceInfo,
    val xDrvrLic: TMSTaxiLicenseInfo,
    val isCommit: Boolean
): Parcelable {

    /**
     * The write sequence defines the layout. Moving any line, such as the VehicleAppearanceInfo in
     * seventh place, would make the reader parse bytes with the wrong creator.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        zPaper.writeToParcel(parcel, flags)
        pPaper.writeToParcel(parcel, flags)
        fPaper.writeToParcel(parcel, flags)
        gDrvrLic.writeToParcel(parcel, flags)
        iDrvrLic.writeToParcel(parcel, flags)
        hDrvrLic.writeToParcel(parcel, flags)
        wPaper.writeToParcel(parcel, flags)
        xDrvrLic.writeToParcel(parcel, flags)
        // The Boolean is stored as 1 or 0, and the reader treats any nonzero value as true.
        parcel.writeInt(if (isCommit) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TaxiAuditInfo> {

        override fun createFromParcel(parcel: Parcel): TaxiAuditInfo {
            return TaxiAuditInfo(
                TMSTaxiLicenseInfo.CREATOR.createFromParcel(parcel),
                TMSTaxiLicenseInfo.CREATOR.createFromParcel(parcel),
                TMSTaxiLicenseInfo.CREATOR.createFromParcel(parcel),
                TMSTaxiLicenseInfo.CREATOR.createFromParcel(parcel),
                TMSTaxiLicenseInfo.CREATOR.createFromParcel(parcel),
                TMSTaxiLicenseInfo.CREATOR.createFromParcel(parcel),
                VehicleAppearanceInfo.CREATOR.createFromParcel(parcel),
                TMSTaxiLicenseInfo.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<TaxiAuditInfo?> {
            return arrayOfNulls(size)
        }
    }
}
