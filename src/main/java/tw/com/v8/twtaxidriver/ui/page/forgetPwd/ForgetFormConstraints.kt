/*
 * Supplies ConstraintLayout constraints for a form that sits between an app bar and a button gap,
 * stretching vertically to fill that space.
 */
package tw.com.v8.twtaxidriver.ui.page.forgetPwd

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ForgetFormConstraints(
    private val appBarRef: ConstrainedLayoutReference,
    private val btnGapRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {

        with(constrainAs) {
            top.linkTo(appBarRef.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(btnGapRef.top)
            // Height becomes the distance between the app bar's bottom and the gap's top; width
            // keeps its default, centered by the start and end links.
            height = Dimension.fillToConstraints
        }
    }

}
