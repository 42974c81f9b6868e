/*
 * Keeps a socket connection alive while this activity and its subclasses are on screen, and routes
 * socket events to them. onCreate keeps the screen on, builds a main-thread handler and starts
 * SocketService. onResume first handles any pending logout, then registers as the socket's connect
 * listener, reconnects if needed and registers a local broadcast receiver, which onPause
 * unregisters. statusChecker compares the clock with the last local heartbeat and reconnects once
 * the gap reaches 150000 ms, reposting itself each time it runs. Subclasses react through the
 * empty checkConnectLaterAction and checkDisconnect hooks.
 */
package tw.com.v8.twtaxidriver.ui.page

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.DeadObjectException
import android.os.Handler
import android.os.Looper
import android.view.WindowManager

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.weltavan.rd.ivecore.socket.SocketClient
import com.weltavan.rd.ivecore.socket.ive7.SocketPackage

import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import kotlin.math.abs

import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.log
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.old.tools.Checker
import tw.com.v8.twtaxidriver.service.SocketService
import tw.com.v8.twtaxidriver.socket.SocketHelper
import tw.com.v8.twtaxidriver.ui.page.main.old.SocketActivityExtensionHandle
import tw.com.v8.twtaxidriver.ui.state.DriverState
import tw.com.v8.twtaxidriver.utils.PreferenceHelper

open class SocketActivity : Hilt_SocketActivity(), SocketClient.ConnectListener {
    companion object {
        /**
         * Held in the companion, so every instance shares it; set in onCreate and updated by
         * onConnect and onDisconnect.
         */
        private var isNetworkConnected = false
    }

    @Inject
    lateinit var preferenceHelper: PreferenceHelper
    @Inject
    lateinit var socketClient: SocketClient
    @Inject
    lateinit var socketHelper: SocketHelper

    /**
     * Delay in ms before statusChecker runs again; it starts at 6000 and each run replaces it with
     * 3000 or 20000.
     */
    private var mInterval: Long = 6000
    /**
     * Assigned in onCreate; statusChecker posts through it, so it must not run before onCreate.
     */
    protected lateinit var mHandler: Handler

    /**
     * Each run measures the ms since the last local heartbeat. With a heartbeat 40000 ms old, diff
     * is 40000, below 90000, so the next check is in 3000 ms. With no heartbeat (0), preTime stays
     * 0 and diff equals the current epoch millis, far above 150000, so it reconnects and checks
     * again in 3000 ms.
     */
    val statusChecker: Runnable = object : Runnable {
        override fun run() {
            try {
                val currentTime =
                    Calendar.getInstance(Locale.getDefault()).time.time
                var preTime: Long = 0
                if (ApplicationStateManager.heartBeatTimeLocal != 0L) {
                    preTime = ApplicationStateManager.heartBeatTimeLocal
                    mInterval = 3000
                }
                // abs keeps the gap positive even if the stored heartbeat is later than the
                // current clock.
                val timeDiff = abs(currentTime - preTime)
                this.log.debug(
                    "status check :" +
                            "current:" + currentTime +
                            ":prev:" + preTime +
                            ": diff:" + timeDiff
                )
                // Every branch below 150000 sets the same 3000 ms delay; only the else branch
                // reconnects.
                when {
                    timeDiff < 30000 -> {
                        //正常值
                        mInterval = 3000
                    }
                    timeDiff < 90000 -> {
                        mInterval = 3000
                    }
                    timeDiff < 150000 -> {
                        mInterval = 3000
                    }
                    else -> {
                        socketReconnect()
                        // After a reconnect with a known heartbeat it waits 20000 ms before the
                        // next check; without one it waits 3000 ms.
                        mInterval =
                            if (ApplicationStateManager.heartBeatTimeLocal != 0L) 20000 else 3000
                        this.log.debug(
                            "逾時一律重啟 socket: 逾時時間差距 = $timeDiff"
                        )

                    }
                }
            } finally {
                // 100% guarantee that this always happens, even if
                // your update method throws an exception
                mHandler.postDelayed(this, mInterval)
            }
        }
    }

