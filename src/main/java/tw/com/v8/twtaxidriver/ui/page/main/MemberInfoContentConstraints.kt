/*
 * Supplies a ConstraintLayout constraint lambda that places a composable 12dp below a passed-in
 * reference and stretches it to the parent's side and bottom edges.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/** Fills the space below the app bar down to the bottom of the parent. */
internal class MemberInfoContentConstraints(private val appBarRef: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(appBarRef.bottom, margin = 12.dp)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        // fillToConstraints takes the size from the linked edges; without it the element would
        // wrap its content and center between them.
        constrainAs.width = Dimension.fillToConstraints
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.height = Dimension.fillToConstraints
    }
}
