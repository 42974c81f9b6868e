/*
 * Constrain block that places an element 24 dp below a referenced crop image, inset 16 dp from
 * both sides of the parent.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class PhotoCheckCropImageBelowConstraint(
    private val cropImageRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(cropImageRef.bottom, 24.dp)
            start.linkTo(parent.start, 16.dp)
            end.linkTo(parent.end, 16.dp)
            // fillToConstraints stretches the width across the space between the two insets.
            width = Dimension.fillToConstraints
        }
    }
}
