/*
 * Starts a remote firmware update from a coroutine. It marks the shared UI state as running and
 * listening and zeroes the progress. It then checks the app's MPOS state and the socket session
 * before sending a serialized command to the MID on the IO dispatcher. If a check fails or an
 * exception is thrown, the flags are cleared and a message is shown. On success the flags stay
 * set, so later broadcasts can report progress and the result.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import android.content.Context
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.TaxiApplication
import tw.com.v8.twtaxidriver.extension.log
import tw.com.v8.twtaxidriver.socket.SocketHelper
import tw.com.v8.twtaxidriver.utils.MIDProtocolHelper

/**
 * Runs the remote (MID-delivered) firmware update: checks MPOS/socket state and sends the update
 * command to the MID.
 */
internal class RemoteUpdateRunner(
    private val context: Context,
    private val socketHelper: SocketHelper,
    private val isRunning: MutableState<Boolean>,
    private val isRemoteUpdateListening: MutableState<Boolean>,
    private val progress: MutableFloatState,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        isRunning.value = true
        isRemoteUpdateListening.value = true
        progress.floatValue = 0f

        // If the application context is not a TaxiApplication, appState is null and the MPOS check
        // below is false, so only checkSession decides.
        val application = context.applicationContext as? TaxiApplication
        val appState = application?.state
        // Either an expired MPOS state or a failed session check aborts here, before anything is
        // sent, and undoes the flags set above.
        if (appState?.isMposStateExpire() == true || !socketHelper.socketClient.checkSession()) {
            val message = context.getString(R.string.rallario_update_mid_not_connected_msg)
            context.showFirmwareUpdateMsg(R.string.rallario_update_mid_not_connected_title, message)
            isRunning.value = false
            isRemoteUpdateListening.value = false
            return
        }
        try {
            // Serialization and sending run on the IO dispatcher; any exception thrown there comes
            // back to the caller's context and is handled by the catch below.
            withContext(Dispatchers.IO) {
                val serialized = MIDProtocolHelper.serialized("40", null)
                socketHelper.sendToMID("40", MIDProtocolHelper.toHexString(serialized))
            }
            // Progress will be reported by broadcast updates.
        } catch (e: Exception) {
            scope.log.error("Remote firmware update failed", e)
            context.showFirmwareUpdateMsg(
                R.string.rallario_update_msg_title_error,
                e.message ?: "Remote firmware update failed",
            )
            isRunning.value = false
            isRemoteUpdateListening.value = false
        }
    }
}
