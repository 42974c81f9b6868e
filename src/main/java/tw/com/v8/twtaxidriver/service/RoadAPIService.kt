/*
 * Keeps driver-side reporting running in the background: a one-second timer loop checks the
 * socket, reconnects it and sends device-state reports, while a second one-second loop reports
 * network, screen and background changes and checks GPS freshness. Meter broadcasts received over
 * LocalBroadcastManager drive meter-on, meter-off and fare handling, and a job-inquiry broadcast
 * goes to handleP4000. handleP4000 opens a job offer, and the offer is rejected automatically if
 * no accept or refuse arrives before its timer ends. Fused location results are filtered, stored
 * in ApplicationStateManager and rebroadcast. Most state is shared through the singletons
 * ApplicationStateManager, DriverState and MissionAcceptState, and the receivers, timers and
 * callbacks registered in onCreate and onStartCommand are released in onDestroy.
 */
package tw.com.v8.twtaxidriver.service

import android.Manifest
import android.annotation.SuppressLint
import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.graphics.Color
import android.location.Location
import android.location.LocationManager
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Parcelable
import android.os.Process
import android.text.TextUtils
import android.widget.RemoteViews
import android.widget.Toast
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.weltavan.rd.ivecore.socket.SocketClient
import com.weltavan.rd.ivecore.socket.ive7.SocketPackage
import com.weltavan.rd.ivecore.socket.meter.MeterPackageParser
import com.weltavan.rd.ivecore.util.FirebaseUtil
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Random
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import org.json.JSONArray
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.TaxiApplication
import tw.com.v8.twtaxidriver.analytics.AnalyticsService
import tw.com.v8.twtaxidriver.analytics.MixpanelEvents
import tw.com.v8.twtaxidriver.analytics.MixpanelPropertyName
import tw.com.v8.twtaxidriver.analytics.TaskAskedEventTracker
import tw.com.v8.twtaxidriver.enums.AcceptMissionResponse
import tw.com.v8.twtaxidriver.enums.JobRequireType
import tw.com.v8.twtaxidriver.enums.JobStatus
import tw.com.v8.twtaxidriver.enums.JobType
import tw.com.v8.twtaxidriver.extension.log
import tw.com.v8.twtaxidriver.extension.isMockLocation
import tw.com.v8.twtaxidriver.extension.prepareVoiceSound
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.model.DeviceState
import tw.com.v8.twtaxidriver.model.Driver
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.model.meter.BLEMeterInfo
import tw.com.v8.twtaxidriver.model.meter.MeterInfo
import tw.com.v8.twtaxidriver.old.tools.Checker
import tw.com.v8.twtaxidriver.receivers.CustomGpsStatusListener2
import tw.com.v8.twtaxidriver.socket.SocketHelper
import tw.com.v8.twtaxidriver.ui.page.main.MainActivity
import tw.com.v8.twtaxidriver.ui.state.DriverState
import tw.com.v8.twtaxidriver.ui.state.LogoutAction
import tw.com.v8.twtaxidriver.ui.state.MeterFareAction
import tw.com.v8.twtaxidriver.ui.state.mission.MissionAcceptState
import tw.com.v8.twtaxidriver.utils.DeviceStateEnum
import tw.com.v8.twtaxidriver.utils.DeviceStateUtil
import tw.com.v8.twtaxidriver.utils.JobUtils
import tw.com.v8.twtaxidriver.utils.isOpenGps
import tw.com.v8.twtaxidriver.utils.MIDProtocolHelper
import tw.com.v8.twtaxidriver.utils.NetworkUtils
import tw.com.v8.twtaxidriver.utils.NotificationUtil
import tw.com.v8.twtaxidriver.utils.PermissionUtils
import tw.com.v8.twtaxidriver.utils.PreferenceHelper
import tw.com.v8.twtaxidriver.utils.SocketUtils

/**
 * 背景持續運作的服務元件，App 進入背景或螢幕關閉時仍會持續執行相關任務。
 *
 *
 * 每三秒透過 Socket 向主控方回報車機狀態（心跳），並監聽 BLE 廣播取得計費表資訊，
 * 再透過 Socket 回報車資給主控方。
 */
@AndroidEntryPoint
class RoadAPIService : Hilt_RoadAPIService(), SocketClient.ConnectListener {

    /**
     * The socket wrappers are injected by Hilt, so none of these fields may be read before
     * super.onCreate has run.
     */
    @Inject lateinit var socketHelper: SocketHelper
    @Inject lateinit var socketClient: SocketClient
    @Inject lateinit var preferenceHelper: PreferenceHelper
    /**
     * Main-thread handler. The timer callbacks run on RxJava's computation thread, so every Toast
     * shown from them is posted through this handler.
     */
    lateinit var handler: Handler
    /**
     * Fare strings from successive first-B4 readings, used by doBGFare to spot the same fare
     * repeating.
     */
    private lateinit var lastFares: MutableList<String>
    @Inject lateinit var eventManager: AnalyticsService
    private lateinit var receiver: BroadcastReceiver
    private lateinit var receiver2: BroadcastReceiver
    /**
     * Stays null until startLocationUpdates registers it, and a non-null value stops a second
     * registration.
     */
    private var callback: LocationCallback? = null
    /**
     * Location samples collected between two P3000 reports. It is capped at reportCount entries
     * and cleared after each report sent while the socket is connected.
     */
    private val locationList = ArrayList<Location>()
    private var lastLocation: Location? = null
    /**
     * Replaced in onStartCommand by the configured collectAmount, or by 0 when there is no config.
     */
    private var reportCount = 15


    private val compositeDisposable = CompositeDisposable()
    /**
     * The three timestamps start at 0, so the first loop pass reports, checks and reconnects at
     * once.
     */
    private var lastReportTimeMillis = 0L
    private var lastCheckConnectionTimeMillis: Long = 0L
    private var lastReconnectConnectionTimeMillis: Long = 0L

    /**
     * Holds the single pending timer of each self-rescheduling loop. postP3000 and postBgSpSwitch
     * dispose it before setting a new one, so repeated start commands do not stack loops.
     */
    private var p3000ReportDisposable: Disposable? = null
    private var bgSpSwitchDisposable: Disposable? = null

    /**
     * Volatile because the timer threads read it while onDestroy writes it on the main thread.
     * Once it is set, no new timer is scheduled.
     */
    @Volatile
    private var isServiceDestroyed = false
    private var isTaskRemoved = false

    /**
     * Time of the last MID check. The check repeats when 10000 ms or more have passed.
     */
    private var lastPMID01 = 0L
    /**
     * Baseline for handleDeviceState's network and screen diff. It is kept apart from
     * lastDeviceStateFromP3000Check, so each report path diffs against its own previous state.
     */
    private var lastDeviceState : DeviceState?= null
    private var lastDeviceStateTime = 0L
    private var lastDeviceStateFromP3000Check: DeviceState? = null

    private var gpsStatusListener2: CustomGpsStatusListener2? = null
    private var activityLifecycleCallbacks: Application.ActivityLifecycleCallbacks? = null

