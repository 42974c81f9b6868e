package tw.com.v8.twtaxidriver.ui.page.login

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings

import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.asLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.messaging.FirebaseMessaging
import com.weltavan.rd.ivecore.socket.SocketClient
import com.weltavan.rd.ivecore.socket.ive7.SocketPackage

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import tw.com.v8.twtaxidriver.TaxiApplication
import tw.com.v8.twtaxidriver.analytics.CompositeAnalyticsService
import tw.com.v8.twtaxidriver.enums.LoginPageState
import tw.com.v8.twtaxidriver.enums.SocketConnectState
import tw.com.v8.twtaxidriver.extension.log
import tw.com.v8.twtaxidriver.extension.updateScreenOrientation
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.old.AgreementActivity
import tw.com.v8.twtaxidriver.old.AttachedContentActivity
import tw.com.v8.twtaxidriver.service.SocketService
import tw.com.v8.twtaxidriver.socket.MessageSocketHandler
import tw.com.v8.twtaxidriver.socket.SocketHelper
import tw.com.v8.twtaxidriver.ui.page.driverApplication.ChauffeurApplyActivity
import tw.com.v8.twtaxidriver.ui.page.driverApplication.TaxiApplyActivity
import tw.com.v8.twtaxidriver.ui.page.main.MainActivity
import tw.com.v8.twtaxidriver.ui.state.reservationPool.ReservationPoolState
import tw.com.v8.twtaxidriver.ui.theme.TaxiDriverV8Theme
import tw.com.v8.twtaxidriver.utils.PreferenceHelper

/**
 * The launcher. It shows LoginPage and carries the login through the socket: connect, session
 * handshake, login m0010, then config, messages, ranks and agreements, and on to MainActivity or
 * to the agreement first when one is pending.
 */
@AndroidEntryPoint
class LoginActivity : Hilt_LoginActivity(), SocketClient.ConnectListener {
    companion object

    @Inject
    lateinit var socketHelper: SocketHelper

    @Inject
    lateinit var socketClient: SocketClient

    @Inject
    lateinit var preferenceHelper: PreferenceHelper

    @Inject
    lateinit var eventManager: CompositeAnalyticsService

    private val viewModel: LoginViewModel by viewModels()

    /**
     * The last state the view model reported, so socket callbacks know whether a login is running.
     */
    private var loginState = LoginPageState.None

    /**
     * Registered between onResume and onPause only.
     */
    private val loginReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            viewModel.receiveAction(context, intent, this@LoginActivity.log, socketHelper)
            // As in SocketActivity, a refused login drops the connection, so the next try starts
            // with a fresh handshake.
            if (intent.action == "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_LOGIN_FAIL") {
                socketClient.disconnect("main")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        updateScreenOrientation(preferenceHelper)
        // The login's pay types (P3011) are taken by SocketService, listening beside this screen.
        startService(Intent(this, SocketService::class.java))
        setContent {
            TaxiDriverV8Theme {
                Surface(color = MaterialTheme.colors.background) {
                    LoginPage(viewModel = viewModel)
                }
            }
        }

        // The login button moves the state to Ready; the socket work starts from here.
        viewModel.loginStateLiveData.observe(this) {
            loginState = it
            if (it == LoginPageState.Ready) {
                viewModel.startLogin(false, socketHelper)
            }
        }

        // A session, whether checked or newly made, lets the login itself go out.
        viewModel.socketStartConnectLiveData.observe(this) {
            if (it == SocketConnectState.ConnectSuccess && loginState == LoginPageState.Login) {
                viewModel.login(socketHelper)
            }
        }

        viewModel.isLoginLaterCallDoneLiveData.observe(this) {
            if (it && loginState == LoginPageState.LoginGetOtherAPI) {
                onLoginDone()
            }
        }

        viewModel.isNeedCheckLocationEnableInActivityFlow.asLiveData().observe(this) {
            if (it) {
                viewModel.isNeedCheckLocationEnableInActivityFlow.value = false
                viewModel.isAskLocationEnable = !isLocationEnabled()
            }
        }

        viewModel.isNeedCheckVersionInActivityFlow.asLiveData().observe(this) {
            if (it) {
                viewModel.isNeedCheckVersionInActivityFlow.value = false
                checkAppUpdate()
            }
        }

        viewModel.openUpdateWindowFlow.asLiveData().observe(this) {
            if (it) {
                viewModel.openUpdateWindowFlow.value = false
                startAppUpdate()
            }
        }

        viewModel.isNeedCheckNotificationOffFlow.asLiveData().observe(this) {
            if (it) {
                viewModel.isNeedCheckNotificationOffFlow.value = false
                if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                    startActivity(
                        Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                            .putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                    )
                }
            }
        }

