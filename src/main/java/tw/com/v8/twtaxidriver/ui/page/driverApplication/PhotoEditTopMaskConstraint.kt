/*
 * Places a view directly below the given top mask reference, stretched across the parent's full
 * width. Its height is left to its own content.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class PhotoEditTopMaskConstraint(
    private val topMaskRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            width = Dimension.fillToConstraints
            // Only the top edge is linked, so the view has no bottom constraint.
            top.linkTo(topMaskRef.bottom)
        }
    }
}
