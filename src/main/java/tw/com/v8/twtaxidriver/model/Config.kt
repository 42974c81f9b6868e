/*
 * Holds the app's configuration as read from JSON through Gson. Each property maps to one JSON
 * key, either by its own name or by its @SerializedName value. Raw fields that callers should not
 * read directly are private, and computed getters below expose them. Those getters turn a missing
 * key, a status code or a comma-separated version string into typed values.
 */
package tw.com.v8.twtaxidriver.model

import android.text.TextUtils
import com.google.gson.JsonElement
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.weltavan.easycardicer.model.IpassTranParams
import tw.com.v8.twtaxidriver.enums.EnableBtnConfig
import tw.com.v8.twtaxidriver.enums.MainMemuEnabledAdapter
import tw.com.v8.twtaxidriver.enums.MainMenu

/**
 * Every property is nullable, so any key missing from the JSON stays null unless a default is
 * given. Keys wrapped in '#' are matched literally, including the '#'. The '#IVE7EnabledBtn#'
 * value is converted into a MainMenu list by MainMemuEnabledAdapter. '#WelfareConfig#' is kept as
 * an unparsed JsonElement. The defaults are deviceSelection 15, an IpassTranParams of three empty
 * strings, empty area strings and an empty Car_Group array.
 */
data class Config(
    private val CatchCycle: Int? = null,
    private val CatchRange: Int? = null,
    private val CollectAmount: Int? = null,
    private val CollectCycle: Int? = null,
    private val CarLock: Int? = null,
    private val QueueCheck: Int? = null,
    @SerializedName("RNP_CHECK_TIME")
    val rnpCheckTime: Int? = null,
    @SerializedName("RNP_MOVE_RANGE")
    val rnpMoveRange: Int? = null,
    @SerializedName("AfterBookingJob")
    val afterBookingJob: Int? = null,
    @SerializedName("BeforeBookingJob")
    val beforeBookingJob: Int? = null,
    @SerializedName("#AllowPayMethod#")
    val allowPayMethod: Int? = null,
    @SerializedName("#RallaRioMode#")
    private val rallaRioMode: String? = null,
    @SerializedName("#RallaRioStoreId#")
    val rallaRioStoreId: String? = null,
    @SerializedName("#RallaRioCaller#")
    val rallaRioCaller: String? = null,
    @SerializedName("#Organization#")
    private val Organization: String? = null,
    @SerializedName("#IVE7EnabledBtn#")
    @JsonAdapter(MainMemuEnabledAdapter::class)
    private val menuEnabledBtn: List<MainMenu>? = null,
    @SerializedName("#EnabledQueryIVEData#")
    private val enableQueryIVEData: Int? = null,
    @SerializedName("#MapSDKDisabled#")
    private val mapSDKDisabled: String? = null,
    var msgType: List<String>? = null,
    private val GPSDiffMaxSpeed: Int? = null,
    private val GPSMaxSpeed: Int? = null,
    private val WelcomeMessage: String? = null,
    private val WelcomeMessageTimeout: Int? = null,
    @SerializedName("NoShowTimer")
    val noShowTimer: Int? = null,
    @SerializedName("#RefuseReason#")
    val refuseReason: String? = null,
    private val jumpCarHelperDocs: JumpCarHelperDocs? = null,
    @SerializedName("#WelfareConfig#")
    val welfareConfig: JsonElement? = null,
    @SerializedName("#IpassTranParams#")
    val ipassTranParams: IpassTranParams? = IpassTranParams("", "", ""),
    @SerializedName("#HSRIVEInfo#")
    var hSRIVEInfo: EventStatusInfo? = null,
    @SerializedName("CommonPara_THSR_URL")
    val commonParaThsrUrl: String? = null,
    @SerializedName("#ElderlyHeartEZArea#")
    val elderlyHeartEZArea: String? = "",
    @SerializedName("#ElderlyHeartIPASSArea#")
    val elderlyHeartIPASSArea: String? = "",
    @SerializedName("#hd038#")
    private val deliveryParams: DeliveryParams? = null,
    @SerializedName("#LicenseSelection#")
    val licenseSelection: LicenseSelection? = null,
    @SerializedName("#Car_Group#")
    private val Car_Group: Array<String>? = emptyArray(),
    @SerializedName("#CheckingAccountURL#")
    val checkAccountUrl: String? = null,
    @SerializedName("#IVE8ForceVersion_Android#")
    private val forceVersionStr: String? = null,
    @SerializedName("#IVE8EnabledBtn#")
    val enableBtnConfig: EnableBtnConfig? = null,
    @SerializedName("#FetAzureURL#")
    val fetUrl: String? = null,
    @SerializedName("#DeviceSelection#")
    val deviceSelection: Int? = 15,
    @SerializedName("CommonPara_AccountingEDIURL")
    val accountingEdiUrl: String? = null,
    @SerializedName("CommonPara_NotSupportChatWording")
    val notSupportChatWording: String? = null,
    @SerializedName("#CheckGPSSimulator#")
    val isCheckGpsSimulator: Boolean? = null,
    @SerializedName("CommonPara_ReservationPool_Interval")
    val reservationPoolInterval: Int? = null,
    @SerializedName("CommonPara_OffETAUpdate_Interval")
    val offEtaUpdateInterval: Int? = null,
    @SerializedName("CommonPara_ETAUpdate_Interval")
    val etaUpdateInterval: Int? = null,
    @SerializedName("CommonPara_Arrivalpoint_Distance")
    val etaArrivalpointDistance: Int? = null,
    @SerializedName("#AllowUtility#")
    val allowUtility: Int? = null,
    @SerializedName("#MPOS_StoreNo#")
    private val mPosStoreNo: String? = null,
    @SerializedName("#TapToPay_StoreNo#")
    val tapToPayStoreNo: String? = null,
    @SerializedName("#CTBC_Enabled_OTP#")
    val ctbcEnabledOTP: String? = null,
    @SerializedName("#CTBC_Enabled_Password#")
    val ctbcEnabledPassword: String? = null,
    @SerializedName("#CTBC_Trading_Account#")
    val ctbcTradingAccount: String? = null,
    @SerializedName("#CTBC_Trading_Password#")
    val ctbcTradingPassword: String? = null,
    @SerializedName("#FareMaxDigits#")
    val fareMaxDigits: Int? = null,
) {
    // Read-only public view of the private CollectAmount value; it returns null when the key was
    // absent.
    val collectAmount: Int?
        get() = CollectAmount

    // Read-only public view of the private CarLock value; it returns null when the key was absent.
    val carLock: Int?
        get() = CarLock

    // The map is treated as enabled only when '#MapSDKDisabled#' is absent or null. Any string
    // value disables it, so "false" or "" also gives false here.
    val isMapEnabled: Boolean
        get() = mapSDKDisabled == null

    // Only a present hSRIVEInfo whose status equals 1 makes this true. For example, status 2 gives
    // false, and so does a null status or a null hSRIVEInfo.
    val isSuspensionHSRIVE: Boolean
        get() {
            // The return inside let leaves the whole getter at once when status is non-null. A
            // null status makes let and run yield null, and the elvis then turns that into false.
            return hSRIVEInfo?.run {
                status?.let { status ->
                    return status == 1
                }
            } ?: false
        }

    /**
     * forceVersionStr 字串 格式為 最低版本號,最新版本號
     */
    val forceVersionInfo: ForceVersionInfo?
        get() {
            // The string is split on every comma, and ForceVersionInfo is built only when exactly
            // two parts result, used in order. "1.0.0,1.2.0" gives ("1.0.0", "1.2.0"), while
            // "1.0.0" or "1,2,3" give null. Parts are not trimmed, so "1.0, 1.2" keeps " 1.2" with
            // its leading space.
            return forceVersionStr?.split(",")?.let { result ->
                if (!TextUtils.isEmpty(forceVersionStr) && result.size == 2) ForceVersionInfo(
                    result[0],
                    result[1]
                ) else null
            }
        }
}
