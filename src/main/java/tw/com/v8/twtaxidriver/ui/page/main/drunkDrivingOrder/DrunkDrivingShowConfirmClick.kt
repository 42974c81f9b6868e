/*
 * Click handler that opens the chauffeur-service confirmation in the main bottom sheet; its
 * confirm action runs the vehicle status check.
 */
package tw.com.v8.twtaxidriver.ui.page.main.drunkDrivingOrder

import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.ui.state.MainBottomSheetDialogState
import tw.com.v8.twtaxidriver.ui.state.mission.DrunkDrivingOrderState
import tw.com.v8.twtaxidriver.ui.state.mission.DrunkDrivingPageState

internal class DrunkDrivingShowConfirmClick(
    private val drunkDriverOrderState: DrunkDrivingOrderState,
    private val mainBottomSheetDialogState: MainBottomSheetDialogState,
    private val drunkDrivingPageState: DrunkDrivingPageState
) : () -> Unit {
    override fun invoke() {
        // With no addressObj set, the click does nothing and no dialog appears.
        if (drunkDriverOrderState.addressObj != null) {
            mainBottomSheetDialogState.showChauffeurServiceConfirm(
                ApplicationStateManager.driver?.name.orEmpty(),
                ApplicationStateManager.driver?.teamId.orEmpty(),
                DrunkDrivingVehicleStatusCheckClick(drunkDrivingPageState)
            )
        }
    }
}
