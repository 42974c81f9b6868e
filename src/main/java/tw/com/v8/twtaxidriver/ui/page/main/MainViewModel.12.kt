package tw.com.v8.twtaxidriver.ui.page.main

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.navigation.NavHostController
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.weltavan.easycardicer.Icer
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import org.json.JSONObject
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.analytics.CompositeAnalyticsService
import tw.com.v8.twtaxidriver.analytics.MixpanelEvents
import tw.com.v8.twtaxidriver.analytics.MixpanelPropertyName
import tw.com.v8.twtaxidriver.enums.EnableBtnConfig
import tw.com.v8.twtaxidriver.extension.context
import tw.com.v8.twtaxidriver.extension.stopMissionSound
import tw.com.v8.twtaxidriver.extension.stopReserveMissionSound
import tw.com.v8.twtaxidriver.model.ridesharing.GisRecommendObj
import tw.com.v8.twtaxidriver.ui.state.DriverState
import tw.com.v8.twtaxidriver.ui.state.MainBottomSheetDialogState
import tw.com.v8.twtaxidriver.ui.state.RideSharingState
import tw.com.v8.twtaxidriver.utils.PreferenceHelper
import tw.com.v8.twtaxidriver.model.Job

@HiltViewModel
class MainViewModel @Inject constructor(
    application: Application,
    private val eventManager: CompositeAnalyticsService,
    private val preferenceHelper: PreferenceHelper,
    private val enableBtnConfig: EnableBtnConfig,
    private val mainBottomSheetDialogState: MainBottomSheetDialogState
) : AndroidViewModel(application) {

    private var mIcer: Icer? = null
    private var navHostController: NavHostController? = null
    private val missionProcessScreenNameList = arrayListOf<String>()
    private val disableBackPageList = arrayListOf<String>()

    fun isMissionProcessPage(): Boolean {
        // Returns false when there is no controller or no current route, since the list holds only
        // non-null names.
        return missionProcessScreenNameList.contains(navHostController?.currentBackStackEntry?.destination?.route)
    }

    fun isInDisableBackPage(): Boolean {
        return disableBackPageList.contains(navHostController?.currentBackStackEntry?.destination?.route)
    }

    internal fun jobStatusReportThreeMinuteLate(job: Job) {
        socketHelper?.jobStatusReport(job.id, 2)
    }

    internal fun jobStatusReportUserNotFind(job: Job) {
        socketHelper?.jobStatusReport(job.id, 3)
    }

    fun requestIVEData(text: String) {
        socketHelper?.requestIVEData(text)
    }

    fun stopReserveMissionSound() {
        context.stopReserveMissionSound(preferenceHelper)
    }

    fun stopSound() {
        context.stopMissionSound(preferenceHelper)
    }

    internal fun assessmentPassenger(jobId: String, msg: String, rating: Float) {
        socketHelper?.assessmentPassenger(jobId, msg, rating)
    }

    internal fun checkNearbyRanks(desc: String) {
        // Nearby ranks are requested only outside downtime and when at least one of the two
        // buttons is enabled.
        if (!DriverState.isDowntime() && (enableBtnConfig.isEnableAssignPoint || enableBtnConfig.isEnableHighSpeedRail)) {
            socketHelper?.requestNearbyRanks(false, desc)
        }
    }

    internal fun completeMissionShowPreDeparture() {
        changeMandatoryNavigateName("MonkeyPreDeparture","mission complete next to show pre departure")
    }

    internal fun missionComplete(jobId: String, status: String){
        socketHelper?.missionComplete(jobId, status)
    }

    internal fun showCancelFeeDialog(otherData: String) {
        // Malformed otherData is recorded to Crashlytics and no dialog is shown.
        runCatching {
            val jsonObject = JSONObject(otherData)
            // A missing title falls back to the localized cancel title. A missing CancelFeeContext
            // yields an empty string.
            val cancelFeeTitle = jsonObject.optString("CancelFeeTitle", context.getString(R.string.cancel_mission_title))
            val cancelFee = jsonObject.optInt("CancelFee", 0)
            val cancelFeeContext = jsonObject.optString("CancelFeeContext")

            mainBottomSheetDialogState.showCancelFeeDialog(
                title = cancelFeeTitle,
                fee = if (cancelFee > 0) {
                    // A missing, zero or negative fee becomes an empty string rather than "0".
                    cancelFee.toString()
                } else {
                    ""
                },
                contextMsgStr = cancelFeeContext
            )
        }.onFailure { e ->
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    internal fun sendEmergencyStatus(urgentType: String) {
        socketHelper?.sendEmergencyStatus(urgentType)
    }

    fun prepareRideSharing() {
        // Local ride-sharing state changes even when socketHelper is null and nothing is sent.
        DriverState.setRideSharingState(RideSharingState.P1)
        socketHelper?.setRideSharing("P1", null, null, null, null)
    }

    fun setDestination(address: GisRecommendObj) {
        DriverState.apply {
            setRideSharingState(RideSharingState.P2)
            setRideSharingGisObj(address)
        }

        val gisRecommendObj = address
        // Each geocoder field may be null and is passed through unchanged.
        socketHelper?.setRideSharing("P2", gisRecommendObj.geocoder?.address, gisRecommendObj.geocoder?.lng, gisRecommendObj.geocoder?.lat, gisRecommendObj.geocoder?.addrId)
    }

    fun closeRideSharing() {
        DriverState.setRideSharingState(RideSharingState.N)
        socketHelper?.setRideSharing("N", null, null, null, null)
    }

    fun sendMidFirmwareVersion() {
        // With no reader object, no event is sent and the stored update flag keeps its previous
        // value.
        mIcer?.getDeviceInfo { firmwareVersion ->
            eventManager.sendEvent(
                MixpanelEvents.CARD_TERMINAL_SIGNON_COMPLETED.value,
                mapOf(
                    MixpanelPropertyName.CARD_FIRMWARE_VERSION.value to firmwareVersion
                )
            )
            // 韌體版本不符標準時，設定需要更新
            if (!isReaderFirmwareVersionStandard(firmwareVersion)) {
                // The flag is written on every read in both directions, so a reader that later
                // reports a passing version clears an earlier update request.
                preferenceHelper.setNeedUpdateRallarioFirmware(true)
            } else {
                preferenceHelper.setNeedUpdateRallarioFirmware(false)
            }
        }
    }

    private fun isReaderFirmwareVersionStandard(firmwareVer: String?): Boolean {
        // 規格 NN_NNNNN_RR：長度 7，前三碼 NN=902，末兩碼 RR=11
        if (!TextUtils.isEmpty(firmwareVer)) {
            // Passes only if the string is exactly 7 characters, starts with "902" and ends with
            // "11". For example "9020311" passes, while "90203111" fails on length.
            if ((firmwareVer!!.length == 7) && firmwareVer.startsWith("902") && firmwareVer.endsWith("11")) {
                return true
            }
        }
        return false
    }

    fun setBleDisConnected() {
    }

    companion object {}

    enum class ReaderStatus {
        DISMISS,
        WAITING,
        READING,
        SIGNING
    }
}
