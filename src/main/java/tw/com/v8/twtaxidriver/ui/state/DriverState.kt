/*
 * Holds the driver app's shared UI state in one singleton: Compose-observable flags, the
 * booking-job lists, API completion markers and several timers. updateState derives a
 * TaxiDisplayState through checkDisplayState once P3031 is marked done. checkDisplayState reads
 * ApplicationStateManager, the booking lists and station data, and updateState then sets the sheet
 * titles, an analytics super property and a status notification. setBookingJobList,
 * checkNewBookingJob and checkCancelBookJob always replace the two booking lists with new lists.
 * RxJava and coroutine timers drive the booking re-check, the ride-sharing, monkey and
 * business-status countdowns, and stateInit resets all of it.
 */
package tw.com.v8.twtaxidriver.ui.state

import android.app.NotificationManager
import android.content.Context
import android.text.TextUtils
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.google.android.gms.maps.model.LatLng
import com.weltavan.rd.ivecore.util.DateUtil
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.ceil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.TaxiApplication
import tw.com.v8.twtaxidriver.analytics.MixpanelSuperPropertiesKey
import tw.com.v8.twtaxidriver.dagger.DispatchServer
import tw.com.v8.twtaxidriver.enums.JobRequireType
import tw.com.v8.twtaxidriver.extension.log
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.model.CarDisplayMessage
import tw.com.v8.twtaxidriver.model.CloudMessageInfo
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.model.JobInfo
import tw.com.v8.twtaxidriver.model.StationState
import tw.com.v8.twtaxidriver.model.ridesharing.GisRecommendObj
import tw.com.v8.twtaxidriver.ui.page.main.coroutinesJob
import tw.com.v8.twtaxidriver.ui.state.message.TempMessageWindowState
import tw.com.v8.twtaxidriver.ui.state.mission.MonkeyState
import tw.com.v8.twtaxidriver.socket.SocketHelper
import tw.com.v8.twtaxidriver.utils.NotificationUtil
import tw.com.v8.twtaxidriver.utils.PreferenceHelper

/**
 * 司機狀態管理單例
 *
 * 包含：
 * - API 狀態追蹤 (P3031, P3103, P4D02)
 * - 點單列表狀態 (BookingJobState)
 */
object DriverState {

    var isBusy by mutableStateOf(false)
    /**
     * Written by updateState, only after P3031 is done, and reset to None by stateInit.
     */
    var displayState by mutableStateOf<TaxiDisplayState>(TaxiDisplayState.None)
    /**
     * Read by checkDisplayState: while true the state is Passenger, whatever the bookings or
     * station say.
     */
    var isMeterOn by mutableStateOf(false)

    val sheetFunDes by mutableStateOf("點此變更車輛狀態")

    var meterFareAction: MeterFareAction? by mutableStateOf(null)
    var roadMeterFareAction: MeterFareAction? by mutableStateOf(null)
    var p4021Action: P4021Action? by mutableStateOf(null)
    var p4031Action: P4031Action? by mutableStateOf(null)

    var missionCompleteCheckTaskID: String? = null
    private var monkeySwitchJob: kotlinx.coroutines.Job? = null
    private var monkeyDisposableID: String? = null
    var applePayFailAction: ApplePayFailAction? = null
    var assignPointCheckDisposable: Disposable? = null
    /**
     * The per-minute booking re-check subscription. startTimer creates it only when it is null or
     * disposed, so repeated calls keep a single timer.
     */
    private var bookingCheckDisposable: Disposable? = null
    var isFirstCheckedP3031: Boolean = false
    var needCheckP3031 by mutableStateOf(false)

    var isBusinessStateLoading: Boolean by mutableStateOf(false)
    var isBusinessStateChangeDone: Boolean by mutableStateOf(false)
    var isNeedMissionCompleteSwitchBusiness: Boolean = false
    var isNeedShowSwitchBusinessState: Boolean by mutableStateOf(false)

