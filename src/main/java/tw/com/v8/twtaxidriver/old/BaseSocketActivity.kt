package tw.com.v8.twtaxidriver.old

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup

import androidx.activity.viewModels
import androidx.compose.ui.platform.ComposeView
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.weltavan.rd.ivecore.socket.SocketClient
import com.weltavan.rd.ivecore.socket.ive7.SocketPackage

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.log
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.socket.SocketHelper
import tw.com.v8.twtaxidriver.ui.page.main.old.OldBaseComposeScreen
import tw.com.v8.twtaxidriver.ui.page.main.old.OldBaseViewModel
import tw.com.v8.twtaxidriver.ui.page.main.old.SocketActivityExtensionHandle
import tw.com.v8.twtaxidriver.ui.state.DriverState
import tw.com.v8.twtaxidriver.ui.state.ForceMsgManager
import tw.com.v8.twtaxidriver.ui.state.PublicMsgManager

/**
 * Socket base of the older View screens, the counterpart of ui.page.SocketActivity: while resumed
 * it is the socket's listener and hands every package to its SocketHelper, and it passes the
 * socket broadcasts to OldBaseViewModel. composeViewHandle() lays the shared notices and dialogs
 * over the screen's own views.
 */
@AndroidEntryPoint
open class BaseSocketActivity : Hilt_BaseSocketActivity(), SocketClient.ConnectListener {

    @Inject
    lateinit var socketHelper: SocketHelper

    @Inject
    lateinit var socketClient: SocketClient

    private val oldBaseViewModel: OldBaseViewModel by viewModels()

    /**
     * Registered between onResume and onPause only.
     */
    private val socketReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val body = intent.getStringExtra("response")
            when (intent.action) {
                "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_LOGIN_FAIL" -> socketClient.disconnect("main")

                "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_LOGOUT" -> {
                    DriverState.logoutAction?.let {
                        socketClient.setConnectListener(null)
                        logout(it.title, it.msg)
                    }
                    DriverState.logoutAction = null
                }

                // A new session needs the driver logged in again on it.
                "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_UPDATE_SESSION" -> socketHelper.login(
                    ApplicationStateManager.driver?.account,
                    ApplicationStateManager.driver?.password,
                    ApplicationStateManager.driver?.phone,
                    preferenceHelper.getMsgPushToken()
                )

                else -> oldBaseViewModel.receiveAction(context, intent, intent.action, body, this@BaseSocketActivity.log)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        oldBaseViewModel.setSocketHelper(socketHelper)
        oldBaseViewModel.logoutStateLiveData.observe(this) {
            if (it) {
                logout(getString(R.string.system_notify_title), null)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        socketClient.setConnectListener(this)
        if (!socketClient.isConnected) {
            this.log.warn("socket reconnect")
            socketClient.connect("main")
        }
        val filter = SocketHelper.makeSocketIntentFilter()
        filter.addAction("ACTION_SHOW_TOAST_MESSAGE")
        LocalBroadcastManager.getInstance(this).registerReceiver(socketReceiver, filter)
    }

    override fun onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(socketReceiver)
        super.onPause()
    }

    /**
     * A bottom sheet that is showing takes the back press first.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (oldBaseViewModel.checkBackPressBottomSheetDialog()) {
            return
        }
        super.onBackPressed()
    }

    /**
     * Shows the shared notices, the business status dialog and the manual payment messages above
     * the screen: in the layout's compose_base_view when it has one, else in a Compose layer added
     * over the content already set.
     */
    fun composeViewHandle() {
        val composeView = findViewById<ComposeView>(R.id.compose_base_view)
            ?: ComposeView(this).also {
                addContentView(
                    it,
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                )
            }
        composeView.setContent {
            OldBaseComposeScreen(oldBaseViewModel, PublicMsgManager.msgList, ForceMsgManager.msgList)
        }
    }

    fun logout(title: String, msg: String?) {
        SocketActivityExtensionHandle.logout(
            this,
            preferenceHelper, socketClient,
            socketHelper, title, msg, false
        )
    }

    override fun onConnect() {
        this.log.debug("onConnect checkSession")
        socketHelper.checkSession()
    }

    override fun onDisconnect() {}

    override fun onDataReceived(socketPackage: SocketPackage) {
        socketHelper.receivePackage(socketPackage)
    }
}
