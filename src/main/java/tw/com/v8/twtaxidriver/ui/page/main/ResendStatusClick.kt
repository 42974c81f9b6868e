/*
 * Generic resend click callback. Whatever pendingStatus it is built with goes straight to
 * showResendDialog, along with the captured context and page states.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import android.content.Context
import tw.com.v8.twtaxidriver.ui.state.DriverState
import tw.com.v8.twtaxidriver.ui.state.mission.MissionPageState
import tw.com.v8.twtaxidriver.ui.state.mission.MonkeyStatusType

internal class ResendStatusClick(
    private val pendingStatus: MonkeyStatusType,
    private val context: Context,
    private val driverState: DriverState,
    private val missionPageState: MissionPageState,
    private val mainPageState: MainPageState
) : () -> Unit {
    override fun invoke() {
        // Unlike MonkeyActivationResendClick, this class derives no status itself, so callers may
        // pass any MonkeyStatusType.
        showResendDialog(
            context = context,
            driverState = driverState,
            missionPageState = missionPageState,
            mainPageState = mainPageState,
            pendingStatus = pendingStatus
        )
    }
}
