/*
 * Turns the photo 90 degrees counterclockwise by subtracting 90 from the shared rotation state.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.runtime.MutableFloatState

/**
 * PhotoEditRotateLeft - 照片逆時針旋轉 90 度
 *
 * 責任：將旋轉角度減少 90 度
 */
internal class PhotoEditRotateLeft(
    private val rotationXUpdate: MutableFloatState
) : () -> Unit {

    override fun invoke() {
        // The angle is not wrapped: from 0, taps give -90, -180, -270.
        val degree = rotationXUpdate.floatValue - 90
        rotationXUpdate.floatValue = degree
    }
}
