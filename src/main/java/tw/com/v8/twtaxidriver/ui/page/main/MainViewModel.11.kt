package tw.com.v8.twtaxidriver.ui.page.main

import android.app.Application
import android.content.Context
import android.location.Location
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.text.ParseException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.json.JSONArray
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.analytics.CompositeAnalyticsService
import tw.com.v8.twtaxidriver.analytics.MixpanelUserPropertiesKey
import tw.com.v8.twtaxidriver.analytics.UserPropertiesTracker
import tw.com.v8.twtaxidriver.enums.EnableBtn
import tw.com.v8.twtaxidriver.enums.GpsLevel
import tw.com.v8.twtaxidriver.extension.context
import tw.com.v8.twtaxidriver.extension.log
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.model.CallCarHotspot
import tw.com.v8.twtaxidriver.model.ExpiredState
import tw.com.v8.twtaxidriver.model.JobInfo
import tw.com.v8.twtaxidriver.model.LicenseNoticeInfo
import tw.com.v8.twtaxidriver.model.StationState
import tw.com.v8.twtaxidriver.ui.page.login.taxiApplication
import tw.com.v8.twtaxidriver.ui.state.ApiState
import tw.com.v8.twtaxidriver.ui.state.AssignPointPageState
import tw.com.v8.twtaxidriver.ui.state.BasePolygon
import tw.com.v8.twtaxidriver.ui.state.BottomSheetDialogState
import tw.com.v8.twtaxidriver.ui.state.DriverState
import tw.com.v8.twtaxidriver.ui.state.MainBottomSheetDialogState
import tw.com.v8.twtaxidriver.ui.state.MainSheetState
import tw.com.v8.twtaxidriver.ui.state.MapDataState
import tw.com.v8.twtaxidriver.ui.state.MemberInfoPageState
import tw.com.v8.twtaxidriver.ui.state.PersonalScreenState
import tw.com.v8.twtaxidriver.ui.state.PublicMsg
import tw.com.v8.twtaxidriver.ui.state.PublicMsgManager
import tw.com.v8.twtaxidriver.ui.state.PublicMsgOption
import tw.com.v8.twtaxidriver.ui.state.TaxiDisplayState
import tw.com.v8.twtaxidriver.ui.state.mission.MissionPageState
import tw.com.v8.twtaxidriver.ui.state.payment.T2P_PaymentStateObj
import tw.com.v8.twtaxidriver.utils.PreferenceHelper

class MainViewModel(application: Application) : AndroidViewModel(application) {
    private var lastGpsLevel: GpsLevel? = null

    /**
     * 上次請求拉客點的位置
     * */
    private var lastRequestLatLng: LatLng? = null

    /**
     * AspxAuth 資料
     * */
    private var aspxAuth: String? = null

    private var navHostController: NavHostController? = null

    private lateinit var eventManager: CompositeAnalyticsService
    private lateinit var userPropertiesTracker: UserPropertiesTracker
    private lateinit var assignPointPageState: AssignPointPageState
    private lateinit var toastMsgFlow: MutableStateFlow<String>
    private lateinit var clickRequestHotspot: MutableStateFlow<Boolean>
    private lateinit var preferenceHelper: PreferenceHelper
    private lateinit var sheetState: MainSheetState
    private lateinit var memberInfoPageState: MemberInfoPageState
    private lateinit var personalScreenState: PersonalScreenState
    private lateinit var t2PPaymentStateObj: T2P_PaymentStateObj
    private lateinit var mapDataState: MapDataState

    /**
     * 檢查是否可以加入排班
     *
     * 檢查條件 有工作單 / 跳表中 / 緊急狀態
     * */
    internal fun checkCanAddSchedule(context: Context): Boolean {
        val errorMsg: String
        // Checks stop at the first failure, so only one message is queued. The job/meter condition
        // is reported in preference to emergency.
        if (ApplicationStateManager.job != null || DriverState.isMeterOn) {
            errorMsg = context.getString(R.string.have_task_not_available_for_class)
            PublicMsgManager.addBasicMsg(
                PublicMsg.createMsg(
                    title = context.getString(R.string.report_exception),
                    msg = errorMsg,
                    options = PublicMsgOption(
                        list = context.getString(R.string.confirm)
                    )
                )
            )
            return false
        }

        if (DriverState.displayState == TaxiDisplayState.Emergency) {
            errorMsg = context.getString(R.string.emergency_not_available_for_class)
            PublicMsgManager.addBasicMsg(
                PublicMsg.createMsg(
                    title = context.getString(R.string.report_exception),
                    msg = errorMsg,
                    options = PublicMsgOption(
                        list = context.getString(R.string.confirm)
                    )
                )
            )
            return false
        }

        return true
    }