    var isUpdateBookingJobList: Boolean by mutableStateOf(false)
    /**
     * Together with afterBookingJobMinute, sets a booking's task window in checkDisplayState. For
     * example, 30 and 10 around a 14:00 booking give 13:30 to 14:10, with both ends exclusive.
     */
    var beforeBookingJobMinute = 0
    var afterBookingJobMinute = 0
    var isSimpleAssignPointPageDisplay = false
    var isDowntime: Boolean by mutableStateOf(false)
    var isSuspensionHSRIVE: Boolean by mutableStateOf(false)
    var isCheck4D12 = false
    var isUploadingLog = false
    var tempMessageWindowState: TempMessageWindowState? = null

    /**
     * Written through setP3031State and the reset methods, and read through p3031stet. updateState
     * recalculates the display state only while this is Done.
     */
    private var p3031State: ApiState = ApiState.None
    val p3031stet: ApiState
        get() {
            return p3031State
        }
    var p3103State: ApiState = ApiState.None
    /**
     * While the server lists bookings and this is not Done, checkDisplayState returns None instead
     * of judging against the local booking list.
     */
    var p4D02State: ApiState = ApiState.None

    fun setP3031State(state: ApiState) {
        p3031State = state
    }

    fun apiStateInit() {
        p3031State = ApiState.None
        p3103State = ApiState.None
        p4D02State = ApiState.None
    }

    /**
     * Held weakly, so the booking timer invokes the callback only while something else still
     * references it. endTimer drops it.
     */
    private var updateStateCallback: WeakReference<(() -> Unit)?> = WeakReference(null)
    fun setUpdateStateCallback(callback: () -> Unit) {
        updateStateCallback = WeakReference(callback)
    }
    var playTTSJobId: String? = null

    /**
     * Raw jobs kept alongside bookingJobStateList. Every writer replaces the whole list instead of
     * adding or removing in place. checkDisplayState uses it for the booking time window.
     */
    private var bookingJobList: ArrayList<Job> = arrayListOf()
    fun getBookingJobList(): List<Job> {
        return bookingJobList
    }

    var sheetTitle by mutableStateOf("")
    var businessStateTitle by mutableStateOf("")

    /**
     * Unlike stateInit, leaves the timers, API states and all other flags untouched.
     */
    fun clearBookingData() {
        bookingJobStateList = ArrayList<BookingJobState>()
        bookingJobList = ArrayList<Job>()
    }
    var isCarReady = false

    var rideSharingDestAddr by mutableStateOf("")

    var rideSharingGisObj: GisRecommendObj? = null

    // ── 拼車狀態 ──
    var rideSharingState: RideSharingState = RideSharingState.None

    /**
     * Whole minutes left in the ride-sharing countdown, rounded down; it is 0 when no countdown
     * runs.
     */
    var ridesharingRemainingMinutes by mutableIntStateOf(0)

    private var ridesharingTotalSeconds: Int = 0  // 拼車倒數剩餘秒數
    private var ridesharingDisposable: Disposable? = null // 拼車倒數 Disposable

    var isNeedShowMonkeyJobPageDetail: Boolean by mutableStateOf(false)

    /**
     * Without P3031 done, the display state and titles stay as they are. The status notification
     * is still posted with the current sheetTitle, which is empty after stateInit.
     */
    fun updateState(context: Context) {
        if (p3031stet == ApiState.Done) {
            val displayState = checkDisplayState()

            // Mixpanel: super property `在線狀態`
            displayState.toMixpanelOnlineStatus(context)?.let {
                // The safe cast yields null for any other Application type, and then no property
                // is set.
                val appCtx = context.applicationContext as? TaxiApplication
                appCtx?.eventManager?.setSuperProperties(
                    mapOf(
                        MixpanelSuperPropertiesKey.ONLINE_STATUS.value to it,
                    ),
                )
            }
            updateSheetTitle(displayState, context)
            this@DriverState.displayState = displayState
        }

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val title = context.getString(R.string.notification_status_title, sheetTitle)
        val memo = context.getString(R.string.notification_status_memo, sheetTitle)
        NotificationUtil.generateStatusNotification(
            context,
            notificationManager,
            title,
            memo,
            null,
        )
    }

