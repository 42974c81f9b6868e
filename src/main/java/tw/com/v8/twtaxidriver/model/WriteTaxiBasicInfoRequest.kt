/*
 * Carries a taxi owner's registration data (phone, name, optional referrer, registration county,
 * optional fare, org id and the .ASPXAUTH cookie value) across Android Parcels. writeToParcel and
 * Creator.createFromParcel share one field order. fare is the only field given a presence flag,
 * since it is a nullable Int and an Int slot cannot hold null. equals, hashCode and toString cover
 * all seven fields.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

data class WriteTaxiBasicInfoRequest(
    private val phone: String, // 註冊電話
    private val name: String, // 車主姓名
    private val reference: String?, // 推薦人
    private val licRegArea: String, // 車籍地(縣市)
    private val fare: Int?, // 車資
    private val orgId: Int, // 集團
    private val aspxAuth: String // .ASPXAUTH (Cookie參數)
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(phone)
        parcel.writeString(name)
        parcel.writeString(reference)
        parcel.writeString(licRegArea)
        // The argument is evaluated before the outer writeInt. A null fare writes a single 0,
        // while a present fare first writes 1 inside the else branch and then the fare itself.
        // Example: fare 150 produces 1, 150, and fare 0 produces 1, 0, which stays distinct from
        // null.
        parcel.writeInt(if (fare == null) 0 else {
            parcel.writeInt(1)
            fare
        })
        // orgId cannot be null, so it is written bare with no flag.
        parcel.writeInt(orgId)
        parcel.writeString(aspxAuth)
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if ((other is WriteTaxiBasicInfoRequest).not()) {
            return false
        } else {
            val request = other as WriteTaxiBasicInfoRequest

            if (this.phone != request.phone) return false
            if (this.name != request.name) return false
            if (this.reference != request.reference) return false
            if (this.licRegArea != request.licRegArea) return false
            if (this.fare != request.fare) return false
            if (this.orgId != request.orgId) return false
            if (this.aspxAuth != request.aspxAuth) return false

            return true
        }
    }

    /**
     * Folds the fields in the same order as equals with multiplier 31; only reference and fare can
     * be null, and each hashes to 0 when it is.
     */
    override fun hashCode(): Int {
        var result: Int = this.phone.hashCode()
        result = 31 * result + this.name.hashCode()
        result = 31 * result + (this.reference?.hashCode() ?: 0)
        result = 31 * result + (this.licRegArea.hashCode() ?: 0)
        result = 31 * result + (this.fare?.hashCode() ?: 0)
        result = 31 * result + (this.orgId.hashCode() ?: 0)
        result = 31 * result + (this.aspxAuth.hashCode() ?: 0)

        return result
    }

    override fun toString(): String {
        return "WriteTaxiBasicInfoRequest(phone=$phone, name=$name, reference=$reference, licRegArea=$licRegArea, fare=$fare, orgId=$orgId, aspxAuth=$aspxAuth)"
    }

    class Creator : Parcelable.Creator<WriteTaxiBasicInfoRequest> {
        override fun createFromParcel(parcel: Parcel): WriteTaxiBasicInfoRequest {
            // Reads in write order, and the fare expression reads the flag first, reading a value
            // only when the flag is non-zero. phone, name, licRegArea and aspxAuth are asserted
            // non-null.
            return WriteTaxiBasicInfoRequest(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<WriteTaxiBasicInfoRequest?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WriteTaxiBasicInfoRequest> = Creator()
    }
}
