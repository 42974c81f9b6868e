/*
 * Holds the extended details of one job, parsed from JSON by Gson, where each serialized name maps
 * a server field, and passes them between Android components as a Parcelable. The secondary
 * constructor and writeToParcel share one binary layout: every value is written and read back in
 * the same declared order, so adding, removing or reordering a property means changing both
 * together. Each nullable object or number is preceded by an int flag, 0 for null and 1 for
 * present, and each list is preceded by a flag and then its size. Two helpers expose derived
 * values: whether the job is a delivery, and the service fee with null read as zero.
 */
package tw.com.v8.twtaxidriver.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

import tw.com.v8.twtaxidriver.enums.JobRequireType

/**
 * Gson fills these properties through their serialized names; the private ones cannot be read
 * outside the class but are still parceled, so a copy keeps them.
 */
data class JobExInfo(
    @SerializedName("Address") val address: Address?,
    @SerializedName("TargetAddr") val targetAddr: Address?,
    @SerializedName("EFA") val eFA: String?,
    @SerializedName("AgentCall") val isAgentCall: Boolean,
    @SerializedName("CanUseChat") val isCanUseChat: Boolean,
    @SerializedName("CustInfo") val custInfo: Passenger?,
    @SerializedName("Rate") val rate: Float,
    @SerializedName("FeeOrDisc") val feeOrDisc: Float,
    @SerializedName("FeeType") val feeType: Int?,
    @SerializedName("CarType") val carType: Int,
    @SerializedName("PlusJobType") private val jobType: Int,
    @SerializedName("JobPilot") val jobPilot: String?,
    @SerializedName("AirportExt") val airportExt: AirportExt?,
    @SerializedName("AgentExt") val agentExt: AgentExt?,
    @SerializedName("Quotation") val quotation: Quotation?,
    @SerializedName("CustPayInfo") val custPayInfo: CustPayInfo?,
    @SerializedName("CarArrive") var carArrive: Long?,
    // 外送部分
    @SerializedName("HD038") val deliveryInfo: DeliveryInfo?,
    // 預約包時
    @SerializedName("HourlyDriverReq") val hourlyDriverReq: HourlyDriverReq?,
    @SerializedName("MeterPrice") private val meterPrice: Int,
    @SerializedName("FinalPrice") val finalPrice: Int,
    @SerializedName("PayStatus") private val payStatus: Int,
    @SerializedName("PayType") private val payType: Int,
    @SerializedName("DisabledPayType") val disabledPayType: List<Int>?,
    // 轎車/接機等類型(非一般)
    @JsonAdapter(JobRequireTypeAdapter::class)
    @SerializedName("JobRequireType") val requireType: JobRequireType,
    // 訂單額外需注意項目說明
    @SerializedName("SpecialReq") val specialReq: String?,
    // 訂單說明
    @SerializedName("Explain") val explain: String?,
    // Special Object list
    @SerializedName("SpecialInfo") val specialInfoList: List<SpecialInfo>?,
    // 行程類別
    @SerializedName("JobRequireName") val jobRequireName: String?,
    @SerializedName("IsMonkeyJob") val isMonkeyJob: Boolean,
    @SerializedName("MonkeyCtrlData") val monkeyCtrlData: MonkeyCtrlData?,
    @SerializedName("JobStart") var jobStartTime: Long,
    @SerializedName("SpeciallyServiceFee") private val _speciallyServiceFee: Int?,
) : Parcelable {
    // Reads the fields strictly in the order writeToParcel wrote them; a parcel with any other
    // layout shifts every later read.
    constructor(parcel: Parcel) : this(
        parcel.run {
            // A 0 flag means the address was null and nothing more was written for it; otherwise
            // the nested Address data follows directly in the same parcel.
            if (readInt() == 0) null else Address.CREATOR.createFromParcel(this)
        },
        parcel.run {
            if (readInt() == 0) null else Address.CREATOR.createFromParcel(this)
        },
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.run {
            // Passenger's creator is obtained through kotlinx.parcelize rather than a CREATOR
            // reference; the nested bytes must still match what custInfo.writeToParcel produced.
            if (readInt() == 0) null else parcelableCreator<Passenger>().createFromParcel(this)
        },
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.run {
            // For a nullable Int, feeType 3 is stored as 1 then 3, and null as a single 0, so the
            // flag is read before deciding whether a value follows.
            if (readInt() == 0) null else readInt()
        },
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.run {
            if (readInt() == 0) null else AirportExt.CREATOR.createFromParcel(this)
        },
        parcel.run {
            if (readInt() == 0) null else AgentExt.CREATOR.createFromParcel(this)
        },
        parcel.run {
            if (readInt() == 0) null else Quotation.CREATOR.createFromParcel(this)
        },
        parcel.run {
            if (readInt() == 0) null else CustPayInfo.CREATOR.createFromParcel(this)
        },
        parcel.run {
            // The mutable arrival time uses the same flag scheme and is read as a Long when
            // present.
            if (readInt() == 0) null else readLong()
        },
        parcel.run {
            if (readInt() == 0) null else DeliveryInfo.CREATOR.createFromParcel(this)
        },
        parcel.run {
            if (readInt() == 0) null else HourlyDriverReq.CREATOR.createFromParcel(this)
        },
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.run {
            // Lists are stored as flag, count, then items, so [2, 5] becomes 1, 2, 2, 5. An empty
            // list is stored as 1, 0 and comes back empty rather than null.
            if (readInt() == 0) null else {
                val count = readInt()
                ArrayList<Int>(count).apply {
                    for (i in 0 until count)
                        add(readInt())
                }
            }
        },
        JobRequireType.valueOf(parcel.readString()!!),
        parcel.readString(),
        parcel.readString(),
        parcel.run {
            if (readInt() == 0) null else {
                val count = readInt()
                ArrayList<SpecialInfo>(count).apply {
                    for (i in 0 until count)
                        // Inside apply, this refers to the list, so this@run is needed to pass the
                        // parcel to each SpecialInfo read.
                        add(SpecialInfo.CREATOR.createFromParcel(this@run))
                }
            }
        },
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.run {
            if (readInt() == 0) null else MonkeyCtrlData.CREATOR.createFromParcel(this)
        },
        parcel.readLong(),
       parcel.run {
           if (readInt() == 0) null else readInt()
       }
    )

    // True only when the HD038 delivery block was present.
    fun isDeliveryTask() = deliveryInfo != null

    // Reads a missing SpeciallyServiceFee as 0, so callers get a plain Int.
    val speciallyServiceFee: Int get() = _speciallyServiceFee ?: 0

    // Returning 0 means the flattened data holds no special objects such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Writes in the exact order the Parcel constructor reads, and passes flags on unchanged to
    // every nested writeToParcel.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (address == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            address.writeToParcel(parcel, flags)
        }
        if (targetAddr == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            targetAddr.writeToParcel(parcel, flags)
        }
        parcel.writeString(eFA)
        parcel.writeInt(if (isAgentCall) 1 else 0)
        parcel.writeInt(if (isCanUseChat) 1 else 0)
        if (custInfo == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            custInfo.writeToParcel(parcel, flags)
        }
        parcel.writeFloat(rate)
        parcel.writeFloat(feeOrDisc)
        if (feeType == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(feeType)
        }
        parcel.writeInt(carType)
        parcel.writeInt(jobType)
        parcel.writeString(jobPilot)
        if (airportExt == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            airportExt.writeToParcel(parcel, flags)
        }
        if (agentExt == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            agentExt.writeToParcel(parcel, flags)
        }
        if (quotation == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            quotation.writeToParcel(parcel, flags)
        }
        if (custPayInfo == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            custPayInfo.writeToParcel(parcel, flags)
        }
        // carArrive is a var, so Kotlin cannot smart-cast it after the null check, and !! is used
        // to read it as a Long.
        if (carArrive == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeLong(carArrive!!)
        }
        if (deliveryInfo == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            deliveryInfo.writeToParcel(parcel, flags)
        }
        if (hourlyDriverReq == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            hourlyDriverReq.writeToParcel(parcel, flags)
        }
        parcel.writeInt(meterPrice)
        parcel.writeInt(finalPrice)
        parcel.writeInt(payStatus)
        parcel.writeInt(payType)
        if (disabledPayType == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(disabledPayType.size)
            disabledPayType.forEach {
                parcel.writeInt(it)
            }
        }
        // Written by name to pair with valueOf on the reading side.
        parcel.writeString(requireType.name)
        parcel.writeString(specialReq)
        parcel.writeString(explain)
        // After the count, each SpecialInfo writes its own fields; the reader calls
        // SpecialInfo.CREATOR the same number of times.
        if (specialInfoList == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(specialInfoList.size)
            specialInfoList.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

        parcel.writeString(jobRequireName)
        parcel.writeInt(if (isMonkeyJob) 1 else 0)
        if (monkeyCtrlData == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            monkeyCtrlData.writeToParcel(parcel, flags)
        }
        parcel.writeLong(jobStartTime)
        // The private backing value is parceled, not the getter, so null survives a round trip
        // instead of turning into 0.
        if (_speciallyServiceFee == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(_speciallyServiceFee)
        }
    }

    // Named CREATOR so the companion is exposed as the static CREATOR field that Android looks up
    // when unparceling JobExInfo.
    companion object CREATOR : Parcelable.Creator<JobExInfo> {
        override fun createFromParcel(parcel: Parcel): JobExInfo {
            return JobExInfo(parcel)
        }

        /**
         * Allocates an array of nulls for the framework to fill when unparceling arrays of this
         * type.
         */
        override fun newArray(size: Int): Array<JobExInfo?> {
            return arrayOfNulls(size)
        }
    }
}