    private fun updateSheetTitle(
        displayState: TaxiDisplayState,
        appContext: Context,
    ) {
        // Schedule formats its sort value into the string resource and Reserved formats its
        // minutes; every other state uses the plain resource.
        sheetTitle = when (displayState) {
            is TaxiDisplayState.Schedule -> appContext.getString(displayState.nameRes, displayState.sort)
            is TaxiDisplayState.Reserved -> appContext.getString(displayState.nameRes, displayState.min)
            else -> appContext.getString(displayState.nameRes)
        }

        businessStateTitle = sheetTitle

        // now only for OffLine
        if (displayState == TaxiDisplayState.OffLine) {
            businessStateTitle = appContext.getString(R.string.no_online)
        }
    }

    /**
     * Checks run in a fixed priority: emergency, missing taxi state, an active job or meter
     * (Passenger), bookings, iveState 1, station queue, ride-sharing, then jobType. The first
     * match wins, so a driver in emergency with the meter on is still shown as Emergency.
     */
    private fun checkDisplayState(): TaxiDisplayState {
        // Refreshes the late flags of bookingJobStateList on every state check.
        checkBookingJobLate()

        // 更新下班狀態
        isDowntime = ApplicationStateManager.taxiVer8State?.isDowntime() ?: false

        // check emergency
        if (ApplicationStateManager.driver?.driverEmergency == true) {
            return TaxiDisplayState.Emergency
        }

        val taxiVer8State = ApplicationStateManager.taxiVer8State ?: return TaxiDisplayState.None

        // check exec job or meter on
        if (TextUtils.isEmpty(taxiVer8State.execJob) && !isMeterOn && ApplicationStateManager.job?.isWorking != true) {
            // check scheduleDispatch
            val bookingJobNameList = taxiVer8State.bookingJobNameList
            // A null name list skips booking handling and leaves the timer as it is; an empty list
            // stops it.
            if (bookingJobNameList != null) {
                if (bookingJobNameList.size > 0) {
                    if (p4D02State != ApiState.Done) {
                        return TaxiDisplayState.None
                    }
                    val now = Calendar.getInstance(Locale.getDefault())
                    var inTaskPeriod = false
                    // A job is in its window only strictly between reserveTime minus
                    // beforeBookingJobMinute and reserveTime plus afterBookingJobMinute. The first
                    // such job ends the search.
                    for (job in bookingJobList) {
                        val reserveTime = DateUtil.toReserveDate(job.reserveTime)
                        val startCalendar: Calendar =
                            Calendar.getInstance(Locale.getDefault())
                        startCalendar.setTime(reserveTime)
                        startCalendar.add(Calendar.MINUTE, -beforeBookingJobMinute)
                        val endCalendar: Calendar =
                            Calendar.getInstance(Locale.getDefault())
                        endCalendar.setTime(reserveTime)
                        endCalendar.add(Calendar.MINUTE, afterBookingJobMinute)

                        if (now.getTimeInMillis() > startCalendar.getTimeInMillis() &&
                            now.getTimeInMillis() < endCalendar.getTimeInMillis()
                        ) {
                            inTaskPeriod = true
                            break
                        }
                    }

                    // 有點單時每分鐘重新檢查狀態
                    startTimer()

                    // The timer starts even when no job is in its window yet. The state is
                    // therefore re-evaluated every minute and switches to ScheduledTask once a
                    // window opens.
                    if (inTaskPeriod) {
                        return TaxiDisplayState.ScheduledTask
                    }
                } else {
                    stopTimer()
                }
            }

            // 先判斷是否 IVE
            if (taxiVer8State.iveState == 1) {
                return TaxiDisplayState.Downtime
            }

            // check join
            val joinRankList = taxiVer8State.joinRankList
            // A join state of None falls through to the ride-sharing and jobType checks. That
            // happens when P3103 is not done, no station is set, or the reservation has expired.
            if (joinRankList != null && joinRankList.size > 0) {
                val joinState = checkJoinRankList()
                if (joinState != TaxiDisplayState.None) {
                    return joinState
                }
            }

            // check ridesharing
            val ridesharingInfo = ApplicationStateManager.ridesharingInfo
            if (ridesharingInfo?.ridesharingType == true) {
                rideSharingDestAddr = ridesharingInfo.destAddr.toString()
                // Starts from ridesharingReciprocal seconds only when no countdown runs, so
                // repeated state checks do not restart a running countdown.
                if (ridesharingDisposable == null) {
                    startRidesharingCountdown(
                        ridesharingInfo.ridesharingReciprocal?.toInt() ?: 0,
                    )
                }
                return TaxiDisplayState.Ridesharing
            }

            // Only jobType 0, 1024 and 3072 map to a state; any other value yields None.
            return when (taxiVer8State.jobType) {
                0 -> TaxiDisplayState.EmptyTaxi
                1024 -> TaxiDisplayState.AppointmentOnly
                3072 -> TaxiDisplayState.OffLine
                else -> TaxiDisplayState.None
            }
        } else {
            return TaxiDisplayState.Passenger
        }
    }

