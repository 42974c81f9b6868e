/*
 * Runs the driver login screen: it holds the Compose state of the input fields, checks that input,
 * opens or reuses the socket and sends the login, then handles the socket intents passed to
 * receiveAction. startLogin publishes a SocketConnectState, and login sends the credentials and
 * arms a 30-second timer that disconnects the socket. A login-success reply becomes a Driver and
 * triggers four follow-up requests. Their completion flags feed isLoginLaterCallDoneLiveData and
 * the progress text. The class also steps through the permission requests, keeps the update-prompt
 * state, and restores remembered credentials in init.
 */
package tw.com.v8.twtaxidriver.ui.page.login

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.widget.Toast

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toUpperCase
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.weltavan.rd.ivecore.socket.SocketClient

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.slf4j.Logger

import java.math.BigDecimal

import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.TaxiApplication
import tw.com.v8.twtaxidriver.analytics.CompositeAnalyticsService
import tw.com.v8.twtaxidriver.analytics.MixpanelEvents
import tw.com.v8.twtaxidriver.analytics.MixpanelUserPropertiesKey
import tw.com.v8.twtaxidriver.analytics.UserPropertiesTracker
import tw.com.v8.twtaxidriver.enums.CheckPermissionState
import tw.com.v8.twtaxidriver.enums.LoginPageState
import tw.com.v8.twtaxidriver.enums.SocketConnectState
import tw.com.v8.twtaxidriver.extension.getContext
import tw.com.v8.twtaxidriver.extension.log
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.model.Agreement
import tw.com.v8.twtaxidriver.model.Driver
import tw.com.v8.twtaxidriver.model.HighSpeedRailInfo
import tw.com.v8.twtaxidriver.model.JWTToken
import tw.com.v8.twtaxidriver.socket.SocketHelper
import tw.com.v8.twtaxidriver.ui.page.driverApplication.TaxiApplyCategory
import tw.com.v8.twtaxidriver.ui.state.DriverState
import tw.com.v8.twtaxidriver.ui.state.common.UpdateDisplayInfo
import tw.com.v8.twtaxidriver.utils.ActivityUtils
import tw.com.v8.twtaxidriver.utils.AppVersionUtil
import tw.com.v8.twtaxidriver.utils.DriverUtil
import tw.com.v8.twtaxidriver.utils.PreferenceHelper
import tw.com.v8.twtaxidriver.utils.UnitChanger

/**
 * Being a ViewModel, this outlives configuration changes. Every coroutine it starts runs in
 * viewModelScope and is cancelled when the model is cleared. preferenceHelper and socketClient are
 * public, so callers use the same instances as this class.
 */
