/*
 * Text-change handler that stores the new remark in the order state only when it is at most 50
 * characters long.
 */
package tw.com.v8.twtaxidriver.ui.page.main.drunkDrivingOrder

import tw.com.v8.twtaxidriver.ui.state.mission.DrunkDrivingOrderState

internal class DrunkDrivingRemarkLengthLimit(
    private val drunkDriverOrderState: DrunkDrivingOrderState
) : (String) -> Unit {
    override fun invoke(newValue: String) {
        // A longer value is dropped, not cut down: a 51-character paste leaves the remark
        // unchanged.
        if (newValue.length <= 50) {
            drunkDriverOrderState.remark = newValue
        }
    }
}
