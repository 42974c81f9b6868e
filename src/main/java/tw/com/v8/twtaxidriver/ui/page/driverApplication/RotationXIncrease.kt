/*
 * Each invocation raises the shared rotation by 90 with no wrap-around: 270 becomes 360, then 450.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.runtime.MutableFloatState

internal class RotationXIncrease(
    private val rotationXUpdate: MutableFloatState
) : () -> Unit {
    override fun invoke() {
        rotationXUpdate.floatValue =
            rotationXUpdate.floatValue + 90
    }
}
