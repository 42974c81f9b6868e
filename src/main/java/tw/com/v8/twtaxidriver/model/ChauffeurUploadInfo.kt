/*
 * Carries a set of string fields that Gson maps to the JSON keys named in the annotations, and
 * that Android components pass around as a Parcelable. writeToParcel and CREATOR both walk the
 * fourteen properties in constructor order. Adding, removing or reordering a property therefore
 * means changing both of them, along with equals, hashCode and toString. Only queryType, licType
 * and aspxAuth are non-null; every other property defaults to null.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * aspxAuth has no SerializedName, so Gson uses the property name itself as its JSON key.
 */
class ChauffeurUploadInfo(
    @SerializedName("queryType")
    private val queryType: String,
    @SerializedName("memberId")
    private val memberID: String? = null,
    @SerializedName("memberPid")
    private val memberPID: String? = null,
    @SerializedName("licType")
    private val licType: String,
    @SerializedName("licSer")
    private val licSer: String? = null,
    @SerializedName("useDate")
    private val useDate: String? = null,
    @SerializedName("endDate")
    private val endDate: String? = null,
    @SerializedName("chkDate")
    private val chkDate: String? = null,
    @SerializedName("memberFile")
    private val memberFile: String? = null,
    @SerializedName("memberFileB")
    private val memberFileB: String? = null,
    @SerializedName("serId")
    private val serID: String? = null,
    private val aspxAuth: String,
    @SerializedName("bankId")
    private val bankID: String? = null,
    @SerializedName("bankAcct")
    private val bankAccount: String? = null,
) : Parcelable {

    /**
     * Builds one space-separated line of key: value pairs and skips null optional properties.
     * memberPid is the exception: it is always appended and prints as null when absent. The two
     * file strings appear only as their lengths, so a 2048-character memberFile shows as "file
     * len: 2048".
     */
    override fun toString(): String {
        return buildString {
            append("queryType: $queryType ")
            memberID?.run { append("memberId: $this ") }
            append("memberPid: $memberPID ")
            append("licType: $licType ")
            licSer?.run { append("licSer: $this ") }
            useDate?.run { append("useDate: $this ") }
            endDate?.run { append("endDate: $this ") }
            chkDate?.run { append("chkDate: $this ") }
            memberFile?.run { append("file len: ${length} ") }
            memberFileB?.run { append("file b len: ${length} ") }
            serID?.run { append("serId: $this ") }
            aspxAuth?.run { append("aspxAuth: $this ") }
            bankID?.run { append("bankId: $this ") }
            bankAccount?.run { append("bankAccount: $this ") }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Value equality over all fourteen properties using Kotlin ==, so two nulls match. It must
     * cover the same properties as hashCode to keep the equals/hashCode contract.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChauffeurUploadInfo) return false
        return queryType == other.queryType &&
                memberID == other.memberID &&
                memberPID == other.memberPID &&
                licType == other.licType &&
                licSer == other.licSer &&
                useDate == other.useDate &&
                endDate == other.endDate &&
                chkDate == other.chkDate &&
                memberFile == other.memberFile &&
                memberFileB == other.memberFileB &&
                serID == other.serID &&
                aspxAuth == other.aspxAuth &&
                bankID == other.bankID &&
                bankAccount == other.bankAccount
    }

    /**
     * Folds each property hash with the 31 multiplier in constructor order, and a null property
     * adds 0. When only the three required fields are set, the hash therefore depends on
     * queryType, licType and aspxAuth alone.
     */
    override fun hashCode(): Int {
        var result = queryType.hashCode()
        result = 31 * result + (memberID?.hashCode() ?: 0)
        result = 31 * result + (memberPID?.hashCode() ?: 0)
        result = 31 * result + licType.hashCode()
        result = 31 * result + (licSer?.hashCode() ?: 0)
        result = 31 * result + (useDate?.hashCode() ?: 0)
        result = 31 * result + (endDate?.hashCode() ?: 0)
        result = 31 * result + (chkDate?.hashCode() ?: 0)
        result = 31 * result + (memberFile?.hashCode() ?: 0)
        result = 31 * result + (memberFileB?.hashCode() ?: 0)
        result = 31 * result + (serID?.hashCode() ?: 0)
        result = 31 * result + aspxAuth.hashCode()
        result = 31 * result + (bankID?.hashCode() ?: 0)
        result = 31 * result + (bankAccount?.hashCode() ?: 0)
        return result
    }

    /**
     * Writes every property, nulls included, in constructor order. Parcel.writeString records a
     * null as null rather than skipping it, which keeps the reader aligned position by position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(queryType)
        parcel.writeString(memberID)
        parcel.writeString(memberPID)
        parcel.writeString(licType)
        parcel.writeString(licSer)
        parcel.writeString(useDate)
        parcel.writeString(endDate)
        parcel.writeString(chkDate)
        parcel.writeString(memberFile)
        parcel.writeString(memberFileB)
        parcel.writeString(serID)
        parcel.writeString(aspxAuth)
        parcel.writeString(bankID)
        parcel.writeString(bankAccount)
    }

    companion object CREATOR : Parcelable.Creator<ChauffeurUploadInfo> {
        /**
         * Reads the strings back in exactly the order writeToParcel wrote them. The !! on the 1st,
         * 4th and 12th reads matches the non-null queryType, licType and aspxAuth, and throws
         * NullPointerException if the parcel holds null in one of those places.
         */
        override fun createFromParcel(parcel: Parcel): ChauffeurUploadInfo {
            return ChauffeurUploadInfo(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ChauffeurUploadInfo?> {
            return arrayOfNulls(size)
        }
    }
}
