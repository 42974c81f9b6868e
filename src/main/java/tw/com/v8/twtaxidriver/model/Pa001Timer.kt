/*
 * Coroutine loop that, while its scope is active, sends a direction request from the current user
 * location to the job's address at index 1. It then suspends for intervalSec seconds before the
 * next request.
 */
package tw.com.v8.twtaxidriver.model

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

import tw.com.v8.twtaxidriver.extension.log
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.socket.SocketHelper

internal suspend fun CoroutineScope.runPa001Timer(intervalSec: Int?, socketHelper: SocketHelper, job: Job) {
    while (isActive) {
        log.info("PA001 called in timer")
        ApplicationStateManager.userLocation.run {
            socketHelper.requestDirection("$latitude", "$longitude", job.getAddressLat(1).toString(), job.getAddressLng(1).toString(), job.id, "4008E", 1)
        }
        // intervalSec must be non-null here; for example, 5 gives a 5000 ms pause. Cancelling the
        // scope ends the loop at this delay.
        delay(intervalSec!! * 1000L)
    }
}