        viewModel.isNeedGoToChauffeurApplyPageFlow.asLiveData().observe(this) {
            if (it) {
                viewModel.isNeedGoToChauffeurApplyPageFlow.value = false
                startActivity(Intent(this, ChauffeurApplyActivity::class.java))
            }
        }

        viewModel.taxiApplyCategoryFlow.asLiveData().observe(this) { category ->
            if (category != null) {
                viewModel.taxiApplyCategoryFlow.value = null
                startActivity(Intent(this, TaxiApplyActivity::class.java).putExtra("TaxiApplyCategory", category))
            }
        }

        // The push token goes with the login; without Firebase set up there is none to record.
        runCatching {
            FirebaseMessaging.getInstance().token.addOnSuccessListener { viewModel.saveMsgToken(it) }
        }.onFailure { this.log.warn("no push token", it) }
    }

    override fun onResume() {
        super.onResume()
        socketClient.setConnectListener(this)
        LocalBroadcastManager.getInstance(this).registerReceiver(loginReceiver, SocketHelper.makeSocketIntentFilter())
    }

    override fun onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(loginReceiver)
        viewModel.onPauseAction()
        super.onPause()
    }

    override fun onConnect() {
        this.log.debug("onConnect checkSession")
        // Without a session the check sends m0000, and the session update that follows the
        // handshake reports ConnectSuccess through the view model.
        if (socketHelper.checkSession()) {
            viewModel.changeSocketConnectState(SocketConnectState.ConnectSuccess)
        } else {
            viewModel.changeSocketConnectState(SocketConnectState.CheckSession)
        }
    }

    override fun onDisconnect() {
        viewModel.changeSocketConnectState(SocketConnectState.None)
        if (loginState.isLoadData) {
            viewModel.removeTimeOutPost()
            viewModel.changeLoginState(LoginPageState.None)
        }
    }

    override fun onDataReceived(socketPackage: SocketPackage) {
        socketHelper.receivePackage(socketPackage)
    }

    /**
     * Config, messages, ranks and agreement have all answered. A pending attached content or
     * agreement is shown before the main page.
     */
    private fun onLoginDone() {
        viewModel.changeLoginState(LoginPageState.Done)
        viewModel.savePreference()
        viewModel.setLoginPageEnd(true)
        val agreement = viewModel.checkAgreement
        when {
            agreement != null && agreement.isDisplay() -> {
                startActivity(
                    Intent(this, AttachedContentActivity::class.java)
                        .putExtra("PRAM_AGREEMENT", agreement)
                        .putExtra("PRAM_FROM_LOGIN", true)
                )
                finish()
            }

            agreement != null && (agreement.status ?: 0) < 0 -> {
                startActivity(Intent(this, AgreementActivity::class.java).putExtra("AGREEMENT_DATA", agreement))
                finish()
            }

            else -> goMainActivity()
        }
    }

    private fun goMainActivity() {
        socketHelper.ready()
        if (TaxiApplication.hasAirFeature()) {
            socketHelper.checkRankQueue()
        }
        ApplicationStateManager.driver?.let { driver ->
            MessageSocketHandler.setSocket(driver.chatToken)
            MessageSocketHandler.establishConnection()
        }
        ReservationPoolState.loginStatInit()
        startActivity(Intent(this, MainActivity::class.java).putExtra("from", LoginActivity::class.java.simpleName))
        finish()
    }

    private fun isLocationEnabled(): Boolean {
        val manager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
            manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    /**
     * Asks Play for a newer version; the view model decides whether to remind or force.
     */
    private fun checkAppUpdate() {
        runCatching {
            val appUpdateManager = AppUpdateManagerFactory.create(this)
            appUpdateManager.appUpdateInfo
                .addOnSuccessListener { info ->
                    if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                        viewModel.checkUpdateDisplay(this, appUpdateManager, info)
                    }
                }
                .addOnFailureListener { this.log.warn("update check failed", it) }
        }.onFailure { this.log.warn("update check failed", it) }
    }

    private fun startAppUpdate() {
        val manager = viewModel.appUpdateManagerObj ?: return
        val info = viewModel.appUpdateInfoObj ?: return
        val type = if (viewModel.isForceUpdateShow) AppUpdateType.IMMEDIATE else AppUpdateType.FLEXIBLE
        try {
            @Suppress("DEPRECATION")
            manager.startUpdateFlowForResult(info, type, this, 0)
        } catch (e: IntentSender.SendIntentException) {
            this.log.error("update flow failed", e)
        }
        viewModel.updateObjClear()
    }
}
