/*
 * Wraps one reservation job for a pool list item and holds the Compose state the UI reads:
 * remaining seconds, button look, job status and whether to skip a popup. checkState runs a
 * background countdown from the job's remaining registration seconds. When the countdown reaches
 * zero, it either settles the status or hands off to the caller's accept callback. The setters are
 * private, so outside changes go through updateJobStatus and updateBtnType. cancelJob stops a
 * running countdown by cancelling the parent job of its scope.
 */
package tw.com.v8.twtaxidriver.model

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import tw.com.v8.twtaxidriver.enums.RegisterStatus
import tw.com.v8.twtaxidriver.ui.state.reservationPool.PoolItemBtnState

class ReservationJobDataForUI(
    val data: ReservationJobData
) {
    /**
     * Parent of every coroutine launched in scope, so cancelling it in cancelJob ends the
     * countdown.
     */
    private val countDownJob = Job()
    private val scope = CoroutineScope(Dispatchers.IO + countDownJob)

    var countDownSec by mutableIntStateOf(0)
        private set

    var btnType by mutableStateOf<PoolItemBtnState>(PoolItemBtnState.SwipeBtn)
        private set
    var jobStatus by mutableStateOf<RegisterStatus?>(null)
        private set

    var shallSkipPopup by mutableStateOf(false)
        private set

    // Counts down the remaining registration seconds, then resolves the job status
    fun checkState(onStartAcceptApi: () -> Unit) {
        // A null remaining time counts as 0, which skips the loop and resolves the status at once.
        // A value of 3 waits about three seconds, ticking 3, 2, 1, 0.
        countDownSec = data.remainingRegSec ?: 0
        scope.launch(Dispatchers.Default) {
            updateJobStatus(RegisterStatus.fromInt(data.regStatus))
            if (countDownSec > 0) {
                delay(1000)
                do {
                    // Recomputed each tick so the flag follows any status change made through
                    // updateJobStatus during the countdown.
                    shallSkipPopup = jobStatus != RegisterStatus.AVAILABLE
                    countDownSec--
                    if (countDownSec > 0) {
                        delay(1000)
                    }
                } while (countDownSec > 0)
            }
            // UNREGISTERED becomes AVAILABLE. REGISTERED clears the status, shows the loading
            // button and calls onStartAcceptApi from this background coroutine.
            when (jobStatus) {
                RegisterStatus.UNREGISTERED -> {
                    updateJobStatus(RegisterStatus.AVAILABLE)
                }

                RegisterStatus.REGISTERED -> {
                    updateJobStatus(null)
                    updateBtnType(PoolItemBtnState.Loading)
                    onStartAcceptApi()
                }

                else -> {}
            }
            shallSkipPopup = jobStatus != RegisterStatus.AVAILABLE
        }
    }

    fun updateJobStatus(status: RegisterStatus?) {
        jobStatus = status
    }

    fun updateBtnType(type: PoolItemBtnState) {
        btnType = type
    }

    fun cancelJob() {
        countDownJob.cancel()
    }
}
