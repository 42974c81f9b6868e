/*
 * Each invocation lowers the shared rotation by 90 with no wrap-around: 0 becomes -90, then -180.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.runtime.MutableFloatState

internal class RotationXDecrease(
    private val rotationXUpdate: MutableFloatState
) : () -> Unit {
    override fun invoke() {
        rotationXUpdate.floatValue =
            rotationXUpdate.floatValue - 90
    }
}
