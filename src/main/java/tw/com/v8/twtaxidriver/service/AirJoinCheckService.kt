/*
 * Runs two self-rescheduling RxJava timers for as long as the service lives. The first checks
 * whether a driver who has joined a station has been outside its region, or has carried a
 * passenger, for more than 10 seconds, and if so asks the socket helper to exit the rank. The
 * second requests nearby ranks and the rank queue every 5 seconds. onStartCommand reloads the
 * button config, creates the main-thread handler and starts each loop only while its disposable is
 * still null. Pending leave checks are kept as flag and timestamp pairs, where -1 means no timing
 * is running. onDestroy disposes both timers.
 */
package tw.com.v8.twtaxidriver.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.Handler
import android.os.IBinder
import android.os.SystemClock
import android.widget.Toast

import com.google.firebase.crashlytics.FirebaseCrashlytics

import dagger.hilt.android.AndroidEntryPoint

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import tw.com.v8.twtaxidriver.enums.EnableBtnConfig
import tw.com.v8.twtaxidriver.enums.JobStatus
import tw.com.v8.twtaxidriver.extension.addRankSound
import tw.com.v8.twtaxidriver.extension.log
import tw.com.v8.twtaxidriver.extension.leaveMissionSound
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.model.Driver
import tw.com.v8.twtaxidriver.socket.SocketHelper
import tw.com.v8.twtaxidriver.ui.state.DriverState
import tw.com.v8.twtaxidriver.ui.state.TaxiDisplayState
import tw.com.v8.twtaxidriver.utils.PreferenceHelper

@AndroidEntryPoint(Service::class)
class AirJoinCheckService : Hilt_AirJoinCheckService() {

    @Inject
    lateinit var preferenceHelper: PreferenceHelper

    /**
     * Not injected; onStartCommand assigns it from the saved config, or a default, before either
     * loop starts, and refreshRank reads it on every tick.
     */
    lateinit var enableBtnConfig: EnableBtnConfig

    @Inject
    lateinit var socketHelper: SocketHelper

    /**
     * Created once on the main looper, so toasts requested from timer callbacks, which run off the
     * main thread by default in RxJava, are shown on the UI thread.
     */
    private var handler: Handler? = null

    override fun onBind(intent: Intent?): IBinder = Binder()

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val action: String? = intent?.action
        val config = preferenceHelper.getConfig()
        enableBtnConfig = config?.enableBtnConfig ?: EnableBtnConfig()
        log.debug("onStartCommand action: $action")
        if (handler == null) {
            handler = Handler(mainLooper)
        }
        // Both init calls return at once when their disposable already exists, so repeated start
        // commands do not create duplicate loops.
        initCheckRank()
        initCheckRefreshRank()

        // Only these two actions change the flag, and any other action leaves it unchanged.
        if (action == "weltavan.service.INTENT_START_NORMAL_REFRESH_NEARBY_RANK") {
            keepGoingRefreshNearbyRank = true
        } else if (action == "weltavan.service.INTENT_STOP_NORMAL_REFRESH_NEARBY_RANK") {
            keepGoingRefreshNearbyRank = false
        }

