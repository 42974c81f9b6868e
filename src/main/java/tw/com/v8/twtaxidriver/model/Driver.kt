/*
 * Holds the logged-in driver's profile, vehicle details and feature flags as mutable fields with
 * defaults, so a driver can be built with only some values known and filled in later. A
 * service-type BitSet sets the sub-driver flag. The air-matching check and the display name read
 * ApplicationStateManager's shared state, not this instance's own fields.
 */
package tw.com.v8.twtaxidriver.model

import android.text.TextUtils

import java.util.BitSet

import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.ui.state.DriverState

data class Driver(
    var account: String? = null,
    var name: String? = null,
    var password: String? = null,
    var phone: String? = null,
    var rating: Float = 0f,
    var carLicense: String? = null,
    var carColor: String? = null,
    var carBrand: String? = null,
    var carType: String? = null,
    var teamId: String? = null,
    var imageUrl: String? = null,
    var memSn: String? = null,
    var fleetId: String? = null,
    var fleetName: String? = null,
    var highSpeedRailInfo: HighSpeedRailInfo? = null,

    /**
     * 子司機
     * */
    var hasSubDrive: Boolean = false,

    /**
     * 司機類別
     * */
    var driverType: DriverType = DriverType.TAXI,

    var isSuspended: Boolean = false,

    /**
     * 空機媒合授權
     * */
    var hasAirFeature: Boolean = false,

    /**
     * 一般空機媒合授權
     * */
    var hasAirNormalFeature: Boolean = false,

    /**
     * 高鐵空機媒合授權
     * */
    var hasAirHighSpeedRailFeature: Boolean = false,

    private var isChargerOpen: Boolean? = null,
    var carLevel: String? = null,
    var isAccOn: Boolean = false,
    var isEquipMID: Boolean = false,
    var bluetoothAddress: String? = null,
    var driverEmergency: Boolean = false,
    var chatToken: String? = null
) {
    /**
     * 第 2 位元：子司機
     * */
    fun checkSvcType(flags: BitSet) {
        // BitSet.get returns false for an index past the set's length, so an empty BitSet clears
        // hasSubDrive.
        hasSubDrive = flags[2]
    }

    fun isTaxi(): Boolean {
        return driverType == DriverType.TAXI
    }

    fun isOnlyCus(): Boolean {
        return driverType == DriverType.SP_CAR
    }

    /**
     * 有執行中的任務、正在工作或停機中時，不可使用空機媒合
     * */
    fun isNotableToAir(): Boolean {
        // A non-empty execJob in the shared state counts as a job in progress; a missing state
        // counts as none.
        val okling = ApplicationStateManager.getTaxiVer8State()?.let { !TextUtils.isEmpty(it.execJob) } ?: false
        val workingJob = ApplicationStateManager.getJob()?.isWorking ?: false
        // Any one of the three conditions is enough to block air matching, including the shared
        // downtime flag.
        return workingJob || okling || DriverState.isDowntime
    }

    /**
     * 司機姓名(車隊ID)
     * */
    fun getPersonalNameAndTeamId(): String {
        // A null driver or a null field appears as the text null inside the full-width
        // parentheses.
        return "${ApplicationStateManager.driver?.name}（${ApplicationStateManager.driver?.teamId}）"
    }

    /**
     * Each value is a distinct power of two, as the bit comments show; this class compares only
     * the enum constants.
     */
    enum class DriverType(private val value: Int) {
        TAXI(1),// 0b0001
        SP_CAR(2),// 0b0010
        SUB_DRIVE(4)// 0b0100
    }
}
