/*
 * Click callback that reopens the resend dialog for a monkey activation. It derives the status to
 * resend from the mode captured at construction.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import android.content.Context
import tw.com.v8.twtaxidriver.ui.state.DriverState
import tw.com.v8.twtaxidriver.ui.state.mission.MissionPageState
import tw.com.v8.twtaxidriver.ui.state.mission.MonkeyStatusType

internal class MonkeyActivationResendClick(
    private val enableAutoMode: Boolean,
    private val context: Context,
    private val driverState: DriverState,
    private val missionPageState: MissionPageState,
    private val mainPageState: MainPageState
) : () -> Unit {
    override fun invoke() {
        showResendDialog(
            context = context,
            driverState = driverState,
            missionPageState = missionPageState,
            mainPageState = mainPageState,
            pendingStatus = if (enableAutoMode) {
                MonkeyStatusType.AUTO_ON
            } else {
                MonkeyStatusType.MANUAL_ON
            }
        )
    }
}
