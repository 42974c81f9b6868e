/*
 * Chooses which return code to display for a completed firmware update. It then passes the
 * resolved result, with the shared UI state and callbacks, to showFirmwareUpdateResult.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import android.content.Context
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref
import tw.com.v8.twtaxidriver.utils.PreferenceHelper

/**
 * Resolves the terminal firmware update result (accounting for the download-progress-complete
 * success case) and reports it to [showFirmwareUpdateResult].
 */
internal class ShowFirmwareResult(
    private val ret: Int,
    private val isDownloadProgressComplete: Ref.BooleanRef,
    private val context: Context,
    private val preferenceHelper: PreferenceHelper,
    private val isRemoteUpdateListening: MutableState<Boolean>,
    private val isUpdateFinished: MutableState<Boolean>,
    private val progress: MutableFloatState,
    private val isRunning: MutableState<Boolean>,
    private val onBack: () -> Unit,
    private val startUpdate: Ref.ObjectRef<() -> Unit>,
) {
    operator fun invoke() {
        // A code that passes isFirmwareUpdateTerminalSuccessCode is shown unchanged. Otherwise, if
        // download progress already reached completion, 0 is shown instead. For example, a
        // non-success ret with isDownloadProgressComplete.element true displays the result for 0.
        // In every other case ret is kept.
        val displayedRet = when {
            ret.isFirmwareUpdateTerminalSuccessCode() -> ret
            isDownloadProgressComplete.element -> 0
            else -> ret
        }
        showFirmwareUpdateResult(
            preferenceHelper,
            context,
            isRemoteUpdateListening,
            isUpdateFinished,
            progress,
            isRunning,
            onBack,
            startUpdate,
            context.getFirmwareUpdateResult(displayedRet),
        )
    }
}
