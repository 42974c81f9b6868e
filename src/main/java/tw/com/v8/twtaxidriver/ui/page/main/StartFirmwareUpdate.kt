/*
 * Runs a firmware update driven by Compose state holders. The caller's thread first resets the
 * running, listening and progress state, and then the work moves to the IO dispatcher. There, an
 * AutoLoadClass loader is initialised with the application context. A nonzero init result or a
 * thrown exception goes to a result handler on the main dispatcher. Otherwise the download runs,
 * and its return code goes to another handler. Download percentages are clamped and posted to the
 * progress state through the supplied scope. The loader is freed on every exit path, including the
 * early return.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import android.content.Context
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import com.rallario.autoload.AutoLoadClass
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tw.com.v8.twtaxidriver.extension.log
import tw.com.v8.twtaxidriver.utils.PreferenceHelper

/**
 * 啟動韌體更新（內部使用 IO 背景執行緒執行實際韌體下載與安裝程序）。
 */
internal suspend fun startFirmwareUpdate(
    scope: CoroutineScope,
    context: Context,
    preferenceHelper: PreferenceHelper,
    isRemoteUpdateListening: MutableState<Boolean>,
    isUpdateFinished: MutableState<Boolean>,
    progress: MutableFloatState,
    isRunning: MutableState<Boolean>,
    onBack: () -> Unit,
    startUpdate: Ref.ObjectRef<() -> Unit>,
) {
    // These writes happen on the caller's thread before the dispatcher switch, so the running flag
    // and zeroed progress are set before any IO work starts.
    isRunning.value = true
    isRemoteUpdateListening.value = false
    progress.floatValue = 0f

    // withContext suspends the caller until the whole update has finished, including the
    // main-thread result handlers.
    withContext(Dispatchers.IO) {
        runFirmwareUpdate(
            scope = scope,
            context = context,
            preferenceHelper = preferenceHelper,
            isRemoteUpdateListening = isRemoteUpdateListening,
            isUpdateFinished = isUpdateFinished,
            progress = progress,
            isRunning = isRunning,
            onBack = onBack,
            startUpdate = startUpdate,
        )
    }
}

/**
 * 實際的韌體更新流程（在 IO 執行緒中執行）。
 */
private suspend fun CoroutineScope.runFirmwareUpdate(
    scope: CoroutineScope,
    context: Context,
    preferenceHelper: PreferenceHelper,
    isRemoteUpdateListening: MutableState<Boolean>,
    isUpdateFinished: MutableState<Boolean>,
    progress: MutableFloatState,
    isRunning: MutableState<Boolean>,
    onBack: () -> Unit,
    startUpdate: Ref.ObjectRef<() -> Unit>,
) {
    // Created outside the try so the finally block can free it even when init or download throws.
    val alc = AutoLoadClass()
    try {
        val appCtx = context.applicationContext
        val initValue = alc.init(appCtx)
        // Any nonzero init value is treated as a failure and skips the download entirely.
        if (initValue != 0) {
            withContext(Dispatchers.Main) {
                ShowInitialFirmwareResult(
                    context = context,
                    initRet = initValue,
                    preferenceHelper = preferenceHelper,
                    isRemoteUpdateListening = isRemoteUpdateListening,
                    isUpdateFinished = isUpdateFinished,
                    progress = progress,
                    isRunning = isRunning,
                    onBack = onBack,
                    startUpdate = startUpdate,
                )()
            }
            // Returning here still runs the finally block, so the loader is freed.
            return
        }

        // Records whether the callback ever reported 100 percent; this is passed to the result
        // handler alongside the return code.
        val downloadCompleted = Ref.BooleanRef()
        val downloadValue = alc.taxiDownload { percentage ->
            val p = percentage.coerceIn(0, 100)
            if (p == 100) {
                downloadCompleted.element = true
            }
            // launch returns at once, so the download callback is never held up waiting for the
            // main thread to apply the progress value.
            scope.launch(Dispatchers.Main) {
                progress.floatValue = p / 100f
            }
        }
        withContext(Dispatchers.Main) {
            ShowFirmwareResult(
                ret = downloadValue,
                isDownloadProgressComplete = downloadCompleted,
                context = context,
                preferenceHelper = preferenceHelper,
                isRemoteUpdateListening = isRemoteUpdateListening,
                isUpdateFinished = isUpdateFinished,
                progress = progress,
                isRunning = isRunning,
                onBack = onBack,
                startUpdate = startUpdate,
            )()
        }
    } catch (ex: Exception) {
        // Any exception from init, download or the main-thread handlers lands here and is logged
        // before its own handler runs.
        this.log.error("Firmware update failed", ex)
        withContext(Dispatchers.Main) {
            ShowFirmwareException(
                context = context,
                e = ex,
                isUpdateFinished = isUpdateFinished,
                isRunning = isRunning,
                isRemoteUpdateListening = isRemoteUpdateListening,
            )()
        }
    } finally {
        alc.freeLoader()
    }
}
