/*
 * Turns the photo 90 degrees clockwise by adding 90 to the shared rotation state.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.runtime.MutableFloatState

/**
 * PhotoEditRotateRight - 照片順時針旋轉 90 度
 *
 * 責任：將旋轉角度增加 90 度
 */
internal class PhotoEditRotateRight(
    private val rotationXUpdate: MutableFloatState
) : () -> Unit {

    override fun invoke() {
        // The angle is not wrapped: from 0, taps give 90, 180, 270.
        val rotation = rotationXUpdate.floatValue + 90
        rotationXUpdate.floatValue = rotation
    }
}