    /**
     * None maps to null, so updateState leaves the analytics super property unchanged for that
     * state.
     */
    private fun TaxiDisplayState.toMixpanelOnlineStatus(context: Context): String? =
        when (this) {
            TaxiDisplayState.Emergency -> context.getString(R.string.display_state_sos)
            TaxiDisplayState.Passenger -> context.getString(R.string.display_state_passenger)
            TaxiDisplayState.ScheduledTask -> context.getString(R.string.display_state_scheduled_tasking)
            TaxiDisplayState.Downtime -> context.getString(R.string.monkey_current_status_suspended)
            is TaxiDisplayState.Schedule -> context.getString(R.string.display_state_scheduling)
            is TaxiDisplayState.Reserved -> context.getString(R.string.display_state_reserving)
            TaxiDisplayState.Ridesharing -> context.getString(R.string.display_state_ride_sharing)
            TaxiDisplayState.EmptyTaxi -> context.getString(R.string.display_state_empty_car)
            TaxiDisplayState.AppointmentOnly -> context.getString(R.string.display_state_appointment_only)
            TaxiDisplayState.OffLine -> context.getString(R.string.no_online)
            TaxiDisplayState.None -> null
        }

    /**
     * Returns Reserved with the minutes left while the station reservation lies in the future, and
     * Schedule with the wait value when not reserving. An expired reservation sets needCheckP3031
     * and returns None.
     */
    private fun checkJoinRankList(): TaxiDisplayState {
        // for 站上候班(P3103)
        if (p3103State == ApiState.Done) {
            val station = ApplicationStateManager.station
            if (station != null) {
                if (station.isReserving) {
                    // 保留狀態
                    val now = Calendar.getInstance().timeInMillis
                    val expire = station.reservingUntil
                    if (expire > now) {
                        val min = countReservedMin(expire, now)
                        return TaxiDisplayState.Reserved(min)
                    } else {
                        needCheckP3031 = true
                    }
                } else {
                    return TaxiDisplayState.Schedule(station.wait)
                }
            }
        }

        return TaxiDisplayState.None
    }

    /**
     * Long division first cuts the difference to whole seconds, then the float division and ceil
     * round up to minutes. For example, 90,500 ms gives 90 s, then 1.5, then 2. Anything under
     * 1000 ms gives 0.
     */
    private fun countReservedMin(
        expire: Long,
        now: Long,
    ): Int {
        // 先以整數秒計算，再換算成分鐘並無條件進位
        val min = ceil((expire - now) / 1000 / 60f)
        return min.toInt()
    }

