/*
 * Splits a millisecond duration into Compose-observable hour, minute and second fields, and can
 * fold them back into total seconds.
 */
package tw.com.v8.twtaxidriver.ui.state.payment

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue

class WaitTimeFormat() {
    var hour by mutableIntStateOf(0)
    var minute by mutableIntStateOf(0)
    var second by mutableIntStateOf(0)

    fun getTotalSecond(): Int = hour * 3600 + minute * 60 + second

    companion object {
        fun secToWaitTimeFormat(timer: Long): WaitTimeFormat {

            val data = WaitTimeFormat()

            // For example, 3,725,400 ms gives 3725 s, so second 5, then 62 minutes gives minute 2
            // and hour 1. The leftover 400 ms is dropped and hours have no upper limit.
            val totalSeconds = timer / 1000
            data.second = (totalSeconds % 60).toInt()
            val totalMinutes = totalSeconds / 60
            data.minute = (totalMinutes % 60).toInt()
            data.hour = (totalMinutes / 60).toInt()

            return data
        }
    }
}
