/*
 * Hosts the driver's main Compose screen and turns view-model flags into one-time side effects
 * such as opening sub-page activities, showing toasts, toggling the secure-window flag, changing
 * orientation and logging out. When payment method 2 is allowed, onCreate configures the card
 * reader on the view model's mIcer, connects over USB, signs on and uploads pending bills, then
 * starts tap-to-phone setup and may show a firmware-update notice. Each onResume registers the
 * local broadcast receiver, network callback, GPS receiver and status checker, and onPause removes
 * them again. Each resume also handles the pending intent, promotes RoadAPIService to the
 * foreground through a one-shot binding, and retries reader uploads. Reader state such as mIcer,
 * usbConnectStatus, signOnRallaRio and connectDialogID lives on the view model, so it outlasts
 * this activity instance.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.text.TextUtils
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.app.ServiceCompat
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.brisatec.t2p.sdk.core.sdk.CTBCTapToPhoneSDK
import com.brisatec.t2p.sdk.data.sdk.T2PInitRequest
import com.brisatec.t2p.sdk.util.PermissionUtil
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.weltavan.easycardicer.Icer
import com.weltavan.easycardicer.UsbDeviceCheck
import com.weltavan.easycardicer.model.SignOnRallaRio
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.TaxiApplication
import tw.com.v8.twtaxidriver.extension.backPressedTwiceFinish
import tw.com.v8.twtaxidriver.extension.log
import tw.com.v8.twtaxidriver.extension.initBLEFlow
import tw.com.v8.twtaxidriver.extension.updateScreenOrientation
import tw.com.v8.twtaxidriver.lifecycle.SingleLiveEvent
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.model.AllowPayMethod
import tw.com.v8.twtaxidriver.model.CloudMessageInfo
import tw.com.v8.twtaxidriver.model.SimpleSysInfo
import tw.com.v8.twtaxidriver.receivers.GpsStatusChangedReceiver
import tw.com.v8.twtaxidriver.service.AirJoinCheckService
import tw.com.v8.twtaxidriver.service.RoadAPIService
import tw.com.v8.twtaxidriver.socket.MessageSocketHandler
import tw.com.v8.twtaxidriver.socket.SocketHelper
import tw.com.v8.twtaxidriver.ui.page.driverApplication.ChauffeurPageActivity
import tw.com.v8.twtaxidriver.ui.page.driverApplication.TaxiPageActivity
import tw.com.v8.twtaxidriver.ui.page.driverApplication.TaxiPageOption
import tw.com.v8.twtaxidriver.ui.page.main.old.ActivityPermissionHandle
import tw.com.v8.twtaxidriver.ui.page.main.old.NetWorkCallback
import tw.com.v8.twtaxidriver.ui.state.DriverState
import tw.com.v8.twtaxidriver.ui.state.PublicMsg
import tw.com.v8.twtaxidriver.ui.state.PublicMsgManager
import tw.com.v8.twtaxidriver.ui.state.PublicMsgOption
import tw.com.v8.twtaxidriver.ui.state.TaxiDisplayState
import tw.com.v8.twtaxidriver.ui.state.common.CommonMsgInfo
import tw.com.v8.twtaxidriver.ui.state.message.NotificationMessageInfo
import tw.com.v8.twtaxidriver.ui.state.payment.T2P_INIT_STATE
import tw.com.v8.twtaxidriver.ui.theme.TaxiDriverV8MainTheme
import tw.com.v8.twtaxidriver.utils.DeviceStateEnum
import tw.com.v8.twtaxidriver.utils.DeviceStateUtil
import tw.com.v8.twtaxidriver.utils.DriverUtil

class MainActivity : Hilt_MainActivity() {
    /**
     * Obtained with viewModels(), so it is scoped to this activity and kept across configuration
     * changes. The reader and payment state that the methods below read and write lives here.
     */
    internal val viewModel: MainViewModel by viewModels()


    /**
     * Assigned early in onCreate because onResume, checkT2Pay and the tap-to-phone permission
     * callback all read it.
     */
    private lateinit var permissionHandle: ActivityPermissionHandle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        updateScreenOrientation(preferenceHelper)
        log.debug("isTable: ${resources.getBoolean(R.bool.isTablet)}")
        permissionHandle = ActivityPermissionHandle(this,preferenceHelper, ::logoutForTitleAndMsg)
        // Content is drawn edge to edge behind the system bars, and the black window background
        // below shows wherever Compose draws nothing.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // Handed over before any of the flow observers below can make the view model use the
        // socket.
        viewModel.setSocketHelper(socketHelper)
        window.setBackgroundDrawable(ColorDrawable(Color.BLACK))
        // Makes the window shrink when the soft keyboard opens, so focused inputs stay visible.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        viewModel.checkFirstStartVoiceService(this)
        setContent {
            TaxiDriverV8MainTheme {
                MainContent(this)()
            }
        }
        // Inside the lambda, this is the OnBackPressedCallback itself, which lets
        // handleBackPressed disable it briefly and forward the press.
        onBackPressedDispatcher.addCallback(this){handleBackPressed(this)}

        // The flag flows below act as one-shot triggers. Each observer acts on true and then
        // writes false, so a value that LiveData delivers again when the lifecycle restarts does
        // not repeat the action.
        viewModel.clickRequestHotspot.asLiveData().observe(this){
            if(it){
                viewModel.clickRequestHotspot()
                viewModel.clickRequestHotspot.value = false
            }
        }

        viewModel.cameraMoveRequestHotspot.asLiveData().observe(this){
            if(it){
                viewModel.moveRequestHotspot()
                viewModel.cameraMoveRequestHotspot.value = false
            }
        }

        // While FLAG_SECURE is set, the system blocks screenshots and screen recording of this
        // window.
        viewModel.isSecurePageFlow.asLiveData().observe(this){
            if(it){
                window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
            }
            else{
                window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
            }
        }

        // 設定 GPS 接收監聽器
        GpsStatusChangedReceiver.setGpsStatusReceiveListenser { gpsLevel ->
            runOnUiThread {
                // 確保在主執行緒中更新 UI
                viewModel.updateGpsStatus(gpsLevel) // 更新 GPS 狀態
            }
        }

        // Passing null as the second argument logs out with only the title and no message text.
        viewModel.personalScreenState.logoutStateLiveData.observe(this){
            if(it){
                logout(getString(R.string.system_notify_title), null)
            }
        }

        // The guard reads the flow's current value, not the emitted one. The block runs only while
        // the value is false and then sets it to true, so a re-emission of true is skipped.
        viewModel.isUsbConnect.asLiveData().observe(this){
            if(!viewModel.isUsbConnect.value){
                viewModel.sendMidFirmwareVersion()
                usbConnect()
                signOnRallaRio()
                viewModel.isUsbConnect.value = true
            }

        }

        // The new orientation is applied first, and then the driver is logged out.
        viewModel.isChangeHorizontalValue.asLiveData().observe(this) {
            if(it){
                updateScreenOrientation(preferenceHelper)
                viewModel.isChangeHorizontalValue.value = false
                logout(getString(R.string.system_notify_title), null)
            }
        }
        // An empty string means there is nothing to show. Resetting to it after the toast stops
        // the same message from being shown again when the observer restarts.
        viewModel.toastMsgFlow.asLiveData().observe(this){
            if(!TextUtils.isEmpty(it)){
                Toast.makeText(this,it,Toast.LENGTH_LONG).show()
                viewModel.toastMsgFlow.value = ""
            }
        }

        // A non-null option opens ChauffeurPageActivity. The option is cleared afterwards so the
        // page opens once, and the result is handled by resultLauncher.
        viewModel.memberInfoPageState.startPageUpdate.asLiveData().observe(this){
            if(it != null){
                val upLoadIntent = Intent(this,ChauffeurPageActivity::class.java)
                upLoadIntent.putExtra("uploadOption", it as Parcelable)
                upLoadIntent.putExtra("AspxAuth",viewModel.aspxAuth)
                // Copying into a new list means a null sysInfoList sends an empty ArrayList
                // instead of leaving the extra out.
                val infoList = mutableListOf<SimpleSysInfo>()
                viewModel.memberInfoPageState.sysInfoList?.let{sysInfo ->
                    infoList.addAll(sysInfo)
                }
                upLoadIntent.putParcelableArrayListExtra("sysInfo", ArrayList(infoList))
                upLoadIntent.putExtra("TMSAgentInfo",viewModel.memberInfoPageState.tmsAgentInfo)
                resultLauncher.launch(upLoadIntent)
                viewModel.memberInfoPageState.startPageUpdate.value = null
            }

        }

        viewModel.memberInfoPageState.startPageTaxiUpdate.asLiveData().observe(this){
            if(it != null){
                val taxiUpdateIntent = Intent(this,TaxiPageActivity::class.java)
                taxiUpdateIntent.putExtra("TaxiPageOption", it as Parcelable)
                taxiUpdateIntent.putExtra("TaxiIsCoPilot", viewModel.memberInfoPageState.isSelectCoPilot)
                taxiUpdateIntent.putExtra("AspxAuth",viewModel.aspxAuth)
                // Only VehicleCondition sends the vehicle notice. Every other option sends the
                // licence notice for that option.
                when(it){
                    TaxiPageOption.VehicleCondition->{
                        taxiUpdateIntent.putExtra("VehicleNotice", viewModel.memberInfoPageState.getVehicleNotice())
                    }
                    else ->{
                        taxiUpdateIntent.putExtra("TaxiLicenseNotice", viewModel.memberInfoPageState.getTaxiLicenseNotice(it))
                    }
                }
                resultLauncher.launch(taxiUpdateIntent)
                viewModel.memberInfoPageState.startPageTaxiUpdate.value = null
            }

        }

        // Any exception in reader setup or USB sign-on is sent to Crashlytics and logged,
        // including the one from the !! when TaxiApplication.environment is null. onCreate still
        // goes on to checkT2Pay and the firmware check.
        runCatching {
            // The whole block is skipped when the config or its allowPayMethod is null.
            preferenceHelper.getConfig()?.allowPayMethod?.let { payMethod ->
                val allowPayMethod = AllowPayMethod(payMethod)
                val userInfo = ApplicationStateManager.driver
                // Reader setup needs both a driver in ApplicationStateManager and payment method 2
                // in the allowed set.
                if(userInfo!=null && allowPayMethod.contains(2)){
                    // The builder chain copies driver number, car licence, store id, ipass
                    // parameters, welfare data and areas, and the caller from the saved config.
                    viewModel.mIcer = Icer.get(applicationContext)
                        .updateIsRelease(TaxiApplication.environment!!.isRelease())
                        .updateDriverNo(userInfo.teamId)
                        .updateCarNo(userInfo.carLicense)
                        .updateStoreId(preferenceHelper.getConfig()?.rallaRioStoreId)
                        .updateIpassTranParams(preferenceHelper.getConfig()?.ipassTranParams).updateWelfareData()
                        .updateWelfareConfig(
                            MessageSocketHandler.gson.toJson(preferenceHelper.getConfig()?.welfareConfig)
                        )
                        .updateRallarioWelfareArea(preferenceHelper.getConfig()?.elderlyHeartEZArea)
                        .updateIpassWelfareArea(preferenceHelper.getConfig()?.elderlyHeartIPASSArea)
                        .updateCaller(preferenceHelper.getConfig()?.rallaRioCaller)
                    // This block runs only when USB permission is missing. Sign-on then happens
                    // later, inside the connect callback once the status is READY.
                    if (!UsbDeviceCheck.hasPermission(applicationContext)) {
                        // Created once and reused by the bill-upload path below. onDestroy
                        // unregisters it.
                        if (usbDeviceCheck == null) {
                            usbDeviceCheck = UsbDeviceCheck(this)
                        }
                        usbDeviceCheck?.usbConnect { usbConnectStatus ->
                            if (usbConnectStatus == UsbDeviceCheck.UsbConnectStatus.READY) {
                                // An empty companyId signs on to RallaRio only. A null companyId
                                // makes the comparison false, so it falls through to signOnAll.
                                if(preferenceHelper.getConfig()?.ipassTranParams?.companyId?.isEmpty() == true){
                                    // The destructured isSignOn is the result's first component.
                                    // The reader's device id is reported only when sign-on
                                    // succeeded and the id is non-empty, and the same check
                                    // repeats in the signOnAll branch.
                                    viewModel.mIcer?.signOnRallaRio(this){ (isSignOn) ->
                                        val deviceId = viewModel.mIcer?.deviceId
                                        if (isSignOn && !deviceId.isNullOrEmpty()) {
                                            this.socketHelper.reportDeviceId(deviceId)
                                        }
                                    }
                                }
                                else {
                                    viewModel.mIcer?.signOnAll(this){ (isSignOn) ->
                                        val deviceId = viewModel.mIcer?.deviceId
                                        if (isSignOn && !deviceId.isNullOrEmpty()) {
                                            this.socketHelper.reportDeviceId(deviceId)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The unfinished-bill check runs on Dispatchers.IO, off the main thread. When
                    // bills are found, a common message tells the driver before the upload starts.
                    lifecycleScope.launch(Dispatchers.IO) {
                        if (viewModel.mIcer?.hasUncompletedUploadBill() == true) {
                            // 確認是否有未上傳帳單
                            PublicMsgManager.addCommonMsg(
                                CommonMsgInfo.createMsg(
                                    applicationContext.getString(R.string.rallario_upload_bill_title),
                                    applicationContext.getString(R.string.rallario_upload_bill_content)
                                )
                            )
                            // With USB permission the bills upload at once. Without it, the upload
                            // waits until the USB connect callback reports READY.
                            if (UsbDeviceCheck.hasPermission(applicationContext)) {
                                viewModel.mIcer?.uploadBillAll(this@MainActivity)
                            } else {
                                if (usbDeviceCheck == null) {
                                    usbDeviceCheck = UsbDeviceCheck(this@MainActivity)
                                }
                                usbDeviceCheck?.usbConnect { usbConnectStatus ->
                                    if (usbConnectStatus == UsbDeviceCheck.UsbConnectStatus.READY) {
                                        viewModel.mIcer?.uploadBillAll(this@MainActivity)
                                    }
                                }
                            }
                        }
                    }
                }
                // These run whenever allowPayMethod is non-null, even if method 2 is not allowed.
                // signOnRallaRio has its own guard.
                usbConnect()
                signOnRallaRio()
            }
        }.onFailure {
            FirebaseCrashlytics.getInstance().recordException(it)
            log.error("check usb fail", it)
        }
        // Runs whatever happened in the runCatching block above, including when allowPayMethod was
        // missing.
        checkT2Pay()
        checkNeedUpdateRallarioFirmware()
    }

    /**
     * Registered as a property initializer, because result launchers must be registered before the
     * activity is started. The private setter leaves other classes able only to launch it.
     */
    var requestBluetooth: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {  result ->
        result.resultCode
    }
        private set

    /**
     * Result code 700 rechecks the taxi state and 600 rechecks the sub-drive documents. Any other
     * code, including a cancel, is ignored.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
        when(it.resultCode){
            700->{
                viewModel.memberInfoPageState.checkTaxiState(true)
            }
            600->{
                viewModel.memberInfoPageState.checkSubDriveDocumentState()
            }
        }
    }

    /**
     * The in-flight flag is cleared whatever the outcome. The BLE check then runs only if both
     * BLUETOOTH_CONNECT and BLUETOOTH_SCAN are granted, so a partial grant does nothing further.
     */
    val requestMultiplePermissions =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions())
        { _ ->
            isBlePermissionRequestInFlight = false
            if(ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED){
                if(ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED) {
                    checkBLEState()
                }
            }
        }

    /**
     * If every permission from PermissionUtil is granted, the SDK is initialized. Otherwise the
     * payment state is marked PermissionNotGrand and not supported.
     */
    private val requestT2PayMultiplePermissions =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions())
        { _ ->
            if(permissionHandle.hasAllPermissionGranted(t2payPermissionRef)){
                t2PayInitAction()
            }
            else{
                log.debug("checkT2P permission not granted")
                viewModel.t2PPaymentStateObj.initState = T2P_INIT_STATE.PermissionNotGrand
                viewModel.t2PPaymentStateObj.isSupport = false
            }
        }

    /**
     * Set through markBlePermissionRequestInFlight and cleared only in the
     * requestMultiplePermissions callback, so a reader can tell when a request is still waiting
     * for an answer.
     */
    var isBlePermissionRequestInFlight: Boolean = false
        private set

    fun markBlePermissionRequestInFlight() {
        isBlePermissionRequestInFlight = true
    }

    /**
     * Set by checkDisconnect and cleared only by checkConnectLaterAction. netWorkCallBack reads it
     * to decide whether to show the back-online toast.
     */
    var isNeedCheckConnectLaterAction: Boolean = false
        private set
    /**
     * Starts the BLE flow only when the auto-connect preference is on. Otherwise BLE is left alone
     * on resume and after the permission grant.
     */
    private fun checkBLEState(){
        if(preferenceHelper.isBLEAutoConnect()){
            initBLEFlow(log, CheckBleStateReference(this))
        }
    }

    /**
     * Every local broadcast goes first to the view model and then to fareState, with the same
     * intent.
     */
    private val mainReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            viewModel.receiveAction(context,intent,log)
            viewModel.fareState.receiveAction(this@MainActivity, intent, log)
        }
    }

    /**
     * Registered in onResume and unregistered in onPause. It only shows the toast and leaves the
     * flag untouched, so checkConnectLaterAction can still run the state refresh later.
     */
    private val netWorkCallBack = NetWorkCallback {
        log.debug("onConnect isNetworkConnect callback")
        if (isNeedCheckConnectLaterAction) {
            Toast.makeText(this, R.string.msg_offline_to_online, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The flag is cleared before the refresh, so a second call runs reUpdateVer8State only after
     * another disconnect.
     */
    override fun checkConnectLaterAction() {
        if(isNeedCheckConnectLaterAction){
            isNeedCheckConnectLaterAction = false
            viewModel.reUpdateVer8State()
        }
    }

    override fun checkDisconnect() {
        isNeedCheckConnectLaterAction = true
    }

    /**
     * The new intent is not stored with setIntent. intentHandle then sets the activity intent to
     * null, so the intentHandle(intent) call in onResume does not handle anything a second time.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intentHandle(intent)
    }

    /**
     * A null intent or an unknown action does nothing apart from the final setIntent(null). After
     * that, onResume sees no intent to handle again.
     */
    fun intentHandle(intent: Intent?) {
        when (intent?.action) {
            "ACTION_SHOW_TASK" -> {
                val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // A missing extra gives -1, so the cancel runs only when a notification id was
                // actually sent.
                val notificationId = intent.getIntExtra("NOTIFICATION_ID", -1)
                if (notificationId != -1) {
                    manager.cancel(notificationId)
                }
            }
            "ACTION_ENTER_APP" -> {
                val messageInfo = intent.getParcelableExtra<NotificationMessageInfo>("MESSAGE_INFO")
                val job = ApplicationStateManager.job
                // Chat opens for the current job only when its id matches and it is working.
                // Otherwise the message's job id is matched against monkeyJob, whose working state
                // is not checked.
                if (job != null && job.id == messageInfo?.jobId && job.isWorking) {
                    viewModel.checkAndEnterChat(messageInfo?.jobId ?: "")
                } else {
                    val monkeyJob = ApplicationStateManager.monkeyJob
                    if (monkeyJob != null && monkeyJob.id == messageInfo?.jobId) {
                        viewModel.checkAndEnterChat(messageInfo?.jobId ?: "")
                    }
                }
            }
            "ACTION_CHECK_NOTIFICATION" -> {
                intent.getParcelableExtra<CloudMessageInfo>("CLOUD_MESSAGE")?.let {
                    viewModel.checkNotificationAction(this, it)
                }
            }
        }
        setIntent(null)
    }

    /**
     * Keeps the delayed logout to at most one schedule per activity instance, since
     * checkDeviceLogout runs on every resume.
     */
    private var deviceStateLogout: Boolean = false
    private fun checkDeviceLogout(){
        // A null config makes allowUtility == 0 false, so in that case no device-state logout is
        // scheduled.
        if(preferenceHelper.getConfig()?.allowUtility == 0 && DeviceStateUtil.checkLogout() && !deviceStateLogout){
            deviceStateLogout = true
            // The sequence waits 1 second, broadcasts the device-state report, logs the state,
            // waits 3 more seconds, and then logs out, about 4 seconds in all.
            GlobalScope.launch(Dispatchers.Default + SupervisorJob()) {
                delay(1000)
                LocalBroadcastManager.getInstance(this@MainActivity).sendBroadcast(Intent("tw.com.fenrelio.twtaxidriver.ACTION_DEVICE_STATE_REPORT"));
                log.debug(DeviceStateUtil.getDeviceStateString(this@MainActivity))
                delay(3000)
                logout(getString(R.string.device_state_check_logout_title), getString(R.string.device_state_check_logout_des))
            }
        }
        // isCheckedRootedMsg lives on the view model, so the rooted-device report is recorded at
        // most once for that view model's lifetime, even across configuration changes.
        if(!viewModel.isCheckedRootedMsg){
            viewModel.isCheckedRootedMsg = true
            if(DeviceStateUtil.isRooted == DeviceStateEnum.Yes){
                FirebaseCrashlytics.getInstance().recordException(SecurityException("Device is rooted"))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.syncDevicePropertiesIfChanged()
        // 確認頁面狀態
        DriverState.currentSubPageName = null

        permissionHandle.onResumeAction()
        // The filter is rebuilt on each resume because onPause unregisters the receiver. It holds
        // the socket actions plus the extra actions listed below.
        val intentFilter = SocketHelper.makeSocketIntentFilter();
        intentFilter.addAction("ACTION_FETCH_DEVICE");
        intentFilter.addAction("ACTION_BLE_CONNECTING"); intentFilter.addAction("ACTION_BLE_CONNECTED"); intentFilter.addAction(
        "ACTION_BLE_DISCONNECTED");
        intentFilter.addAction("ACTION_DRIVR_STATUS_UPDATE")
        intentFilter.addAction("ACTION_METER_PING"); intentFilter.addAction("ACTION_METER_ON_PING");
        intentFilter.addAction("ACTION_NETWORK_STATUS_UPDATE")
        intentFilter.addAction("ACTION_PAY_RESULT_WITH_MESSAGE")
        intentFilter.addAction("ACTION_APPLE_PAY_FAIL")
        intentFilter.addAction("ACTION_HIGH_SPEED_RAIL_SUSPENDED")
        intentFilter.addAction("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_CALL_CAR_HOTSPOT")
        intentFilter.addAction("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_UPDATE_ETA")
        intentFilter.addAction("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_TAXI8_STATE")
        intentFilter.addAction("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_JUMP_CAR_FORM_RESPONSE")
        intentFilter.addAction("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_GET_FEE_TYPE")
        intentFilter.addAction("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_GET_IVE_DATA")
        intentFilter.addAction("ACTION_SHOW_TOAST_MESSAGE")
        intentFilter.addAction("ACTION_SHOW_MESSAGE_BG_COLOR")
        intentFilter.addAction("ACTION_SHOW_POOL_TASK_ACCEPT_SUCCESS")
        intentFilter.addAction("ACTION_POOL_CHECK_RELOAD")
        intentFilter.addAction("ACTION_UPDATE_RESERVE_LIST")
        intentFilter.addAction("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_EMPTY_CAR_JOIN_RANK")
        intentFilter.addAction("ACTION_BLE_RECEIVED")
        intentFilter.addAction("ACTION_AUTO_MAP_SWITCH")
        // The receiver is only registered between onResume and onPause, so local broadcasts sent
        // while the activity is paused are not delivered to it.
        LocalBroadcastManager.getInstance(this).registerReceiver(mainReceiver, intentFilter)
        netWorkCallBack.register(this)
        // Posted on every resume and removed in onPause, so only one posting of statusChecker is
        // started per resume.
        mHandler.post(statusChecker)

        viewModel.onResumeAction(this)

        // 註冊 GPS 狀態接收器
        GpsStatusChangedReceiver.registerGpsStatusChangedReceiver(this)
        // The notification is rebuilt only when a driver is present. With no driver, the field
        // keeps any earlier notification, and if there is none, startRoadAPIService binds nothing.
        ApplicationStateManager.driver?.let {
            notification = DriverUtil.updateNotification(it, this)
            // Nearby ranks are requested only when assign-point or high-speed-rail is enabled, the
            // same condition that starts AirJoinCheckService below.
            if (viewModel.enableBtnConfig.isEnableAssignPoint() || viewModel.enableBtnConfig.isEnableHighSpeedRail()) {
                socketHelper.requestNearbyRanks(false, "回首頁更新")
            }
        }
        // onCreate does not handle the launch intent, so the first resume is where its action is
        // processed.
        intentHandle(intent)
        keepScreenOn()
        startRoadAPIService(notification)
        if (viewModel.enableBtnConfig.isEnableAssignPoint() || viewModel.enableBtnConfig.isEnableHighSpeedRail()) {
            AirJoinCheckService.startService(
                this,
                "weltavan.service.INTENT_START_NORMAL_REFRESH_NEARBY_RANK"
            )
        }

        runCatching {
            // A missing config or value passes 0 to AllowPayMethod.
            val allowPayMethod = AllowPayMethod(preferenceHelper.getConfig()?.allowPayMethod ?: 0)
            if (allowPayMethod.contains(2)) {
                // Driver, car, store and ipass settings are refreshed on mIcer at every resume,
                // before the BLC file update and the ITC upload retry.
                viewModel.mIcer = Icer.get(applicationContext)
                    .updateIsRelease(TaxiApplication.environment!!.isRelease())
                    .updateDriverNo(ApplicationStateManager.driver?.teamId)
                    .updateCarNo(ApplicationStateManager.driver?.carLicense)
                    .updateStoreId(preferenceHelper.getConfig()?.rallaRioStoreId)
                    .updateIpassTranParams(preferenceHelper.getConfig()?.ipassTranParams)
                viewModel.mIcer?.updateBlcFile()?.retryItcUpload()
                // Bills are uploaded here only if USB permission is already held. No connection is
                // requested from this path.
                if (UsbDeviceCheck.hasPermission(applicationContext)) {
                    viewModel.mIcer?.uploadBillAll(this@MainActivity)
                }
            }
        }.onFailure {
            FirebaseCrashlytics.getInstance().recordException(it)
            log.error("upload fail", it)
        }
        // The BLE auto-connect check and the device-state logout check run last, after all
        // receivers are registered.
        checkBLEState()
        checkDeviceLogout()
    }

    internal fun onBleDisConnected(){
        viewModel.setBleDisConnected()
    }

    /**
     * usbDeviceCheck is created only when the onCreate paths need it. mUsbDeviceCheck is built
     * with the activity and used by usbConnect. onDestroy unregisters both.
     */
    private var usbDeviceCheck: UsbDeviceCheck? = null
    private val mUsbDeviceCheck = UsbDeviceCheck(this)

    private fun usbConnect(){
        // A fresh SingleLiveEvent is created for each call and observed with this activity's
        // lifecycle. Because postValue is used, the reader callback may come from any thread and
        // the result is still handled on the main thread.
        val usbConnectLiveData = SingleLiveEvent<UsbDeviceCheck.UsbConnectStatus>()
        usbConnectLiveData.observe(this) { usbConnectStatus ->
            if (usbConnectStatus == UsbDeviceCheck.UsbConnectStatus.READY) {
                // A non-zero connectDialogID marks a payment waiting for the reader. On READY the
                // dialog is dismissed, the fare is paid, P4008D is marked sent, and the id is
                // reset to 0 so this happens only once.
                if (viewModel.connectDialogID != 0L) {
                    PublicMsgManager.setCommonMsgDismiss(viewModel.connectDialogID)
                    viewModel.readerStatus = MainViewModel.ReaderStatus.SIGNING
                    // fareInputAmount holds the digits of the fare last confirmed, so toInt() gives the fare.
                    viewModel.fareState.rallarioIcerPay(viewModel.fareState.fareInputAmount.toInt())
                    TaxiApplication.setP4008Dsent(true)
                    viewModel.connectDialogID = 0
                }
            }
            // Every status is stored, not just READY, and signOnRallaRio checks it.
            viewModel.usbConnectStatus = usbConnectStatus
        }
        mUsbDeviceCheck.usbConnect(usbConnectLiveData::postValue)
    }

    /**
     * Sign-on is attempted only when the view model's signOnRallaRio flag is true and the last
     * stored USB status is READY. The result's icer value then replaces that flag, so the next
     * attempt depends on it.
     */
    private fun signOnRallaRio(){
        if(viewModel.signOnRallaRio && viewModel.usbConnectStatus == UsbDeviceCheck.UsbConnectStatus.READY){
            val signOnLiveData = SingleLiveEvent<SignOnRallaRio>()
            signOnLiveData.observe(this) { signOnRallaRio ->
                viewModel.signOnRallaRio = signOnRallaRio.icer
            }
            viewModel.mIcer?.signOnRallaRio(this, signOnLiveData::postValue)
        }
    }

    // 啟動服務 RoadAPIService，並透過 notification 設定前景服務
    private fun startRoadAPIService(notification: Notification?) {
        // Nothing is bound when notification is null, so RoadAPIService is not started from here
        // in that case.
        Intent(this, RoadAPIService::class.java).also { intent ->
            // 綁定 RoadAPIService 並設置 notification
            notification?.let {
                bindService(intent, buildConnection(intent, it), Context.BIND_AUTO_CREATE)
            }
        }
    }
    /**
     * The connection promotes the service with notification id 5. Location is the service type on
     * Android 12 (S) and above. The connection then unbinds itself, and the service keeps running
     * because it was also started.
     */
    fun buildConnection(intent: Intent?, notification: Notification): ServiceConnection {
        return object: ServiceConnection {
            override fun onServiceConnected(name: ComponentName, service: IBinder) {

                // Any other binder is ignored, so the service is neither started nor promoted.
                if (service !is RoadAPIService.LocalBinder) {
                    return
                }

                log.debug("RoadAPIService start foregound notification in activity")

                // 取得 Service 物件
                val mService = service.service
                // startForegroundService requires the service to call startForeground soon
                // afterwards, and the next step does that right away with the same notification.
                startForegroundService(intent)

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    ServiceCompat.startForeground(
                        mService,
                        5,
                        notification,
                        ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION
                    )
                } else {
                    mService.startForeground(5, notification)
                }

                // Once the service is promoted, the binding is no longer needed. The service keeps
                // running because it was started, not only bound.
                unbindService(this)
            }

            override fun onServiceDisconnected(name: ComponentName) {
                log.debug("Service is disconnected..")
            }

            override fun onBindingDied(name: ComponentName) {
                log.debug("Binding has dead.")
            }

            override fun onNullBinding(name: ComponentName?) {
                log.debug("Bind was null.")
            }

        }
    }

    /**
     * Undoes the onResume registrations, including the status checker, receiver, network callback
     * and GPS receiver, before super.onPause.
     */
    override fun onPause() {
        mHandler.removeCallbacks(statusChecker)
        LocalBroadcastManager.getInstance(this)
            .unregisterReceiver(mainReceiver)
        netWorkCallBack.unRegister(this);
        // 解除註冊 GPS 狀態接收器
        GpsStatusChangedReceiver.unregisterGpsStatusChangedReceiver(this)
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        notificationManager?.cancel(5)
        // Both USB checkers register receivers, so both are unregistered here. The lazily created
        // one may still be null.
        usbDeviceCheck?.unregisterReceiver()
        mUsbDeviceCheck.unregisterReceiver()
    }

    /**
     * Any of the four view-model guards uses up the press with no action. Off the Main route, the
     * press goes to the next handler. On Main, backPressedTwiceFinish decides whether to exit.
     */
    private fun handleBackPressed(callback: OnBackPressedCallback) {
        if (viewModel.checkBackPressBottomSheetDialog() || viewModel.isInDisableBackPage() || viewModel.isSignatureAndNotBack() || viewModel.checkBackHasMonkeyInMissionCompletePage()) {
            return
        }

        val navController = viewModel.navHostController
        val currentRoute = navController?.currentBackStackEntry?.destination?.route
        if (currentRoute != "Main") {
            dispatchBackPressedToNextHandler(callback)
            return
        }

        backPressedTwiceFinish(log)
    }

    /**
     * This callback is disabled first so the dispatcher skips it and calls the next enabled
     * handler or the default finish instead of calling this one again. The finally block
     * re-enables it even if that handler throws.
     */
    private fun dispatchBackPressedToNextHandler(callback: OnBackPressedCallback) {
        callback.isEnabled = false
        try {
            onBackPressedDispatcher.onBackPressed()
        } finally {
            callback.isEnabled = true
        }
    }

    /**
     * PermissionUtil.getPermission() is called once, on first access, and the array is cached in
     * t2payPermissionList.
     */
    private val t2payPermissionRef : Array<String>
        get() = t2payPermissionList ?: run { PermissionUtil.getPermission().also { t2payPermissionList = it } }
    private var t2payPermissionList: Array<String>? = null

    /**
     * When permissions are missing, the request's callback decides whether to initialize or to
     * mark tap-to-phone unsupported.
     */
    private fun checkT2Pay(){
        if(permissionHandle.hasAllPermissionGranted(t2payPermissionRef)){
            t2PayInitAction()
        }
        else{
            requestT2PayMultiplePermissions.launch(t2payPermissionRef)
        }
    }

    // 初始化第三方支付配置
    fun t2PayInitAction(){
        // Marks tap-to-phone as supported and InitIng before the SDK call. Result 1 means
        // InitSuccess. Any other result means InitFail, and the response code, turned into a
        // string, goes to checkError with the message.
        val initRequest = T2PInitRequest(
            "YOUR_API_KEY",
            "YOUR_PROJECT_NUMBER",
            "YOUR_APP_ID",
            "YOUR_APP_KEY"
        )
        log.debug("CTBCTapToPhone init start")
        viewModel.t2PPaymentStateObj.isSupport = true
        viewModel.t2PPaymentStateObj.initState = T2P_INIT_STATE.InitIng
        CTBCTapToPhoneSDK.getInstance().initSDK(this, initRequest) { initResponse ->
            if(initResponse.result == 1){
                viewModel.t2PPaymentStateObj.initState = T2P_INIT_STATE.InitSuccess
                log.debug("CTBCTapToPhone init success")
            }else{
                viewModel.t2PPaymentStateObj.initState = T2P_INIT_STATE.InitFail
                val errorCode = initResponse.code.toString()
                log.debug("CTBCTapToPhone fail: ${initResponse.msg} , error code: ${errorCode}")
                // 將後台回應的錯誤碼送去做分類判斷
                viewModel.t2PPaymentStateObj.checkError(errorCode, initResponse.msg)
            }
        }
    }

    /**
     * Set in onResume from the driver and passed to startRoadAPIService.
     */
    private var notification: Notification? = null
    private var notificationManager: NotificationManager? = null

    /**
     * The notice appears only when the preference asks for a firmware update and the display state
     * is OffLine or None. Its button opens the update page through
     * navigateToRallarioUpdateFromNotice.
     */
    private fun checkNeedUpdateRallarioFirmware() {
        if (!preferenceHelper.needUpdateRallarioFirmware()) {
            return
        }
        if (DriverState.displayState != TaxiDisplayState.OffLine &&
            DriverState.displayState != TaxiDisplayState.None
        ) {
            return
        }

        PublicMsgManager.addBasicMsg(
            PublicMsg.createMsg(
                title = getString(R.string.rallario_update_notice_title),
                msg = getString(R.string.rallario_update_notice_msg),
                firstOption = PublicMsgOption(
                    getString(R.string.rallario_update_notice_button)
                ) { navigateToRallarioUpdateFromNotice() }
            )
        )
    }

    private fun navigateToRallarioUpdateFromNotice() {
        // A null nav controller, or already being on RallarioUpdate, makes this do nothing.
        val navController = viewModel.navHostController ?: return
        val currentRoute = navController.currentBackStackEntry?.destination?.route
        if (currentRoute == "RallarioUpdate") {
            return
        }

        runCatching {
            // This builds the back stack Personal, then Setting, then RallarioUpdate, skipping
            // steps the current route already covers. launchSingleTop prevents duplicate entries.
            // For example, from Setting only the update page is pushed.
            if (currentRoute != "Personal" && currentRoute != "Setting") {
                navController.navigate("Personal") { launchSingleTop = true }
            }
            if (currentRoute != "Setting") {
                navController.navigate("Setting") { launchSingleTop = true }
            }
            navController.navigate(rallarioUpdateRoute()) {
                launchSingleTop = true
            }
        }.onFailure {
            FirebaseCrashlytics.getInstance().recordException(it)
            log.error("navigate to rallario update failed", it)
        }
    }

    companion object

}
