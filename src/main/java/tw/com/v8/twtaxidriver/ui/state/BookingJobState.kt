/*
 * Compose state for a booked job. updateInfo turns the job's reserve time into epoch milliseconds
 * (timer) and into display text, and copies the start address, using an empty string when that
 * address is null or empty. jobID, type and isLate are not touched by updateInfo. Parse failures
 * propagate to the caller as ParseException.
 */
package tw.com.v8.twtaxidriver.ui.state

import android.text.TextUtils
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.weltavan.rd.ivecore.util.DateUtil
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import tw.com.v8.twtaxidriver.enums.JobRequireType
import tw.com.v8.twtaxidriver.model.Job

class BookingJobState {


    var jobID by mutableStateOf("")
    var timer by mutableLongStateOf(0)
    var address by mutableStateOf("")
    var type by mutableStateOf(JobRequireType.Normal)
    var displayTime by mutableStateOf("")
    var isLate by mutableStateOf(false)

    @Throws(ParseException::class)
    fun updateInfo(job: Job) {
        val bookTime = DateUtil.toReserveDate(job.reserveTime)
        val instance = Calendar.getInstance()
        instance.time = bookTime

        this.timer = instance.timeInMillis
        this.displayTime = outputFmt.format(instance.time)
        this.address = if (!TextUtils.isEmpty(job.startAddress)) job.startAddress ?: "" else ""

    }

    companion object{
        /**
         * One formatter is shared by every instance. It gives year/month/day with a 24-hour
         * hour:minute in the default time zone.
         */
        private var outputFmt: SimpleDateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm")
    }
}