        // If the process is killed, the system restarts the service and redelivers the last
        // intent, so the start or stop action is applied again.
        return Service.START_REDELIVER_INTENT
    }

    override fun onDestroy() {
        log.debug("AirJoinCheckService onDestroy()")
        checkRankDisposable?.dispose()
        refreshRankDisposable?.dispose()
        super.onDestroy()
    }

    //////////// Implement ///////////////////
    private var checkRankDisposable: Disposable? = null

    /**
     * This pair times the "outside the region" reason; a timestamp of -1 means no departure has
     * been recorded.
     */
    private var isWaitCheckExitRankOut = false
    private var lastCheckExitRankOut: Long = -1L

    // init once
    private fun initCheckRank() {
        // The check runs once without the lock and again inside it, so two concurrent starts
        // cannot both schedule the first check.
        checkRankDisposable?.let {
            return
        }

        synchronized(this) {
            checkRankDisposable?.let {
                return
            }
            checkRankStatus()
        }
    }

    private var refreshRankDisposable: Disposable? = null
    // init once
    private fun initCheckRefreshRank() {
        refreshRankDisposable?.let {
            return
        }
        synchronized(this) {
            refreshRankDisposable?.let {
                return
            }
            refreshRank()
        }
    }

    /**
     * Requests nearby ranks and the rank queue, then schedules itself again after 5 seconds.
     */
    private fun refreshRank() {
        // Returning here schedules no next tick. On a first call the disposable stays null, so a
        // later start command tries again.
        if (!enableBtnConfig.isEnableAssignPoint() && !enableBtnConfig.isEnableHighSpeedRail()) return
        val isNoMoreJob = ApplicationStateManager.driver?.isNotableToAir() == true

        // Nearby ranks are requested only while the flag is on, and only when the simple
        // assign-point page is shown or isNotableToAir is not true.
        if (keepGoingRefreshNearbyRank && (DriverState.isSimpleAssignPointPageDisplay || !isNoMoreJob)) {
            socketHelper.requestNearbyRanks(false, "AirJoinService 定期更新")
        }

        ApplicationStateManager.station?.let {
            if (it.isReserving || it.isJoin || it.isNeedToRequestRefresh) {
                socketHelper.checkRankQueue()
            }
        }
        // Disposing the old timer before replacing it keeps at most one pending refresh.
        refreshRankDisposable?.dispose()
        refreshRankDisposable = Observable.timer(5L, TimeUnit.SECONDS).subscribe {
            refreshRank()
        }
    }


    /**
     * Defaults to true, so periodic refreshing runs until a stop action arrives.
     */
    private var keepGoingRefreshNearbyRank: Boolean = true

    private fun checkRankStatus() {

        // With no driver yet, nothing is checked and the check is retried in 5 seconds.
        val driver = ApplicationStateManager.driver ?: kotlin.run {
            log.debug("AJ service null: return it !!! ")
            nextAlarm(5000L)
            return
        }

        val config = preferenceHelper.getConfig()
        // rnpCheckTime is given in seconds, so a value of 15 becomes 15000 ms; a missing config or
        // value falls back to 10000 ms.
        val rankCheckRate =
            config?.rnpCheckTime?.times(1000) ?: 10000

        val rankMoveRange =
            config?.rnpMoveRange ?: 200
        log.debug("AJ service, rankCheckRate :$rankCheckRate : $rankMoveRange:${config != null}")

        // While a non-pre-order job is in MISSION_PREPARE, the exit check is skipped but the next
        // check is still scheduled.
        ApplicationStateManager.job?.takeIf { current ->
            current.status == JobStatus.MISSION_PREPARE && !current.isPreOrderMission
        }?.let {
            log.debug("前往中不進行踢班")
            nextAlarm(rankCheckRate.toLong())
            return
        }

        ApplicationStateManager.station?.let {
            if (it.isJoin) {
                log.debug("AJ service, 檢查離班 ")
                doExitRankCheck(driver)
            }
        }
        nextAlarm(rankCheckRate.toLong())
    }

    private fun nextAlarm(rankCheckRate: Long) {
        log.debug("nextAlarm :$rankCheckRate")
        // Each call replaces the single pending check, so the loop continues only through this
        // method.
        checkRankDisposable?.dispose()
        checkRankDisposable =
            Observable.timer(rankCheckRate, TimeUnit.MILLISECONDS).subscribe {
                checkRankStatus()
            }
    }

    /**
     * This pair times the "carrying a passenger" reason, again with -1 meaning not pending.
     */
    private var isWaitCheckExitRankProcess = false
    private var lastCheckExitRankProcess: Long = -1L

    /**
     * reason: 1 = processing; 2 = outside
     */
    private fun markLeavingStation(reason: Int) {
        when (reason) {
            1 -> {
                isWaitCheckExitRankProcess = true
                lastCheckExitRankProcess = SystemClock.elapsedRealtime()
            }
            2 -> {
                isWaitCheckExitRankOut = true
                lastCheckExitRankOut = SystemClock.elapsedRealtime()
            }
        }

        handler?.post {
            Toast.makeText(
                this, " 即將離開排班點 ", Toast.LENGTH_LONG
            ).show()
        }

        val current = ApplicationStateManager.job
        log.debug("標記準備執行跳班 $reason AJ service, INSIDE --> IN2OUT:即將離開排班點XXXXXXXXXXXXX")
        current?.let {
            if (it.isWorking) {
                log.debug("接任務中不播放排班相關音效")
                return
            }

        }
        addRankSound(this)
        log.debug("播放音效：ranking ")
    }

    /**
     * reason: 1 = processing; 2 = outside
     */
    private fun markInStation(reason: Int) {
        when (reason) {
            1 -> {
                isWaitCheckExitRankProcess = false
                lastCheckExitRankProcess = -1L
            }
            2 -> {
                isWaitCheckExitRankOut = false
                lastCheckExitRankOut = -1L
            }
        }
        log.debug("標記不需進行跳班 $reason")
    }

    /**
     * Clears both reasons after an exit request, so a later joined station starts with no pending
     * timing.
     */
    private fun markLeavedStation() {
        isWaitCheckExitRankOut = false
        lastCheckExitRankOut = -1L
        isWaitCheckExitRankProcess = false
        lastCheckExitRankProcess = -1L
    }

    // Exit Rank Check
    private fun doExitRankCheck(driver: Driver) {
        // 離站
        log.debug("離站作業檢查:${ApplicationStateManager.station}")

        ApplicationStateManager.station?.let { currentStation ->
            if (currentStation.isJoin) {
                // check isInRegion
                val now = SystemClock.elapsedRealtime()
                val inSide =
                    currentStation.isInSide(ApplicationStateManager.userLocation)
                val isLoadClient = (DriverState.displayState == TaxiDisplayState.Passenger)
                // Being inside resets the outside timer. When outside, a timer is started only if
                // none is running, so the first departure time is kept. For example, if the driver
                // is first seen outside at 0 ms and checks run every 10000 ms, the check at 10000
                // is not greater than 10000, and the exit happens at 20000.
                if (inSide) {
                    markInStation(2)
                } else {
                    if (lastCheckExitRankOut == -1L) {
                        markLeavingStation(2)
                    }
                }
                // The same rule applies to the passenger reason: a non-passenger display clears
                // it, and a passenger display starts it once.
                if (!isLoadClient) {
                    markInStation(1)
                } else {
                    if (isLoadClient) {
                        if (lastCheckExitRankProcess == -1L) markLeavingStation(1)
                    }
                }
                // The comparisons are strict, so exactly 10000 ms since the mark does not trigger
                // an exit.
                val isLeaveCheckOut =
                    !inSide && isWaitCheckExitRankOut && lastCheckExitRankOut != -1L && now - lastCheckExitRankOut > 10000L
                val isLeaveCheckInProcess = isLoadClient && isWaitCheckExitRankProcess &&
                        lastCheckExitRankProcess != -1L &&
                        (now - lastCheckExitRankProcess > 10000L)
                log.debug(
                    "是否排班中: " + currentStation.isJoin +
                            " , 在排班點內: " + inSide +
                            ", 載客狀態: " + isLoadClient + " , 等後檢查: $isWaitCheckExitRankProcess" +
                            " , 離班檢查基準: $lastCheckExitRankProcess"
                )

                // If neither reason has lasted past its grace period, the method returns without
                // any request or state change.
                if (!isLeaveCheckOut && !isLeaveCheckInProcess) {
                    log.debug("不進行離站作業")
                    return
                }

                // When both reasons are due, type 2 (outside) is reported.
                val type = if (isLeaveCheckOut) {
                    2
                } else 1

                socketHelper.exitRank(currentStation.rankId, type)
                log.debug("進行離站作業 reason: $type")
                if (ApplicationStateManager.job?.isWorking == true) {
                    log.debug("任務中不播放排班點音效")
                } else {
                    leaveMissionSound(this, "離開排班點-踢班")
                }
                // Clearing happens after the request is sent, whether or not the sound played.
                markLeavedStation()
            } else {
                log.debug("未加入空排點")
                return
            }
        } ?: log.debug("未加入空排點")
    }

    companion object {
        fun startService(activity: Context, action: String?) {
            runCatching {
                val intent = Intent(activity, AirJoinCheckService::class.java)
                intent.action = action
                activity.startService(intent)
            }.onFailure {
                FirebaseCrashlytics.getInstance().recordException(it)
            }

        }
    }
}
