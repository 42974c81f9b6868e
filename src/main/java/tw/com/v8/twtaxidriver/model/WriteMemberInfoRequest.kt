/*
 * Carries a member's profile fields (id, phone, name, email, city, district, birth date, address)
 * and the .ASPXAUTH cookie value, and round-trips them through Android Parcels. writeToParcel
 * writes the nine strings in declaration order and Creator.createFromParcel reads them back in
 * that same order, so the two lists must stay aligned. id and name are non-null, and the other
 * seven may be null. equals, hashCode and toString cover all nine fields.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

data class WriteMemberInfoRequest(
    private val id: String, // User ID
    private val phone: String?, // 註冊電話
    private val name: String, // 司機姓名
    private val email: String?, // 電子郵件
    private val city: String?, // 縣市別
    private val dist: String?, // 區域別
    private val birthDate: String?, // 出生年月日
    private val address: String?, // 司機地址
    private val aspxAuth: String? // .ASPXAUTH (Cookie參數)
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Strings are written with no presence flag, because Parcel.writeString records null itself,
     * so nullable fields need no extra int.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(phone)
        parcel.writeString(name)
        parcel.writeString(email)
        parcel.writeString(city)
        parcel.writeString(dist)
        parcel.writeString(birthDate)
        parcel.writeString(address)
        parcel.writeString(aspxAuth)
    }

    /**
     * Compares field by field in declaration order; a nullable field matches when both sides are
     * null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if ((other is WriteMemberInfoRequest).not()) {
            return false
        } else {
            val request = other as WriteMemberInfoRequest

            if (this.id != request.id) return false
            if (this.phone != request.phone) return false
            if (this.name != request.name) return false
            if (this.email != request.email) return false
            if (this.city != request.city) return false
            if (this.dist != request.dist) return false
            if (this.birthDate != request.birthDate) return false
            if (this.address != request.address) return false
            if (this.aspxAuth != request.aspxAuth) return false

            return true
        }
    }

    /**
     * Uses the same fields as equals, with multiplier 31 and nulls counted as 0. Example: for id
     * "a" (hash 97) and a null phone, the first two steps give 97, then 31*97+0 = 3007.
     */
    override fun hashCode(): Int {
        var result: Int
        result = this.id.hashCode()
        result = 31 * result + (this.phone?.hashCode() ?: 0)
        result = 31 * result + this.name.hashCode()
        result = 31 * result + (this.email?.hashCode() ?: 0)
        result = 31 * result + (this.city?.hashCode() ?: 0)
        result = 31 * result + (this.dist?.hashCode() ?: 0)
        result = 31 * result + (this.birthDate?.hashCode() ?: 0)
        result = 31 * result + (this.address?.hashCode() ?: 0)
        result = 31 * result + (this.aspxAuth?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "WriteMemberInfoRequest(id=$id, phone=$phone, name=$name, email=$email, city=$city, dist=$dist, birthDate=$birthDate, address=$address, aspxAuth=$aspxAuth)"
    }

    class Creator : Parcelable.Creator<WriteMemberInfoRequest> {
        override fun createFromParcel(parcel: Parcel): WriteMemberInfoRequest {
            // Arguments are read left to right, matching the write order. The first and third
            // reads are id and name and are asserted non-null, so a null at either position throws
            // NullPointerException.
            return WriteMemberInfoRequest(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        /**
         * Every slot of the returned array starts out null.
         */
        override fun newArray(size: Int): Array<WriteMemberInfoRequest?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WriteMemberInfoRequest> = Creator()
    }
}