    /**
     * Set when a job offer arrives, so the next bgSpSwitcher run waits 5000 ms instead of 1000 ms,
     * once.
     */
    private var handleP4000Flag = false
    private val binder = LocalBinder()
    /**
     * The last connection log text, so the log is written only when the connected state changes.
     */
    private var connectStr = ""

    /**
     * Last device-state log line. A new line is logged only when it differs.
     */
    private var beforeDeviceStateLog = ""
    /**
     * Cycles 0 to 9 in bgSpSwitcherHandle, so the GPS freshness check runs on one pass in ten.
     */
    private var gpsCounter = 0

    /**
     * Id of the assignment notification now shown, or -1 when there is none.
     */
    private var notificationID: Int = -1

    /**
     * Runs on every start command, so each step here either guards itself against repeats or
     * replaces what it set up before.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        // Failures in location start-up, config reading or the foreground call are recorded to
        // Crashlytics and do not stop the code below.
        runCatching {
            // Safe to repeat, because the method returns early once callback exists.
            startLocationUpdates()
            reportCount = preferenceHelper.getConfig()?.collectAmount ?: 0
            postP3000(1000L)
            intent?.let { nullableIntent ->
                val notification: Notification? =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // From API 33 the typed getParcelableExtra is used, and older versions use
                        // the deprecated untyped form.
                        nullableIntent.getParcelableExtra("NOTIFY_OBJECT", Parcelable::class.java) as Notification?
                    } else {
                        @Suppress("DEPRECATION")
                        nullableIntent.getParcelableExtra<Parcelable>("NOTIFY_OBJECT") as Notification?
                    }

                if (notification != null) {
                    log.debug("startForeground")
                    // The service goes into the foreground only when the starter put a
                    // Notification under NOTIFY_OBJECT.
                    startForeground(notification)
                } else {
                    log.debug("not startForeground")
                }
            }

        }.onFailure {
            FirebaseCrashlytics.getInstance().recordException(it)
        }

        // Runs outside runCatching, so the background and device-state loop still starts if the
        // block above failed.
        postBgSpSwitch(500L)
        initGpsSignalStrengthListener()
        log.debug("service startCommand pid: ${Process.myPid()}")

        // START_STICKY restarts the service with a null intent, and on that path the intent block
        // is skipped, so no startForeground call is made.
        return START_STICKY
    }

    @SuppressLint("WrongConstant")
    override fun onCreate() {
        super.onCreate()

        // Main looper, so the Runnables posted from timer threads run on the UI thread.
        handler = Handler(Looper.getMainLooper())
        lastFares = ArrayList()

        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_SCREEN_ON)
            addAction(Intent.ACTION_SCREEN_OFF)
        }

        // Screen on and off broadcasts are only delivered to receivers registered at runtime, so
        // this one is registered in code. It keeps TaxiApplication.isScreenOff current.
        receiver2 = ScreenReceiver()
        ContextCompat.registerReceiver(this, receiver2, filter, ContextCompat.RECEIVER_EXPORTED)


        val filter2 = IntentFilter().apply {
            addAction("ACTION_BLE_RECEIVED")
            addAction("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_JOB_INQUIRY")
            addAction("tw.com.fenrelio.twtaxidriver.ACTION_DEVICE_STATE_REPORT")
        }

        // Handles app-local broadcasts only while a driver is logged in. Any action arriving with
        // a null driver is ignored.
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val action = intent.action
                if (action != null && ApplicationStateManager.driver != null) {
                    if (TextUtils.equals("ACTION_BLE_RECEIVED", action)) {
                        val info = intent.getParcelableExtra<BLEMeterInfo>("info")
                        if (info != null) {
                            // Each of the three command codes goes to its own handler. Any other
                            // command is ignored.
                            when (info.command) {
                                -62 -> {
                                    val source = info.source
                                    doBGMeterOn(source)
                                }
                                -63 -> {
                                    val source = info.source
                                    doBGMeterOff(source)
                                }
                                -76 -> {
                                    // Fares are not handled while the current job is a delivery
                                    // task. With no job, the safe call yields null, which is not
                                    // true, so the fare is handled.
                                    if (ApplicationStateManager.job?.isDeliveryTask != true) {

                                        // A fare that does not end in 0 or 5 is logged and
                                        // replaced by 0 before it is passed on. For example, 123 %
                                        // 5 = 3, so 123 becomes 0.
                                        if (info.fare % 5 != 0) {
                                            FirebaseUtil.logEvent(this@RoadAPIService, "fare-strange", "fare", "" + info.fare)
                                            log.debug("偵測到非 5 元結尾的異常車資:" + info.fare)
                                            info.fare = 0
                                        }
                                        doBGFare(info)
                                    }

                                }
                            }
                        }

                    } else if (TextUtils.equals("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_JOB_INQUIRY", action)) {
                        val response = intent.getStringExtra("response")
                        // A missing response extra passes null, which fails to parse inside
                        // handleP4000 and is recorded there.
                        handleP4000(response)
                    } else if (TextUtils.equals("tw.com.fenrelio.twtaxidriver.ACTION_DEVICE_STATE_REPORT", action)) {
                        deviceStatusReport()
                    }
                }
            }
        }
        // The LocalBroadcastManager receivers only get broadcasts sent inside this app process,
        // and they are delivered on the main thread.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter2)

        LocalBroadcastManager.getInstance(this).registerReceiver(
                baseReceiver,
                baseIntentFilter()
        )
        // MissionAcceptState calls back into this instance. onDestroy sets both fields to null
        // again so a destroyed service is not reached.
        MissionAcceptState.missionTimeOutCallback = this::timeOutMission
        MissionAcceptState.cancelNotification = this::cancelAssignNotification

        // addObserver replays lifecycle events only up to the current state. When the app is
        // already in the background (CREATED), onStop is never delivered, so bgReceiver is
        // registered by hand on the next line.
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)
        if (ProcessLifecycleOwner.get().lifecycle.currentState == Lifecycle.State.CREATED) {
            LocalBroadcastManager.getInstance(this).registerReceiver(bgReceiver, bgIntentFilter())
        }
    }

    /**
     * Used as the timeout callback of MissionAcceptState, and rejects with the same reason code as
     * endAcceptMissionCheck.
     */
    fun timeOutMission(jobId: String) {
        socketHelper.jobReject(jobId, "1")
    }

    override fun onDestroy() {

        // Set first, so timer callbacks still running stop scheduling new timers during teardown.
        isServiceDestroyed = true

        log.debug("service destroy pid: ${Process.myPid()}")

        compositeDisposable.dispose()
        meterOnDisposable?.dispose()
        // Clears the socket listener only if this service owns it, leaving a listener set by
        // another component in place.
        if (socketClient.connectListener == this) {
            socketClient.connectListener = null
        }
        callback?.let { cb ->
            val fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)
            fusedLocationProviderClient.removeLocationUpdates(cb)
        }
        p3000ReportDisposable?.dispose()
        bgSpSwitchDisposable?.dispose()

        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(baseReceiver)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(bgReceiver)
        // receiver2 was registered on the service context, not with LocalBroadcastManager, so it
        // is unregistered the same way.
        unregisterReceiver(receiver2)

