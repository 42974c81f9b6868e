/*
 * Holds the app-wide Compose state for offering one job to the driver: a countdown while the job
 * can be accepted, then a wait for the server's answer. updateAcceptJob sets the deadline and
 * starts a 50 ms ticker that updates the remaining fraction and pre-browse seconds. At the
 * deadline, the ticker calls missionTimeOutCallback and clears the accept state. clickAccept stops
 * that ticker and starts a one-second countdown from 20, which hides the wait dialog when it runs
 * out. Both timers belong to this single object, and stateInit disposes them and resets every
 * field.
 */
package tw.com.v8.twtaxidriver.ui.state.mission

import android.content.Context
import android.os.SystemClock
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.utils.PreferenceHelper

/**
 * MissionAcceptState - 接單狀態管理
 */
object MissionAcceptState {

    // ========== 共用 UI 狀態 ==========
    var jetUrl by mutableStateOf("")
    
    var isHandleMap by mutableStateOf(false)

    // ========== 接單狀態 ==========
    var isMissionAcceptState by mutableStateOf(false)

    var acceptJob by mutableStateOf(Job())

    var acceptJobState by mutableStateOf(AcceptJobState())

    // ========== 回調 ==========
    var missionTimeOutCallback: ((jobId: String) -> Unit)? = null
    /**
     * Invoked by every stopAcceptTime call, so it fires on timeout, accept click, stopPageAction
     * and stateInit; stateInit does not clear it.
     */
    var cancelNotification: (() -> Unit)? = null

    // ========== 內部狀態 ==========
    private var acceptDisposable: Disposable? = null
    private var serviceRequestDisposable: Disposable? = null
    
    /**
     * 從 preferenceHelper 配置獲取接單時間間隔
     */
    private fun getAcceptTimeGap(preferenceHelper: PreferenceHelper): Int {
        // carLock 配置值（秒），預設 10 秒
        val carLockSeconds = preferenceHelper.getConfig()?.carLock ?: 10
        // 加上 extensionTime（延長接單時間）
        return (carLockSeconds + acceptJob.extensionTime) * 1000
    }

    /**
     * 重置狀態
     */
    fun stateInit() {
        // Stopping the timers first means no tick can write into the fresh state objects assigned
        // below.
        stopServiceRequestTime()
        stopAcceptTime()
        lastAcceptJobId = ""
        isMissionAcceptState = false
        acceptJob = Job()
        acceptJobState = AcceptJobState()
        missionTimeOutCallback = null
        isHandleMap = false
        acceptDisposable?.dispose()
        serviceRequestDisposable?.dispose()
        acceptDisposable = null
        serviceRequestDisposable = null
    }

    // ========== 接單控制 ==========

    fun updateAcceptJob(job: Job, preferenceHelper: PreferenceHelper) {
        acceptJobState = AcceptJobState.createAcceptJobFromJob(job)
        // Must be assigned before getAcceptTimeGap runs, because that method reads
        // acceptJob.extensionTime.
        acceptJob = job
        // elapsedRealtime is monotonic, so the countdown is unaffected by changes to the wall
        // clock.
        acceptJobState.startAcceptTime = SystemClock.elapsedRealtime()
        if (job.preBrowseSeconds > 0) {
            acceptJobState.preBrowserTime = acceptJobState.startAcceptTime + job.preBrowseSeconds * 1000
        }
        acceptJobState.currentProBrowserTimeSec = job.preBrowseSeconds.toInt()

        // For example, 5 pre-browse seconds, carLock 10 and extensionTime 5 give 5000 + 15000 =
        // 20000 ms to accept.
        val timeGap = job.preBrowseSeconds * 1000 + getAcceptTimeGap(preferenceHelper)

        acceptJobState.currentAcceptRate = 1f
        acceptJobState.endAcceptTime = acceptJobState.startAcceptTime + timeGap

        startAcceptTime()
        isHandleMap = false
        isMissionAcceptState = true
    }