    /**
     * 如果需要 更新分配點內容
     * */
    private fun checkUpdateRankDetail() {
        // An update needs both the flag and a non-null rankId; otherwise nothing is requested.
        if (assignPointPageState.isNeedUpdateRankDetail) {
            assignPointPageState.rankId?.let {
                rankDetailCheck(rankId = it)
            }
        }
    }

    /**
     * 更新 sheet state
     * */
    internal fun updateSheetState() {
        sheetState.updateState(context = context)
    }

    /**
     * 更新 預約車單資訊 以及 sheet state
     * */
    @Throws(ParseException::class)
    internal fun updateReserveJobs(context: Context, jobInfoList: List<JobInfo>) {
        // The list and p4D02State must be set before updateState so the sheet is recomputed from
        // the new data.
        sheetState.apply {
            bookingJobList = jobInfoList
            p4D02State = ApiState.Done
            updateState(context = context)
        }
    }

    /** 切割 Point字串成List */
    private fun handleCallCarHotspot(body: String) {
        // Any failure while parsing, including a non-array body or a missing second element, is
        // only logged and recorded; updateCallCarHotspot is then not called and the previously
        // shown hotspots stay.
        var throwable: Throwable? = null
        try {
            val root = JSONArray(body)
            // Element 0 is read but not used; only element 1, the points array, drives the result.
            val statusOrNull = root.optString(0)
            val pointsArray = root.optJSONArray(1)

            val list = ArrayList<CallCarHotspot>()
            val n = pointsArray.length()
            val seen = HashSet<String>()
            for (i in 0 until n) {
                // Entries that are not arrays are skipped rather than failing the whole list.
                val item = pointsArray.optJSONArray(i) ?: continue
                val geohash6 = item.optString(0)
                // Duplicate geohash6 values keep only the first entry seen, so each cell appears
                // once.
                if (!seen.add(geohash6)) continue
                list.add(
                    CallCarHotspot(
                        geohash6 = geohash6,
                        geohash7 = item.optString(1),
                        reserveCount = item.optInt(2),
                        reserveMin = item.optDouble(3),
                        normalCount = item.optInt(4),
                        normalMin = item.optDouble(5)
                    )
                )
            }
            updateCallCarHotspot(list)
        } catch (t: Throwable) {
            throwable = t
        }

        throwable?.let {
            log.debug("handleCallCarHotspot error $it")
            FirebaseCrashlytics.getInstance().recordException(it)
        }
    }

    /** 點選拉客點時 判斷拉客點顯示狀態 然後傳送拉客點請求 */
    fun clickRequestHotspot() {
        // Toggles hotspot display. When turning it on, a forced request is sent first so data is
        // fresh regardless of distance.
        if (mapDataState.isEnableCarHotspot) {
            mapDataState.isEnableCarHotspot = false
        } else {
            requestCallCarHot()
            mapDataState.isEnableCarHotspot = true
        }

        // The new value is persisted and reported only after the toggle, so both always match the
        // displayed state.
        preferenceHelper.isEnableCarHotspot = mapDataState.isEnableCarHotspot
        userPropertiesTracker.update(
            key = MixpanelUserPropertiesKey.IS_HOTSPOT_ENABLED,
            value = mapDataState.isEnableCarHotspot
        )
    }

    /** 向服務器請求最新拉客點資訊 */
    fun requestCallCarHot() {
        mapDataState.cameraPositionState?.let {
            // force = true bypasses the 200 m rule. Nothing is sent while the camera state is
            // null.
            requestCallCarHot(requestLatLng = it.position.target, force = true)
        }
    }

