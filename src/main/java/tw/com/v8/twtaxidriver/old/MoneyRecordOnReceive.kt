/*
 * Turns a money record response into the three lists that MoneyRecordActivity pages through. The
 * body is read as a JSON array, and Gson parses its first element into a RecordResult. When there
 * are records, RALLARIO records may get their bill status from Icer. The records are then split by
 * the month and day of their jobTime and sorted oldest first. The activity is updated on the main
 * thread, and any exception reports failure to both the activity and the error handler.
 */
package tw.com.v8.twtaxidriver.old

import com.google.gson.Gson
import com.weltavan.easycardicer.Icer
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import tw.com.v8.twtaxidriver.enums.PayType
import tw.com.v8.twtaxidriver.extension.log
import tw.com.v8.twtaxidriver.model.AllowPayMethod
import tw.com.v8.twtaxidriver.model.RecordResult

/**
 * Suspends only for the main-thread updates; parsing and status lookups run on the caller's
 * dispatcher.
 */
internal suspend fun CoroutineScope.handleMoneyRecords(
    activity: MoneyRecordActivity,
    body: String
) {
    try {
        val jsonArray = JSONArray(body)
        // optString hands over the first element as text, which Gson then parses on its own.
        val json = jsonArray.optString(0)
        val result = Gson().fromJson(json, RecordResult::class.java)
        val data = result?.data
        if (data != null && data.isNotEmpty()) {
            val userConfigData = activity.preferenceHelper.getConfig()
            // A missing config counts as 0, which skips the RallaRio status lookup.
            val allowPayMethod = userConfigData?.allowPayMethod ?: 0
            // Pay method 2 enables the RallaRio bill status lookup
            if (AllowPayMethod(allowPayMethod).contains(2)) {
                val icer = Icer.get(activity.applicationContext)
                for (record in data) {
                    if (record.paymentType == PayType.RALLARIO) {
                        record.icerPaymentBillStatus = icer.getPaymentStatus(record.jobId)
                    }
                }
            }
            // Example: on 5 March, a job on 5 March goes into both todayList and thisMonthList,
            // and a job on 20 February goes into lastMonthList. Only the month and day fields are
            // compared, and a record with no jobTime lands in no list.
            val c: Calendar = Calendar.getInstance()
            val m = c[Calendar.MONTH]
            val d = c[Calendar.DAY_OF_MONTH]
            activity.todayList =
                data.filter { record ->
                    val jobTime = record.jobTime
                    jobTime != null && m == jobTime[Calendar.MONTH] && d == jobTime[Calendar.DAY_OF_MONTH]
                }
                    .sortedBy { it.jobTime }
            activity.thisMonthList =
                data.filter { record ->
                    val jobTime = record.jobTime
                    jobTime != null && m == jobTime[Calendar.MONTH]
                }
                    .sortedBy { it.jobTime }
            activity.lastMonthList =
                data.filter { record ->
                    val jobTime = record.jobTime
                    jobTime != null && m != jobTime[Calendar.MONTH]
                }
                    .sortedBy { it.jobTime }
        }
        withContext(Dispatchers.Main){
            // Only the first load resets the page index to 0; later loads keep the page the driver
            // is on.
            if (activity.firstGetData) {
                activity.index = 0
                activity.firstGetData = false
            }
            activity.switchDataPage()
            activity.progressDialog?.dismiss()
            activity.updateJobAssign(result.jobAssign ?: emptyList())
        }
    } catch (e: Exception) {
        this.log.debug("money_record error " + e.message)
        withContext(Dispatchers.Main) {
            activity.onFailed(null)
        }
        // Runs after onFailed has finished on the main thread, back on the caller's dispatcher.
        activity.errorHandler?.setException(e)
    }
}
