/*
 * Receives broadcasts that carry a string-array BODY extra. It parses the extra into remote
 * firmware update info and updates the shared progress and result state. Progress and result are
 * handled independently, so one broadcast may move the progress bar, finish the update, or do
 * both. Broadcasts with no BODY are ignored.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref
import tw.com.v8.twtaxidriver.utils.PreferenceHelper

internal class UpdateProgressReceiver(
    private val context: Context,
    private val progress: MutableFloatState,
    private val preferenceHelper: PreferenceHelper,
    private val isRemoteUpdateListening: MutableState<Boolean>,
    private val isUpdateFinished: MutableState<Boolean>,
    private val isRunning: MutableState<Boolean>,
    private val onBack: () -> Unit,
    private val startUpdate: Ref.ObjectRef<() -> Unit>,
) : BroadcastReceiver() {
    override fun onReceive(receiverContext: Context, intent: Intent?) {
        val body = intent?.getStringArrayExtra("BODY") ?: return
        // Parsing uses the constructor's context, not receiverContext.
        val remoteUpdateInfo = body.toRemoteFirmwareUpdateInfo(context)
        // The percentage is converted to an Int and divided by 100, so 45 becomes 0.45 on the
        // progress state.
        remoteUpdateInfo.progressPercent?.let { progressPercent ->
            progress.floatValue = progressPercent.toInt() / 100f
        }
        // A present result ends the update through showFirmwareUpdateResult; this runs after any
        // progress update carried by the same broadcast.
        remoteUpdateInfo.result?.let { result ->
            showFirmwareUpdateResult(
                preferenceHelper,
                context,
                isRemoteUpdateListening,
                isUpdateFinished,
                progress,
                isRunning,
                onBack,
                startUpdate,
                result,
            )
        }
    }
}