    /** 向服務器請求最新拉客點資訊 */
    fun moveRequestHotspot() {
        mapDataState.cameraPositionState?.let {
            // Camera moves use the 200 m throttle, so small pans do not resend.
            requestCallCarHot(requestLatLng = it.position.target, force = false)
        }
    }

    /**
     * GPS狀態更新
     */
    fun updateGpsStatus(level: GpsLevel) {
        // Only changes are logged, but the device status is updated on every call.
        if (lastGpsLevel != level) {
            lastGpsLevel = level
            log.debug("## GpsStatusChangedReceiver : level = $level")
        }
        mainBottomSheetDialogState.deviceStatus.updateGpsStatus(level, taxiApplication)
    }

    private fun updateMIDandMposConnectStatus() {
        mainBottomSheetDialogState.deviceStatus.updateMIDandMposConnectStatus(taxiApplication)
    }

    /**
     * 設定 AspxAuth 資料
     * */
    internal fun setAspxAuthData(auth: String) {
        aspxAuth = auth
    }

    /**
     * 前往個資頁面
     * */
    internal fun gotoPersonInfoPage() {
        setMandatoryNavigateName("Personal")
        setRoutePageCode(code = EnableBtn.MemberInfo.number)
    }

    /**
     * 更新MemberInfo的通知
     * */
    internal fun setNoticeDataForTaxi(taxiMemberInfo: TaxiMemberInfo, licenseNoticeInfo: LicenseNoticeInfo?) {
        memberInfoPageState.apply {
            this.taxiMemberInfo = taxiMemberInfo
            this.licenseNotice = licenseNoticeInfo
        }
    }

    fun updateLicenseValidity(licenseNoticeInfo: LicenseNoticeInfo?) {
        // The two licenses are reported independently; a null notice sets neither property.
        setLicenseValidityProperty(
            key = MixpanelUserPropertiesKey.IS_DRIVER_LICENSE_VALID,
            expiredState = licenseNoticeInfo?.gNotice?.expired
        )
        setLicenseValidityProperty(
            key = MixpanelUserPropertiesKey.IS_PROFESSIONAL_REGISTRATION_VALID,
            expiredState = licenseNoticeInfo?.licReg?.expired
        )
    }

    private fun setLicenseValidityProperty(
        key: MixpanelUserPropertiesKey,
        expiredState: ExpiredState?
    ) {
        // Valid and CloseToExpire count as valid. ImmediateExpired and null set nothing, so any
        // earlier value of the property is left as it was.
        val isValid: Boolean = when (expiredState) {
            ExpiredState.Valid,
            ExpiredState.CloseToExpire -> true

            ExpiredState.Expired -> false
            ExpiredState.ImmediateExpired -> return
            null -> return
        }

        eventManager.setUserProperties(mapOf(key.value to isValid))
    }

    /**
     * 向服務器請求最新拉客點資訊
     *
     * 距離上次請求不足200公尺且非強制時 不送出請求
     * */
    private fun requestCallCarHot(requestLatLng: LatLng, force: Boolean) {
        if (lastRequestLatLng != null) {
            val result = FloatArray(1)
            Location.distanceBetween(
                lastRequestLatLng!!.latitude,
                lastRequestLatLng!!.longitude,
                requestLatLng.latitude,
                requestLatLng.longitude,
                result,
            )
            // Written as a negation so that a NaN distance also counts as "too close". With force
            // false, a move of 150 m sends nothing and 250 m sends a request. The first call
            // always sends, because no previous position exists yet.
            if (!(result[0] >= 200f) && !force) {
                return
            }
        }
        getSocketHelper()?.requestCallCarHot(requestLatLng)
        // The position is recorded whenever this line is reached, even if no socket helper was
        // available to send the request.
        lastRequestLatLng = requestLatLng
    }

