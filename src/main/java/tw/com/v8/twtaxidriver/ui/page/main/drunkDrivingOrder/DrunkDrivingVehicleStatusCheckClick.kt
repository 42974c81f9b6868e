/*
 * Runs vehicleStatusCheckForSend on the page state; the confirm click passes it to the bottom
 * sheet as its confirm action.
 */
package tw.com.v8.twtaxidriver.ui.page.main.drunkDrivingOrder

import tw.com.v8.twtaxidriver.ui.state.mission.DrunkDrivingPageState

internal class DrunkDrivingVehicleStatusCheckClick(
    private val drunkDrivingPageState: DrunkDrivingPageState
) : () -> Unit {
    override fun invoke() {
        drunkDrivingPageState.vehicleStatusCheckForSend()
    }
}