    fun stopPageAction() {
        stopAcceptTime()
        stopServiceRequestTime()
        isMissionAcceptState = false
    }

    fun startAcceptTime() {
        acceptDisposable?.dispose()
        acceptDisposable =
            Observable.interval(0, 50, TimeUnit.MILLISECONDS)
                .toFlowable(BackpressureStrategy.LATEST)
                .subscribe {
                    val now = SystemClock.elapsedRealtime()
                    // Timeout path: the ticker is disposed before the callback runs, so the
                    // callback fires once per started countdown; a null job id is passed as an
                    // empty string.
                    if (now >= acceptJobState.endAcceptTime) {
                        stopAcceptTime()
                        missionTimeOutCallback?.invoke(acceptJob.id ?: "")
                        acceptJobState.currentAcceptRate = 0f
                        isMissionAcceptState = false
                        return@subscribe
                    }
                    // The seconds are recomputed only while pre-browsing was set and has not yet
                    // reached zero; once zero, they stay zero.
                    if (acceptJobState.preBrowserTime > 0 && acceptJobState.currentProBrowserTimeSec > 0) {
                        if (now > acceptJobState.preBrowserTime) {
                            acceptJobState.currentProBrowserTimeSec = 0
                        } else {
                            // Rounds up, so 2300 ms left shows as 3 seconds.
                            acceptJobState.currentProBrowserTimeSec =
                                Math.ceil(((acceptJobState.preBrowserTime - now) / 1000.0f).toDouble())
                                    .toFloat().toInt()
                        }
                    }
                    // Fraction of the window left, from 1 down to 0; with start 0, end 20000 and
                    // now 5000 it is 0.75.
                    acceptJobState.currentAcceptRate =
                        (acceptJobState.endAcceptTime - now).toFloat() /
                                (acceptJobState.endAcceptTime - acceptJobState.startAcceptTime)
                }
    }

    fun clickAccept() {
        stopAcceptTime()
        acceptJobState.isAccept = true
        startWaitRequestTime()
    }

    fun startWaitRequestTime() {
        // The interval fires at once with no delay, so the count reaches 0 on the tick about 19
        // seconds after starting.
        acceptJobState.acceptProgress = 20
        acceptJobState.isShowWaitConfirmAccept = true
        // Disposes any earlier wait timer so two countdowns never decrement the same progress.
        stopServiceRequestTime()
        serviceRequestDisposable =
            Observable.interval(0, 1, TimeUnit.SECONDS).toFlowable(BackpressureStrategy.LATEST)
                .subscribe {
                    acceptJobState.acceptProgress--
                    if (acceptJobState.acceptProgress <= 0) {
                        stopServiceRequestTime()
                        acceptJobState.isShowWaitConfirmAccept = false
                        isMissionAcceptState = false
                    }
                }
    }

    fun stopAcceptTime() {
        acceptDisposable?.dispose()
        cancelNotification?.invoke()
    }

    fun stopServiceRequestTime() {
        serviceRequestDisposable?.dispose()
    }

    fun updateEtaFromMap(context: Context, eta: Int, distance: Double) {
        acceptJobState.eta = eta
        acceptJobState.distance = distance
        // Under 1000 m the text shows whole meters; otherwise it shows kilometers, so 1500 m is
        // passed as 1.5.
        if (distance < 1000) {
            acceptJobState.etaInfo =
                context.getString(
                    R.string.task_eta_m_info,
                    eta,
                    distance.roundToInt(),
                )
            acceptJobState.etaSound =
                context.getString(
                    R.string.task_eta_m_info_sound,
                    eta,
                    distance.roundToInt(),
                )
        } else {
            acceptJobState.etaInfo =
                context.getString(
                    R.string.task_eta_km_info,
                    eta,
                    distance / 1000.0,
                )
            acceptJobState.etaSound =
                context.getString(
                    R.string.task_eta_km_info_sound,
                    eta,
                    distance / 1000.0,
                )
        }
    }

    /**
     * Only stateInit resets this value here.
     */
    var lastAcceptJobId: String = ""


}