    /**
     * 更新派車區域與加入區域
     * */
    internal fun updateAssignPointArea(station: StationState) {
        @Suppress("LocalVariableName")
        val _sendAreaList = ArrayList<BasePolygon>()
        @Suppress("LocalVariableName")
        val _joinAreaList = ArrayList<BasePolygon>()

        // A null area list yields an empty list, which still replaces the previous areas below.
        station.dispatchAreas?.forEach { area ->
            val item = BasePolygon(area.toList())
            _sendAreaList.add(item)
        }

        station.joinAreas?.forEach { area ->
            val item = BasePolygon(area.toList())
            _joinAreaList.add(item)
        }

        assignPointPageState.airSendAreaList = _sendAreaList
        assignPointPageState.airJoinAreaList = _joinAreaList
    }

    //region Mission
    private lateinit var missionPageState: MissionPageState
    private lateinit var mainBottomSheetDialogState: MainBottomSheetDialogState

    private fun onLocationUpdated() {
        // While a mission or driving flow is on screen, the mission map follows the driver and the
        // route grows. Otherwise only the main map moves, and only when it is in the foreground.
        if (missionPageState.isMissionProcessInUi || missionPageState.isDrivingProcessInUi) {
            val latLng = ApplicationStateManager.userLocation
            viewModelScope.launch {
                missionPageState.processMapDataState.moveCameraPositionInMission(latLng = latLng)
            }
            // This runs right away, without waiting for the launched camera move to finish.
            missionPageState.processMapDataState.addRout(currentLatLng = latLng)
        } else {
            if (mapDataState.isFrontGround) {
                viewModelScope.launch {
                    mapDataState.moveCameraPosition(latLng = ApplicationStateManager.userLocation)
                }
            }
        }
    }
    //endregion Mission

    /**
     * 確認最上層的BottomSheet是否可以被返回
     * */
    fun checkBackPressBottomSheetDialog(): Boolean {
        // Returns true whenever a dialog is shown, so back is consumed even when the dialog cannot
        // be cancelled. False lets the caller handle back.
        return if (MainBottomSheetDialogTypeState.globalDialogState.state.isShowDialog) {
            if (MainBottomSheetDialogTypeState.globalDialogState.state.isCacelable) {
                MainBottomSheetDialogTypeState.globalDialogState.state.dismissDialog(BottomSheetDialogState.DismissType.FROM_BACK)
                true
            } else {
                true
            }
        } else {
            false
        }
    }

    // region 個人頁面
    /**
     * 問題回報行為
     * */
    fun t2pProblemReportAction(context: Context) {
        t2PPaymentStateObj.sendLog(context = context)
    }

    /**
     * Log上傳行為
     */
    fun logUploadAction() {
        // While a log upload is running, a toast is shown instead of starting another upload.
        if (DriverState.isUploadingLog) {
            val msg = context.getString(R.string.log_uploading_not_upload)
            toastMsgFlow.value = msg
        } else {
            getSocketHelper()?.uploadLogFile()
        }
    }

    fun handleAction(type: EnableBtn) {
        // Only ProblemReport is handled; every other button is ignored here.
        when (type) {
            EnableBtn.ProblemReport -> {
                personalScreenState.isShowProblemReportBottomSheet = true
            }

            else -> return
        }
    }
    // endregion 個人頁面

    /**
     * 從任務完成頁面按上一頁時 如果有等待中的Monkey工作 會前往 MonkeyPreDeparture 頁面
     */
    fun checkBackHasMonkeyInMissionCompletePage(): Boolean {
        val route = navHostController?.currentBackStackEntry?.destination?.route
        // True means back was consumed and navigation was redirected to MonkeyPreDeparture.
        return if (route == "MissionComplete" && DriverState.waitMonkeyJobId != null) {
            changeMandatoryNavigateName("MonkeyPreDeparture", "action back in mission complete has monkey Job")
            true
        } else {
            false
        }
    }

    /**
     * 檢測現在是否是簽名頁面 且 簽名類型為 ChauffeurComplete
     */
    fun isSignatureAndNotBack(): Boolean {
        if (navHostController?.currentBackStackEntry?.destination?.route == "Signature/{signType}") {
            val signType: Int =
                navHostController?.currentBackStackEntry?.arguments?.getInt("signType") ?: throw IllegalArgumentException("Required value was null.")
            if (signType == SignType.ChauffeurComplete.type) {
                return true
            }
        }
        return false
    }


}
