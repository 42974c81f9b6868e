/*
 * Cleanup that runs when the mission-complete effect leaves composition. It may flag a
 * business-switch prompt, then clears the busy flag, the mission data and the payment state.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.runtime.DisposableEffectResult
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.ui.state.DriverState
import tw.com.v8.twtaxidriver.ui.state.mission.MissionCompleteState
import tw.com.v8.twtaxidriver.ui.state.payment.PaymentState

class MissionCompleteDisposable(
    private val missionCompleteState: MissionCompleteState,
    private val driverState: DriverState,
    private val paymentState: PaymentState?
) : DisposableEffectResult {
    override fun dispose() {
        // Acts only when a business switch was requested for this same job; the ID check skips a
        // request that belongs to a different job.
        if (
            DriverState.isNeedMissionCompleteSwitchBusiness &&
            missionCompleteState.uiData.jobId == DriverState.missionCompleteCheckTaskID
        ) {
            ApplicationStateManager.taxiVer8State?.let {
                if (it.jobType == 3072) {
                    DriverState.isNeedShowSwitchBusinessState = true
                }
            }
            // Both flags are cleared so each request is handled once.
            DriverState.isNeedMissionCompleteSwitchBusiness = false
            DriverState.missionCompleteCheckTaskID = null
        }
        driverState.isBusy = false
        missionCompleteState.resetData()

        paymentState?.init()
    }
}
