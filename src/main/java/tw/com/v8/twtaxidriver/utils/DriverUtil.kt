/*
 * Builds driver-facing data from the driver model and shared app state: an eight-character status
 * bit string, the ongoing status notification, and the driver type decoded from flag bits. The
 * status string and notification read global state from DriverState and ApplicationStateManager,
 * so they reflect whatever those hold at call time.
 */
package tw.com.v8.twtaxidriver.utils

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import java.util.BitSet
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.enums.JobStatus
import tw.com.v8.twtaxidriver.extension.log
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.model.Driver
import tw.com.v8.twtaxidriver.ui.state.DriverState

object DriverUtil {
    //取得硬體狀態字串，每一位為0或1
    fun getHardwareStatus(driver: Driver): String {
        // Bit order is ACC, meter, emergency, fixed 0, busy, then fixed 0, 1 and 1. For example,
        // ACC on, meter off with no mission, no emergency and not busy gives 10000011.
        val hardwareStatus = StringBuilder()
        //ACC
        if (driver.isAccOn) {
            hardwareStatus.append("1")
        } else {
            hardwareStatus.append("0")
        }

        if (DriverState.isMeterOn) {
            hardwareStatus.append("1")
            this.log.debug("isChargerOpen:1")
        } else if (ApplicationStateManager.job?.status == JobStatus.MISSION_PROCESS) { //外派後1
            hardwareStatus.append("1")
            this.log.debug("isChargerOpen:1")
        } else {
            hardwareStatus.append("0")
            this.log.debug("isChargerOpen:0")
        }

        // 司機緊急求救
        if (driver.driverEmergency) {
            hardwareStatus.append("1")
        } else {
            hardwareStatus.append("0")
        }
        // The fourth bit is always 0.
        hardwareStatus.append("0")
        if (DriverState.isBusy) {
            hardwareStatus.append("1")
        } else {
            hardwareStatus.append("0")
        }
        //固定值
        hardwareStatus.append("0")
        hardwareStatus.append("1")
        hardwareStatus.append("1")
        return hardwareStatus.toString()
    }

    fun updateNotification(driver: Driver, context: Context): Notification {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // When a station exists and has been joined, the notification shows station status and the
        // method returns early. Otherwise it falls through to the plain sheet-title notification.
        ApplicationStateManager.station?.let {
            if (it.isJoin) {
                val contentTitle = context.getString(
                    R.string.notification_status_title_airstation,
                    DriverState.sheetTitle,
                    it.getCurrentStatusDescrption()
                )
                val contentText = context.getString(
                    R.string.notification_status_memo_airstation,
                    it.getCurrentStatusDescrption()
                )
                return NotificationUtil.generateStatusNotification(
                    context,
                    notificationManager,
                    contentTitle,
                    contentText,
                    null
                )
            }
        }

        val contentTitle =
            context.getString(R.string.notification_status_title, DriverState.sheetTitle)
        val contentText =
            context.getString(R.string.notification_status_memo, DriverState.sheetTitle)
        return NotificationUtil.generateStatusNotification(
            context,
            notificationManager,
            contentTitle,
            contentText,
            null
        )
    }

    /**
     * Bits are tested in the order 0, 1, 2, and the lowest set bit wins: bits 1 and 2 both set
     * gives SP_CAR. With no bit set, the result also falls back to SP_CAR.
     */
    fun getTypeByFlags(flags: BitSet): Driver.DriverType {
        if (flags.get(0)) {
            this.log.info("getTypeByFlags:計程車")
            return Driver.DriverType.TAXI
        }
        if (flags.get(1)) {
            this.log.info("getTypeByFlags:專車")
            return Driver.DriverType.SP_CAR
        }
        if (flags.get(2)) {
            this.log.info("getTypeByFlags:代駕")
            return Driver.DriverType.SUB_DRIVE
        }
        this.log.info("getTypeByFlags:其他")
        return Driver.DriverType.SP_CAR
    }
}
