/*
 * Shows the firmware update result for a fixed initial return code. It converts initRet with
 * getFirmwareUpdateResult and passes it, with the shared update state, onBack and the startUpdate
 * reference, to showFirmwareUpdateResult.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import android.content.Context
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref
import tw.com.v8.twtaxidriver.utils.PreferenceHelper

/**
 * Shows the firmware update result for the initial return code.
 */
internal class ShowInitialFirmwareResult(
    private val context: Context,
    private val initRet: Int,
    private val preferenceHelper: PreferenceHelper,
    private val isRemoteUpdateListening: MutableState<Boolean>,
    private val isUpdateFinished: MutableState<Boolean>,
    private val progress: MutableFloatState,
    private val isRunning: MutableState<Boolean>,
    private val onBack: () -> Unit,
    private val startUpdate: Ref.ObjectRef<() -> Unit>,
) {
    operator fun invoke() {
        // Unlike ShowFirmwareResult, this does not check download completion, so initRet is always
        // displayed exactly as given.
        showFirmwareUpdateResult(
            preferenceHelper,
            context,
            isRemoteUpdateListening,
            isUpdateFinished,
            progress,
            isRunning,
            onBack,
            startUpdate,
            context.getFirmwareUpdateResult(initRet),
        )
    }
}