class LoginViewModel(application: Application, val preferenceHelper: PreferenceHelper, val socketClient: SocketClient, private val eventManager:CompositeAnalyticsService,private val userPropertiesTracker: UserPropertiesTracker) :

    AndroidViewModel(application) {
    //region region Variable
    var appUpdateManagerObj: AppUpdateManager? = null
    /**
     * checkUpdateDisplay sets this together with appUpdateManagerObj, and cancelUpdate and
     * updateObjClear clear both. Within this class the two are therefore set or null together.
     */
    var appUpdateInfoObj: AppUpdateInfo? = null
    /**
     * This is assigned from outside; while it is null, backToHomePage does nothing.
     */
    var navHostController: NavHostController? = null

    /**
     * Only the agreement branch of receiveAction writes this. It stays null until an agreement or
     * attached-content reply has been parsed.
     */
    var checkAgreement: Agreement? = null
        private set

    //region 登入參數
    var inputIdText by mutableStateOf("")
    /**
     * These fields are snapshot state, so composables that read them recompose on each change, and
     * snapshotFlow below sees every write.
     */
    var inputPhoneText by mutableStateOf("")
    var passwordText by mutableStateOf("")
    /**
     * An empty string means no error. checkInput and the focus handlers reset each message to it.
     */
    var idErrorMsg by mutableStateOf("")
    var phoneErrorMsg by mutableStateOf("")
    var passwordErrorMsg by mutableStateOf("")
    /**
     * The default true holds only until init overwrites it with the saved remember choice.
     */
    var rememberCheckState by mutableStateOf(true)
    /**
     * While true, inputIdText holds the masked form of the account and the real account is in
     * rememberId. getLoginAccount then reads rememberId.
     */
    var isIdMask by mutableStateOf(false)
    var isScreenLandscape by mutableStateOf(false)

    /**
     * Emits true only when all three fields are non-empty; the length rules live in checkInput.
     * For example, password "1234", an empty id and a filled phone give false.
     * SharingStarted.Lazily starts collecting at the first subscriber, and the value is false
     * until then.
     */
    val enableLoginBtnFlow: StateFlow<Boolean> = snapshotFlow {
        Triple(
            passwordText,inputIdText,inputPhoneText)
    }.mapLatest { (password,account, phone) ->
        password.isNotEmpty() && account.isNotEmpty() && phone.isNotEmpty()
    }.stateIn(viewModelScope, SharingStarted.Lazily, false)
    //endregion

    //region 登入處理
    var permissionState by mutableStateOf(
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) CheckPermissionState.LocationFindLocForR else CheckPermissionState.Location
    )
    /**
     * checkLocationEnable clears this and raises the activity flow, so the location check is
     * requested once.
     */
    var isNeedCheckLocationEnable by mutableStateOf(true)
    var isAskLocationEnable by mutableStateOf(false)
    /**
     * changeLoginState sets this from LoginPageState.isLoadData; nothing else here writes it.
     */
    var isShowProgress by mutableStateOf(false)
    /**
     * The collector started in init copies every progressMsgFlow value into this field.
     */
    var loginProgressMsg by mutableStateOf("")
    /**
     * This is a plain field, not Compose state, so writing it does not recompose anything.
     * checkUpdateDisplay sets it from the forced-update check.
     */
    var isForceUpdateShow = false
    var versionInfoStr by mutableStateOf("")
    /**
     * checkVersionEnable clears this and raises isNeedCheckVersionInActivityFlow, so the version
     * check is requested once.
     */
    var isNeedCheckVersion by mutableStateOf(true)
    /**
     * A non-null value means the update prompt has content to show. showUpdateDialog and
     * cancelUpdate set it back to null.
     */
    var updateDisplayInfo:UpdateDisplayInfo? by mutableStateOf(null)
    /**
     * Feeds progressMsgFlow and loginStateLiveData; changeLoginState is the only writer.
     */
    private val loginStateFlow by lazy { MutableStateFlow(LoginPageState.None) }
    /**
     * saveMsgToken sets this to true after storing the token. It is exposed as
     * isRecordMsgPushToken.
     */
    private val isRecordMsgPushTokenFlow by lazy { MutableStateFlow(false) }

    /**
     * This and the next three flags track the four calls that follow a login. otherApiStateInit
     * resets them to false, and receiveAction sets each one true when its reply arrives.
     */
    private val configStateFlow by lazy { MutableStateFlow(false) }
    private val messageStateFlow by lazy { MutableStateFlow(false) }
    private val allRanksStateFlow by lazy { MutableStateFlow(false) }
    private val agreementStateFlow by lazy { MutableStateFlow(false) }
    private val socketConnectFlow by lazy { MutableStateFlow(SocketConnectState.None) }

    /**
     * The handler is bound to the main looper, so checkTimeout runs on the main thread even though
     * login posts it from an IO coroutine.
     */
    private val timeoutHandler = Handler(Looper.getMainLooper())
    /**
     * timeOutPost arms this; login-fail, onPauseAction and cancelLogin remove it. If it fires, the
     * "main" socket is dropped.
     */
    private val checkTimeout = Runnable {
        socketClient.disconnect("main")
    }

    /**
     * startLogin records the retry argument here for code that reads it outside this class.
     */
    var isReTryConnect = false

    /**
     * This class only ever sets this flag and the four below to true, and sets the category from
     * null to a value. Whoever observes them must reset them to notice the next request.
     */
    val isNeedCheckLocationEnableInActivityFlow by lazy { MutableStateFlow(false) }
    val isNeedCheckVersionInActivityFlow by lazy { MutableStateFlow(false) }
    val openUpdateWindowFlow by lazy { MutableStateFlow(false) }
    val isNeedCheckNotificationOffFlow by lazy { MutableStateFlow(false) }
    val isNeedGoToChauffeurApplyPageFlow by lazy { MutableStateFlow(false) }
    val taxiApplyCategoryFlow by lazy { MutableStateFlow<TaxiApplyCategory?>(null) }
    /**
     * True only when config, message, ranks and agreement are all done. The array form of combine
     * receives the four flags in the order listed.
     */
    val isLoginLaterCallDoneLiveData: LiveData<Boolean> = combine(
            configStateFlow,
            messageStateFlow,
            allRanksStateFlow,
            agreementStateFlow,
        ) { states ->
            states.all { it }
        }.asLiveData()

    // 該 msg 是指當最後進投入省略號時會顯示的字組狀態，不是 通知的 msg
    private val msgFlow =
        combine(
            configStateFlow,
            messageStateFlow,
            allRanksStateFlow,
            agreementStateFlow,
        ) { isConfigDone, isMessageDone, isAllRanksDone, isAgreementDone ->
            val string = getContext().getString(R.string.login)

            if (!isConfigDone) {
                return@combine getContext().getString(R.string.login_done_message, "P3004")
            }

            if (!isMessageDone) {
                return@combine getContext().getString(R.string.login_done_message, "P3006")
            }

            if (!isAllRanksDone) {
                return@combine getContext().getString(R.string.login_done_message, "P300C")
            }

            if (!isAgreementDone) {
                return@combine getContext().getString(R.string.login_done_message, "P3018")
            }

            return@combine string
        }

    /**
     * Only the LoginGetOtherAPI state shows the msgFlow text. Every other state replaces it with
     * the login or login_success string.
     */
    val progressMsgFlow = combine(
        loginStateFlow,
        msgFlow,
    ) { loginPageState, msg ->
        var progress = msg

        when (loginPageState) {
            LoginPageState.None, LoginPageState.Ready -> {
                progress = getContext().getString(R.string.login)
            }

            LoginPageState.Login -> {
                progress =
                    getContext().getString(R.string.login)
            }

            LoginPageState.LoginGetOtherAPI -> {
                // This falls back to the login string only if the msgFlow text is empty.
                if (TextUtils.isEmpty(progress))
                    progress = getContext().getString(R.string.login)
            }

            LoginPageState.Done -> {
                progress = getContext().getString(R.string.login_success)
            }

        }
        return@combine progress
    }

    /**
     * asLiveData builds a new LiveData on every read of this getter, so an observer should read it
     * once.
     */
    val socketStartConnectLiveData: LiveData<SocketConnectState>
        get() = socketConnectFlow.asLiveData()

    fun checkLocationEnable(){
        isNeedCheckLocationEnable = false
        isNeedCheckLocationEnableInActivityFlow.value = true
    }

    fun gotoChauffeurApplyPage(){
        isNeedGoToChauffeurApplyPageFlow.value=true
    }

    fun gotoTaxiApplyPage(category: TaxiApplyCategory){
        taxiApplyCategoryFlow.value=category
    }

    fun checkVersionEnable(){
        isNeedCheckVersion = false
        isNeedCheckVersionInActivityFlow.value = true
    }

    /**
     * Each change also drives progressMsgFlow, whose text the init collector copies into
     * loginProgressMsg.
     */
    fun changeLoginState(state: LoginPageState) {
        loginStateFlow.value = state
        // The progress dialog stays up while the login and the calls after it are running.
        isShowProgress = state.isLoadData
    }

    fun changeSocketConnectState(state: SocketConnectState) {
        socketConnectFlow.value = state
    }

    /**
     * Unless setLoginPageEnd(true) was called, a pause resets the login state. The connect
     * listener and the pending timeout are always dropped, so a paused screen does not get its
     * socket closed 30 seconds later.
     */
    fun onPauseAction() {
        if (!isLoginPageEnd) {
            changeLoginState(LoginPageState.None)
        }
        socketClient.setConnectListener(null)
        removeTimeOutPost()
    }



    private fun getVersionName(context: Context): String {
        return AppVersionUtil.getVersionName(context)
    }

    /**
     * Pops back to the "Home" route and keeps that route on the stack.
     */
    fun backToHomePage(){
        navHostController?.popBackStack("Home", inclusive = false)
    }

    /**
     * Runs on IO. A prompt is shown when the config's forceVersionInfo demands an update, or when
     * preferenceHelper reports a reminder is due. Recording the reminder time right away keeps the
     * reminder from firing again until preferenceHelper says it is due. The manager and update
     * info are kept for the later update flow, and setting updateDisplayInfo is what tells the UI
     * to show the prompt.
     */
    fun checkUpdateDisplay(context: Context,
        appUpdateManager: AppUpdateManager,
        appUpdateInfo: AppUpdateInfo
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val forceVersionInfo = preferenceHelper.getConfig()?.forceVersionInfo
            val isForce = forceVersionInfo != null && forceVersionInfo.isNeedForceVersion(context)
            if (isForce || preferenceHelper.getNeedUpdateReminder()) {
                log.debug("needUpdate")


                isForceUpdateShow = isForce
                preferenceHelper.setUpdateReminderTime()

                // The available version code from the update info is turned into a displayable
                // version name.
                val sVersionCode = appUpdateInfo.availableVersionCode()
                val tagVersion = ActivityUtils.getVersionNameFormInt(sVersionCode, log)

                appUpdateManagerObj = appUpdateManager
                appUpdateInfoObj = appUpdateInfo

                val info = UpdateDisplayInfo()
                // A forced update gives a prompt that cannot be cancelled; onUpdateDismiss relies
                // on this flag.
                info.isCancelable = !isForce
                info.versionStr = tagVersion

                updateDisplayInfo = info
            }
        }

    }

    /**
     * The prompt is cleared, but the manager and update info are kept so the update window opened
     * through openUpdateWindowFlow can use them.
     */
    fun showUpdateDialog(){
        log.debug("showUpdateDialog")
        updateDisplayInfo = null
        openUpdateWindowFlow.value=true
    }

    fun cancelUpdate() {
        updateDisplayInfo =null
        appUpdateManagerObj =null
        appUpdateInfoObj =null
    }

    /**
     * Unlike cancelUpdate, this leaves updateDisplayInfo untouched.
     */
    fun updateObjClear(){
        appUpdateManagerObj =null
        appUpdateInfoObj =null
    }

    /**
     * login later reads the stored token back from preferenceHelper.
     */
    fun saveMsgToken(token: String) {
        preferenceHelper.saveMsgPushToken(token)
        isRecordMsgPushTokenFlow.value = true
    }

    /**
     * Drops the remembered account entirely, so the driver has to type the full id again.
     */
    fun idMaskInput(){
        isIdMask=false
        rememberId=""
        inputIdText = ""
    }

    /**
     * Uppercases with the current locale; for example "a123456789" becomes "A123456789". When
     * masked, the real remembered account is used instead of the masked text.
     */
    fun getLoginAccount():String{
        if(isIdMask){
            return rememberId.toUpperCase(Locale.current)
        }else{
            return inputIdText.toUpperCase(Locale.current)
        }
    }

    /**
     * On Android R and later the sequence is LocationFindLocForR, then LocationBackLocForR, then
     * NotificationForAndroid13 on Android 13 and later, then Complete. On older versions Location
     * goes straight to Complete. Any other state, Complete included, maps to Complete.
     */
    fun nextStepPermissionCheck(){
        permissionState = when (permissionState) {
            CheckPermissionState.Location -> CheckPermissionState.Complete
            CheckPermissionState.LocationFindLocForR -> CheckPermissionState.LocationBackLocForR
            CheckPermissionState.LocationBackLocForR -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    CheckPermissionState.NotificationForAndroid13
                } else {
                    CheckPermissionState.Complete
                }
            }
            CheckPermissionState.NotificationForAndroid13 -> CheckPermissionState.Complete
            else -> CheckPermissionState.Complete
        }

        // Every call that ends in Complete raises the notification check again.
        if(permissionState ==CheckPermissionState.Complete){
            isNeedCheckNotificationOffFlow.value=true
        }
    }

    fun sendMixpanelEvent(event:MixpanelEvents){
        eventManager.sendEvent(event.value)
    }

    /**
     * All three messages are cleared first. Every field is then checked without stopping early, so
     * all errors show at once. The id must be exactly 10 characters, the phone exactly 10, and the
     * password at least 4. For example, a 9-character id with password "12" sets two messages and
     * returns false. A masked 10-character id still passes, because the mask swaps three
     * characters for three asterisks.
     */
    fun checkInput(): Boolean {
        idErrorMsg = ""
        phoneErrorMsg = ""
        passwordErrorMsg=""
        var result=true

        if(inputIdText.length!=10) {
            idErrorMsg =getContext().getString(R.string.error_account)
            result=false
        }
        if(passwordText.length<4) {
            passwordErrorMsg =getContext().getString(R.string.error_password)
            result=false
        }

        if(inputPhoneText.length!=10) {
            phoneErrorMsg =getContext().getString(R.string.error_phone)
            result=false
        }
        return result
    }

    /**
     * Runs on IO. On a connected socket, the session check decides between ConnectSuccess and
     * CheckSession. Otherwise it publishes StartConnect and connects. Sending the credentials is
     * left to login.
     */
    fun startLogin(reTry: Boolean,socketHelper:SocketHelper) {
        LoginActivity.log.debug("startLogin $reTry")
        viewModelScope.launch(Dispatchers.IO) {
            isReTryConnect = reTry
            changeLoginState(LoginPageState.Login)
            // The environment is set before any connect, so the socket uses the stored
            // environment.
            TaxiApplication.setEnvironment(preferenceHelper.getSocketEnvironment())
            if (socketClient.isConnected) {
                val isCheckSession = socketHelper.checkSession()
                log.debug("startLogin isConnected isCheckSession $isCheckSession")
                if (isCheckSession) {
                    changeSocketConnectState(SocketConnectState.ConnectSuccess)
                } else {
                    changeSocketConnectState(SocketConnectState.CheckSession)
                }
            } else {
                log.debug("startLogin isConnected false")
                changeSocketConnectState(SocketConnectState.StartConnect)
                socketClient.connect("main")
            }
        }

    }

    /**
     * The account comes from getLoginAccount, so a masked id sends the remembered account. The
     * timeout is armed only after the request is handed to socketHelper.
     */
    fun login(socketHelper: SocketHelper){
        viewModelScope.launch(Dispatchers.IO){
            val acc=getLoginAccount()
            val phone=inputPhoneText
            val password=passwordText

            log.debug("call login")
            socketHelper.login(acc,password,phone,preferenceHelper.getMsgPushToken())
            timeOutPost()
        }
    }

    /**
     * The intent action selects the branch, and an intent without an action is ignored. The
     * "response" extra may be missing, in which case response is null.
     */
    fun receiveAction(
        context: Context,
        intent: Intent,
        log:Logger,
        socketHelper:SocketHelper,
    ) {
        // This is a var because the login-fail branch replaces an empty response with a default
        // message.
        var response = intent.getStringExtra("response")

        val action = intent.action ?: return
        when (action) {
            "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_LOGIN_SUCCESS" -> {
                viewModelScope.launch(Dispatchers.IO) {
                    log.debug("LOGIN success ")
                    try {
                        val rs = JSONObject(response)
                        // getString and getInt throw JSONException when a key is missing, which
                        // aborts the whole success path and shows the login-failed toast. The
                        // optString fields fall back to an empty string instead.
                        val memId = rs.getString("MemSN")

                        eventManager.setUserId(memId)

                        val driver = Driver().apply {
                            teamId = rs.getString("IVENO")
                            account = getLoginAccount()
                            name = rs.getString("DrvName")
                            carLicense = rs.getString("CarNo")
                            carColor = rs.optString("VehColor")
                            eventManager.setUserProperties(
                                mapOf(MixpanelUserPropertiesKey.VEHICLE_COLOR.value to carColor)
                            )
                            carBrand = rs.optString("VehType")
                            eventManager.setUserProperties(
                                mapOf(MixpanelUserPropertiesKey.VEHICLE_MODEL.value to carBrand)
                            )
                            carType = rs.optString("VehBrand")
                            eventManager.setUserProperties(
                                mapOf(MixpanelUserPropertiesKey.VEHICLE_BRAND.value to carType)
                            )
                            imageUrl = rs.getString("IconUrl")
                            // The typed password and phone are stored in the Driver, and
                            // savePreference later persists that Driver.
                            password = passwordText
                            phone = inputPhoneText
                            val svcType= rs.getInt("SvcType")
                            // Each of the first four flags adds one service label, and several
                            // labels can be set at once.
                            val flags=UnitChanger.toBitSet(svcType)
                            checkSvcType(flags)

                            val svcTypeForMix= mutableListOf<String>()
                            if(flags[0]){
                                svcTypeForMix.add(context.getString(R.string.mixpanel_string_driver_service_type_taxi))
                            }
                            if(flags[1]){
                                svcTypeForMix.add(context.getString(R.string.mixpanel_string_driver_service_type_specialized))
                            }
                            if(flags[2]){
                                svcTypeForMix.add(context.getString(R.string.mixpanel_string_driver_service_type_agent))
                            }
                            if(flags[3]){
                                svcTypeForMix.add(context.getString(R.string.mixpanel_string_driver_service_type_airport))
                            }

                            eventManager.setUserProperties(
                                mapOf(MixpanelUserPropertiesKey.DRIVER_SERVICE_TYPES.value to svcTypeForMix)
                            )

                            driverType = DriverUtil.getTypeByFlags(flags)

                            // Only the value 1 sets isEquipMID; any other value leaves the Driver
                            // default.
                            if (rs.getInt("EquipMID") == 1) {
                                isEquipMID = true
                            }

                            fleetId = rs.getString("FleetID")
                            fleetName = rs.getString("FleetName")
                            // A missing CarLevel is recorded and replaced by "0" without failing
                            // the login. Only levels "1" to "3" get a label; any other value sends
                            // null.
                            try {
                                carLevel = rs.getString("CarLevel")

                                val levelForMixpanel=when(carLevel){
                                    "1"->context.getString(R.string.mixpanel_string_car_level_comfort)
                                    "2"->context.getString(R.string.mixpanel_string_car_level_luxury)
                                    "3"->context.getString(R.string.mixpanel_string_car_level_business)
                                    else->{
                                        null
                                    }
                                }

                                eventManager.setUserProperties(
                                    mapOf(MixpanelUserPropertiesKey.DRIVER_VEHICLE_TYPES.value to levelForMixpanel)
                                )
                            } catch (e: JSONException) {
                                FirebaseCrashlytics.getInstance().recordException(e)
                                carLevel = "0"
                            }
                            // A Status of 1 marks the driver as suspended; any other value does
                            // not.
                            isSuspended = rs.getInt("Status") == 1
                            memSn = memId
                            rating = BigDecimal.valueOf(rs.getDouble("Score")).toFloat()
                            // A missing BD_ADDR gives an empty string, and it is stored both on
                            // the Driver and in preferences.
                            bluetoothAddress = rs.optString("BD_ADDR", "")
                            preferenceHelper.bluetoothAddress = rs.optString("BD_ADDR", "")

                            // optString returns an empty string when the key is absent. chatToken
                            // stays null unless a token is present and the parsed JWTToken reports
                            // ok.
                            val jwtString=rs.optString("JWTToken")
                            chatToken= null
                            if(jwtString!="") {
                                val jwtToken = Gson().fromJson(jwtString, JWTToken::class.java)
                                if (jwtToken.ok) {
                                    chatToken = jwtToken.chatToken
                                }
                            }
                        }
                        // The Driver is published app-wide before the analytics identities below
                        // are set from it.
                        ApplicationStateManager.setDriverAndUpdateFirebase(driver)
                        FirebaseCrashlytics.getInstance().setUserId(driver.teamId ?: "")

                        // mixpanel update to driver Info
                        driver.teamId?.let{
                            eventManager.setUserProperties(
                                mapOf(MixpanelUserPropertiesKey.IVE_NO.value to driver.teamId)
                            )
                        }

                        // The analytics user id is the teamId, and "env" is the current
                        // environment title, or an empty string when there is none.
                        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
                        firebaseAnalytics.setUserId(driver.teamId)
                        firebaseAnalytics.setUserProperty(
                            "env", TaxiApplication.getEnvironment()?.title ?: ""
                        )

                        // An absent HSRInfo yields an empty string, and Gson returns null for
                        // empty input. IS_HSR_DRIVER is then sent as false.
                        val hsrStr = rs.optString("HSRInfo")
                        driver.highSpeedRailInfo = Gson().fromJson(hsrStr, HighSpeedRailInfo::class.java)

                        // mixpanel hsr driver
                        eventManager.setUserProperties(
                            mapOf(MixpanelUserPropertiesKey.IS_HSR_DRIVER.value to (driver.highSpeedRailInfo != null))
                        )

                        userPropertiesTracker.syncPreferenceProperties()

                        // Resetting the flags before the requests keeps flags left true by an
                        // earlier login from marking the new one as done at once. requestPayType
                        // has no flag here. The ranks request is sent later, from the config
                        // branch.
                        otherApiStateInit()
                        changeLoginState(LoginPageState.LoginGetOtherAPI)
                        socketHelper.requestConfig()
                        socketHelper.requestMessage()
                        socketHelper.requestPayType()
                        socketHelper.requestAgreement()
                    } catch (e: JSONException) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                        // A Toast has to be shown on the main thread, while this coroutine runs on
                        // IO.
                        withContext(Dispatchers.Main) {
                            Toast.makeText(
                                context,
                                context.getString(R.string.msg_error_login_fail),
                                Toast.LENGTH_LONG
                            )
                                .show()
                        }
                    }
                }
            }

            "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_TIMEOUT" -> {
                // A timeout only resets the login state; the socket is not touched here.
                changeLoginState(LoginPageState.None)
            }

            "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_LOGIN_FAIL" -> {
                // The timeout is removed before the state reset, so it cannot fire after the
                // failure. A response over 50 characters is neither shown nor logged; an empty one
                // becomes the default message.
                removeTimeOutPost()
                changeLoginState(LoginPageState.None)
                if (TextUtils.isEmpty(response)) {
                    response = context.getString(R.string.msg_error_login_fail)
                }
                // Only short messages are shown to the user
                val body = response
                if (body != null && body.length <= 50) {
                    Toast.makeText(context, body, Toast.LENGTH_LONG).show()
                    log.error("Toast body= $body")
                }
            }

            "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_ATTACHED_CONTENT", "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_AGREEMENT" -> {

                // Array positions: 0 is the version, 1 the status (defaulting to -1337 when
                // absent), 2 the title, 3 the content, and 4 is read only for attached content.
                // synchronized(this) keeps two replies from interleaving their parse and store.
                if (!TextUtils.isEmpty(response)) {
                    synchronized(this) {
                        try {
                            val jsonArray = JSONArray(response)
                            val ver = jsonArray.optString(0)
                            val status = jsonArray.optInt(1, -1337)
                            val title = jsonArray.optString(2)
                            val content = jsonArray.optString(3)
                            log.debug("got agreement status: $status")
                            val checkAgreement = Agreement().apply {
                                version = ver
                                this.status = status
                                this.title = title
                                this.content = content
                            }

                            //get attached content
                            if (action == "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_ATTACHED_CONTENT") {
                                val isNeedUpdate = jsonArray.optInt(4) == 1
                                checkAgreement.setDisplay(isNeedUpdate)
                                this@LoginViewModel.checkAgreement = checkAgreement
                                agreementStateFlow.value = true
                            } else {
                                // get agreement
                                if ((checkAgreement.status ?: -1) >= 0) {
                                    log.debug("check agreement >= 0")
                                    //get attached content
                                    socketHelper.requestAttachedContent("SpecialContract2021")
                                } else {
                                    log.debug("check agreement !>= 0")
                                    this@LoginViewModel.checkAgreement = checkAgreement
                                    agreementStateFlow.value = true
                                }
                            }
                        } catch (e: JSONException) {
                            FirebaseCrashlytics.getInstance().recordException(e)
                            Toast.makeText(
                                context,
                                context.getString(R.string.msg_error_login_fail),
                                Toast.LENGTH_LONG
                            )
                                .show()
                        }
                    }
                }
            }

            "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_UPDATE_SESSION" -> {
                // Once the session update arrives, the connection is reported as ready.
                LoginActivity.log.debug("login actio ACTION_SOCKET_UPDATE_SESSION")
                changeSocketConnectState(SocketConnectState.ConnectSuccess)
            }

            "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_GET_ALL_RANKS" -> allRanksStateFlow.value = true
            "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_GET_MESSAGE_SUCCESS" -> messageStateFlow.value = true
            "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_GET_CONFIG_SUCCESS" -> {
                // The config is read from preferenceHelper, not from the intent. When it is null,
                // the driver and booking settings keep their previous values.
                val config = preferenceHelper.getConfig()
                if (config != null) {
                    // The feature flags are written only when a driver has already been published.
                    ApplicationStateManager.driver?.let {
                        it.hasAirFeature =
                            config.enableBtnConfig?.hasAirNormalFeature() ?: false
                    }
                    ApplicationStateManager.driver?.let {
                        it.hasAirNormalFeature = config.enableBtnConfig?.isEnableAssignPoint() ?: false
                    }
                    ApplicationStateManager.driver?.let {
                        it.hasAirHighSpeedRailFeature = config.enableBtnConfig?.isEnableHighSpeedRail() ?: false
                    }
                    // afterBookingJobMinute ends up one below the configured value. The default
                    // 120 becomes 119, and a configured 60 becomes 59. beforeBookingJobMinute
                    // defaults to 30 and is not adjusted.
                    DriverState.afterBookingJobMinute = config.afterBookingJob?.toInt() ?: 120
                    DriverState.afterBookingJobMinute = DriverState.afterBookingJobMinute - 1
                    DriverState.beforeBookingJobMinute = config.beforeBookingJob?.toInt() ?: 30
                }

                // The config step counts as done even when no config was stored.
                configStateFlow.value = true

                // Without the air feature no ranks request is sent, and the ranks step is marked
                // done directly.
                if (!TaxiApplication.hasAirFeature()) {
                    log.debug("requestAllRanks in cache, skip")
                    allRanksStateFlow.value = true
                } else {
                    log.debug("requestAllRanks ")
                    socketHelper.requestAllRanks()
                }
            }
        }
    }

    /**
     * A remembered (masked) account is replaced as a whole: the first edit clears it. Only ASCII
     * letters and digits are taken, at most 10 of them.
     */
    fun onIdChanged(input: String) {
        if (isIdMask) {
            idMaskInput()
            return
        }
        if (input.length <= 10 && input.all { it.isDigitOrEnLetter() }) {
            inputIdText = input
        }
    }

    /**
     * Input that breaks a rule is dropped as a whole, so a pasted 11-digit number leaves the field
     * unchanged instead of being trimmed.
     */
    fun onPhoneChanged(input: String) {
        if (input.length <= 10 && input.all { it.isDigit() }) {
            inputPhoneText = input
        }
    }

    // Each error line is cleared when its field gains focus, so the driver can type again.
    fun onIdFocusChanged(focusState: FocusState) {
        if (focusState.isFocused) idErrorMsg = ""
    }

    fun onPhoneFocusChanged(focusState: FocusState) {
        if (focusState.isFocused) phoneErrorMsg = ""
    }

    fun onPasswordFocusChanged(focusState: FocusState) {
        if (focusState.isFocused) passwordErrorMsg = ""
    }

    /**
     * Closing the progress dialog stops the login: the time-out is dropped and the socket closed,
     * so an answer that still arrives finds no login running.
     */
    fun cancelLogin() {
        // Both the timeout and the socket are dropped so a late reply finds no login running.
        removeTimeOutPost()
        changeLoginState(LoginPageState.None)
        socketClient.disconnect("main")
    }

    fun onAskLocationCancel() {
        isAskLocationEnable = false
    }

    fun onUpdateConfirm() {
        showUpdateDialog()
    }

    fun onUpdateCancel() {
        cancelUpdate()
    }

    /**
     * A forced update can't be dismissed; a reminder can, like pressing cancel.
     */
    fun onUpdateDismiss(info: UpdateDisplayInfo) {
        if (info.isCancelable) cancelUpdate()
    }

    /**
     * Called before the follow-up requests, so isLoginLaterCallDoneLiveData and msgFlow start from
     * "nothing done".
     */
    fun otherApiStateInit() {
        configStateFlow.value = false
        messageStateFlow.value = false
        allRanksStateFlow.value = false
        agreementStateFlow.value = false
    }

    /**
     * The remember choice and the current Driver, including its password and phone, are saved
     * together; init restores them only while the remember choice is true.
     */
    fun savePreference() {
        preferenceHelper.saveRemember(rememberCheckState)
        preferenceHelper.saveDriver(ApplicationStateManager.driver)
    }

    fun removeTimeOutPost() {
        timeoutHandler.removeCallbacks(checkTimeout)
    }

    fun timeOutPost() {
        timeoutHandler.removeCallbacks(checkTimeout)
        // Any pending timeout is removed first, so at most one is armed; it fires after 30000 ms,
        // which is 30 seconds.
        timeoutHandler.postDelayed(checkTimeout, 30000)
    }

    //endregion
    //endregion

    private var rememberId = ""
    /**
     * Stays false until setLoginPageEnd(true), so until then every onPauseAction resets the login
     * state.
     */
    private var isLoginPageEnd = false

    //region Life cycle
    init {
        // Runs on IO at creation. The stored key material is cleared first, then screen and
        // remember settings are loaded. Remembered credentials are restored only while the
        // remember choice is set.
        viewModelScope.launch(Dispatchers.IO) {
            preferenceHelper.saveKeyIV(null, null, null)

            isScreenLandscape = preferenceHelper.isScreenLandscape()

            rememberCheckState=preferenceHelper.isRemember()

            if (rememberCheckState) {
                log.debug("finishLog remember ")
                val driver = preferenceHelper.getDriver()
                if (driver != null) {
                    val account = driver.account
                    val phone = driver.phone
                    val password = driver.password
                    if (account != null && !TextUtils.isEmpty(account)) {
                        // Characters 4 to 6 are masked; for example "A123456789" becomes
                        // "A123***789". replaceRange needs the account to have at least 7
                        // characters.
                        val maskId = account.replaceRange(4,7, "***")
                        setRememberId(account)
                        isIdMask=true
                        inputIdText=maskId
                    }
                    if (phone != null) {
                        inputPhoneText=phone
                    }
                    if (password != null) {
                        passwordText=password
                    }
                }
            }


            versionInfoStr = getVersionName(getContext())
            // This launches on viewModelScope itself, not inside the IO coroutine, so the
            // collector runs on viewModelScope's main dispatcher until the model is cleared.
            viewModelScope.launch { progressMsgFlow.collect { loginProgressMsg = it } }
            TaxiApplication.setSoundNotificationSetting(preferenceHelper.isPushSound())
            TaxiApplication.setEnableVibrator(preferenceHelper.enableVibrator())


        }
    }

    fun setLoginPageEnd(isLoginPageEnd: Boolean) {
        this.isLoginPageEnd = isLoginPageEnd
    }

    fun setRememberId(rememberId: String) {
        this.rememberId = rememberId
    }


    /**
     * Like the getters around it, this builds a new LiveData on each read.
     */
    val loginStateLiveData: LiveData<LoginPageState>
        get() = loginStateFlow.asLiveData()

    val isRecordMsgPushToken: LiveData<Boolean>
        get() = isRecordMsgPushTokenFlow.asLiveData()

    //endregion

}
