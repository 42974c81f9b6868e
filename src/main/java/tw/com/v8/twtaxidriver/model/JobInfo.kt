/*
 * Holds one job record as Gson reads it from keys such as JobID and NeedTime. It travels between
 * Android components as a Parcelable, and toJob turns it into the app's Job model. The Parcel
 * constructor and writeToParcel share one field order, with the nested JobExInfo preceded by a
 * presence int. svcType, svcTime, endTime, info2, info3 and length are parcelled but never copied
 * into the Job.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.annotations.SerializedName
import com.weltavan.rd.ivecore.util.DateUtil
import java.text.ParseException
import tw.com.v8.twtaxidriver.enums.JobStatus
import tw.com.v8.twtaxidriver.enums.JobType

data class JobInfo(
    @SerializedName("JobID")
    private val jobID: String,
    @SerializedName("NeedTime")
    private val needTime: String?,
    @SerializedName("SvcType")
    private val svcType: Int,
    @SerializedName("SvcTime")
    private val svcTime: String?,
    @SerializedName("EndTime")
    private val endTime: String?,
    @SerializedName("JobExInfo")
    private val jobExInfo: JobExInfo?,
    @SerializedName("Info")
    private val info: String?,
    @SerializedName("Info2")
    private val info2: String?,
    @SerializedName("Info3")
    private val info3: String?,
    @SerializedName("Length")
    private val length: Int,
    @SerializedName("ETA")
    private val eta: Int,
    @SerializedName("Status")
    private val status: Int,
    @SerializedName("SpecialOrderFlag")
    private val specialOrderFlag: String?
): Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them, so reordering either side
     * shifts every later value. jobID is unwrapped with !! because it was written from a non-null
     * String.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else JobExInfo.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()
    ) {
    }

    /**
     * Every Job built here is marked Reserve, whatever svcType or status hold. Passenger name,
     * phone and both addresses come from jobExInfo through safe calls, so each is null when
     * jobExInfo or its inner object is absent.
     */
    fun toJob(): Job {
        val job = Job()
        job.id = jobID
        // NeedTime is parsed as a socket-format date and then reformatted for display; an empty or
        // null value skips both steps and leaves reserveTime at Job's default.
        if (!TextUtils.isEmpty(needTime)) {
            try {
                val me = DateUtil.toSocketDate(needTime!!)
                val stringMe = DateUtil.getReserveDateFormat(me)
                job.reserveTime = stringMe
            } catch (err: ParseException) {
                // A malformed NeedTime is reported to Crashlytics instead of being thrown, so the
                // method still returns a Job, only without reserveTime.
                FirebaseCrashlytics.getInstance().recordException(err)
                err.message
            }
        }
        job.type = JobType.Reserve
        job.jobExInfo = jobExInfo
        job.passengerName = jobExInfo?.custInfo?.custName
        job.passengerPhone = jobExInfo?.custInfo?.custPhone
        job.startAddress = jobExInfo?.address?.humanRead
        job.endAddress = jobExInfo?.targetAddr?.humanRead
        job.info = info
        job.eta = eta
        job.status = JobStatus.getJobStatus(status)
        job.specialFlag = specialOrderFlag
        return job
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(jobID)
        parcel.writeString(needTime)
        parcel.writeInt(svcType)
        parcel.writeString(svcTime)
        parcel.writeString(endTime)
        // A 0 or 1 flag comes before the nested object so the reader knows whether to call
        // JobExInfo.CREATOR.
        if (jobExInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            jobExInfo.writeToParcel(parcel, flags)
        }
        parcel.writeString(info)
        parcel.writeString(info2)
        parcel.writeString(info3)
        parcel.writeInt(length)
        parcel.writeInt(eta)
        parcel.writeInt(status)
        parcel.writeString(specialOrderFlag)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<JobInfo> {
        override fun createFromParcel(parcel: Parcel): JobInfo {
            return JobInfo(parcel)
        }

        override fun newArray(size: Int): Array<JobInfo?> {
            return arrayOfNulls(size)
        }
    }


}
