/*
 * Schedules a one-shot CheckAutoMapWork for the next 06:00 or 17:00 local time when the map
 * display mode setting is 2. The work runs under the unique name "auto_map_switch" with REPLACE,
 * so a new request drops any pending one and only one stays queued. CheckAutoMapWork calls
 * getNextCheckTime again to queue the following run, and stopCheckWork cancels the chain.
 */
package tw.com.v8.twtaxidriver.utils

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import java.util.Calendar
import java.util.concurrent.TimeUnit
import tw.com.v8.twtaxidriver.extension.log
import tw.com.v8.twtaxidriver.work.CheckAutoMapWork

object WorkManagerUtil {
    fun checkAutoMapSwap(context: Context, preferences: PreferenceHelper) {
        // For any other mode nothing is scheduled, and work that is already queued is left as it
        // is.
        if (preferences.getMapDisplayMode() == 2) {
            val timeDiff = getNextCheckTime()
            val checkWork = OneTimeWorkRequestBuilder<CheckAutoMapWork>()
                .setInitialDelay(timeDiff, TimeUnit.MILLISECONDS)
                .build()
            this.log.debug("start check is Auto, timeDiff: $timeDiff")
            WorkManager.getInstance(context)
                    .enqueueUniqueWork("auto_map_switch", ExistingWorkPolicy.REPLACE, checkWork)
        }
    }

    fun stopCheckWork(context: Context) {
        this.log.debug("start check")
        WorkManager.getInstance(context).cancelUniqueWork("auto_map_switch")
    }

    fun getNextCheckTime(): Long {
        //get current time
        val current = Calendar.getInstance()
        val currentHour = current.get(Calendar.HOUR_OF_DAY)

        //set check time
        //06:00, 17:00
        val next = Calendar.getInstance()
        when {
            currentHour < 6 -> next.set(Calendar.HOUR_OF_DAY, 6) //00:00~05:59
            currentHour < 17 -> next.set(Calendar.HOUR_OF_DAY, 17) //06:00~16:59
            else -> { //17:00~ next 06:00
                // Calendar.add rolls over the end of a month or year.
                next.add(Calendar.DAY_OF_MONTH, 1)
                next.set(Calendar.HOUR_OF_DAY, 6)
            }
        }
        next.set(Calendar.MINUTE, 0)
        next.set(Calendar.SECOND, 0)

        // For example, at 15:30:20 the target is 17:00:00, a delay of 5,380,000 ms, and at 22:00
        // it is 06:00 the next day, 8 hours later. Milliseconds are not reset, so the delay can be
        // off by under a second.
        return next.timeInMillis - current.timeInMillis
    }
}
