/*
 * Bundles up to four optional AuditData records into one Parcelable. Each slot is written as an
 * int presence flag, 0 for null and 1 for present, followed by that record's fields.
 * createFromParcel then reads flag and record for the four slots in the same order.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

data class AuditModel(
        val licReg: AuditData? = null, val vehLic: AuditData? = null,
        val drvrLic: AuditData? = null, val thirdParty: AuditData? = null) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flag: Int) {

        // AuditData writes no marker of its own, so this flag is what lets the reader tell an
        // absent record from a present one.
        if (licReg == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            licReg.writeToParcel(dest, flag)
        }

        if (vehLic == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            vehLic.writeToParcel(dest, flag)
        }

        if (drvrLic == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            drvrLic.writeToParcel(dest, flag)
        }

        if (thirdParty == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            thirdParty.writeToParcel(dest, flag)
        }

    }

    companion object CREATOR : Parcelable.Creator<AuditModel> {
        override fun createFromParcel(source: Parcel): AuditModel {
            // Arguments are evaluated left to right, so each flag read lines up with its slot. For
            // example, flags 1, 0, 0, 1 rebuild only licReg and thirdParty.
            return AuditModel(
                    if (source.readInt() == 0) null else AuditData.CREATOR.createFromParcel(source),
                    if (source.readInt() == 0) null else AuditData.CREATOR.createFromParcel(source),
                    if (source.readInt() == 0) null else AuditData.CREATOR.createFromParcel(source),
                    if (source.readInt() == 0) null else AuditData.CREATOR.createFromParcel(source)
            )
        }

        override fun newArray(size: Int): Array<AuditModel?> {
            return arrayOfNulls(size)
        }
    }
}
