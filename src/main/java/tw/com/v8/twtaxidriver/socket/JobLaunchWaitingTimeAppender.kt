/*
 * Appends one waiting-time item to the shared JSON array as a two-string [start, end] pair
 * formatted by sdf. Both bounds must be set for formatting, which is the condition
 * JobLaunchWaitingTimeFilter tests.
 */
package tw.com.v8.twtaxidriver.socket

import java.text.SimpleDateFormat
import org.json.JSONArray
import tw.com.v8.twtaxidriver.model.Job

private class JobLaunchWaitingTimeAppender(
    private val sdf: SimpleDateFormat,
    private val waitingTimeDetail: JSONArray
) : Function1<Job.WaitingTimeItem?, Unit> {
    override fun invoke(it: Job.WaitingTimeItem?) {
        val item = JSONArray()
        item.put(sdf.format(it?.start))
        item.put(sdf.format(it?.end))
        waitingTimeDetail.put(item)
    }
}
