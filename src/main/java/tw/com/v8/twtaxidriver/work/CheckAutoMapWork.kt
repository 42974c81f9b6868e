/*
 * Runs at each scheduled check. While the map display mode is still 2, it sends a local in-process
 * ACTION_AUTO_MAP_SWITCH broadcast and queues the next run at the following 06:00 or 17:00 under
 * the same unique name. The chain goes on until the mode changes or stopCheckWork cancels it. The
 * extra PreferenceHelper constructor argument means WorkManager's default reflective factory
 * cannot build this worker, so a custom WorkerFactory has to supply it.
 */
package tw.com.v8.twtaxidriver.work

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import java.util.concurrent.TimeUnit
import tw.com.v8.twtaxidriver.extension.log
import tw.com.v8.twtaxidriver.utils.PreferenceHelper
import tw.com.v8.twtaxidriver.utils.WorkManagerUtil

class CheckAutoMapWork(
    ctx: Context,
    params: WorkerParameters,
    private val preferences: PreferenceHelper
) : Worker(ctx, params) {
    override fun doWork(): Result {
        // If the mode has changed, nothing is re-queued and the chain ends, though the run still
        // reports success.
        if (preferences.getMapDisplayMode() == 2) {
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(Intent("ACTION_AUTO_MAP_SWITCH"))

            val timeDiff = WorkManagerUtil.getNextCheckTime()
            val checkWork = OneTimeWorkRequestBuilder<CheckAutoMapWork>()
                .setInitialDelay(timeDiff, TimeUnit.MILLISECONDS)
                .build()
            this.log.debug("map switch")
            WorkManager.getInstance(applicationContext)
                .enqueueUniqueWork("auto_map_switch", ExistingWorkPolicy.REPLACE, checkWork)
        }

        return Result.success()
    }
}