    /**
     * Receives only the actions in SocketHelper.makeSocketIntentFilter, and only between onResume
     * and onPause.
     */
    private val socketReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_LOGIN_SUCCESS" -> {
                    // The helper is marked ready before the subclass hook runs.
                    this@SocketActivity.socketHelper.ready()
                    checkConnectLaterAction()
                }

                "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_LOGIN_FAIL" -> {
                    this@SocketActivity.socketClient.disconnect("main")
                }

                "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_LOGOUT" -> {
                    // logoutAction is consumed once. Clearing the connect listener stops further
                    // socket callbacks reaching this activity, and the action is set to null
                    // whether or not it was present.
                    DriverState.run {
                        logoutAction?.let {
                            this@SocketActivity.socketClient.setConnectListener(null)
                            this@SocketActivity.logout(it.title, it.msg)
                        }
                        logoutAction = null
                    }
                }

                "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_UPDATE_SESSION" -> {
                    // Logs in again with the stored driver credentials and push token; a null
                    // driver passes nulls.
                    this@SocketActivity.socketHelper.login(
                        ApplicationStateManager.driver?.account,
                        ApplicationStateManager.driver?.password,
                        ApplicationStateManager.driver?.phone,
                        this@SocketActivity.preferenceHelper.getMsgPushToken()
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //螢幕常亮
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        mHandler = Handler(Looper.getMainLooper())
        // Stored in the shared companion flag.
        isNetworkConnected = Checker.isNetworkConnected(this)
        this.log.debug("isNetworkConnected:$isNetworkConnected")
        try {
            // startService throws IllegalStateException when the platform refuses to start a
            // service from the background; it is recorded and logged instead of crashing. onResume
            // tries again.
            startService(Intent(this, SocketService::class.java))
        } catch (e: IllegalStateException) {
            FirebaseCrashlytics.getInstance().log("【非閃退】startService 失敗 in onCreate")
            FirebaseCrashlytics.getInstance().recordException(e)
            this.log.error("cant start SocketService in BG 1  ", e)
        }
    }

    protected fun socketReconnect() {
        // The connected check stops repeated calls from statusChecker and onResume from starting
        // overlapping connects.
        if (!socketClient.isConnected) {
            this.log.warn("socket reconnect")
            socketClient.connect("main")
        }
    }

    fun keepScreenOn() {
        // Only the first two entries of the returned array are read, and they are only logged.
        val booleans: BooleanArray =
            Checker.keepScreenOn(this, window)
        val doUnlock = booleans[0]
        val doScreenOn = booleans[1]
        this.log.debug(
            "keepScreenOn:doUnlock,"
                    + doUnlock
                    + ", doScreenOn: "
                    + doScreenOn
        )
    }

    override fun onResume() {
        // Exceptions from super.onResume are recorded to Crashlytics and the resume carries on.
        try {
            super.onResume()
        } catch (e: DeadObjectException) {
            FirebaseCrashlytics.getInstance().log("【非閃退】NFC Binder 連接斷開 in onResume")
            FirebaseCrashlytics.getInstance().recordException(e)
        } catch (e: SecurityException) {
            FirebaseCrashlytics.getInstance().log("【非閃退】NFC 權限不足 in onResume")
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        // A pending logout ends the resume here
        DriverState.run {
            logoutAction?.let {
                socketClient.setConnectListener(null)
                logoutAction = null
                this@SocketActivity.logout(it.title, it.msg)
                // Returning here skips listener and receiver registration for this resume.
                return
            }
        }
        // Needed so onConnect, onDisconnect and onDataReceived reach this activity.
        socketClient.setConnectListener(this)
        // A live connection with a valid session only stops the helper's timeout; anything else
        // triggers a reconnect.
        if (socketClient.isConnected && this.socketClient.checkSession()) {
            socketHelper?.stopTimeOut()
        } else {
            socketReconnect()
        }
        // A null driver leads to logout, but the receiver and service steps below still run.
        if (ApplicationStateManager.driver == null) {
            this.log.debug("system recycle and logout")
            logout(getString(R.string.system_notify_title), null)
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(
            socketReceiver,
            SocketHelper.makeSocketIntentFilter()
        )
        try {
            startService(Intent(this, SocketService::class.java))
        } catch (e: IllegalStateException) {
            FirebaseCrashlytics.getInstance().log("【非閃退】startService 失敗 in onResume")
            FirebaseCrashlytics.getInstance().recordException(e)
            this.log.error("cant start SocketService in BG 2  ", e)
        }
    }

    /**
     * @param title  alert title
     * @param msg    alert msg
     * @param isPermissionType 權限不足
     */
    fun logoutForTitleAndMsg(
        title: String, msg: String?,
        isPermissionType: Boolean = false
    ) {
        // All logout work goes to SocketActivityExtensionHandle with this activity's injected
        // collaborators.
        SocketActivityExtensionHandle.logout(
            this,
            preferenceHelper, socketClient,
            socketHelper, title, msg, isPermissionType
        )
    }

    /**
     * Same as logoutForTitleAndMsg with isPermissionType false.
     */
    fun logout(title: String, msg: String?) {
        logoutForTitleAndMsg(title, msg)
    }

    override fun onPause() {
        // Unregistered before super.onPause so no socket broadcasts are handled while paused.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(socketReceiver)
        try {
            super.onPause()
        } catch (e: DeadObjectException) {
            FirebaseCrashlytics.getInstance().log("【非閃退】NFC Binder 連接斷開 in onPause")
            FirebaseCrashlytics.getInstance().recordException(e)
            this.log.warn("onPause NFC Binder 連接斷開 - exception: $e", e)
        }
    }

    override fun onConnect() {
        this.log.debug("onConnect checkSession")
        isNetworkConnected = true
        // Without a valid session the hook waits for the login-success broadcast, which also calls
        // it.
        if (socketHelper.checkSession()) {
            checkConnectLaterAction()
        }
    }

    override fun onDisconnect() {
        // Clears the shared flag, then lets the subclass react.
        isNetworkConnected = false
        checkDisconnect()
    }

    override fun onDataReceived(socketPackage: SocketPackage) {
        // Every received package is handed to socketHelper.
        socketHelper.receivePackage(socketPackage)
    }

    /**
     * Empty hooks; subclasses override them to act after a login or session check, or after a
     * disconnect.
     */
    open fun checkConnectLaterAction() {}

    open fun checkDisconnect() {}
}