        (applicationContext as Application).
        unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks)
        unregisterGpsSignalStrengthListener()
        ProcessLifecycleOwner.get().lifecycle.removeObserver(lifecycleObserver)

        MissionAcceptState.missionTimeOutCallback = null
        MissionAcceptState.cancelNotification = null

        stopForeground()

        super.onDestroy()

        // After the task was swiped away, the whole process is ended once teardown has run.
        if (isTaskRemoved) {
            android.os.Process.killProcess(android.os.Process.myPid())
        }
    }

    /**
     * Schedules a single p3000ReportHandle after the delay. Any timer still pending is disposed
     * first, so only one loop exists. The lock keeps concurrent callers from both replacing the
     * disposable.
     */
    private fun postP3000(millsSec: Long) {
        synchronized(this) {
            if (!isServiceDestroyed) {
                p3000ReportDisposable?.dispose()
                p3000ReportDisposable = Observable.timer(millsSec, TimeUnit.MILLISECONDS)
                        .subscribe {
                            p3000ReportHandle()
                        }
            }
        }
    }

    /**
     * The same single-timer rescheduling as postP3000, for bgSpSwitcherHandle.
     */
    private fun postBgSpSwitch(millsSec: Long) {
        synchronized(this) {
            if (!isServiceDestroyed) {
                bgSpSwitchDisposable?.dispose()
                bgSpSwitchDisposable = Observable.timer(millsSec, TimeUnit.MILLISECONDS)
                        .subscribe {
                            bgSpSwitcherHandle()
                        }
            }
        }
    }

    override fun onTaskRemoved(rootIntent: Intent) {

        // onDestroy reads this flag and kills the process after cleanup.
        isTaskRemoved = true

        // 清理
        super.onTaskRemoved(rootIntent)
        stopSelf()
    }

    /**
     * In-process clients get the LocalBinder and, through it, this service instance.
     */
    override fun onBind(intent: Intent): IBinder {
        return binder
    }

    inner class LocalBinder : Binder() {
        val service: RoadAPIService
            get() = this@RoadAPIService
    }

    //<editor-fold desc="P3000 Report 主流程">
    /**
     * 每秒執行：檢查 Socket 連線、每三秒回報裝置狀態，其餘時間收集定位，並重新排程下一次。
     */
    fun p3000ReportHandle() {

        // The loop runs about every second but uses elapsed-time checks, so the heavier steps run
        // less often.
        val currentTimeMillis = System.currentTimeMillis()

        // The connection is checked at most once every 3 seconds. A reconnect is tried only when
        // more than 20 s have passed since the last try. During that wait, notification 2 shows
        // the disconnected state, and it is cancelled once the socket is connected again.
        if (currentTimeMillis - lastCheckConnectionTimeMillis > 3000) {
            val info = if (socketClient.isConnected) " check connection :true"
            else " check connection :false"
            if (info != connectStr) {
                connectStr = info
                log.debug(connectStr)
            }
            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            if (!socketClient.isConnected) {
                if (currentTimeMillis - lastReconnectConnectionTimeMillis > 20000) {
                    log.debug("socket is not connected,reconnecting ")
                    socketClient.connect("main")
                    lastReconnectConnectionTimeMillis = currentTimeMillis
                    NotificationUtil.generateNotification2(
                            this,
                            notificationManager,
                            2,
                            "connection",
                            getString(R.string.notification_disconnected_title),
                            getString(R.string.notification_disconnected_desc),
                            null)
                } else {
                    log.debug("socket is not connected,waiting. ")
                }
            } else {
                notificationManager.cancel(2)
            }

            lastCheckConnectionTimeMillis = currentTimeMillis
        }

        val driver = ApplicationStateManager.driver
        // Only drivers whose equipment flag isMequipMID is set send the MID check. The rank GPS
        // check in routineCheckTask runs on the same 10-second schedule, so drivers without that
        // flag never reach it.
        if (driver != null && driver.isEquipMID) {

            if (currentTimeMillis - lastPMID01 >= 10000) {
                if (socketClient.isConnected) {
                    log.debug("pmid01 report ")
                    MIDProtocolHelper.sendPID01_CheckMID(socketHelper)
                } else {
                    log.warn("pmid 01 socket is not connected !!!")
                }
                lastPMID01 = currentTimeMillis
                routineCheckTask()
            }
        }

        // Every 3 seconds a status report is sent with the flag diff. When the report is sent, the
        // sample list is cleared. When the socket is down, the report is skipped but the time is
        // still stored, so the next try waits another 3 seconds.
        if ((currentTimeMillis - lastReportTimeMillis) >= 3000) {

            if (socketClient.isConnected) {
                log.debug("statusReport P3000 2")
                socketHelper.statusReport(deviceStateFromLocationDiff)
                locationList.clear()

            } else {
                log.warn("socket is not connected 2!!!")
            }
            lastReportTimeMillis = currentTimeMillis

            // 目前是否為初始化狀態
            if (ApplicationStateManager.isInitLocationState()) {
                // lastCheckLocToastTime starts at -1, so the first check in the initial-location
                // state shows the toast at once. After that, it shows at most once a minute.
                val timeDiff = currentTimeMillis - lastCheckLocToastTime
                if (timeDiff > 60000) {
                    lastCheckLocToastTime = currentTimeMillis
                    handler.post {
                        Toast.makeText(this, getString(R.string.set_allow_driver_app_allow), Toast.LENGTH_LONG).show()
                    }
                }
            }
        } else {
            // On passes without a report, the oldest sample is dropped once the list holds
            // reportCount entries. With reportCount 15, the list never goes past 15. With 0, it
            // keeps only the newest sample.
            if (locationList.isNotEmpty() && locationList.size >= reportCount) {
                locationList.removeAt(0)
            }
            ApplicationStateManager.userLocation.let { newLocation ->
                if (newLocation.provider != null) {
                    // Copies the shared location so later changes to
                    // ApplicationStateManager.userLocation do not change the stored sample.
                    val nl = Location(newLocation.provider)
                    nl.set(newLocation)
                    nl.time = newLocation.time
                    locationList.add(nl)
                }
            }
        }
        // Reschedules itself last, so the loop goes on after every pass.
        postP3000(1000L)
    }

    /**
     * Triggered by the device-state-report broadcast. It shares the diff baseline with the P3000
     * report, so a change reported here is not reported again by the loop.
     */
    fun deviceStatusReport() {
        log.debug("deviceStatusReport")
        socketHelper.statusReport(deviceStateFromLocationDiff)
    }

    /**
     * Builds the current fake-GPS, root, emulator and background flags and diffs them against the
     * previous result. It stores the new state either way and returns null when nothing changed.
     * Locking keeps the loop thread and a broadcast-triggered report from racing on the baseline.
     */
    private val deviceStateFromLocationDiff: DeviceState?
        get() {
            synchronized(this) {
                val last = lastDeviceStateFromP3000Check ?: DeviceState()
                val new = DeviceState()
                val locCheck = ApplicationStateManager.locCheck
                // The mock check uses locCheck, the newest fused result before any filtering, not
                // the accepted userLocation.
                new.fakeGPS = locCheck != null && locCheck.isMockLocation()
                new.root = DeviceStateUtil.isRooted == DeviceStateEnum.Yes
                new.emu = DeviceStateUtil.isEmulator == DeviceStateEnum.Yes
                new.isEnterBackground = isAppBackground

                val diff = last.diff(new)
                lastDeviceStateFromP3000Check = new
                if (diff == null || !diff.hasValue()) {
                    return null
                }
                return diff
            }
        }

    /**
     * 已加入排班但 GPS 被關閉時，退出排班。
     */
    private fun routineCheckTask() {
        val state = ApplicationStateManager.station
        if (state != null) {
            if (!isOpenGps(this)) {
                // Leaves the rank only if the driver had joined it. isJoin is cleared before
                // exitRank, so later passes do not send it again.
                if (state.isJoin) {
                    log.debug("偵測到關閉 GPS , 踢班.")
                    FirebaseUtil.logEvent(this, "gps-disable", "station", state.rankName)
                    state.isJoin = false
                    socketHelper.exitRank(state.rankId, 6)
                    handler.post {
                        Toast.makeText(this, getString(R.string.detected_gps_turn_off_then_shift_operation), Toast.LENGTH_LONG).show()
                    }
                }
            }
        }
    }
    //</editor-fold>

    private var meterOnPublishSubject: PublishSubject<String>? = null
    private var meterOnDisposable: Disposable? = null

    /**
     * Chooses among three report paths for handleDeviceState, which are told apart only by the
     * number in the log line. With an open mission offer and a socket listener set, path 1 is
     * used. With a job still in MISSION_PREPARE while the app is in front, path 2 is used.
     * Otherwise path 3 is used, and in background or screen off the service makes itself the
     * socket listener.
     */
    private fun bgSpSwitcherHandle() {
        if (socketClient.connectListener != null && MissionAcceptState.isMissionAcceptState) {
            handleDeviceState(1)
        } else {
            val job = ApplicationStateManager.job
            val jobStatus = job?.status
            if (job != null && jobStatus != null && (jobStatus.status == JobStatus.MISSION_PREPARE.status) && !isAppBackground) {
                handleDeviceState(2)
            } else {
                handleDeviceState(3)
                if (isAppBackground || TaxiApplication.isScreenOff) {
                    if (socketClient.connectListener != this) {
                        socketClient.connectListener = this
                        log.debug("## bgSpSwitcher set ConnectListener to RoadAPIService ...")
                    }
                }
            }
        }

        // After a job offer, the next pass is delayed 5 s. Otherwise the loop runs every second.
        if (handleP4000Flag) {
            handleP4000Flag = false
            postBgSpSwitch(5000L)
        } else {

            postBgSpSwitch(1000L)
        }

        gpsCounter = (gpsCounter + 1) % 10

        //<editor-fold desc="10 秒檢查 GPS 資訊">
        if (ApplicationStateManager.driver != null) {

            if (gpsCounter == 9) {
                val location = ApplicationStateManager.userLocation
                // A fix dated before 2019 is taken as never having been a real fix and is only
                // logged. A fix older than 600000 ms (10 minutes) shows a retry toast and logs an
                // event with the joined rank name, or an empty name.
                if (location.time < Date("2019/01/01").time) {

                    log.debug("not really locaiton:" + location.latitude + "," + location.longitude + " , " + location.time)

                } else if (location.time < Date().time - 600000) {
                    handler.post {
                        Toast.makeText(this, getString(R.string.not_obtain_gps_info_then_retrying), Toast.LENGTH_SHORT).show()
                    }
                    log.debug("expire locaiton:" + location.latitude + "," + location.longitude + " , " + location.time)

                    val checkStation = ApplicationStateManager.station
                    var stationName = ""
                    if (checkStation != null && checkStation.isJoin) {
                        stationName = checkStation.rankName ?: ""
                    }
                    FirebaseUtil.logEvent(this, "gps-expire-notexit", "station", stationName)
                }
            }
        }

        //</editor-fold>

    }

    /**
     * Throttled to once a second. For example, if 999 ms have passed, toSeconds gives 0 and the
     * call returns without updating lastDeviceStateTime. Otherwise it builds the network, screen,
     * lock and background state, logs it when its text changes, and sends only the diff against
     * the previous state.
     */
    private fun handleDeviceState(from:Int) {
        val currentTimeMillis = Calendar.getInstance().timeInMillis
        if (TimeUnit.MILLISECONDS.toSeconds(currentTimeMillis - lastDeviceStateTime) == 0L) {
            return
        }

        val networkInfo = getNetworkInfo()
        networkInfo.isScreenOff = TaxiApplication.isScreenOff

        networkInfo.isLockMode = Checker.isLockMode(this)

        networkInfo.isEnterBackground = isAppBackground

        val netInfo = String.format(
                Locale.getDefault()
                , " wifi:%b , mobile:%b ,  info: %s  , connected:%b "
                , networkInfo.wifi
                , networkInfo.mobile
                , networkInfo.info
                , networkInfo.connected)

        val deviceStateLog = String.format(Locale.getDefault(), deviceStateLogFormat
                , from
                , networkInfo.isScreenOff
                , networkInfo.isLockMode
                ,networkInfo.isEnterBackground
                ,netInfo)

        if (deviceStateLog != beforeDeviceStateLog) {
            log.debug(deviceStateLog)
            beforeDeviceStateLog = deviceStateLog
        }

        // On the first call the baseline is an empty DeviceState, so every set field counts as a
        // change.
        val oldDeviceState = lastDeviceState ?: DeviceState()
        val diff = oldDeviceState.diff(networkInfo)
        lastDeviceState = networkInfo
        lastDeviceStateTime = currentTimeMillis
        if (diff != null && diff.hasValue()) {
            socketHelper.statusReport(diff)
        }
    }



    fun getNetworkInfo(): DeviceState {
        return NetworkUtils.getNetworkStatus(this)
    }
    /**
     * From API 31 the foreground service type is declared as location. Both paths use the fixed
     * notification id 5, and a null notification does nothing.
     */
    private fun startForeground(notification: Notification?) {
        if (notification != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                ServiceCompat.startForeground(this
                        , 5
                        , notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION)
            } else {
                startForeground(5, notification)
            }
        }
    }

    private fun stopForeground() {
        stopForeground(true)
    }

    /**
     * Only fixes that passed the filters in the location callback reach here. A latitude or
     * longitude of exactly 0.0 is dropped as having no position.
     */
    fun onLocationChanged(location: Location?) {
        log.debug("## onLocationChanged ... $location")
        if (location != null) {
            if (location.latitude == 0.0 || location.longitude == 0.0) {
                log.debug("## not location info ")
                return
            }
        } else {
            location ?: apply {
                log.debug("## not location info null")

            }
            return
        }
        lastLocation = location

        // The accepted fix becomes the shared location before the update broadcast, so receivers
        // read the new value. It is then saved to preferences.
        ApplicationStateManager.userLocation = location
        //<editor-fold desc="更新定位資訊 ACTION">
        run {
            val intent = Intent("ACTION_LOCATION_UPDATE")
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
        }
        //</editor-fold>

        lastLocation?.let {
            preferenceHelper.saveLocation(it)
        }
    }

    /**
     * Starts tracking an offer as NONE unless it is tracked already, so a repeated offer keeps any
     * answer given.
     */
    private fun startAcceptMissionRecord(jobId: String) {
        if (!JOB_ACCEPT_RESPONSE.containsKey(jobId)) {
            JOB_ACCEPT_RESPONSE[jobId] = AcceptMissionResponse.NONE
        }
    }

    /**
     * Stores an answer only for an offer already being tracked. Answers for unknown job ids are
     * dropped.
     */
    private fun setAcceptResponse(jobId: String, acceptMissionResponse: AcceptMissionResponse) {
        if (JOB_ACCEPT_RESPONSE.containsKey(jobId)) {
            JOB_ACCEPT_RESPONSE[jobId] = acceptMissionResponse
        }
    }

    // 逾時仍未回應的任務自動拒絕
    private fun endAcceptMissionCheck(jobId: String) {
        handler.post {
            if (JOB_ACCEPT_RESPONSE.containsKey(jobId)) {
                if (JOB_ACCEPT_RESPONSE[jobId] == AcceptMissionResponse.NONE) {
                    socketHelper.jobReject(jobId, "1")
                }
                JOB_ACCEPT_RESPONSE.remove(jobId)
            }
        }
    }

    /**
     * Any parse or processing error is logged and sent to Crashlytics, and the offer is dropped.
     * Nothing happens when no driver is logged in.
     */
    private fun handleP4000(body: String?) {
        log.debug("## handleP4000")
        ApplicationStateManager.driver?.let {
            runCatching {
                val jsonArray = JSONArray(body)
                val job = Job.newInstance(jsonArray)

                val eventProperties = createTaskAskedProperties(job)
                // A missing job id is tracked under an empty string, and the accept-timeout entry
                // below uses the same key.
                TaskAskedEventTracker.replace(job.id ?: "", eventProperties)

                log.debug("directDistance (P4000) = ${job.directDistance}")

                val jobPilot = job.jobExInfo?.jobPilot ?: ""
                log.error("SupportDispatch = $jobPilot.")
                socketHelper.jobChangeConfirm(job.id, "0")

                JobUtils.requestDirectionWithJobStart(this, socketHelper, job, ApplicationStateManager.userLocation, log, "4000")

                val preBrowseSeconds = job.preBrowseSeconds
                val lockSeconds = preferenceHelper.getConfig()?.carLock ?: 0
                // The offer stays open for its browse seconds plus the configured car-lock
                // seconds, and the auto-reject check runs 15 s after that. For example, 10 + 5 +
                // 15 = 30 s.
                val totalBrowseTime = (preBrowseSeconds + lockSeconds).toLong()

                startAcceptMissionRecord(job.id ?: "")
                compositeDisposable.add(
                        Observable.timer(totalBrowseTime + 15, TimeUnit.SECONDS).subscribe {
                            endAcceptMissionCheck(job.id ?: "")
                        })

                DriverState.stopBusinessStatusTime()
                val intent = Intent("ACTION_MISSION_ASK_ACCEPT")

                // The accept state is updated before the ask-accept broadcast is sent.
                MissionAcceptState.updateAcceptJob(job, preferenceHelper)

                // The viewed event is sent only when the app is in front. In the background, the
                // notification shown below is posted instead.
                if (!isAppBackground) {
                    eventManager.sendEvent(
                            MixpanelEvents.TASK_INFO_VIEWED.value,
                            mapOf(MixpanelPropertyName.JOB_ID.value to job.id)
                    )
                }

                LocalBroadcastManager.getInstance(this).sendBroadcast(intent)

                prepareSound(job)

                log.debug("start mission accept from RoadAPIService ...")

                // The next bgSpSwitcher run slows to 5 s, once.
                handleP4000Flag = true

                //<editor-fold desc="有從待命切到任務的狀態，先回覆車機顯示狀態，並移除未回覆的訊息資料。">
                DriverState.carDisplayMessage?.let {

                    // A missing message id is reported as 0.
                    val messageId: Long = it.messageId ?: 0L
                    socketHelper.reportMessageInterrupt(messageId)
                    DriverState.carDisplayMessage = null
                }
                //</editor-fold>


                if (isAppBackground) {
                    showAssignNotification(job)
                }
                
            }.onFailure {

                log.debug("missionCheck start handleP4000 error: ${it.message}")
                FirebaseCrashlytics.getInstance().recordException(it)

            }
        }
    }

    /**
     * Builds the analytics properties for an offered job, using empty strings and a zero tip in
     * place of missing values.
     */
    private fun createTaskAskedProperties(job: Job): Map<String, Any> {
        val jobExInfo = job.jobExInfo
        var type = getString(job.type.nameRes)

        if (job.type == JobType.Immediate) {
            jobExInfo?.let {
                if (it.isMonkeyJob) {
                    // For an immediate job that has the isMonkeyJob flag, the type name is placed
                    // into a formatted remark string.
                    type = getString(R.string.job_type_remark_monkey, type)
                }
            }
        }

        val pickup = jobExInfo?.address?.humanRead
        val dropoff = jobExInfo?.targetAddr?.humanRead

        // The fee value counts as a tip only when feeType is 0, and it is truncated to an Int.
        val tip = if (jobExInfo != null && jobExInfo.feeType == 0) jobExInfo.feeOrDisc.toInt() else 0
        val paymentMethod = jobExInfo?.custPayInfo?.title
        val taskTitle = jobExInfo?.jobRequireName
        val jobId = job.id

        return mapOf(
                MixpanelPropertyName.PICKUP_ADDRESS.value to (pickup ?: ""),
                MixpanelPropertyName.DROPOFF_ADDRESS.value to (dropoff ?: ""),
                MixpanelPropertyName.TIP_AMOUNT.value to tip,
                MixpanelPropertyName.PAYMENT_METHOD.value to (paymentMethod ?: ""),
                MixpanelPropertyName.TASK_TYPE.value to type,
                MixpanelPropertyName.TASK_TITLE.value to (taskTitle ?: ""),
                MixpanelPropertyName.JOB_ID.value to (jobId ?: "")
        )
    }

    /**
     * Read from the TaxiApplication instance on every access, so it always reflects the current
     * foreground state.
     */
    private val isAppBackground: Boolean
        get() {
            val application = application as TaxiApplication
            return application.isAppBackground
        }

    /**
     * Called before showing a new assignment and from MissionAcceptState. The -1 sentinel makes a
     * repeated call do nothing.
     */
    internal fun cancelAssignNotification() {
        if (notificationID != -1) {
            val nm = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            nm.cancel(notificationID)
            notificationID = -1
        }

    }

    @SuppressLint("LaunchActivityFromNotification")
    private fun showAssignNotification(job: Job) {
        // Background and text colours follow the system night mode, for both the normal and the
        // heads-up layout.
        val currentNightMode = this.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        val isDarkMode = currentNightMode == Configuration.UI_MODE_NIGHT_YES
        val packageName = this.packageName

        val smallView = RemoteViews(packageName, R.layout.notification_assign_task_normal)

        val collapsedView = RemoteViews(packageName, R.layout.notification_assign_task_hands_up)

        smallView.setInt(R.id.notification_bg, "setBackgroundColor", if (isDarkMode) Color.BLACK else Color.WHITE)

        collapsedView.setInt(R.id.notification_bg, "setBackgroundColor", if (isDarkMode) Color.BLACK else Color.WHITE)

        smallView.setTextColor(R.id.tv_task_type, if (isDarkMode) Color.WHITE else Color.BLACK)
        collapsedView.setTextColor(R.id.tv_task_type, if (isDarkMode) Color.WHITE else Color.BLACK)

        // Each assignment gets a random id, which the PendingIntent carries to MainActivity as
        // NOTIFICATION_ID.
        val notificationID = Random().nextInt()


        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
        // extras, so the newest assignment's id is the one delivered.
        val pendingGotoTask = PendingIntent.getActivity(this, 0,
                Intent(this, MainActivity::class.java)
                        .setAction("ACTION_SHOW_TASK")
                        .putExtra("NOTIFICATION_ID", notificationID),
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                }
        )

        // Any earlier assignment notification is removed, so only one is shown.
        cancelAssignNotification()

        //<editor-fold desc="設定 Normal requireType 地方">
        collapsedView.setInt(R.id.task_type_bg, "setBackgroundResource", if (job.isPreOrderMission) {
            R.drawable.bg_yellow_ff9e0d_circle
        } else {
            R.drawable.bg_gray_757575_circle
        })
        smallView.setInt(R.id.task_type_bg, "setBackgroundResource", if (job.isPreOrderMission) {
            R.drawable.bg_yellow_ff9e0d_circle
        } else {
            R.drawable.bg_gray_757575_circle
        })

        job.jobExInfo?.let {
            smallView.setImageViewResource(R.id.task_type_icon, it.requireType.smallIcon)
            collapsedView.setImageViewResource(R.id.task_type_icon, it.requireType.smallIcon)

            // The label joins the job type name and the require-type name, with the remark
            // inserted for jobs that have the isMonkeyJob flag.
            val tvContent = if (it.isMonkeyJob) {
                "${getString(job.type.nameRes)}${getString(R.string.remark_monkey)}-${getString(it.requireType.nameRes)}"
            } else {
                "${getString(job.type.nameRes)}-${getString(it.requireType.nameRes)}"
            }

            smallView.setTextViewText(R.id.tv_task_type, tvContent)
            collapsedView.setTextViewText(R.id.tv_task_type, tvContent)
        }
        //</editor-fold>


        collapsedView.setOnClickPendingIntent(R.id.check_click_area, pendingGotoTask)

        smallView.setOnClickPendingIntent(R.id.check_click_area, pendingGotoTask)


        val drawableId = R.mipmap.ic_launcher_prod

        val icon = BitmapFactory.decodeResource(this.resources, drawableId)
        val builder = NotificationCompat.Builder(this, "CarV8")
                .setSmallIcon(R.mipmap.ic_vehicle)
                .setLargeIcon(icon)
                .setCustomHeadsUpContentView(collapsedView)
                .setCustomContentView(smallView)
                .setAutoCancel(true)
                .setContentIntent(pendingGotoTask)


        val name = "Assign Task"
        val nm = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // High importance lets the heads-up layout appear. The channel is created again on each
        // call under the same id, and notify runs after that.
        val hanUp = NotificationChannel("CarV8", name, NotificationManager.IMPORTANCE_HIGH)
        nm.createNotificationChannel(hanUp)
        nm.notify(notificationID, builder.build())
        // Stores the id so cancelAssignNotification can remove this notification later.
        this.notificationID = notificationID
    }

    /**
     * Handles only the first fare after each meter-on, because doBGMeterOn sets isFirstGetB4 and
     * this method clears it. The raw data is uploaded as hex for one named source and as a text
     * line for the other.
     */
    private fun doBGFare(info: MeterInfo) {
        if (isFirstGetB4) {
            log.debug("doBGFare " + info.source + " - " + info.fare + " ")
            // upload hex
            if (info.source == "精輝板藍芽") {
                socketHelper.uploadMeterData("B4", MeterPackageParser.toHexString(info.originalByte), false)
            } else if (info.source == "太和光") {
                socketHelper.uploadMeterData("B4", "B4," + info.carNumber + "," + info.fare, true)
            }
            isFirstGetB4 = false

            // With more than one stored fare, the history is reset when the new fare differs from
            // the last one. For example, [100, 100] followed by 120 becomes [120].
            if (lastFares.size > 1) {
                if (!TextUtils.equals(lastFares[lastFares.size - 1], "" + info.fare)) {
                    lastFares.clear()
                }
            }
            lastFares.add("" + info.fare)

            // Matches the new fare against the two entries before it and, on a match, warns and
            // logs fare-duplicated. For example, the history [100, 100, 100] followed by another
            // 100 gives a size of 4 with two matching entries.
            if (lastFares.size > 3) {
                if (TextUtils.equals(lastFares[lastFares.size - 2], "" + info.fare)
                        && TextUtils.equals(lastFares[lastFares.size - 3], "" + info.fare)) {
                    Toast.makeText(this, getString(R.string.detected_same_car_info_three_time), Toast.LENGTH_LONG).show()
                    FirebaseUtil.logEvent(this, "fare-duplicated", "fare", "" + info.fare)
                }
            }

            val job = ApplicationStateManager.job
            if (job != null) {
                // Fares for a job still in a prepare state, or for a job that is not normal, are
                // ignored before any state is changed.
                if (Job.PREPARE_STATE.contains(job.status)) {
                    log.debug("fare job prepare ignore")
                    return
                }
                if (job.isNotNormal) {
                    log.debug("fare job isNotNormal ignore")
                    return
                }
            }
            // In the background, the fare is stored on the job. With no job, only a taxi driver
            // goes on to publish the fare.
            if (isAppBackground) {
                if (job != null) {
                    job.setLastManualPrice(info.fare)
                } else {
                    val driver = ApplicationStateManager.driver
                    if (driver == null || driver.driverType != Driver.DriverType.TAXI) {
                        return
                    }
                }
            }
            // The fare action is stored in DriverState and then announced with the meter ping
            // broadcast.
            DriverState.meterFareAction = MeterFareAction(ApplicationStateManager.job?.id, info) // 加上 meterInfo
            log.debug("MeterFare set ${DriverState.meterFareAction}")

            val intent = Intent()
            intent.action = "ACTION_METER_PING"
            intent.putExtra("EXTRA_METER_INFO", info as Parcelable)
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
        }

    }

    /**
     * Acts only if the meter is on. With no job, the throttle stream is disposed and cleared, so
     * the next meter-on builds a new one.
     */
    private fun doBGMeterOff(type: String) {

        if (DriverState.isMeterOn) {
            log.debug("doBGMeterOff :$type")
            DriverState.isMeterOn = false
            DriverState.updateState(this)
            val job = ApplicationStateManager.job
            if (job == null) {
                meterOnDisposable?.let {
                    it.dispose()
                    meterOnPublishSubject = null
                }
            }
        }
    }

    private fun doBGMeterOn(type: String) {
        // Set even when the meter is already on, so the next fare reading is handled by doBGFare.
        isFirstGetB4 = true
        if (!DriverState.isMeterOn) {

            log.debug("doBGMeterOn :$type")
            val job = ApplicationStateManager.job
            if (job != null) {

                // With a job, a normal job switches the meter on at once. The mission start below
                // runs at most once per job, because meterOnArriveRequest is raised before
                // meterOnAction is called. Locking on the job keeps two meter-on broadcasts from
                // both passing the check.
                if (job.isNormal) {
                    switchToMeterOn()
                }

                synchronized(job) {
                    val shouldMeterOn = Job.PREPARE_STATE.contains(job.status) && job.meterOnArriveRequest < 1 && job.isNormal
                    log.debug("Meter on shouldMeterOn " + shouldMeterOn + " " + job.meterOnArriveRequest)
                    if (shouldMeterOn) {
                        job.meterOnArriveRequest = job.meterOnArriveRequest + 1
                        meterOnAction()
                    }
                }
                return
            } else {

                // 有的車機會連續廣播發出狀態過來, 然後有的則是放著就一直發送的。所以要加防堵
                if (meterOnPublishSubject == null) {

                    // With no job, meter-on broadcasts go through a subject. throttleLast(3 s)
                    // emits at most one item per 3-second window, so a burst of broadcasts gives a
                    // single switchToMeterOn.
                    val subject = PublishSubject.create<String>()
                    meterOnPublishSubject = subject

                    meterOnDisposable?.dispose()
                    meterOnDisposable = subject.throttleLast(3, TimeUnit.SECONDS).subscribe {
                        switchToMeterOn()
                    }
                    subject.onNext(type)
                } else {
                    meterOnPublishSubject?.onNext(type)
                }
            }
        }
    }




    /**
     * Starts the mission only for require types other than Wine, TimeToTime and Electricity, and
     * only while the job is still in a prepare state.
     */
    private fun meterOnAction() {
        val job = ApplicationStateManager.job
        if (job != null) {

            val requireType = job.jobExInfo?.requireType

            log.debug("MeterFare on job $requireType")

            if (requireType !== JobRequireType.Wine && requireType !== JobRequireType.TimeToTime
                    && requireType !== JobRequireType.Electricity) {
                if (Job.PREPARE_STATE.contains(job.status)) {
                    log.debug("Meter on action check")
                    missionStartProcess(this, job)
                }
            }
        }
    }

    /**
     * Needs a connected socket. It then sends the start message, moves the job to MISSION_PROCESS,
     * stops the 15-second ETA timer, records the start time, starts the PA001 timer with the
     * configured interval and broadcasts meter-on. If the socket is down, it shows a toast and
     * returns false with no state changed.
     */
    private fun missionStartProcess(context: Context, job: Job): Boolean {

        if (SocketUtils.isSocketConnect(socketHelper, socketClient)) {
            socketHelper.jobStartOrFinish(job.id, "E", 0, 0, 0)
            job.status = JobStatus.MISSION_PROCESS
            job.stopEtaIn15SecDisposable()

            job.jobExInfo?.run {
                this.jobStartTime = Calendar.getInstance().timeInMillis
            }

            job.updateMonkeyState(job)
            job.startPA001Timer(preferenceHelper.getConfig()?.offEtaUpdateInterval, socketHelper)

            DriverState.isBusy = false

            job.isClearPolyLine = true
            val intent = Intent()
            intent.action = "ACTION_METER_ON_PING"
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent)

            JobUtils.requestDirectionWithJobEnd(context, socketHelper, ApplicationStateManager.job, ApplicationStateManager.userLocation, log, "4008")

            return true
        } else {
            Toast.makeText(context, context.getString(R.string.msg_error_connect_fail), Toast.LENGTH_SHORT).show()
            return false
        }
    }

    /**
     * Sets the meter flag, updates the driver state and then sends a status report.
     */
    private fun switchToMeterOn() {
        DriverState.isMeterOn = true
        DriverState.updateState(this)
        socketHelper.statusReport()
    }

    /**
     * An empty data string is left out of the intent, while null is still put as the response
     * extra.
     */
    fun broadcastUpdate(action: String?, data: String?) {
        val intent = Intent(action)
        if (!TextUtils.equals(data, "")) {
            intent.putExtra("response", data)
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    //<editor-fold desc="GPS loc 入口點、處理">
    fun startLocationUpdates() {
        log.warn("startLocationUpdates")

        // Without the main location permission, the saved location is cleared and the
        // initial-location state is set, which turns on the periodic permission toast in
        // p3000ReportHandle.
        if (ContextCompat.checkSelfPermission(this, PermissionUtils.getMainLocationPermission()) != PackageManager.PERMISSION_GRANTED) {
            // Permission is not granted
            log.warn("location permission not granted")
            locationInit()
            return
        }

        if (callback != null) {
            return
        }
        val fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)

        callback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                // Only the newest location of each batch is used. It is stored in locCheck and
                // DriverState.currentLoc before any filtering, so the mock check sees every fix.
                val loc = locationResult.lastLocation

                loc?.let { location ->

                    ApplicationStateManager.locCheck = location

                    DriverState.currentLoc = LatLng(location.latitude, location.longitude)

                    // A mock fix makes the driver leave a joined rank. When the config turns on
                    // the GPS simulator check and the car is ready, it also clears isCarReady and
                    // broadcasts a logout, so this runs once until isCarReady is set again.
                    if (location.isMockLocation()) {
                        log.debug("## loc mock found")
                        val station = ApplicationStateManager.station
                        if (station != null) {
                            if (station.isJoin) {
                                log.debug("偵測到 GPS 異常, 踢班.")
                                FirebaseUtil.logEvent(this@RoadAPIService, "gps-fake", "station", station.rankName)
                                station.isJoin = false
                                socketHelper.exitRank(station.rankId, 6)
                                Toast.makeText(this@RoadAPIService, this@RoadAPIService.getString(R.string.detected_gps_abnormality_then_shift_operation), Toast.LENGTH_LONG).show()
                            }
                        }

                        val config = preferenceHelper.getConfig()
                        if (config?.isCheckGpsSimulator == true) {
                            if (DriverState.isCarReady) {
                                DriverState.isCarReady = false
                                log.debug("GpsSimulator logout")
                                val logoutMessage = getString(R.string.detected_fake_gps_logout_desc)
                                val title = getString(R.string.detected_fake_gps_logout_title)

                                DriverState.logoutAction = LogoutAction(title, logoutMessage)
                                DriverState.checkBusinessLogout = false
                                broadcastUpdate("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_LOGOUT", logoutMessage)
                            }
                        }
                    }

                    // A fix is dropped when its time equals the current location's time or when
                    // its accuracy radius is more than 40 m.
                    if (location.time == ApplicationStateManager.userLocation.time) {
                        log.debug("Location duplicated time. ")
                    } else if (location.accuracy > 40.0f) {
                        log.debug("Location 不夠精準. ")
                    } else {
                        // Above 0.5 m/s the bearing is recalculated from the previous accepted
                        // location to this one.
                        if (location.speed > 0.5f) {

                            location.bearing = ApplicationStateManager.userLocation.bearingTo(location)
                        }

                        this@RoadAPIService.onLocationChanged(location)
                    }
                }
                if (loc == null) {
                    log.debug("loc updating :$loc")
                } else {
                    log.debug("loc updating :" + loc.latitude + "," + loc.longitude + ":" + loc.time + ":bearing:" + loc.bearing + ":acc:" + loc.accuracy + ":provider:" + loc.provider)
                }
            }
        }

        // Updates are delivered on the main looper, so the Toast calls in the callback run on the
        // UI thread.
        fusedLocationProviderClient.requestLocationUpdates(createLocationRequest(),
                callback!!,
                Looper.getMainLooper())

    }

    private fun createLocationRequest(): LocationRequest {
        // High accuracy, with a 2500 ms interval and updates no faster than every 2000 ms.
        return LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 2500).setMinUpdateIntervalMillis(2000).build()
    }

    private fun prepareSound(job: Job) {
        prepareVoiceSound(this, job, preferenceHelper, log)
    }

    /**
     * Checks only ACCESS_FINE_LOCATION and resets the location state the same way as
     * startLocationUpdates. The GNSS callback is registered once, and from API 30 it is delivered
     * on the main looper.
     */
    private fun initGpsSignalStrengthListener() {
        // Check for location permission

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Permission is not granted
            log.warn("location permission not granted")
            locationInit()
            return
        }

        val manager = getSystemService(LOCATION_SERVICE) as LocationManager
        if (gpsStatusListener2 == null) {
            gpsStatusListener2 = CustomGpsStatusListener2(this)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                manager.registerGnssStatusCallback(gpsStatusListener2!!, Handler(Looper.getMainLooper()))
            } else {
                manager.registerGnssStatusCallback(gpsStatusListener2!!)
            }
        }
    }

    private fun locationInit() {
        preferenceHelper.clearLocation()
        ApplicationStateManager.setInitLocation()
    }

    /**
     * Sets the listener to null after unregistering, so a later init can register it again.
     */
    private fun unregisterGpsSignalStrengthListener() {
        val mLocationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager

        gpsStatusListener2?.let {

            mLocationManager.unregisterGnssStatusCallback(it)
            gpsStatusListener2 = null
        }
    }

    private val baseReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {

            val action = intent.action

            when (action) {
                "ACTION_GPS_SIGNAL_CHANGED" -> {
                    // A missing count is stored as 0 satellites.
                    val count = intent.getIntExtra("EXTRA_GPS_SATELLITE_COUNT", 0)
                    TaxiApplication.setGpsSatelliteCount(count)
                }
                "ACTION_ACCEPT_MISSION" -> {

                    // A missing job id becomes an empty string, which only matches an offer that
                    // was tracked without an id.
                    val jobId = intent.getStringExtra("EXTRA_JOB_ID") ?: ""
                    setAcceptResponse(jobId, AcceptMissionResponse.ACCEPT)
                }
                "ACTION_REJECT_MISSION" -> {

                    val jobId = intent.getStringExtra("EXTRA_JOB_ID") ?: ""
                    setAcceptResponse(jobId, AcceptMissionResponse.REFUSE)
                }
            }
        }
    }

    
    //</editor-fold>

    private fun baseIntentFilter(): IntentFilter {
        val intentFilter = IntentFilter()
        intentFilter.addAction("ACTION_GPS_SIGNAL_CHANGED")
        intentFilter.addAction("ACTION_ACCEPT_MISSION")
        intentFilter.addAction("ACTION_REJECT_MISSION")
        return intentFilter
    }

    companion object {
        /**
         * Answers to offers, keyed by job id. An entry lives from handleP4000 until the timeout
         * check removes it. Only the main thread touches the map.
         */
        private var JOB_ACCEPT_RESPONSE: HashMap<String, AcceptMissionResponse> = hashMapOf()

        @JvmField
        var isFirstGetB4 = true

        private var lastCheckLocToastTime = -1L

        /**
         * The refuse and accept helpers send broadcasts that baseReceiver turns into stored
         * answers for tracked offers.
         */
        fun refuseMission(context: Context, jobId: String) {
            val intent = Intent("ACTION_REJECT_MISSION")
            intent.putExtra("EXTRA_JOB_ID", jobId)
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        }

        fun acceptMission(context: Context, jobId: String) {
            val intent = Intent("ACTION_ACCEPT_MISSION")
            intent.putExtra("EXTRA_JOB_ID", jobId)
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        }
    }

    /**
     * The placeholders take, in order, the report path number, screen off, lock mode, background
     * and the network summary.
     */
    private val deviceStateLogFormat = "## isScreenOff %d: %s / isLockMode : %s / isBackground: %s  / network : %s"


    /**
     * Keeps TaxiApplication.isScreenOff current, which bgSpSwitcherHandle and handleDeviceState
     * read.
     */
    inner class ScreenReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == Intent.ACTION_SCREEN_OFF) {
                //<editor-fold desc="Screen Off">
                TaxiApplication.isScreenOff = true
                //</editor-fold>
            } else if (intent.action == Intent.ACTION_SCREEN_ON) {
                //<editor-fold desc="Screen On">
                TaxiApplication.isScreenOff = false
                //</editor-fold>
            }
        }
    }

    override fun onConnect() {

    }

    override fun onDataReceived(sp: SocketPackage) {

    }

    override fun onDisconnect() {

    }

    // App 進入背景時註冊 bgReceiver，回到前景時取消註冊。
    private val lifecycleObserver = object : DefaultLifecycleObserver {

        // 回到 App
        override fun onStart(owner: LifecycleOwner) {
            super.onStart(owner)
            LocalBroadcastManager.getInstance(this@RoadAPIService)
                .unregisterReceiver(bgReceiver)
        }

        // 在 App Background
        override fun onStop(owner: LifecycleOwner) {
            super.onStop(owner)
            LocalBroadcastManager.getInstance(this@RoadAPIService)
                .registerReceiver(bgReceiver, bgIntentFilter())
        }
    }

    private val bgReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Only the show-message action is handled. The receiver is registered only while the
            // app is in the background.
            if (TextUtils.equals(intent.action, "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_SHOW_MESSAGE")) {
                // 在背景時收到車機顯示訊息，回報訊息中斷並清除。
               DriverState.carDisplayMessage?.messageId?.let {
                    socketHelper.reportMessageInterrupt(it)
                }
                DriverState.carDisplayMessage = null
            }
        }
    }

   private fun bgIntentFilter(): IntentFilter {
        val intentFilter = IntentFilter()
        intentFilter.addAction("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_SHOW_MESSAGE")
        return intentFilter
    }


}
