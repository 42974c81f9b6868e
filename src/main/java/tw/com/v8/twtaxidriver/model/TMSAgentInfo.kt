/*
 * Holds an agent's profile as Gson builds it from JSON, and lets it be passed between Android
 * components as a Parcelable. Gson maps the renamed keys onto properties, and "memStatus" is
 * turned from an integer code into a TMSAgentStatus by TMSAgentStatusAdapter. writeToParcel and
 * createFromParcel must handle the fields in the same order, because a Parcel is read back
 * strictly in the order it was written.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

data class TMSAgentInfo(
    private val name: String,
    private val email: String?,
    private val phone: String?,
    @SerializedName("memStatus") @JsonAdapter(TMSAgentStatusAdapter::class) val memberState: TMSAgentStatus,
    private val city: String?,
    private val dist: String?,
    private val address: String?,
    private val bankId: String?,
    @SerializedName("bankAcct") val bankAccount: String?,
    private val id: String,
    @SerializedName("serId") val serID: String?,
    val audit: TMSAgentAuditInfo?,
    val aspxAuth: String?
): Parcelable {
    companion object CREATOR: Parcelable.Creator<TMSAgentInfo> {
        override fun createFromParcel(parcel: Parcel): TMSAgentInfo {
            // The arguments are evaluated in order, so each read consumes the next value that
            // writeToParcel wrote. name, id and memberState are asserted non-null, so a parcel
            // holding null for any of them throws here.
            return TMSAgentInfo(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                TMSAgentStatus.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                when {
                    // This reads the presence flag written before audit: 0 means no audit data
                    // follows, and any other value means its fields come next.
                    parcel.readInt() == 0 -> null
                    else -> TMSAgentAuditInfo.CREATOR.createFromParcel(parcel)
                },
                parcel.readString())
        }

        override fun newArray(size: Int): Array<TMSAgentInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(email)
        out.writeString(phone)
        // The enum is stored by constant name and restored with valueOf, so renaming a constant
        // breaks reading parcels that hold the old name.
        out.writeString(memberState.name)
        out.writeString(city)
        out.writeString(dist)
        out.writeString(address)
        out.writeString(bankId)
        out.writeString(bankAccount)
        out.writeString(id)
        out.writeString(serID)
        // The flag tells the reader whether the nested audit block follows, since a null cannot be
        // written through audit's own writeToParcel.
        if (audit == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            audit.writeToParcel(out, flags)
        }
        // aspxAuth comes after the audit block, so a reader must consume the whole audit block
        // before it can reach this string.
        out.writeString(aspxAuth)

    }
}
