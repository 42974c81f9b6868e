/*
 * Holds a driver state snapshot that Gson fills from the serialized names and that can be passed
 * through an Android Parcel. joinRankList and iveState have private setters, so after construction
 * only addRank, exitRank and updateIveState change them, while execJob is cleared through
 * checkJobCancel. writeToParcel and createFromParcel must stay in the same field order. The
 * nullable ridesharing and monkeyStatus fields are each preceded by a 1/0 presence flag. equals,
 * hashCode and toString cover the same eight fields.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.annotations.SerializedName

class Taxi8StateInfo(
    @SerializedName("IgnoreJobType")
    var jobType: Int,
    joinRankList: ArrayList<String>?,
    @SerializedName("ExecJob")
    var execJob: String?,
    @SerializedName("BookingJob")
    val bookingJobNameList: ArrayList<String>?,
    iveState: Int,
    @SerializedName("MonkeyJob")
    var monkeyJob: String?,
    @SerializedName("Ridesharing")
    val ridesharing: RidesharingInfo?,
    @SerializedName("MonkeyStatus")
    val monkeyStatus: Int?
) : Parcelable {

    @SerializedName("JoinRank")
    var joinRankList: ArrayList<String>? = joinRankList
        private set

    @SerializedName("IVEState")
    var iveState: Int = iveState
        private set

    fun addRank(rankName: String) {
        // A null list is replaced with a new empty list and an existing one is cleared, so the
        // list ends up holding only the new name: ["A","B"] followed by addRank("C") gives ["C"].
        joinRankList?.run { clear(); } ?: run { joinRankList = ArrayList() }
        joinRankList?.add(rankName)
    }

    /**
     * Only the value 1 returns true; 0 or any other number returns false.
     */
    fun isDowntime(): Boolean = iveState == 1

    fun updateIveState(state: Int) {
        iveState = state
    }

    /**
     * Clears the list in place, so a null list stays null; checkHasJoinRank returns false in both
     * cases.
     */
    fun exitRank() {
        joinRankList?.clear()
    }

    fun checkHasJoinRank(): Boolean = joinRankList?.isNotEmpty() ?: false

    /**
     * TextUtils.isEmpty covers both null and "", so an empty id never matches and never clears a
     * null execJob; otherwise execJob is cleared only when it equals the given id.
     */
    fun checkJobCancel(taskId: String?) {
        if (!TextUtils.isEmpty(taskId)) {
            if (execJob == taskId) {
                execJob = null
            }
        }
    }

    /**
     * The order here must match the argument order in createFromParcel. writeStringList and
     * createStringArrayList let a null list come back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(jobType)
        parcel.writeStringList(joinRankList)
        parcel.writeString(execJob)
        parcel.writeStringList(bookingJobNameList)
        parcel.writeInt(iveState)
        parcel.writeString(monkeyJob)
        // The reader checks this flag for a nonzero value before it reads the nested payload.
        // Without the flag, a null value could not be told apart from a present one.
        if (ridesharing != null) {
            parcel.writeInt(1)
            ridesharing.writeToParcel(parcel, flags)
        } else parcel.writeInt(0)
        if (monkeyStatus != null) {
            parcel.writeInt(1)
            parcel.writeInt(monkeyStatus)
        } else parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is Taxi8StateInfo) return false

        if (jobType != other.jobType) return false
        if (joinRankList != other.joinRankList) return false
        if (execJob != other.execJob) return false
        if (bookingJobNameList != other.bookingJobNameList) return false
        if (iveState != other.iveState) return false
        if (monkeyJob != other.monkeyJob) return false
        if (ridesharing != other.ridesharing) return false
        if (monkeyStatus != other.monkeyStatus) return false

        return true
    }

    /**
     * Fields are combined in the same order equals compares them, each step multiplying by 31, and
     * a null field contributes 0.
     */
    override fun hashCode(): Int {
        var result = jobType.hashCode()
        result = 31 * result + (joinRankList?.hashCode() ?: 0)
        result = 31 * result + (execJob?.hashCode() ?: 0)
        result = 31 * result + (bookingJobNameList?.hashCode() ?: 0)
        result = 31 * result + iveState.hashCode()
        result = 31 * result + (monkeyJob?.hashCode() ?: 0)
        result = 31 * result + (ridesharing?.hashCode() ?: 0)
        result = 31 * result + (monkeyStatus?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Taxi8StateInfo(jobType=$jobType, joinRankList=$joinRankList, execJob=$execJob, bookingJobNameList=$bookingJobNameList, iveState=$iveState, monkeyJob=$monkeyJob, ridesharing=$ridesharing, monkeyStatus=$monkeyStatus)"
    }

    /**
     * Naming the companion CREATOR makes it the static CREATOR field that Android looks up when it
     * rebuilds the object from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<Taxi8StateInfo> {
        override fun createFromParcel(parcel: Parcel): Taxi8StateInfo {
            // Each conditional argument first consumes the presence flag and reads the value only
            // when the flag is nonzero, which mirrors the writer.
            return Taxi8StateInfo(
                parcel.readInt(),
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() != 0) RidesharingInfo.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) parcel.readInt() else null
            )
        }

        override fun newArray(size: Int): Array<Taxi8StateInfo?> {
            return arrayOfNulls(size)
        }
    }
}
