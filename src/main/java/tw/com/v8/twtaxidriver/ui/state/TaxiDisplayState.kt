/*
 * Fixed catalogue of driver display states: each variant pins a name string resource, a Compose
 * colour and six flags. Each of the four can* flags is false on the state it names, so OffLine
 * cannot go offline and EmptyTaxi cannot go empty. Schedule and Reserved also block EmptyTaxi.
 * Passenger, Downtime, Emergency, ScheduledTask and None set all four can* flags to false.
 * isCanSwitch is false only for Downtime and None. isShowDes is true only for EmptyTaxi,
 * AppointmentOnly, Schedule, Reserved and Ridesharing.
 */
package tw.com.v8.twtaxidriver.ui.state

import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.ui.theme.black1C1F22
import tw.com.v8.twtaxidriver.ui.theme.blue2369F6
import tw.com.v8.twtaxidriver.ui.theme.green0EA465
import tw.com.v8.twtaxidriver.ui.theme.red46120A
import tw.com.v8.twtaxidriver.ui.theme.redEB3B21
import tw.com.v8.twtaxidriver.ui.theme.yellowFF9E0D

/**
 * Only Schedule and Reserved are data classes, and each carries an Int (sort or min) on top of the
 * shared values. They compare by value, so Schedule(1) and Schedule(2) are different states, and a
 * when branch meant to match any of them needs is Schedule. The other variants are single data
 * objects matched by identity. Example: Reserved(5) has canEmptyCar false and the other three can*
 * flags true, the same as Schedule(3), while OffLine has canEmptyCar true and canOffline false. A
 * new variant must supply all eight constructor values, because none has a default.
 */
sealed class TaxiDisplayState(
    // 名稱
    @StringRes val nameRes: Int,

    // 顏色
    val color: Color,

    // 是否可以切換
    val isCanSwitch: Boolean,

    // 是否顯示描述
    val isShowDes: Boolean,

    // 是否可切換至空車
    val canEmptyCar: Boolean,

    // 是否可切換至聽寫
    val canAppointmentOnly: Boolean,

    // 是否可切換至聚合
    val canRideSharing: Boolean,

    // 是否可切換至休息
    val canOffline: Boolean
) {

    /**
     * 休息
     */
    data object OffLine : TaxiDisplayState(
        nameRes = R.string.display_state_offline,
        canOffline = false,
        canEmptyCar = true,
        canAppointmentOnly = true,
        color = blue2369F6,
        isCanSwitch = true,
        isShowDes = false,
        canRideSharing = true
    )

    /**
     * 空車
     */
    data object EmptyTaxi : TaxiDisplayState(
        nameRes = R.string.display_state_empty_car,
        color = black1C1F22,
        isCanSwitch = true,
        isShowDes = true,
        canEmptyCar = false,
        canAppointmentOnly = true,
        canRideSharing = true,
        canOffline = true
    )

    /**
     * 聽寫
     */
    data object AppointmentOnly : TaxiDisplayState(
        nameRes = R.string.display_state_appointment_only,
        color = black1C1F22,
        isCanSwitch = true,
        isShowDes = true,
        canEmptyCar = true,
        canAppointmentOnly = false,
        canRideSharing = true,
        canOffline = true
    )

    /**
     * 載客
     */
    data object Passenger : TaxiDisplayState(
        nameRes = R.string.display_state_passenger,
        color = redEB3B21,
        isCanSwitch = true,
        isShowDes = false,
        canEmptyCar = false,
        canAppointmentOnly = false,
        canRideSharing = false,
        canOffline = false
    )

    /**
     * 排程
     */
    data class Schedule(val sort: Int) : TaxiDisplayState(
        nameRes = R.string.display_state_schedule_add_sort,
        color = green0EA465,
        isCanSwitch = true,
        isShowDes = true,
        canEmptyCar = false,
        canAppointmentOnly = true,
        canRideSharing = true,
        canOffline = true
    )

    /**
     * 預約
     * 依據不同的時間顯示對應差距幾分鐘
     */
    data class Reserved(val min: Int) : TaxiDisplayState(
        nameRes = R.string.display_state_reserved_add_min,
        color = yellowFF9E0D,
        isCanSwitch = true,
        isShowDes = true,
        canEmptyCar = false,
        canAppointmentOnly = true,
        canRideSharing = true,
        canOffline = true
    )

    /**
     * 聚合
     */
    data object Ridesharing : TaxiDisplayState(
        nameRes = R.string.display_state_ride_sharing,
        color = black1C1F22,
        isCanSwitch = true,
        isShowDes = true,
        canEmptyCar = true,
        canAppointmentOnly = true,
        canRideSharing = false,
        canOffline = true
    )

    /**
     * 停機
     */
    data object Downtime : TaxiDisplayState(
        nameRes = R.string.display_state_downtime,
        color = redEB3B21,
        isCanSwitch = false,
        isShowDes = false,
        canEmptyCar = false,
        canAppointmentOnly = false,
        canRideSharing = false,
        canOffline = false
    )

    /**
     * SOS
     */
    data object Emergency : TaxiDisplayState(
        nameRes = R.string.display_state_sos,
        color = red46120A,
        isCanSwitch = true,
        isShowDes = false,
        canEmptyCar = false,
        canAppointmentOnly = false,
        canRideSharing = false,
        canOffline = false
    )

    /**
     * 排程任務
     */
    data object ScheduledTask : TaxiDisplayState(
        nameRes = R.string.display_state_scheduled_task,
        color = redEB3B21,
        isCanSwitch = true,
        isShowDes = false,
        canEmptyCar = false,
        canAppointmentOnly = false,
        canRideSharing = false,
        canOffline = false
    )

    /**
     * 無狀態
     */
    data object None : TaxiDisplayState(
        nameRes = R.string.display_state_none,
        color = blue2369F6,
        isCanSwitch = false,
        isShowDes = false,
        canEmptyCar = false,
        canAppointmentOnly = false,
        canRideSharing = false,
        canOffline = false
    )
}
