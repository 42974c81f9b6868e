/*
 * constrainAs block that places a child just below the given top-mask reference, flush with the
 * parent's start edge.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class CommonPhotoEditTopMaskConstraint(
    private val topMaskRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(topMaskRef.bottom)
            // With no end link or width rule, the child keeps its default wrap-content width.
            start.linkTo(parent.start)
        }
    }
}
