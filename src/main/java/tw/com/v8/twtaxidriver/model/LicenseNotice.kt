/*
 * Carries an end date, two ReviewState values with their messages, an ExpiredState, a required
 * message and two picture URLs. Gson parses the state fields through their own type adapters, and
 * the object travels between components as a Parcelable. writeToParcel writes each string directly
 * and puts an int presence marker before each nullable state object. CREATOR reads the values back
 * in exactly that order.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter

class LicenseNotice(
    val endDate: String?,
    @JsonAdapter(ReviewStateTypeAdapter::class)
    val audit: ReviewState?,
    val auditMsg: String?,
    @JsonAdapter(ReviewStateTypeAdapter::class)
    val auditBack: ReviewState?,
    val auditMsgBack: String?,
    @JsonAdapter(ExpiredStateTypeAdapter::class)
    val expired: ExpiredState?,
    val msg: String,
    val picUrl: String?,
    val picUrlB: String?
): Parcelable{

    /**
     * Compares all nine properties and leaves ReviewState and ExpiredState comparison to their own
     * equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LicenseNotice) return false

        if (endDate != other.endDate) return false
        if (audit != other.audit) return false
        if (auditMsg != other.auditMsg) return false
        if (auditBack != other.auditBack) return false
        if (auditMsgBack != other.auditMsgBack) return false
        if (expired != other.expired) return false
        if (msg != other.msg) return false
        if (picUrl != other.picUrl) return false
        if (picUrlB != other.picUrlB) return false

        return true
    }

    /**
     * Mixes the same nine properties as equals with the 31 multiplier, using 0 for null, which
     * keeps hashCode consistent with equals. msg needs no null check because it is non-nullable.
     */
    override fun hashCode(): Int {
        var result = endDate?.hashCode() ?: 0
        result = 31 * result + (audit?.hashCode() ?: 0)
        result = 31 * result + (auditMsg?.hashCode() ?: 0)
        result = 31 * result + (auditBack?.hashCode() ?: 0)
        result = 31 * result + (auditMsgBack?.hashCode() ?: 0)
        result = 31 * result + (expired?.hashCode() ?: 0)
        result = 31 * result + msg.hashCode()
        result = 31 * result + (picUrl?.hashCode() ?: 0)
        result = 31 * result + (picUrlB?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LicenseNotice(endDate=$endDate, audit=$audit, auditMsg=$auditMsg, auditBack=$auditBack, auditMsgBack=$auditMsgBack, expired=$expired, msg=$msg, picUrl=$picUrl, picUrlB=$picUrlB)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString accepts null, so the nullable strings need no presence marker, unlike the
        // state objects.
        parcel.writeString(endDate)
        // A 0 marker means null. A 1 marker is followed by the state's own parcel data, which
        // createFromParcel reads only after seeing the marker.
        if (audit == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // No !! is needed because audit is a val, so Kotlin smart-casts it after the null
            // check.
            audit.writeToParcel(parcel, flags)
        }
        parcel.writeString(auditMsg)
        if (auditBack == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            auditBack.writeToParcel(parcel, flags)
        }
        parcel.writeString(auditMsgBack)
        if (expired == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            expired.writeToParcel(parcel, flags)
        }
        // These three strings end the layout, and CREATOR reads them last in the same order.
        parcel.writeString(msg)
        parcel.writeString(picUrl)
        parcel.writeString(picUrlB)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LicenseNotice> {
        override fun createFromParcel(parcel: Parcel): LicenseNotice {
            // Kotlin evaluates arguments left to right, so the reads follow writeToParcel's order
            // exactly, and any change to one side must be mirrored in the other. msg is read with
            // !! to match its non-nullable type.
            return LicenseNotice(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else ReviewState.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else ReviewState.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else ExpiredState.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<LicenseNotice?> {
            return arrayOfNulls(size)
        }
    }
}
