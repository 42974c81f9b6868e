/*
 * Reports an exception raised during a firmware update. It clears the finished, running and
 * listening flags, then shows an error dialog built from the exception's message. When that
 * message is null, it uses a generic undefined-error string instead.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import android.content.Context
import androidx.compose.runtime.MutableState
import tw.com.fenrelio.twtaxidriver.R

/**
 * Reports an exception raised during the firmware update and resets the update UI state.
 */
internal class ShowFirmwareException(
    private val context: Context,
    private val e: Exception,
    private val isUpdateFinished: MutableState<Boolean>,
    private val isRunning: MutableState<Boolean>,
    private val isRemoteUpdateListening: MutableState<Boolean>,
) {
    operator fun invoke() {
        isUpdateFinished.value = false
        isRunning.value = false
        isRemoteUpdateListening.value = false
        val msg = e.message ?: context.getString(R.string.rallario_update_firmware_error_undefined)
        context.showFirmwareUpdateMsg(
            R.string.rallario_update_msg_title_error,
            msg,
        )
    }
}
