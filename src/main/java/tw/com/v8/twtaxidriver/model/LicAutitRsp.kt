/*
 * Holds a hasSlave flag and four optional AuditModel values, which Gson fills from the master_ and
 * slave_ JSON keys, with value equality, hashing and Parcel support. writeToParcel and
 * CREATOR.createFromParcel must agree field by field. The flag comes first as an int. Each
 * AuditModel then follows as an int presence marker and, when the marker is 1, its own parcel
 * data.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class LicAutitRsp(
            var hasSlave: Boolean,
            @field:SerializedName("master_AuditOK") var masterAuditOK: AuditModel?,
            @field:SerializedName("master_Auditing") var masterAuditing: AuditModel?,
            @field:SerializedName("slave_AuditOK") var slaveAuditOK: AuditModel?,
            @field:SerializedName("slave_Auditing") var slaveAuditing: AuditModel?
): Parcelable {

    /**
     * Compares all five properties and leaves AuditModel comparison to AuditModel's own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LicAutitRsp) return false

        if (hasSlave != other.hasSlave) return false
        if (masterAuditOK != other.masterAuditOK) return false
        if (masterAuditing != other.masterAuditing) return false
        if (slaveAuditOK != other.slaveAuditOK) return false
        if (slaveAuditing != other.slaveAuditing) return false

        return true
    }

    /**
     * Mixes the same five properties as equals with the 31 multiplier, using 0 for a null
     * AuditModel, so equal objects always get equal hashes.
     */
    override fun hashCode(): Int {
        var result = hasSlave.hashCode()
        result = 31 * result + (masterAuditOK?.hashCode() ?: 0)
        result = 31 * result + (masterAuditing?.hashCode() ?: 0)
        result = 31 * result + (slaveAuditOK?.hashCode() ?: 0)
        result = 31 * result + (slaveAuditing?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LicAutitRsp(hasSlave=$hasSlave, masterAuditOK=$masterAuditOK, masterAuditing=$masterAuditing, slaveAuditOK=$slaveAuditOK, slaveAuditing=$slaveAuditing)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The Boolean is stored as 1 or 0, and createFromParcel treats any non-zero int as true.
        parcel.writeInt(if (hasSlave) 1 else 0)
        // The marker tells the reader whether an AuditModel follows. The order is master OK,
        // master auditing, slave OK, then slave auditing, and it must match createFromParcel.
        if (masterAuditOK == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The !! is needed because these properties are vars, which Kotlin will not smart-cast
            // after the null check.
            masterAuditOK!!.writeToParcel(parcel, flags)
        }
        if (masterAuditing == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            masterAuditing!!.writeToParcel(parcel, flags)
        }
        if (slaveAuditOK == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            slaveAuditOK!!.writeToParcel(parcel, flags)
        }
        if (slaveAuditing == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            slaveAuditing!!.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LicAutitRsp> {
        override fun createFromParcel(parcel: Parcel): LicAutitRsp {
            // Kotlin evaluates arguments left to right, so the reads run in the same order as the
            // writes. Each marker is consumed before deciding whether to parse an AuditModel.
            return LicAutitRsp(
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else AuditModel.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else AuditModel.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else AuditModel.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else AuditModel.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<LicAutitRsp?> {
            return arrayOfNulls(size)
        }
    }
}
