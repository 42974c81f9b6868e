/*
 * Click callback for the auto-paused monkey state. It calls monkeySwitch with AUTO_PAUSED and a
 * trailing lambda that shows the resend dialog for that same status.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import android.content.Context
import tw.com.v8.twtaxidriver.ui.state.DriverState
import tw.com.v8.twtaxidriver.ui.state.mission.MissionPageState
import tw.com.v8.twtaxidriver.ui.state.mission.MonkeyStatusType

internal class MonkeyAutoPausedClick(
    private val driverState: DriverState,
    private val missionPageState: MissionPageState,
    private val mainPageState: MainPageState,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        monkeySwitch(
            driverState = driverState,
            missionPageState = missionPageState,
            mainPageState = mainPageState,
            monkeyStatusType = MonkeyStatusType.AUTO_PAUSED
        ) {
            // Whether and when this runs is up to monkeySwitch, which receives it as a lambda.
            // pendingStatus repeats AUTO_PAUSED, so the dialog targets the same status
            // monkeySwitch was asked to apply.
            showResendDialog(
                context = context,
                driverState = driverState,
                missionPageState = missionPageState,
                mainPageState = mainPageState,
                pendingStatus = MonkeyStatusType.AUTO_PAUSED
            )
        }
    }
}
