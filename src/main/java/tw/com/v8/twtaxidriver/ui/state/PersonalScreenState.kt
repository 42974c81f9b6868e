/*
 * Holds the observable state and actions behind the driver's personal screen. Loading, snackbar,
 * problem-report sheet and pilot-selection flags are Compose snapshot state behind plain
 * properties, and the driver name and avatar are read once when the object is built. Network calls
 * reach the optional MainViewModel's repository and wrap the request in isLoading true/false. With
 * no viewModel they return false or null without calling anything. Logout takes two steps:
 * logout() posts a confirm dialog, and its confirm option calls setLogout(), which flips the
 * StateFlow that observers read through logoutStateLiveData.
 */
package tw.com.v8.twtaxidriver.ui.state

import android.content.Context

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow

import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.analytics.MixpanelUserPropertiesKey
import tw.com.v8.twtaxidriver.enums.MessageSoundType
import tw.com.v8.twtaxidriver.enums.MineEnableBtn
import tw.com.v8.twtaxidriver.enums.ReservationSoundType
import tw.com.v8.twtaxidriver.extension.log
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.model.ridesharing.DriverFavoriteQueryRequest
import tw.com.v8.twtaxidriver.model.ridesharing.FavoriteAddrObj
import tw.com.v8.twtaxidriver.ui.page.main.MainViewModel
import tw.com.v8.twtaxidriver.ui.page.main.MemberInfoState
import tw.com.v8.twtaxidriver.ui.page.main.SettingSubPage
import tw.com.v8.twtaxidriver.utils.PreferenceHelper

/**
 * Default arguments read ApplicationStateManager.driver at construction time, and later defaults
 * use earlier parameters. When viewModel is null, the default settingSubState gets empty lambdas
 * in place of start/stopAutoMapSwitch.
 */