    // 每分鐘重新檢查點單狀態
    fun startTimer() {
        if (bookingCheckDisposable == null || bookingCheckDisposable!!.isDisposed) {
            bookingCheckDisposable = Observable
                .interval(1, 1, TimeUnit.MINUTES)
                .toFlowable(BackpressureStrategy.LATEST)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Runs on the main thread. It invokes nothing once the weak reference no
                    // longer holds the callback.
                    updateStateCallback.get()?.invoke()
                }
        }
    }

    /**
     * Disposes without clearing the field; startTimer's isDisposed check still lets it build a new
     * timer later.
     */
    fun stopTimer() {
        if (bookingCheckDisposable != null) {
            bookingCheckDisposable!!.dispose()
        }
    }

    /**
     * Also drops the callback, so a timer still ticking would invoke nothing.
     */
    fun endTimer() {
        updateStateCallback = WeakReference(null)
        if (bookingCheckDisposable != null) {
            bookingCheckDisposable!!.dispose()
        }
    }

    /**
     * 開始拼車倒數計時（每秒更新一次 ridesharingRemainingMinutes）
     */
    fun startRidesharingCountdown(totalSeconds: Int) {
        // Stops any earlier countdown first, so only one subscription ever decrements
        // ridesharingTotalSeconds.
        stopRidesharingCountdown()
        ridesharingTotalSeconds = totalSeconds
        if (totalSeconds <= 0) {
            ridesharingRemainingMinutes = 0
            return
        }
        // Shows the starting value at once; for example, 125 s shows 2 minutes before the first
        // tick.
        ridesharingRemainingMinutes = maxOf(totalSeconds / 60, 0)
        // map 在每個 tick 開頭取值再減一 → 第一個 emit 回傳初始總秒數
        ridesharingDisposable = Observable.interval(1, TimeUnit.SECONDS)
            .map { ridesharingTotalSeconds-- }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { _ ->
                    if (ridesharingTotalSeconds < 0) {
                        // Covers ticks that arrive after the counter already went below zero,
                        // before the disposal takes effect.
                        stopRidesharingCountdown()
                        return@subscribe
                    }
                    // The subscriber reads the counter after map has decremented it. From 125, the
                    // first tick sees 124 (2 min) and the sixth sees 119 (1 min); at 0 the
                    // countdown stops with 0 shown.
                    val minutes = maxOf(ridesharingTotalSeconds / 60, 0)
                    if (ridesharingRemainingMinutes != minutes) {
                        ridesharingRemainingMinutes = minutes
                    }
                    if (ridesharingTotalSeconds <= 0) {
                        stopRidesharingCountdown()
                    }
                },
                { error ->
                    this.log.error("Ridesharing countdown error", error)
                }
            )
    }

    /**
     * With no countdown running, it only zeroes the minutes. Nulling the field lets
     * checkDisplayState start a new countdown later.
     */
    fun stopRidesharingCountdown() {
        ridesharingDisposable?.dispose()
        ridesharingDisposable = null
        if (ridesharingRemainingMinutes != 0) {
            ridesharingRemainingMinutes = 0
        }
    }

    /**
     * Resets all state, disposes the timers and cancels the coroutine jobs. Unlike apiStateInit or
     * clearBookingData, it also clears actions, titles, location and the ride-sharing countdown.
     */
    fun stateInit() {
        this.isBusy = false
        isCheckSignature = false
        this.displayState = TaxiDisplayState.None
        this.isSimpleAssignPointPageDisplay = false
        this.isMeterOn = false

        this.sheetTitle = ""
        this.businessStateTitle = ""
        this.bookingJobList = arrayListOf()
        bookingJobStateList = ArrayList<BookingJobState>()
        p3031State = ApiState.None
        p3103State = ApiState.None
        p4D02State = ApiState.None
        this.endTimer()

        // endTimer only disposes the subscription, so the field is nulled here for the next
        // startTimer to build a fresh one.
        bookingCheckDisposable = null
        meterFareAction = null
        roadMeterFareAction = null
        p4021Action = null
        p4031Action = null

        isFirstCheckedP3031 = false
        isBusinessStateChangeDone = false
        isBusinessStateLoading = false
        need5008CheckTaskID = null
        missionCompleteCheckTaskID = null
        isNeedMissionCompleteSwitchBusiness = false
        isNeedShowSwitchBusinessState = false
        needCheckP3031 = false
        isUpdateBookingJobList = false
        isDowntime = false
        isSuspensionHSRIVE = false
        isCheck4D12 = false
        stationsSorted = listOf()
        logoutAction = null
        p6302ReceiverAction = null

        paymentJobId = null

        businessStatusDisposable?.dispose()
        assignPointCheckDisposable?.dispose()
        // Called without a job id, so the monkey timer and waiting flags are cleared
        // unconditionally.
        monkeyTimerAndInfoClear()
        checkBusinessStatus = false
        checkBusinessLogout = false
        checkBusinessMsg = ""
        checkBusinessSec = 0
        businessStatusDisposable = null
        this.assignPointCheckDisposable = null

        carDisplayMessage = null
        coroutinesJob?.cancel()
        waitMonkeyJobId = null
        tempMessageWindowState = null
        cancelMonkeyStateJob()
        showMonkeyIndicatorScreen = false
        cancelUploadSignatureJob()
        cancelBusinessStatusJob()
        coroutinesJob = null

        currentLoc = null

        playTTSJobId = null

        // 清理拼車倒數
        rideSharingState = RideSharingState.None
        stopRidesharingCountdown()
        ridesharingRemainingMinutes = 0
    }

    private var businessStatusDisposable: Disposable? = null
    var paymentJobId: String? = null

    /**
     * Coroutine jobs here, in monkeyStateJob and in uploadSignatureJob are held weakly. The object
     * never keeps a launched job alive, and cancel reaches a job only while it is still referenced
     * elsewhere.
     */
    private var businessStateJob: WeakReference<kotlinx.coroutines.Job?> = WeakReference(null)

    var checkBusinessStatus by mutableStateOf(false)
    var checkBusinessMsg by mutableStateOf("")
    /**
     * Seconds left in the business-status countdown; when it reaches 0 or below,
     * checkBusinessLogout is set.
     */
    var checkBusinessSec by mutableIntStateOf(0)
    var checkBusinessLogout by mutableStateOf(false)

    var isMapHeadUp by mutableStateOf(true)

    /** Set by the pages that must not be captured; MainActivity sets FLAG_SECURE from it. */
    var isSecurePage by mutableStateOf(false)

    /** The last card reader switched on or off; MainViewModel follows it. */
    var readerSwitch by mutableStateOf(ReaderSwitch())

    var stationsSorted by mutableStateOf<List<StationState>>(emptyList())

    var currentLoc by mutableStateOf<LatLng?>(null)

    var currentContextName by mutableStateOf<String?>(null)
    var currentSubPageName by mutableStateOf<String?>(null)

    var cloudMessageInfoInLogin: CloudMessageInfo? = null
    var logoutAction: LogoutAction? = null
    var p6302ReceiverAction: P6302ReceiverAction? = null

    private var monkeyStateJob: WeakReference<kotlinx.coroutines.Job?> = WeakReference(null)
    fun setMonkeyStateJob(job: kotlinx.coroutines.Job) { monkeyStateJob = WeakReference(job) }
    fun cancelMonkeyStateJob() {
        monkeyStateJob.get()?.cancel()
        monkeyStateJob = WeakReference(null)
    }

    /**
     * The id is recorded before the old timer stops, so a later monkeyTimerAndInfoClear with this
     * id keeps the new timer. Starting from 3, the countdown shows 2, 1, 0, and the fourth second
     * finds 0 and stops.
     */
    fun startMonkeySwitchTimer(jobId: String?) {
        monkeyDisposableID = jobId
        stopMonkeySwitchTimer()
        // 每秒遞減進行中的倒數秒數，倒數結束即停止
        monkeySwitchJob = CoroutineScope(Dispatchers.Main).launch {
            while (isActive) {
                delay(1000)
                val monkeyState = ApplicationStateManager.job?.monkeyJobState?.monkeyState
                if (monkeyState is MonkeyState.InProgress && monkeyState.countdownSec > 0) {
                    monkeyState.countdownSec = monkeyState.countdownSec - 1
                } else {
                    // Cancelling from inside the coroutine turns isActive false, so the loop exits
                    // at its next check.
                    stopMonkeySwitchTimer()
                }
            }
        }
    }

    fun stopMonkeySwitchTimer() {
        monkeySwitchJob?.cancel()
        monkeySwitchJob = null
    }

    /**
     * A matching jobId returns early and keeps that job's timer running. Any other id, or null,
     * clears the timer, the stored id and both flags.
     */
    fun monkeyTimerAndInfoClear(jobId: String? = null) {
        if (jobId != null && monkeyDisposableID == jobId) {
            return
        }
        monkeyDisposableID = null
        stopMonkeySwitchTimer()
        isWaitingMonkeyTaskResponse = false
        isNeedShowMonkeyJobPageDetail = false
    }

    var carDisplayMessage: CarDisplayMessage? = null
    var isWaitingMonkeyTaskResponse by mutableStateOf(false)
    var waitMonkeyJobId by mutableStateOf<String?>(null)
    var showMonkeyIndicatorScreen by mutableStateOf(false)
    var need5008CheckTaskID: String? = null

    var isCheckSignature by mutableStateOf(false)

    private var uploadSignatureJob: WeakReference<kotlinx.coroutines.Job?> = WeakReference(null)
    fun setUploadSignatureJob(job: kotlinx.coroutines.Job) { uploadSignatureJob = WeakReference(job) }
    fun cancelUploadSignatureJob() {
        uploadSignatureJob.get()?.cancel()
        uploadSignatureJob = WeakReference(null)
    }
    fun setBusinessStatusJob(job: kotlinx.coroutines.Job) { businessStateJob = WeakReference(job) }
    fun cancelBusinessStatusJob() {
        businessStateJob.get()?.cancel()
        businessStateJob = WeakReference(null)
    }

    var bookingJobStateList by mutableStateOf(arrayListOf<BookingJobState>())

    /**
     * Compares job.timer with now in milliseconds against 43,200,000 (12 hours). A past job gives
     * a negative difference and is always shown.
     */
    fun checkBookingJobDisplay(job: BookingJobState): Boolean {
        val currentCalendar = Calendar.getInstance()
        // 12hr 內才顯示
        val min = (job.timer - currentCalendar.timeInMillis)
        if (min <= (12 * 60 * 60 * 1000)) {
            return true
        } else {
            return false
        }
    }

    /**
     * A missing id becomes an empty string and a missing requireType becomes Normal; updateInfo
     * fills in the rest from the job.
     */
    private fun newBookingJobState(job: Job): BookingJobState {
        val bookingJobStateMapper = BookingJobState()
        bookingJobStateMapper.jobID = job.id ?: ""
        val type = job.jobExInfo?.requireType ?: JobRequireType.Normal

        bookingJobStateMapper.type = type
        bookingJobStateMapper.updateInfo(job)

        return bookingJobStateMapper
    }

    /**
     * Marks each booking late once now passes its timer. The flag is recomputed every time, so a
     * job whose timer moves later becomes not late again.
     */
    fun checkBookingJobLate() {
        if (this.bookingJobStateList.isEmpty()) {
            return
        }
        val now = Calendar.getInstance().timeInMillis
        for (job in bookingJobStateList) {
            job.isLate = now > job.timer
        }
    }

    /**
     * Builds both lists in one pass over the JobInfo items. Only the state list is sorted by
     * timer; bookingJobList keeps the input order.
     */
    fun setBookingJobList(list: List<JobInfo>) {
        val bookingJobStateRealms = ArrayList<BookingJobState>()
        val list2 = ArrayList<Job>()
        for (job in list) {
            val j = job.toJob()
            list2.add(j)
            bookingJobStateRealms.add(newBookingJobState(j))
        }
        this.bookingJobStateList = ArrayList(bookingJobStateRealms.sortedBy { it.timer })

        // 保存目前的點單列表
        this.bookingJobList = list2
    }

    // 從點單列表移除任務，回傳該任務是否存在
    fun checkCancelBookJob(jobID: String): Boolean {
        // Matches on Job.id in bookingJobList. An id found only in the state list returns false
        // and removes nothing.
        val bookingJobOptional = this.bookingJobList.filter { it.id == jobID }

        val contains = !bookingJobOptional.isEmpty()
        if (contains) {
            this.bookingJobStateList =
                ArrayList(this.bookingJobStateList.filter { it.jobID != jobID })
            this.bookingJobList = ArrayList(this.bookingJobList.filter { it.id != jobID })
        }
        return contains
    }

    /**
     * Asks the dispatch server for the booking list again (P4D01); its answer (P4D02) clears
     * isUpdateBookingJobList and refreshes the list.
     */
    fun requestP1M03(context: Context) {
        SocketHelper(context, DispatchServer.socketClient(), PreferenceHelper(context)).reserveListRequest()
    }

    fun logMessage(msg: String) {
        this.log.info(msg)
    }


    /**
     * Exactly one existing job with the same id means it is already known, and nothing changes.
     * Zero matches, or two or more, append the job and add a new state entry, then re-sort the
     * state list.
     */
    fun checkNewBookingJob(job: Job) {
        var hasContain = false
        var tempJob: Job? = null
        for (bookingJob in bookingJobList) {
            if (bookingJob.id == job.id) {
                // 有多筆相同 id 時視為找不到單一對應
                if (hasContain) {
                    tempJob = null
                    break
                }
                tempJob = bookingJob
                hasContain = true
            }
        }
        if (tempJob == null) {
            DriverState.log.info("checkNewBookingJob new " + job.id)
            val stateArr = ArrayList(this.bookingJobStateList)
            val listArr = ArrayList(this.bookingJobList)
            listArr.add(job)

            // mapping to BookingJobState
            stateArr.add(this.newBookingJobState(job))
            this.bookingJobStateList = ArrayList(stateArr.sortedBy { it.timer })

            this.bookingJobList = listArr
        }
    }

    /**
     * Overwrites the four fields of the matching job, even with null values, and refreshes its
     * state entry through updateInfo. An unknown id changes nothing.
     */
    fun checkBookModify(
        jobID: String,
        reserveTime: String?,
        start: String?,
        end: String?,
        note: String?,
    ) {
        val bookingJob = this.bookingJobList.firstOrNull { it.id == jobID }
        val bookingJobStateMapper = this.bookingJobStateList.firstOrNull { it.jobID == jobID }
        if (bookingJob != null) {
            bookingJob.reserveTime = reserveTime
            bookingJob.startAddress = start
            bookingJob.endAddress = end
            bookingJob.info = note
            bookingJobStateMapper?.updateInfo(bookingJob)
        }
    }

    /**
     * Restarts the countdown by stopping any previous one first. With sec 3, the ticks give 2, 1,
     * 0, and the third tick stops the timer and sets checkBusinessLogout. A sec of 0 or less
     * triggers the logout on the first tick.
     */
    fun startBusinessStatusTime(
        msg: String,
        sec: Int,
    ) {
        stopBusinessStatusTime()
        this.checkBusinessMsg = msg
        this.checkBusinessSec = sec
        this.checkBusinessStatus = true
        this.businessStatusDisposable = Observable
            .interval(1, 1, TimeUnit.SECONDS)
            .toFlowable(BackpressureStrategy.LATEST)
            .subscribe {
                checkBusinessSec--
                if (checkBusinessSec <= 0) {
                    stopBusinessStatusTime()
                    this.checkBusinessLogout = true
                }
            }
    }

    /**
     * Disposes without nulling the field; stateInit clears it afterwards.
     */
    fun stopBusinessStatusTime() {
        this.checkBusinessStatus = false
        this.businessStatusDisposable?.dispose()
    }
}
