/*
 * Describes a reservation job offer: times, addresses, fare, requirement type and registration
 * state. Gson fills startAddress and endAddress from onAddrHumanRead and offAddrHumanRead.
 * specialReqList splits the comma-separated specialReq text. equals and hashCode cover all sixteen
 * constructor fields. writeToParcel and CREATOR.createFromParcel handle those fields in one fixed
 * order, with regStatus and remainingRegSec behind presence flags, so adding, removing or
 * reordering a field means updating both methods together.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ReservationJobData(
    val jobId: String,
    val jobTimeMS: Long,
    val bookingTime: String,
    val rate: Float,
    @SerializedName(value = "onAddrHumanRead")
    val startAddress: String,
    @SerializedName(value = "offAddrHumanRead")
    val endAddress: String,
    val extMsg: String,
    val custPayType: Int,
    val estimatedFare: Int,
    private val specialReq: String?,
    private val jobRequireType: Int,
    val jobRequireName: String,
    private val canTakeJobTimeMS: Long,
    private val reciprocalSec: Int,
    val regStatus: Int?,
    val remainingRegSec: Int?
) : Parcelable {
    /**
     * A null specialReq gives an empty list. Otherwise the text is split on every comma without
     * trimming, so "a, b" yields "a" and " b", and "a,,b" yields three items with an empty one in
     * the middle.
     */
    fun specialReqList(): List<String> = specialReq?.split(",")?: emptyList()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReservationJobData) return false

        if (jobId != other.jobId) return false
        if (jobTimeMS != other.jobTimeMS) return false
        if (bookingTime != other.bookingTime) return false
        // compareTo is used instead of != because it follows Float's total order: NaN equals NaN,
        // and 0.0f differs from -0.0f. This keeps equals consistent with rate.hashCode below.
        if (rate.compareTo(other.rate) != 0) return false
        if (startAddress != other.startAddress) return false
        if (endAddress != other.endAddress) return false
        if (extMsg != other.extMsg) return false
        if (custPayType != other.custPayType) return false
        if (estimatedFare != other.estimatedFare) return false
        if (specialReq != other.specialReq) return false
        if (jobRequireType != other.jobRequireType) return false
        if (jobRequireName != other.jobRequireName) return false
        if (canTakeJobTimeMS != other.canTakeJobTimeMS) return false
        if (reciprocalSec != other.reciprocalSec) return false
        if (regStatus != other.regStatus) return false
        if (remainingRegSec != other.remainingRegSec) return false

        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies by 31 and adds the next field's hash, in the same field order as
        // equals. Null optionals add 0.
        var result = jobId.hashCode()
        result = 31 * result + jobTimeMS.hashCode()
        result = 31 * result + bookingTime.hashCode()
        result = 31 * result + rate.hashCode()
        result = 31 * result + startAddress.hashCode()
        result = 31 * result + endAddress.hashCode()
        result = 31 * result + extMsg.hashCode()
        result = 31 * result + custPayType.hashCode()
        result = 31 * result + estimatedFare.hashCode()
        result = 31 * result + (specialReq?.hashCode() ?: 0)
        result = 31 * result + jobRequireType.hashCode()
        result = 31 * result + jobRequireName.hashCode()
        result = 31 * result + canTakeJobTimeMS.hashCode()
        result = 31 * result + reciprocalSec.hashCode()
        result = 31 * result + (regStatus?.hashCode() ?: 0)
        result = 31 * result + (remainingRegSec?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ReservationJobData(jobId=$jobId, jobTimeMS=$jobTimeMS, bookingTime=$bookingTime, rate=$rate, startAddress=$startAddress, endAddress=$endAddress, extMsg=$extMsg, custPayType=$custPayType, estimatedFare=$estimatedFare, specialReq=$specialReq, jobRequireType=$jobRequireType, jobRequireName=$jobRequireName, canTakeJobTimeMS=$canTakeJobTimeMS, reciprocalSec=$reciprocalSec, regStatus=$regStatus, remainingRegSec=$remainingRegSec)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(jobId)
        parcel.writeLong(jobTimeMS)
        parcel.writeString(bookingTime)
        parcel.writeFloat(rate)
        parcel.writeString(startAddress)
        parcel.writeString(endAddress)
        parcel.writeString(extMsg)
        parcel.writeInt(custPayType)
        parcel.writeInt(estimatedFare)
        // Parcel.writeString accepts null, so specialReq needs no presence flag; readString hands
        // the null back on the reading side.
        parcel.writeString(specialReq)
        parcel.writeInt(jobRequireType)
        parcel.writeString(jobRequireName)
        parcel.writeLong(canTakeJobTimeMS)
        parcel.writeInt(reciprocalSec)
        // regStatus is a val, so after the null check it is smart-cast to Int. A null value writes
        // only flag 0, and regStatus=2 writes 1,2.
        if(regStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(regStatus)
        }
        if(remainingRegSec == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(remainingRegSec)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR makes Kotlin emit the static CREATOR field that Android looks
     * up to rebuild Parcelable objects.
     */
    companion object CREATOR : Parcelable.Creator<ReservationJobData> {
        override fun createFromParcel(parcel: Parcel): ReservationJobData {
            return ReservationJobData(
                jobId = parcel.readString()!!,
                jobTimeMS = parcel.readLong(),
                bookingTime = parcel.readString()!!,
                rate = parcel.readFloat(),
                startAddress = parcel.readString()!!,
                endAddress = parcel.readString()!!,
                extMsg = parcel.readString()!!,
                custPayType = parcel.readInt(),
                estimatedFare = parcel.readInt(),
                specialReq = parcel.readString(),
                jobRequireType = parcel.readInt(),
                jobRequireName = parcel.readString()!!,
                canTakeJobTimeMS = parcel.readLong(),
                reciprocalSec = parcel.readInt(),
                regStatus = if(parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                remainingRegSec = if(parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                }
            )
        }

        override fun newArray(size: Int): Array<ReservationJobData?> {
            return arrayOfNulls(size)
        }
    }
}
