/*
 * Click handler that calls getAddressForGPS on the shared page state each time it is invoked.
 */
package tw.com.v8.twtaxidriver.ui.page.main.drunkDrivingOrder

import tw.com.v8.twtaxidriver.ui.state.mission.DrunkDrivingPageState

internal class DrunkDrivingAddressForGpsClick(
    private val drunkDrivingPageState: DrunkDrivingPageState
) : () -> Unit {
    override fun invoke() {
        drunkDrivingPageState.getAddressForGPS()
    }
}