class PersonalScreenState(
    private val getSessionID: () -> String,
    private val preferenceHelper: PreferenceHelper,
    private val updateMapSettingScope: () -> Unit,
    private val changeScreenLandscapeCheck: (Boolean, Boolean) -> Unit,
    val version: String,
    driverAvatorImageUrl: String = ApplicationStateManager.driver?.imageUrl ?: "",
    driverName: String = ApplicationStateManager.driver?.getPersonalNameAndTeamId() ?: "",
    val personalList: List<MineEnableBtn>,
    val memberInfoState: MemberInfoState = MemberInfoState(),
    val viewModel: MainViewModel? = null,
    private val playMessageSound: (MessageSoundType) -> Unit = {},
    private val playReservationSound: (ReservationSoundType) -> Unit = {},
    private val onUserPropertyChanged: (MixpanelUserPropertiesKey, Any?) -> Unit = {_,_-> },
    settingSubState: SettingSubState = SettingSubState(
        preferenceHelper,
        updateMapSettingScope,
        changeScreenLandscapeCheck,
        viewModel?.let { it::startAutoMapSwitch } ?: {},
        viewModel?.let { it::stopAutoMapSwitch } ?: {},
        onUserPropertyChanged = onUserPropertyChanged
    ),
    val settingState: SettingState = SettingState(
        preferenceHelper,
        updateMapSettingScope,
        playMessageSound,
        playReservationSound,
        onUserPropertyChanged = onUserPropertyChanged
    ),
    webViewState: WebViewState = WebViewState(
        preferenceHelper,
        getSessionID
    ),
    val rating: Float = ApplicationStateManager.driver?.rating ?: 0f
) {

    // Only handleSettingSubState replaces this, swapping in a whole new instance instead of
    // changing the old one.
    var settingSubState: SettingSubState = settingSubState
        private set

    var webViewState: WebViewState = webViewState
        private set

    // Compose reads the value through the private State, so a screen that reads isLoading
    // recomposes when it changes.
    private val isLoadingState = mutableStateOf(false)
    var isLoading: Boolean
        get() = isLoadingState.value
        set(value) {
            isLoadingState.value = value
        }

    private val isSelectPilotInBottomUiState = mutableStateOf(false)

    var isSelectPilotInBottomUi: Boolean
        get() = isSelectPilotInBottomUiState.value
        set(value) {
            isSelectPilotInBottomUiState.value = value
        }

    // Log out
    private val logoutStateFlow: MutableStateFlow<Boolean> =
        MutableStateFlow(false)

    // Each access builds a new LiveData from the flow. A StateFlow replays its current value, so
    // an observer added after setLogout() gets true at once.
    val logoutStateLiveData: LiveData<Boolean>
        get() = logoutStateFlow.asLiveData()

    // The name is never updated after construction, so later changes to the driver object do not
    // show here.
    private val driverNameState = mutableStateOf(driverName)
    fun getDriverNameString() = driverNameState.value

    private val driverAvatorImageUrlState = mutableStateOf(driverAvatorImageUrl)
    fun getDriverAvatorImageUrlString() = driverAvatorImageUrlState.value

    private val showSnackbarState = mutableStateOf<String?>(null)

    var showSnackbar: String?
        get() = showSnackbarState.value
        set(value) {
            showSnackbarState.value = value
        }

    private val showProblemReportBottomSheetState = mutableStateOf(false)

    var showProblemReportBottomSheet: Boolean
        get() = showProblemReportBottomSheetState.value
        set(value) {
            showProblemReportBottomSheetState.value = value
        }

    fun isSuspensionHSRIVE() = DriverState.isSuspensionHSRIVE

    // This writes the co-pilot choice into the view model's member-info state and then re-runs
    // checkTaxiState on it. Both calls do nothing when viewModel is null.
    fun selectPilot(isCoPilot: Boolean) {
        viewModel?.memberInfoPageState?.isSelectCoPilot = isCoPilot
        viewModel?.memberInfoPageState?.checkTaxiState()
    }

    fun setLogout() {
        logoutStateFlow.value = true
    }

    fun isDowntime() = DriverState.isDowntime

    fun checkEmergencyState() {
        viewModel?.emergencySOSState?.checkEmergencyState()
    }

    // Each call builds a fresh SettingSubState with the same dependencies as the constructor
    // default, then fills only the chosen page. For example, RING runs buildRingSetting alone, and
    // any page not listed leaves the new instance unbuilt.
    fun handleSettingSubState(type: SettingSubPage) {
        settingSubState = SettingSubState(
            preferenceHelper,
            updateMapSettingScope,
            changeScreenLandscapeCheck,
            viewModel?.let { it::startAutoMapSwitch } ?: {},
            viewModel?.let { it::stopAutoMapSwitch } ?: {},
            onUserPropertyChanged = onUserPropertyChanged
        ).apply {
            when (type) {
                SettingSubPage.MAP -> buildMapSetting()
                SettingSubPage.MAP_HEAD_UP -> buildMapHeadUpSetting()
                SettingSubPage.RING -> buildRingSetting()
                SettingSubPage.CAR_METER -> buildCarMeterSetting()
                SettingSubPage.TASK_QUERY -> buildTaskQueryWindowSetting()
                SettingSubPage.LAYOUT_MODE -> buildLayoutModeSetting()
                SettingSubPage.MISSION_ACCEPT -> buildMissionAcceptSetting()
                SettingSubPage.AUTO_BLE_CONNECT -> buildAutoBLEConnectSetting()
                SettingSubPage.FONT_SIZE -> buildFontSizeSetting()
                else -> Unit
            }
        }
    }

    fun sendMixpanelEvent(event: String) {
        viewModel?.eventManager?.sendEvent(event)
    }

    // 去派單中心取得罐頭集合
    suspend fun loadCannedMessage(): Boolean {
        // A flag saved from an earlier successful fetch skips the network call entirely.
        if (viewModel == null) return false // Failed to obtain cannedMessages
        if (viewModel.cannedMessageEditState.isGetSettingSuccess) return true
        // 更新 isLoading state
        isLoading = true
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            println("CoroutineExceptionHandler got $throwable")
            isLoading = false
        }
        // isSuccess is set inside the IO block and read only after withContext has returned.
        val dispatchWebApiRepository = viewModel.mainApiRepository.dispatchWebApiRepository
        var isSuccess = false

        try {
        withContext(Dispatchers.IO + exceptionHandler) {
            val result = dispatchWebApiRepository.getCannedMessage(
                ApplicationStateManager.driver?.teamId ?: "",
                getSessionID()
            )
            val body = result.body()
            // A failed HTTP status is only logged. The body is usually null then, so isSuccess
            // stays false.
            if (!result.isSuccessful) {
                log.debug("loadCannedMessage Error : ${result.code()}: ${result.message()}")
            }
            body?.let {
                // If the server reports failure, the block exits early and isSuccess stays false.
                // A null isSuccess counts as success, and null cannedMessages becomes an empty
                // list for pageInit.
                if (it.isSuccess == false) return@withContext
                viewModel.cannedMessageEditState.pageInit(it.result.cannedMessages ?: listOf())
                isSuccess = true // Successfully obtained the cannedMessages
            }
        }
        } finally {
        // 更新 isLoading state
        isLoading = false
        }
        // This is true only when a body arrived and its isSuccess was not false.
        return isSuccess
    }

    suspend fun getRideSharingList(): List<FavoriteAddrObj>? {
        // The method returns null without a request when there is no driver teamId or no
        // viewModel.
        val teamId = ApplicationStateManager.driver?.teamId ?: return null
        if (viewModel == null) return null
        // The session comes from the view model here, not from getSessionID, and a null value is
        // sent as an empty string.
        val sessionId = viewModel.sessionId
        val request : DriverFavoriteQueryRequest = DriverFavoriteQueryRequest(teamId)

        // 更新 isLoading state
        isLoading = true

        try {
        viewModel.mainApiRepository.run {
            val response = dispatchWebApiRepository.postDriverFavoriteQuery(sessionId ?: "", request)
            // There are three ways to return null: a failed HTTP status, a body whose isSuccess is
            // false, or a missing result. A null isSuccess passes this check.
            if (!response.isSuccessful) {
                // 更新 isLoading state
                isLoading = false
                return null
            } else {
                // 如果回應成功
                if (response.body()?.isSuccess == false) {
                    // 處理錯誤回應
                    // 更新 isLoading state
                    isLoading = false
                    return null
                }
                val result = response.body()?.result ?: run {
                    // 更新 isLoading state
                    isLoading = false
                    return null
                }
                // The addresses go out as a user property. For example, three favorites where one
                // has no geocoder report a list of two addresses.
                onUserPropertyChanged.invoke(
                    MixpanelUserPropertiesKey.RIDE_SHARING_ADDRESS,
                    result.mapNotNull {
                        it.geocoder?.address
                    })
                // 更新 isLoading state
                isLoading = false
                return result

            }
        }
        } finally {
            // This runs even when postDriverFavoriteQuery throws, so the exception reaches the
            // caller with isLoading already cleared.
            isLoading = false
        }
    }

    // 登出確認彈窗
    fun logout(context: Context) {
        // Only the confirm option carries an action, setLogout. Cancel just closes the message.
        PublicMsgManager.addBasicMsg(
            PublicMsg.createMsg(
                title = context.getString(R.string.logout_confirm_title),
                msg = context.getString(R.string.logout_confirm_msg),
                firstOption = PublicMsgOption(context.getString(R.string.confirm), { setLogout() }),
                secondOption = PublicMsgOption(context.getString(R.string.cancel))
            )
        )
    }

}
