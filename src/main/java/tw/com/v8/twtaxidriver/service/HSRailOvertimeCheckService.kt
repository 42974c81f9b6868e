/*
 * Runs a repeating five-second check, driven by start and stop intents, that removes a driver from
 * a high-speed-rail station rank once a deadline passes while they are queued there but outside
 * the dispatch area. startService packs the check data into the intent. onStartCommand stores it
 * and computes the deadline through reSetOvertimeCheck, then runs checkOvertime, which keeps
 * rescheduling itself through nextCheck's RxJava timer. endCheck cancels the timer and clears
 * overtimeCheck and endTime. RxJava timers fire on its computation scheduler by default, so
 * checkOvertime and both volatile fields are reached from that thread as well as the main thread.
 */
package tw.com.v8.twtaxidriver.service

import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.Calendar
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.model.HSRailOvertimeCheck
import tw.com.v8.twtaxidriver.socket.SocketHelper
import tw.com.v8.twtaxidriver.ui.state.PublicMsg
import tw.com.v8.twtaxidriver.ui.state.PublicMsgManager
import tw.com.v8.twtaxidriver.ui.state.PublicMsgOption

/**
 * 高鐵超時檢查服務(透過 service 方式管理定時檢查)
 *
 * <驗證條件>
 * 1.目前站點是否為高鐵站
 * -No :稍後再檢查
 * 2.是否已列隊
 * -No :稍後再檢查
 * -Yes:
 *     1.是否在派遣區域內
 *     - Yes:停止檢查
 *     2.現在時間與限定時間
 *     - 未超過:稍後再檢查
 *     - 超過  :系統 T/O 並顯示通知
 */
@AndroidEntryPoint
class HSRailOvertimeCheckService : Hilt_HSRailOvertimeCheckService() {

    companion object {
        /**
         * Check data is attached only for the start action, so a stop or null action sends an
         * intent with no extras.
         */
        fun startService(context: Context, action: String? = null, overtimeCheck: HSRailOvertimeCheck? = null) {
            val intent = Intent(context, HSRailOvertimeCheckService::class.java)
            intent.action = action
            if (action == "HSRailOvertimeCheckService.START_CHECK_OVERTIME") {
                val bundle = Bundle().apply {
                    putParcelable("response_parcelable", overtimeCheck)
                }
                intent.putExtras(bundle)
            }
            context.startService(intent)
        }
    }

    @Inject
    lateinit var socketHelper: SocketHelper

    private var checkOvertimeDisposable: Disposable? = null

    /**
     * Null means no check is active, which is how onStartCommand tells a fresh start from a
     * repeated one.
     */
    @Volatile
    private var overtimeCheck: HSRailOvertimeCheck? = null

    /** 限制最後時間 */
    @Volatile
    private var endTime = -1L

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            // 開始進行超時檢查
            "HSRailOvertimeCheckService.START_CHECK_OVERTIME" -> {
                // The typed getParcelableExtra overload exists only from API 33, so older versions
                // use the deprecated call with a safe cast. A missing or wrongly typed extra makes
                // the command return at once without touching the current check.
                val overtimeCheckTemp = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getParcelableExtra("response_parcelable", HSRailOvertimeCheck::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    intent.getParcelableExtra("response_parcelable") as? HSRailOvertimeCheck
                } ?: return START_REDELIVER_INTENT
                // A repeated start with the same startHour and startMinute is ignored, so the
                // running timer and deadline are kept. A change in countDownMin alone does not
                // reset them.
                val currentCheck = overtimeCheck
                if (currentCheck != null) {
                    if (currentCheck.startHour != overtimeCheckTemp.startHour ||
                        currentCheck.startMinute != overtimeCheckTemp.startMinute
                    ) {
                        reSetOvertimeCheck(overtimeCheckTemp)
                        checkOvertime()
                    }
                } else {
                    reSetOvertimeCheck(overtimeCheckTemp)
                    checkOvertime()
                }
            }
            // 停止進行超時檢查
            "HSRailOvertimeCheckService.STOP_CHECK_OVERTIME" -> {
                endCheck()
            }
        }

        // START_REDELIVER_INTENT asks the system to recreate the service and redeliver the last
        // intent if the process is killed.
        return START_REDELIVER_INTENT
    }

    /**
     * 驗證司機的狀態
     */
    private fun checkOvertime() {
        // apply returns the station itself, so the run branch fires only when there is no station
        // or it is not high-speed rail, and then it polls again.
        ApplicationStateManager.station
            ?.takeIf { it.isHighSpeedRail() }
            ?.apply {
                if (this.isJoin) {
                    // Being inside the dispatch area ends checking for good, with no further
                    // timer.
                    if (this.isDispatchInSide(ApplicationStateManager.userLocation)) {
                        // 在區域內就停止
                        endCheck()
                        return
                    } else {
                        // 限制時間內就記續
                        if (Calendar.getInstance().timeInMillis <= endTime) {
                            nextCheck(5000L)
                            return
                        }
                        // 系統T/O
                        socketHelper.exitRank(this.rankId, 4)
                        // After the rank exit request, a notice with a single confirm option is
                        // queued, and endCheck stops further timing.
                        val okMsg = getString(R.string.confirm)
                        val title = getString(R.string.kick_off_notice)
                        val msg = getString(R.string.overtime_kicking_notice)
                        val option = PublicMsgOption(okMsg)
                        PublicMsgManager.addBasicMsg(PublicMsg.createMsg(title, msg, firstOption = option))
                        endCheck()
                        return
                    }
                } else {
                    // Not yet queued, so keep polling; endTime is left unchanged, so a later join
                    // is still measured against the original deadline.
                    nextCheck(5000L)
                }

            } ?: run {
            nextCheck(5000L)
            return
        }
    }

    /**
     * 停止驗證
     */
    private fun endCheck() {
        // Clearing both fields makes the next start action count as new rather than as a repeat.
        checkOvertimeDisposable?.dispose()

        overtimeCheck = null
        endTime = -1L
    }

    /**
     * 更新驗證資料
     */
    private fun reSetOvertimeCheck(overtimeCheckTemp: HSRailOvertimeCheck) {
        overtimeCheck = overtimeCheckTemp

        // Only hour and minute are replaced, so today's date and the current seconds remain. For
        // example, start 14:00 with countDownMin 10 gives a deadline of today 14:10. A start of
        // 23:55 with 10 minutes rolls over to 00:05 the next day.
        val calendar = Calendar.getInstance()
        calendar[Calendar.HOUR_OF_DAY] = overtimeCheckTemp.startHour
        calendar[Calendar.MINUTE] = overtimeCheckTemp.startMinute
        calendar.add(Calendar.MINUTE, overtimeCheckTemp.countDownMin)
        endTime = calendar.timeInMillis
    }

    /**
     * 設定下一個驗證流程
     */
    private fun nextCheck(delayMillis: Long) {
        // The lock makes dispose-and-replace one step when a timer callback and onStartCommand
        // overlap, so only the newest timer survives.
        synchronized(this@HSRailOvertimeCheckService) {
            checkOvertimeDisposable?.dispose()

            checkOvertimeDisposable =
                Observable.timer(delayMillis, TimeUnit.MILLISECONDS).subscribe {
                    checkOvertime()
                }
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        // The returned Binder exposes no methods; the service is controlled through intents.
        return Binder()
    }

    override fun onDestroy() {
        // Cancels any pending timer so no check runs after destruction.
        checkOvertimeDisposable?.dispose()

        super.onDestroy()
    }
}
