/*
 * Makes an element fill the space above a given bottom area. It spans the parent's width and
 * stretches from the parent's top down to that area's top edge.
 */
package tw.com.v8.twtaxidriver.ui.page.main.reservationPool

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ReservationDesHorizontalConstraints(
    private val bottomAreaRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.top.linkTo(constrainAs.parent.top)
        // bottomAreaRef must belong to the same constraint layout for this link to resolve.
        constrainAs.bottom.linkTo(bottomAreaRef.top)
        constrainAs.width = Dimension.fillToConstraints
        constrainAs.height = Dimension.fillToConstraints
    }
}
