/*
 * Constrain block that aligns an element's end and bottom edges with the referenced crop image, so
 * it sits in that image's bottom-end corner.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class PhotoCheckCropImageEndConstraint(
    private val cropImageRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            end.linkTo(cropImageRef.end)
            bottom.linkTo(cropImageRef.bottom)
        }
    }
}
