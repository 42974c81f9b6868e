package tw.com.v8.twtaxidriver.ui.state

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.utils.PreferenceHelper

/**
 * 緊急求救 (SOS): opening the page starts a countdown; when it runs out the driver enters the
 * emergency state and the server is told with P5005 "E". Cancelling leaves it with P5005 "U", the
 * same report SocketService sends when the server ends the emergency (P5006).
 */
class EmergencySOSState(
    private val preferenceHelper: PreferenceHelper,
    private val emergencySOSStateCallback: (String) -> Unit,
    private val toastMsgFlow: MutableStateFlow<String>
) {
    private var isEmergency by mutableStateOf(preferenceHelper.getEmergency())

    /**
     * 0 when the countdown starts, 1 when it has run out.
     */
    var currentCountDownRate by mutableFloatStateOf(0f)
        private set

    private val scope = MainScope()
    private var countDownJob: Job? = null

    fun isEmergencyStatus(): Boolean = isEmergency

    /**
     * Reads the emergency flag the driver record holds after a status update.
     */
    fun updateEmergencyStatus() {
        isEmergency = ApplicationStateManager.driver?.driverEmergency ?: preferenceHelper.getEmergency()
    }

    /**
     * Called before the SOS page opens. Outside the emergency state it starts the countdown again
     * from 0.
     */
    fun checkEmergencyState() {
        updateEmergencyStatus()
        stopCountDownTime()
        if (isEmergency) return
        currentCountDownRate = 0f
        countDownJob = scope.launch {
            for (step in 1..COUNT_DOWN_STEPS) {
                delay(COUNT_DOWN_MILLIS / COUNT_DOWN_STEPS)
                currentCountDownRate = step.toFloat() / COUNT_DOWN_STEPS
            }
            countDownJob = null
            setEmergency(true)
            emergencySOSStateCallback(URGENT_TYPE_START)
        }
    }

    fun stopCountDownTime() {
        countDownJob?.cancel()
        countDownJob = null
        currentCountDownRate = 0f
    }

    fun cancelEmergencyStatus(context: Context) {
        stopCountDownTime()
        setEmergency(false)
        emergencySOSStateCallback(URGENT_TYPE_END)
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("ACTION_DRIVR_STATUS_UPDATE"))
    }

    @JvmName("updateEmergency")
    private fun setEmergency(emergency: Boolean) {
        preferenceHelper.setEmergency(emergency)
        ApplicationStateManager.driver?.driverEmergency = emergency
        isEmergency = emergency
    }

    private companion object {
        const val COUNT_DOWN_MILLIS = 5_000L
        const val COUNT_DOWN_STEPS = 50
        const val URGENT_TYPE_START = "E"
        const val URGENT_TYPE_END = "U"
    }
}
